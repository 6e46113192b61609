/*
 * Drives the toolbar layout from a TitleBarViewModel: the title text, the visibility of the right
 * icon and the subtitle view, and three click callbacks. setViewModel() moves the observer on slot
 * 0 to the new model and marks bit 1. Later property events from the model set the narrower bits
 * chosen in onChangeViewModel(). executeBindings() clears the flags under the lock, reads from the
 * model only the values whose masks match, and writes only those views. The click listeners are
 * attached on a full rebind and read the current model when fired. The history and order detail
 * bindings include this layout and pass their model in through setViewModel().
 */
package com.torsaza.driver.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaza.driver.R;

/**
 * Binding for R.layout.toolbar. Dirty bits: 1 means the view model was replaced or reported field
 * 0, 2 title, 4 show-action, 8 back-pressed, and 16 a full rebind from invalidateAll(). Each view update in
 * executeBindings() checks its own bit together with bits 1 and 16.
 */
public class ToolbarBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// No views are collected by id. All five views come from bound slots 0 to 4.
		sViewsWithIds = null;
	}

	public final ImageView leftIcon;
	public final ImageView rightIcon;
	public final TextView subtitleView;
	public final TextView titleView;
	private final RelativeLayout container;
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
			// Overwrites any pending bits. Since 16 is in every mask in executeBindings(), the next pass
			// refreshes all views and reattaches the click listeners.
			mDirtyFlags = 16;
		}
		requestRebind();
	}

	public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 1);
		// Slots: container 0, left icon 1, title 2, right icon 3, subtitle view 4.
		final Object[] bindings = mapBindings(bindingComponent, root, 5,
				sIncludes, sViewsWithIds);
		this.leftIcon = ((ImageView) bindings[1]);
		this.leftIcon.setTag(null);
		this.container = ((RelativeLayout) bindings[0]);
		this.container.setTag(null);
		this.rightIcon = ((ImageView) bindings[3]);
		this.rightIcon.setTag(null);
		this.subtitleView = ((TextView) bindings[4]);
		this.subtitleView.setTag(null);
		this.titleView = ((TextView) bindings[2]);
		this.titleView.setTag(null);
		setRootTag(root);
		// Ids 1 to 3 line up with the cases of _internalCallbackOnClick(int, View) below. The listeners must exist before
		// invalidateAll(), because executeBindings() attaches them under bit 16.
		this.subtitleClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		this.leftClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		this.rightClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		invalidateAll();
	}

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
		// Observer slot 0. Bit 1 appears in every view mask below, so a new model refreshes the
		// title and both visibilities.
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

	// 38 marks the back-pressed flag, 39 the show-action flag, 47 the title
	private boolean onChangeViewModel(
			com.torsaza.driver.presenter.TitleBarViewModel ViewModel,
			int fieldId) {
		switch (fieldId) {

			case 0: {
				synchronized (this) {
					mDirtyFlags |= 1;
				}
				return true;
			}
			case 38: {
				synchronized (this) {
					mDirtyFlags |= 8;
				}
				return true;
			}
			case 39: {
				synchronized (this) {
					mDirtyFlags |= 4;
				}
				return true;
			}
			case 47: {
				synchronized (this) {
					mDirtyFlags |= 2;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean viewModelBackPressed = false;
		int viewModelBackPressedViewVISIBLEViewGONEViewModelTitleViewResourcesGetString7 = 0;
		java.lang.String viewModelTitle = null;
		boolean viewModelShowAction = false;
		boolean viewModelTitleTitleViewAndroidStringAppName =
				false;
		int viewModelShowActionViewVISIBLEViewGONE = 0;
		com.torsaza.driver.presenter.TitleBarViewModel viewModel =
				this.viewModel;
		// 31 = 16|8|4|2|1, which is any bit at all. The inner masks are 25 = 16|8|1 for
		// back-pressed, 19 = 16|2|1 for the title and 21 = 16|4|1 for show-action.
		if ((dirtyFlags & 31) != 0) {
			if ((dirtyFlags & 25) != 0) {
				// A null model leaves backPressed false, so the subtitle view becomes GONE.
				if (viewModel != null) {

					viewModelBackPressed = viewModel.getBackPressed();
				}

				if ((dirtyFlags & 25) != 0) {
					if (viewModelBackPressed) {
						// Bits 32 to 1024 exist only in this local copy and are never stored in
						// mDirtyFlags.
						dirtyFlags |= 1024;
					} else {
						dirtyFlags |= 512;
					}
				}

				viewModelBackPressedViewVISIBLEViewGONEViewModelTitleViewResourcesGetString7 =
						viewModelBackPressed ? android.view.View.VISIBLE
								: android.view.View.GONE;
			}
			if ((dirtyFlags & 19) != 0) {

				if (viewModel != null) {
					viewModelTitle = viewModel.getTitle();
				}

				// With a null title, bit 128 is set and the app_name string is shown. A title "A"
				// sets bit 256 and "A" is shown as is.
				viewModelTitleTitleViewAndroidStringAppName =
						viewModelTitle != null;
				if ((dirtyFlags & 19) != 0) {
					if (viewModelTitleTitleViewAndroidStringAppName) {
						dirtyFlags |= 256;
					} else {
						dirtyFlags |= 128;
					}
				}
			}
			if ((dirtyFlags & 21) != 0) {

				// A null model leaves showAction false, so the right icon becomes GONE.
				if (viewModel != null) {
					viewModelShowAction = viewModel.getShowAction();
				}

				if ((dirtyFlags & 21) != 0) {
					if (viewModelShowAction) {
						dirtyFlags |= 64;
					} else {
						dirtyFlags |= 32;
					}
				}

				viewModelShowActionViewVISIBLEViewGONE =
						viewModelShowAction ? View.VISIBLE : View.GONE;
			}
		}

		String javaLangStringViewModelTitleTitleViewResourcesGetStringR1Aviewmodel = null;
		if ((dirtyFlags & 19) != 0) {

			// falls back to the app name while no title is set
			javaLangStringViewModelTitleTitleViewResourcesGetStringR1Aviewmodel =
					viewModelTitleTitleViewAndroidStringAppName ?
							viewModelTitle :
							titleView.getResources().getString(R.string.app_name);
		}
		// Only a full rebind attaches the three listeners, which reuse the same objects each time.
		if ((dirtyFlags & 16) != 0) {
			this.leftIcon.setOnClickListener(leftClickListener);
			this.rightIcon.setOnClickListener(rightClickListener);
			this.subtitleView.setOnClickListener(subtitleClickListener);
		}
		if ((dirtyFlags & 21) != 0) {
			this.rightIcon.setVisibility(viewModelShowActionViewVISIBLEViewGONE);
		}
		// The subtitle view's visibility follows getBackPressed(), not any subtitle value.
		if ((dirtyFlags & 25) != 0) {
			this.subtitleView
					.setVisibility(viewModelBackPressedViewVISIBLEViewGONEViewModelTitleViewResourcesGetString7);
		}
		if ((dirtyFlags & 19) != 0) {
			android.databinding.adapters.TextViewBindingAdapter
					.setText(this.titleView, javaLangStringViewModelTitleTitleViewResourcesGetStringR1Aviewmodel);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View viewArg) {

		switch (sourceId) {
			case 2: {

				com.torsaza.driver.presenter.TitleBarViewModel viewModelCallEventNotNull = viewModel;
				boolean viewModelCallEventNotNullJavaLangObjectNull = false;

				viewModelCallEventNotNullJavaLangObjectNull =
						(viewModelCallEventNotNull) != (null);

				if (viewModelCallEventNotNullJavaLangObjectNull) {

					viewModelCallEventNotNull.onCallClick();
				}
				break;
			}
			case 1: {

				com.torsaza.driver.presenter.TitleBarViewModel viewModelBackEventNotNull = viewModel;
				boolean viewModelBackEventNotNullJavaLangObjectNull = false;

				viewModelBackEventNotNullJavaLangObjectNull =
						(viewModelBackEventNotNull) != (null);

				if (viewModelBackEventNotNullJavaLangObjectNull) {

					viewModelBackEventNotNull.onBackClick();
				}
				break;
			}
			case 3: {

				com.torsaza.driver.presenter.TitleBarViewModel viewModelCloseEventNotNull = viewModel;
				boolean viewModelCloseEventNotNullJavaLangObjectNull = false;

				viewModelCloseEventNotNullJavaLangObjectNull =
						(viewModelCloseEventNotNull) != (null);

				if (viewModelCloseEventNotNullJavaLangObjectNull) {

					viewModelCloseEventNotNull.onCloseClick();
				}
				break;
			}
		}
	}

	public static ToolbarBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ToolbarBinding inflate(android.view.LayoutInflater inflater,
										 android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.toolbar, null, false),
				bindingComponent);
	}

	public static ToolbarBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ToolbarBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot,
			android.databinding.DataBindingComponent bindingComponent) {
		return (ToolbarBinding) android.databinding.DataBindingUtil
				.inflate(inflater, R.layout.toolbar, root, attachToRoot, bindingComponent);
	}

	public static ToolbarBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ToolbarBinding bind(View view,
									  android.databinding.DataBindingComponent bindingComponent) {
		// Only a root view tagged for the toolbar layout is accepted. Any other view throws.
		if (!"layout/toolbar_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ToolbarBinding(bindingComponent, view);
	}

	private final View.OnClickListener rightClickListener;
	private final View.OnClickListener subtitleClickListener;
	private final View.OnClickListener leftClickListener;
}
