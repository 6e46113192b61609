/*
 * Binds one order and its presenter to the reservation detail screen. Setting either variable, or
 * a change reported by the observed order, raises bits in mDirtyFlags and asks for a rebind.
 * executeBindings() later takes and clears those bits under the lock and updates only the views
 * they cover. The order's status picks which of the call, start and rob views are shown, and its
 * addresses and departure time fill the text views. Clicks go through five listeners built once in
 * the constructor and attached on a full rebind, and the click callback reads the presenter and
 * order fields at click time.
 */
package com.torsaza.driver.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.presenter.ReservationDetailPresenter;

/**
 * Binding for the reservation detail layout. It is also the click callback for its five listeners,
 * which come back through _internalCallbackOnClick(int, View) with the source id given when each listener is built.
 */
public class ActivityReservationDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout declares no included binding layouts, so mapBindings has nothing to
     * nest.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression; they take slots 9 to 15, after the nine
        // tagged views in slots 0 to 8 that the constructor reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapview, 9);
        sViewsWithIds.put(R.id.top, 10);
        sViewsWithIds.put(R.id.time_layout, 11);
        sViewsWithIds.put(R.id.location_layout, 12);
        sViewsWithIds.put(R.id.dian_green, 13);
        sViewsWithIds.put(R.id.dian_red, 14);
        sViewsWithIds.put(R.id.bottom, 15);
    }

    // dirty bits: 0x1 presenter, 0x2 orderInfo, 0x4 orderInfo field 21, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // views
    public final ImageView closeImage;
    public final LinearLayout bottomLayout;
    public final TextView callPhoneText;
    public final ImageView dianGreen;
    public final ImageView dianRed;
    public final TextView endAddressText;
    public final RelativeLayout locationLayout;
    public final MapView mapView;
    private final RelativeLayout rootLayout;
    private final TextView cancelButton;
    private final TextView robButton;
    public final TextView startAddressText;
    public final TextView startButton;
    public final TextView departTimeText;
    public final LinearLayout timeLayout;
    public final RelativeLayout topLayout;
    // variables
    private ReservationDetailPresenter detailPresenter;
    private OrderInfo orderInfo;
    // listeners
    private final android.view.View.OnClickListener closeClickListener;
    private final android.view.View.OnClickListener robClickListener;
    private final android.view.View.OnClickListener callClickListener;
    private final android.view.View.OnClickListener cancelClickListener;
    private final android.view.View.OnClickListener startClickListener;

    public ActivityReservationDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two observed locals: slot 0 for the presenter and slot 1 for the
        // order, as used by the setters and by onFieldChange(int, Object, int).
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree once and fills a 16-slot array: tagged views go to
        // their tag index, the rest go through sViewsWithIds. The casts below depend on those
        // indices matching the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.closeImage = (ImageView) bindings[1];
        // Each tagged view has its binding tag cleared once it is captured; views found only by id
        // carry no binding tag and are left alone.
        this.closeImage.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[15];
        this.callPhoneText = (TextView) bindings[3];
        this.callPhoneText.setTag(null);
        this.dianGreen = (ImageView) bindings[13];
        this.dianRed = (ImageView) bindings[14];
        this.endAddressText = (TextView) bindings[5];
        this.endAddressText.setTag(null);
        this.locationLayout = (RelativeLayout) bindings[12];
        this.mapView = (MapView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton = (TextView) bindings[7];
        this.cancelButton.setTag(null);
        this.robButton = (TextView) bindings[8];
        this.robButton.setTag(null);
        this.startAddressText = (TextView) bindings[4];
        this.startAddressText.setTag(null);
        this.startButton = (TextView) bindings[6];
        this.startButton.setTag(null);
        this.departTimeText = (TextView) bindings[2];
        this.departTimeText.setTag(null);
        this.timeLayout = (LinearLayout) bindings[11];
        this.topLayout = (RelativeLayout) bindings[10];
        setRootTag(root);
        // listeners
        this.closeClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.robClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.callClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.startClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Replaces the initial -1 with the full-rebind bit alone, so the first executeBindings()
        // attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone already passes the 0xe and 0xa tests in
            // executeBindings(), so listeners, visibilities and texts are all redone.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings() for a later pass rather than running it now.
        requestRebind();
    }

    /**
     * Reports whether any change is still waiting for executeBindings(). It reads under the same lock the
     * setters use to write the flags.
     */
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 31 and 35 are the variable ids for the presenter and the order. Any other id returns
        // false, so the caller can tell the variable was not taken here.
        switch (variableId) {
            case 31:
                setPresenter((ReservationDetailPresenter) variable);
                break;
            case 35:
                setOrderInfo((OrderInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is set, but executeBindings() has no branch for that bit alone. The listeners read the presenter
     * only when clicked.
     */
    public void setPresenter(ReservationDetailPresenter presenter) {
        // Moves observation slot 0 to the new presenter, so that its change events, and not the
        // old presenter's, reach onFieldChange.
        updateRegistration(0, presenter);
        this.detailPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public ReservationDetailPresenter getPresenter() {
        return detailPresenter;
    }
    public void setOrderInfo(OrderInfo orderInfo) {
        // Moves observation slot 1 to the new order, so that its field changes reach
        // onChangeOrderInfo.
        updateRegistration(1, orderInfo);
        this.orderInfo = orderInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observation slot: 0 is the presenter and 1 the order, the same slots the
        // setters pass to updateRegistration. Returns true only when the change set a dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((ReservationDetailPresenter) object, fieldId);
            case 1 :
                return onChangeOrderInfo((OrderInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(ReservationDetailPresenter presenter, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole object. Any other presenter field
            // returns false and marks nothing.
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeOrderInfo(OrderInfo orderInfo, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets the same bit as setOrderInfo, so both texts and
            // visibilities are redone.
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            // Field 21 sets only 0x4. executeBindings() uses that bit for the visibilities but not for the
            // texts, so this change leaves the addresses and time as they were.
            case 21:
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated is then kept for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field detailPresenter
        ReservationDetailPresenter detailPresenter = this.detailPresenter;
        // field orderInfo.end_address
        String orderInfoEndAddress = null;
        // field orderInfo.departtime
        long orderInfoDeparttime = 0L;
        // field orderInfo
        OrderInfo orderInfo = this.orderInfo;
        // field orderInfo.start_address
        String orderInfoStartAddress = null;
        // formatted orderInfo.departtime
        String orderInfoDeparTime;
        int callPhoneVisibility;
        int startVisibility;
        int finishVisibility;

        // 0xe covers the order bit, its field-21 bit and the full-rebind bit; the presenter bit
        // 0x1 alone skips all view work.
        if ((dirtyFlags & 0xeL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                    // With a null order the addresses stay null and the time stays 0L.
                    if (orderInfo != null) {
                        // read orderInfo.end_address
                        orderInfoEndAddress = orderInfo.getEnd_address();
                        // read orderInfo.departtime
                        orderInfoDeparttime = orderInfo.getDeparttime();
                        // read orderInfo.start_address
                        orderInfoStartAddress = orderInfo.getStart_address();
                    }

                    // The formatter is called even when no order is set, in which case it gets 0L.
                    orderInfoDeparTime = com.torsaza.driver.utils.TimeFormatter.formatYmdHm(orderInfoDeparttime);
            } else {
                    // These nulls are never written to the views, because the text block below
                    // tests the same 0xa bits.
                    orderInfoDeparTime = null;
                    orderInfoEndAddress = null;
                    orderInfoStartAddress = null;
            }

                // field orderInfo.orderstatus
                int orderInfoOrderstatus;
                // A null order counts as status 0, which leaves only the rob view shown.
                if (orderInfo != null) {
                    // read orderInfo.orderstatus
                    orderInfoOrderstatus = orderInfo.getOrderstatus();
                } else {
                    orderInfoOrderstatus = 0;
                }

                // read orderInfo.orderstatus > 0
                boolean orderInfoOrderstatusInt0 = (orderInfoOrderstatus) > (0);
                // read orderInfo.orderstatus != 0
                boolean orderInfoOrderstatusNot0 = (orderInfoOrderstatus) != (0);
                // read orderInfo.orderstatus == 0
                boolean orderInfoOrderstatusEq0 = (orderInfoOrderstatus) == (0);
                // These blocks record in higher bits of the local copy which way each test went;
                // the views below take their values from the booleans directly.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (orderInfoOrderstatusInt0) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (orderInfoOrderstatusNot0) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (orderInfoOrderstatusEq0) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // Example: status 2 shows call and start and hides rob; status 0 or no order shows
                // only rob; status -1 shows start and hides call and rob.
                callPhoneVisibility = orderInfoOrderstatusInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                startVisibility = orderInfoOrderstatusNot0 ? android.view.View.VISIBLE : android.view.View.GONE;
                finishVisibility = orderInfoOrderstatusEq0 ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            // Defaults for when no 0xe bit is set. The later blocks test the same bits, so these
            // values are never applied.
            orderInfoDeparTime = null;
            startVisibility = 0;
            callPhoneVisibility = 0;
            orderInfoStartAddress = null;
            finishVisibility = 0;
            orderInfoEndAddress = null;
        }
        // Listeners are attached only on a full rebind. They read the presenter at click time, so
        // a new presenter needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeImage.setOnClickListener(closeClickListener);
            this.callPhoneText.setOnClickListener(callClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.robButton.setOnClickListener(robClickListener);
            this.startButton.setOnClickListener(startClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                this.callPhoneText.setVisibility(callPhoneVisibility);
                // The rob view follows status == 0, the value held in finishVisibility.
                this.robButton.setVisibility(finishVisibility);
                this.startButton.setVisibility(startVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.endAddressText, orderInfoEndAddress);
            TextViewBindingAdapter.setText(this.startAddressText, orderInfoStartAddress);
            TextViewBindingAdapter.setText(this.departTimeText, orderInfoDeparTime);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // detailPresenter
        ReservationDetailPresenter detailPresenter = this.detailPresenter;
        // orderInfo
        OrderInfo orderInfo = this.orderInfo;
        // detailPresenter != null
        boolean detailPresenterJavaLangObjectNull = false;
        // orderInfo != null
        boolean orderInfoJavaLangObjectNull = false;



        // sourceId is the id given to each listener in the constructor; ids outside 1 to 5 do
        // nothing. With no presenter set, every click is ignored.
        switch (sourceId) {
            case 1: {

                detailPresenterJavaLangObjectNull = (detailPresenter) != (null);
                if (detailPresenterJavaLangObjectNull) {


                    detailPresenter.closeActivity();
                }
                break;
            }
            case 2: {
                detailPresenterJavaLangObjectNull = (detailPresenter) != (null);

                if (detailPresenterJavaLangObjectNull) {
                    // Calling needs the order as well as the presenter, because the phone number
                    // is read from the order.
                    orderInfoJavaLangObjectNull = (orderInfo) != (null);
                    if (orderInfoJavaLangObjectNull) {


                        detailPresenter.dialPhone(orderInfo.getPhone());
                    }
                }
                break;
            }
            // Start, cancel and rob pass the order as it stands, null included; only the presenter
            // is checked.
            case 3: {
                detailPresenterJavaLangObjectNull = (detailPresenter) != (null);

                if (detailPresenterJavaLangObjectNull) {


                    detailPresenter.handleOrder(orderInfo);
                }
                break;
            }
            case 4: {
                detailPresenterJavaLangObjectNull = (detailPresenter) != (null);

                if (detailPresenterJavaLangObjectNull) {


                    detailPresenter.showCancelDialog(orderInfo);
                }
                break;
            }
            case 5: {
                detailPresenterJavaLangObjectNull = (detailPresenter) != (null);

                if (detailPresenterJavaLangObjectNull) {


                    detailPresenter.robOrder(orderInfo);
                }
                break;
            }
        }
    }
    public static ActivityReservationDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The four-argument form goes through
        // DataBindingUtil, which builds the binding for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReservationDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityReservationDetailBinding)DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_reservation_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityReservationDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReservationDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind() checks the root tag before constructing the
        // binding.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_reservation_detail, null, false), bindingComponent);
    }
    public static ActivityReservationDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReservationDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from another layout fails here
        // with a RuntimeException that names the tag it found.
        if (!"layout/activity_reservation_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReservationDetailBinding(bindingComponent, view);
    }
}
