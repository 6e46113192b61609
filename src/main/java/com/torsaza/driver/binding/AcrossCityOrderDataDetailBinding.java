/*
 * Shows one across-city order on the detail layout and passes a TitleBarViewModel to the included
 * toolbar. Three values are observed: the presenter, the order data and the title view model. Each
 * has its own dirty bit, which a setter or a field-0 change sets before requesting a rebind.
 * executeBindings() takes and clears the flags under the lock, reads the order fields only when
 * the order or a full rebind is flagged, and asks the presenter to format the price. It then
 * writes only the views whose masks match and runs the toolbar's pending bindings last. A click on
 * the action button calls the presenter's loadOrderData() when a presenter is set.
 */
package com.torsaza.driver.binding;

import android.view.View;

import com.torsaza.driver.R;
import com.torsaza.driver.utils.TimeFormatter;

/**
 * Binding for R.layout.activity_across_city_order_data_detail, with the toolbar layout included.
 * Dirty bits: 1 presenter, 2 order data, 4 title view model, 8 full rebind from invalidateAll(). Masks in executeBindings():
 * 10 = 8|2 for the order fields, 11 = 8|2|1 for the price, 12 = 8|4 for the toolbar.
 */
public class AcrossCityOrderDataDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Ten slots: container 0, departure time 1, people count 2, start address 3, end address
		// 4, tag 5, price 6, action button 7, toolbar 8 and map view 9.
		sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
		sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{8},
				new int[]{R.layout.toolbar});
		sViewsWithIds = new android.util.SparseIntArray();
		((android.util.SparseIntArray) sViewsWithIds).put((int) R.id.mapview,
				9);
	}

	private final android.widget.Button actionButton;
	private final android.widget.LinearLayout container;
	private final android.widget.TextView priceView;
	private final android.widget.TextView tagView;
	public final com.amap.api.maps.MapView mapView;
	private final com.torsaza.driver.binding.ToolbarBinding toolbar;
	private final android.widget.TextView departTimeView;
	private final android.widget.TextView peopleNumView;
	private final android.widget.TextView startAddressView;
	private final android.widget.TextView endAddressView;
	private long mDirtyFlags = -1;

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

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so earlier bits are dropped. Bit 8 sits in masks 10, 11 and
			// 12, so every view is refreshed and the button listener is reattached.
			mDirtyFlags = 8;
		}
		toolbar.invalidateAll();
		requestRebind();
	}

	public AcrossCityOrderDataDetailBinding(android.databinding.DataBindingComponent bindingComponent,
											View root) {
		// Three observable slots: 0 presenter, 1 order data and 2 title view model. These match
		// the updateRegistration() indexes and the cases in onFieldChange().
		super(bindingComponent, root, 3);
		final Object[] bindings = mapBindings(bindingComponent, root, 10,
				sIncludes, sViewsWithIds);
		this.mapView = ((com.amap.api.maps.MapView) bindings[9]);
		this.toolbar = ((com.torsaza.driver.binding.ToolbarBinding) bindings[8]);
		setContainedBinding(this.toolbar);
		this.container = ((android.widget.LinearLayout) bindings[0]);
		this.container.setTag(null);
		this.departTimeView = ((android.widget.TextView) bindings[1]);
		this.departTimeView.setTag(null);
		this.peopleNumView = ((android.widget.TextView) bindings[2]);
		this.peopleNumView.setTag(null);
		this.startAddressView = ((android.widget.TextView) bindings[3]);
		this.startAddressView.setTag(null);
		this.endAddressView = ((android.widget.TextView) bindings[4]);
		this.endAddressView.setTag(null);
		this.tagView = ((android.widget.TextView) bindings[5]);
		this.tagView.setTag(null);
		this.priceView = ((android.widget.TextView) bindings[6]);
		this.priceView.setTag(null);
		this.actionButton = ((android.widget.Button) bindings[7]);
		this.actionButton.setTag(null);
		setRootTag(root);
		// Source id 1 comes back through _internalCallbackOnClick(). The listener must exist
		// before invalidateAll(), because bit 8 attaches it to the action button.
		this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {

			case 30:
				setPresenter(
						(com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter) variable);
				break;
			case 4:
				setOrderData((com.torsaza.driver.entity.response.AcrossCityOrderData) variable);
				break;
			// 48 is the same variable id ToolbarBinding accepts. The value reaches the toolbar
			// through setViewModel in executeBindings(), not directly.
			case 48:
				setViewModel((com.torsaza.driver.presenter.TitleBarViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	private com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter presenter;

	public void setPresenter(
			com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter Presenter) {
		// Observer slot 0. Bit 1 appears only in mask 11, so a new presenter refreshes the price
		// and nothing else.
		updateRegistration(0, Presenter);
		this.presenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}

	public com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter getPresenter() {
		return presenter;
	}

	private com.torsaza.driver.entity.response.AcrossCityOrderData orderData;

	public void setOrderData(
			com.torsaza.driver.entity.response.AcrossCityOrderData OrderData) {
		// Observer slot 1. Bit 2 refreshes every order field and the price.
		updateRegistration(1, OrderData);
		this.orderData = OrderData;
		synchronized (this) {
			mDirtyFlags |= 2;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	public com.torsaza.driver.entity.response.AcrossCityOrderData getOrderData() {
		return orderData;
	}

	private com.torsaza.driver.presenter.TitleBarViewModel viewModel;

	public void setViewModel(
			com.torsaza.driver.presenter.TitleBarViewModel ViewModel) {
		// Observer slot 2. Bit 4 only sends the model on to the toolbar.
		updateRegistration(2, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 4;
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
		// Dispatches by observer slot, in the same order as the updateRegistration() calls. Each
		// handler marks its bit only for field id 0.
		switch (localFieldId) {
			case 0:
				return onChangePresenter(
						(com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter) object,
						fieldId);
			case 1:
				return onChangeOrderData(
						(com.torsaza.driver.entity.response.AcrossCityOrderData) object,
						fieldId);
			case 2:
				return onChangeViewModel(
						(com.torsaza.driver.presenter.TitleBarViewModel) object,
						fieldId);
		}
		return false;
	}

	private boolean onChangePresenter(
			com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter Presenter,
			int fieldId) {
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

	private boolean onChangeOrderData(
			com.torsaza.driver.entity.response.AcrossCityOrderData OrderData,
			int fieldId) {
		switch (fieldId) {

			case 0: {
				synchronized (this) {
					mDirtyFlags |= 2;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModel(
			com.torsaza.driver.presenter.TitleBarViewModel ViewModel,
			int fieldId) {
		switch (fieldId) {

			case 0: {
				synchronized (this) {
					mDirtyFlags |= 4;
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
		// These defaults are used when the order is null. With a null order, the people text
		// becomes "0" followed by the person_num string, the time is formatRelativeDay(0), and the
		// addresses and tag are null.
		long orderDataDeparttimeLong7 = 0;
		int orderDataPeoplenum = 0;
		java.lang.String orderDataDepartTimeCallLong1 = null;
		java.lang.String javaLangStringOrderDataPeoplenumPeopleNumViewResourcesGetStringR1PersonNum =
				null;
		java.lang.String orderDataEndAddress = null;
		java.lang.String orderDataTag = null;
		boolean orderDataTagNull = false;
		java.lang.String orderDataStartAddress = null;
		com.torsaza.driver.entity.response.AcrossCityOrderData orderData =
				this.orderData;
		java.lang.String orderDataPriceViewJavaLangStringNull = null;
		com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter presenter =
				this.presenter;
		boolean orderDataTagEqualsNull = false;
		com.torsaza.driver.presenter.TitleBarViewModel viewModel =
				this.viewModel;
		if ((dirtyFlags & 11) != 0) {

			if ((dirtyFlags & 10) != 0) {
				if (orderData != null) {

					orderDataTag = orderData.getTag();
					orderDataPeoplenum = orderData.getPeoplenum();
					orderDataDeparttimeLong7 = orderData.getDeparttime();
					orderDataEndAddress = orderData.getEnd_address();
					orderDataStartAddress = orderData.getStart_address();
				}

				// Feeds the empty-tag rule further down.
				orderDataTagNull = (orderDataTag) == (null);

				javaLangStringOrderDataPeoplenumPeopleNumViewResourcesGetStringR1PersonNum =
						(orderDataPeoplenum) + (peopleNumView.getResources()
								.getString(R.string.person_num));

				orderDataDepartTimeCallLong1 =
						TimeFormatter.formatRelativeDay(orderDataDeparttimeLong7);

				// Bits 64 and 128 are set only on this local copy and are never stored. Bit 64,
				// meaning the tag is not null, allows the equals("null") check below.
				if ((dirtyFlags & 10) != 0) {
					if (orderDataTagNull) {
						dirtyFlags |= 128;
					} else {
						dirtyFlags |= 64;
					}
				}
			}

			// The price depends on both presenter and order data, so it is recomputed when either
			// changes. formatMoney may receive a null order, and without a presenter the price
			// text is null.
			if (presenter != null) {

				orderDataPriceViewJavaLangStringNull =
						presenter.formatMoney(orderData);
			}
		}

		// a missing tag or the text "null" is shown as empty
		if ((dirtyFlags & 64) != 0 && orderDataTag != null) {

			// Bit 64 is set only when the tag is non-null, so equals() is never called on null
			// here.
			orderDataTagEqualsNull = orderDataTag.equals("null");
		}
		if ((dirtyFlags & 10) != 0) {

			if (orderDataTagNull) {
				orderDataTagEqualsNull = true;
			}

			if ((dirtyFlags & 10) != 0) {
				if (orderDataTagEqualsNull) {
					dirtyFlags |= 32;
				} else {
					dirtyFlags |= 16;
				}
			}
		} else {
			orderDataTagEqualsNull = false;
		}

		// Trace of the tag: null gives orderDataTagNull true and shows ""; "null" gives bit 64 and
		// a true equals(), which shows ""; "A" gives bit 64 and a false equals(), so "A" is shown
		// unchanged.
		if ((dirtyFlags & 10) != 0) {

			if (orderDataTagEqualsNull) {
				orderDataTag = "";
			}
		} else {
			orderDataTag = null;
		}
		// Mask 12 means a new view model or a full rebind. Sending the model again sets the
		// toolbar's own bit 1 through its setViewModel().
		if ((dirtyFlags & 12) != 0) {

			this.toolbar.setViewModel(viewModel);
		}
		if ((dirtyFlags & 10) != 0) {

			android.databinding.adapters.TextViewBindingAdapter
					.setText(this.departTimeView, orderDataDepartTimeCallLong1);
			android.databinding.adapters.TextViewBindingAdapter
					.setText(this.peopleNumView, javaLangStringOrderDataPeoplenumPeopleNumViewResourcesGetStringR1PersonNum);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.startAddressView, orderDataStartAddress);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.endAddressView, orderDataEndAddress);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, orderDataTag);
		}
		// Mask 11: a change of presenter alone rewrites only the price and leaves the order views
		// as they were.
		if ((dirtyFlags & 11) != 0) {

			android.databinding.adapters.TextViewBindingAdapter
					.setText(this.priceView, orderDataPriceViewJavaLangStringNull);
		}
		// The listener never changes, so it is attached only on a full rebind. It reads the
		// presenter when the click happens.
		if ((dirtyFlags & 8) != 0) {

			this.actionButton.setOnClickListener(clickListener);
		}
		executeBindingsOn(toolbar);
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View viewArg) {

		com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter presenterCallEventPriceJavaLangNull = presenter;
		boolean presenterCallEventPriceJavaLangNullJavaLangObjectNull = false;

		presenterCallEventPriceJavaLangNullJavaLangObjectNull =
				(presenterCallEventPriceJavaLangNull) != (null);

		if (presenterCallEventPriceJavaLangNullJavaLangObjectNull) {

			presenterCallEventPriceJavaLangNull.loadOrderData();
		}
	}

	public static AcrossCityOrderDataDetailBinding inflate(
			android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AcrossCityOrderDataDetailBinding inflate(
			android.view.LayoutInflater inflater,
			android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_across_city_order_data_detail,
				null, false), bindingComponent);
	}

	public static AcrossCityOrderDataDetailBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AcrossCityOrderDataDetailBinding inflate(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup root, boolean attachToRoot,
			android.databinding.DataBindingComponent bindingComponent) {
		return (AcrossCityOrderDataDetailBinding) android.databinding.DataBindingUtil
				.inflate(inflater, R.layout.activity_across_city_order_data_detail, root,
						attachToRoot, bindingComponent);
	}

	public static AcrossCityOrderDataDetailBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AcrossCityOrderDataDetailBinding bind(View view,
														android.databinding.DataBindingComponent bindingComponent) {
		// Only a root view tagged for this layout is accepted. Any other tag, or a missing tag,
		// throws.
		if (!"layout/activity_across_city_order_data_detail_0".equals(view
				.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new AcrossCityOrderDataDetailBinding(bindingComponent, view);
	}

	/**
	 * Created in the constructor before the first binding pass, so the reference handed to the
	 * button is never null.
	 */
	private final View.OnClickListener clickListener;
}
