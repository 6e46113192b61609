/*
 * Connects the across-city history detail layout to a TitleBarViewModel, which has no effect here
 * except being passed to the included ToolbarBinding. The static inflate() and bind() methods
 * build the binding from a layout or an existing root view. The constructor maps the views by
 * index, registers the toolbar as a contained binding and calls invalidateAll(). setViewModel() or
 * a field-0 change on the observed model sets a dirty bit and requests a rebind. executeBindings()
 * then clears the flags under the lock, passes the model to the toolbar and runs the toolbar's own
 * pending bindings. The recycler view is public for callers to fill, and this class never binds
 * data to it.
 */
package com.torsaza.driver.binding;

import android.view.View;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;

/**
 * Binding for R.layout.activity_acrosscity_history_detail: a container, the toolbar layout
 * included at index 1, and the recycler view found by id at index 2. It has no click handlers of
 * its own. Dirty bits: 1 means the view model was replaced or field 0 changed, 2 a full rebind
 * from invalidateAll().
 */
public class AcrossCityHistoryDetailBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Size 3 matches the three slots the constructor reads: container 0, toolbar 1 and
		// recycler view 2. The include is declared on slot 0, so the toolbar is found inside the
		// container.
		sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1},
				new int[]{R.layout.toolbar});
		// The recycler view has no binding expression, so it is collected by its id into slot 2.
		sViewsWithIds = new android.util.SparseIntArray();
		((android.util.SparseIntArray) sViewsWithIds).put(
				(int) R.id.xrecycleview,2);
	}

	private final com.torsaza.driver.binding.ToolbarBinding toolbar;
	private final android.widget.LinearLayout container;
	/**
	 * All bits are set at first, so hasPendingBindings() reports work even before the
	 * constructor's invalidateAll() narrows the flags to 2.
	 */
	private long mDirtyFlags = -1;
	public final XRecyclerView recyclerView;

	/**
	 * Checks the toolbar as well as this binding's own flags, so a change that is pending only in
	 * the toolbar still counts.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * The toolbar is invalidated too, so the next pass redraws it fully even when the view model
	 * has not changed.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2;
		}
		toolbar.invalidateAll();
		requestRebind();
	}

	public AcrossCityHistoryDetailBinding(android.databinding.DataBindingComponent bindingComponent,
										  View root) {
		// The 1 reserves one observable slot, slot 0, which setViewModel() fills through
		// updateRegistration(0, ...).
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 3,
				sIncludes, sViewsWithIds);
		this.toolbar = ((com.torsaza.driver.binding.ToolbarBinding) bindings[1]);
		// Makes this binding the toolbar's container, so the toolbar's rebind requests go through
		// this binding.
		setContainedBinding(this.toolbar);
		this.container = ((android.widget.LinearLayout) bindings[0]);
		// Clears the tag that was used to locate the view, now that the view is mapped.
		this.container.setTag(null);
		this.recyclerView = ((XRecyclerView) bindings[2]);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Returns false for any id other than 48, which tells the caller that the variable does not
	 * belong to this layout.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {

			case 48:
				setViewModel((com.torsaza.driver.presenter.TitleBarViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	private com.torsaza.driver.presenter.TitleBarViewModel viewModel;

	public void setViewModel(
			com.torsaza.driver.presenter.TitleBarViewModel ViewModel) {
		// Moves the observer on slot 0 to the new model, so later change events from it reach
		// onFieldChange().
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(48);
		super.requestRebind();
	}

	public com.torsaza.driver.presenter.TitleBarViewModel getViewModel() {
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
									int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModel(
						(com.torsaza.driver.presenter.TitleBarViewModel) object,
						fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(
			com.torsaza.driver.presenter.TitleBarViewModel ViewModel,
			int fieldId) {
		// Only field id 0, a change of the whole object, marks bit 1. Any other property id
		// returns false and is ignored.
		switch (fieldId) {

			case 0: {
				synchronized (this) {
					mDirtyFlags |= 1;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reading and clearing the flags together under the lock means a change that arrives
		// during this pass sets new bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.torsaza.driver.presenter.TitleBarViewModel viewModel =
				this.viewModel;
		// Mask 3 is bit 1 (model) or bit 2 (full rebind). Right after construction the flags are
		// 2, so the toolbar receives the model even while it is still null.
		if ((dirtyFlags & 3) != 0) {

			this.toolbar.setViewModel(viewModel);
		}
		// Runs the toolbar's pending bindings now, so the toolbar is up to date when this pass
		// ends.
		executeBindingsOn(toolbar);
	}

	public static AcrossCityHistoryDetailBinding inflate(
			android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AcrossCityHistoryDetailBinding inflate(
			android.view.LayoutInflater inflater,
			android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_acrosscity_history_detail,
				null, false), bindingComponent);
	}

	public static AcrossCityHistoryDetailBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AcrossCityHistoryDetailBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot,
			android.databinding.DataBindingComponent bindingComponent) {
		return (AcrossCityHistoryDetailBinding) android.databinding.DataBindingUtil
				.inflate(inflater, R.layout.activity_acrosscity_history_detail, root,
						attachToRoot, bindingComponent);
	}

	public static AcrossCityHistoryDetailBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AcrossCityHistoryDetailBinding bind(View view,
													  android.databinding.DataBindingComponent bindingComponent) {
		// The root view must carry this layout's tag. A view from another layout, or a view with
		// no tag, throws.
		if (!"layout/activity_acrosscity_history_detail_0"
				.equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new AcrossCityHistoryDetailBinding(bindingComponent, view);
	}
}
