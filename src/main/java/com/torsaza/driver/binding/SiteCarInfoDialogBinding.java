/*
 * Binds the site car info dialog layout. Its only active behavior is a click on the title text,
 * which calls the dismiss handler passed to setListener(). The constructor maps the container,
 * title text and recycler view, creates the click callback and calls invalidateAll(). The
 * resulting bit 4 makes executeBindings() attach that callback to the title. The callback reads
 * the listener field when a click happens, so a handler set after binding still takes effect. The
 * recycler view is public so callers can fill it.
 */
package com.torsaza.driver.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;

/**
 * Binding for R.layout.site_carinfo_dialog. Dirty bits: 1 marks a field-0 change on the site car
 * info, 2 a new listener, and 4 a full rebind requested by invalidateAll(). Only bit 4 leads to any view work
 * in executeBindings().
 */
public class SiteCarInfoDialogBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	/**
	 * No included layouts, so mapBindings() walks only this layout's own views.
	 */
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// The recycler view has no expression and is collected by its id into slot 2. The
		// container and the title take slots 0 and 1.
		sViewsWithIds = new android.util.SparseIntArray();
		((android.util.SparseIntArray) sViewsWithIds).put(
				(int) R.id.xrecycleview,2);
	}

	public final XRecyclerView recyclerView;
	private final LinearLayout container;
	private final TextView titleText;
	/**
	 * Starts at -1, with every bit set, so hasPendingBindings() reports pending work even before the constructor's
	 * invalidateAll() call narrows it to 4.
	 */
	private long mDirtyFlags = -1;

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, so earlier pending bits are dropped. Bit 4 is the only
			// one executeBindings() reacts to.
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	public SiteCarInfoDialogBinding(android.databinding.DataBindingComponent bindingComponent,
									View root) {
		// The 1 reserves one observable slot. onFieldChange() expects a SiteCarInfoResponse there.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 3,
				sIncludes, sViewsWithIds);
		this.container = ((LinearLayout) bindings[0]);
		this.container.setTag(null);
		this.titleText = ((TextView) bindings[1]);
		this.titleText.setTag(null);
		this.recyclerView = ((XRecyclerView) bindings[2]);
		setRootTag(root);
		// Must be assigned before invalidateAll() below, because executeBindings() hands this field to titleText once bit 4
		// is set.
		this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {

			case 31:
				setListener(
						(com.torsaza.driver.dialog.SiteCarInfoDialog.DismissHandler) variable);
				break;
			case 4:
				setSiteCarInfo((com.torsaza.driver.entity.response.SiteCarInfoResponse) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	private com.torsaza.driver.dialog.SiteCarInfoDialog.DismissHandler listener;

	public void setListener(
			com.torsaza.driver.dialog.SiteCarInfoDialog.DismissHandler Listener) {
		// The handler is not observed. The click callback reads this field when the title is
		// clicked.
		this.listener = Listener;
		synchronized (this) {
			mDirtyFlags |= 2;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	public com.torsaza.driver.dialog.SiteCarInfoDialog.DismissHandler getListener() {
		return listener;
	}

	private com.torsaza.driver.entity.response.SiteCarInfoResponse siteCarInfo;

	public void setSiteCarInfo(
			com.torsaza.driver.entity.response.SiteCarInfoResponse SiteCarInfo) {
		this.siteCarInfo = SiteCarInfo;
	}

	public com.torsaza.driver.entity.response.SiteCarInfoResponse getSiteCarInfo() {
		return siteCarInfo;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
									int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeSiteCarInfo(
						(com.torsaza.driver.entity.response.SiteCarInfoResponse) object,
						fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are read and reset in one locked step, so bits set during the pass are kept for
		// the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.torsaza.driver.dialog.SiteCarInfoDialog.DismissHandler listener = this.listener;
		if ((dirtyFlags & 4) != 0) {

			// The same listener object is reattached on every full rebind. It always dispatches to
			// _internalCallbackOnClick() with id 1.
			this.titleText.setOnClickListener(clickListener);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View viewArg) {

		com.torsaza.driver.dialog.SiteCarInfoDialog.DismissHandler listenerClosedispose =
				listener;
		if ((listenerClosedispose != null)) {
			listenerClosedispose.dismiss();
		}
	}

	private boolean onChangeSiteCarInfo(
			com.torsaza.driver.entity.response.SiteCarInfoResponse SiteCarInfo,
			int fieldId) {
		// Only field id 0 marks bit 1. Other property ids return false and cause no rebind.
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

	public static SiteCarInfoDialogBinding inflate(
			android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static SiteCarInfoDialogBinding inflate(
			android.view.LayoutInflater inflater,
			android.databinding.DataBindingComponent bindingComponent) {
		return bind(
				inflater.inflate(R.layout.site_carinfo_dialog, null, false),
				bindingComponent);
	}

	public static SiteCarInfoDialogBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static SiteCarInfoDialogBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot,
			android.databinding.DataBindingComponent bindingComponent) {
		return (SiteCarInfoDialogBinding) android.databinding.DataBindingUtil
				.inflate(inflater, R.layout.site_carinfo_dialog, root, attachToRoot,
						bindingComponent);
	}

	public static SiteCarInfoDialogBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static SiteCarInfoDialogBinding bind(View view,
												android.databinding.DataBindingComponent bindingComponent) {
		// Only a root view tagged for this layout is accepted. Any other view throws.
		if (!"layout/site_carinfo_dialog_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new SiteCarInfoDialogBinding(bindingComponent, view);
	}

	/**
	 * Final and set in the constructor, so it is in place before the first binding pass.
	 */
	private final View.OnClickListener clickListener;
}
