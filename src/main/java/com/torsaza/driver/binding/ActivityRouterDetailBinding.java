/*
 * Binds the route-detail screen for one order. It takes three observable inputs (a title-bar
 * model, an action handler and an order record), works out fee lines, mileage text, status text
 * and the visibility of each row, and writes them into the views of the inflated layout. Setters
 * and property-change callbacks only OR bits into a shared dirty mask under a lock and then
 * request a rebind. The data binding framework later calls executeBindings, which snapshots and
 * clears that mask, computes only the groups whose bits are set, and applies them. Clicks on seven
 * buttons come back through _internalCallbackOnClick and go to the action handler.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.presenter.OrderActionHandler;
import com.torsaza.driver.presenter.TitleBarViewModel;

/**
 * Implements the callback listener interface so each of the seven click listeners built in the
 * constructor can call back into this object with its own source id.
 */
public class ActivityRouterDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Root view of the layout, in slot 0 of the bindings array. Every private view field below is
     * filled from the tagged slots 0 to 34 in the constructor.
     */
    private final RelativeLayout rootLayout;
    private final TextView startAddressText;
    private final TextView parkingFeeSubText;
    private final TextView otherFeeSubText;
    private final TextView mileageText;
    private final TextView statusText;
    private final TextView farMileageText;
    private final TextView nightMoneySubText;
    private final TextView peakUpPriceText;
    private final LinearLayout extraLayout;
    private final TextView phoneButton;
    private final LinearLayout statusLayout;
    private final TextView endAddressText;
    private final TextView confirmPaymentButton;
    private final TextView onlinePayButton;
    private final TextView callButton;
    private final TextView totalMoneySubText;
    private final TextView startPriceText;
    private final TextView thankFeeText;
    private final TextView highwayFeeSubText;
    private final TextView parkingFeeText;
    private final TextView otherFeeText;
    /**
     * Receives the SpannableString returned by buildPayStatus rather than plain text, so styling
     * from the handler survives.
     */
    private final TextView statusSpannableText;
    private final TextView mileageSubText;
    private final TextView statusSubText;
    private final TextView farMileageValueText;
    private final TextView nightMoneyText;
    private final TextView hideTrackButton;
    private final TextView totalMoneyUnitText;
    private final TextView showTrackButton;
    private final TextView totalMoneyText;
    private final TextView startPriceSubText;
    private final TextView thankFeeSubText;
    private final TextView highwayFeeText;
    /**
     * Each listener carries a fixed source id from 1 to 7 that _internalCallbackOnClick switches
     * on. They are created once and attached only when the full-refresh bit 0x800 is set.
     */
    private final View.OnClickListener mOnHideTrackClick;
    private final View.OnClickListener mOnShowTrackClick;
    private final View.OnClickListener mOnPhoneClick;
    private final View.OnClickListener mOnConfirmCashClick;
    private final View.OnClickListener mOnConfirmPaymentClick;
    private final View.OnClickListener mOnPayClick;
    private final View.OnClickListener mOnCallClick;
    /**
     * Views found by layout id and exposed publicly for the owning screen. executeBindings never
     * writes values into them.
     */
    public final LinearLayout endLayout;
    public final RelativeLayout mapLayout;
    /**
     * Nothing here configures or drives either map view; their lifecycle belongs to whoever holds
     * this binding.
     */
    public final TextureMapView mapView;
    public final TextureMapView routeMapView;
    public final LinearLayout startLayout;
    public final TextView confirmCashButton;
    /**
     * Included toolbar layout from slot 35. Its own bindings run at the end of every
     * executeBindings pass.
     */
    public final ToolbarBinding toolbarBinding;
    public final ImageView topImage;
    /**
     * Pending-work bits: 0x1, 0x2 and 0x4 mark the three variables replaced, 0x8 the toolbar, 0x10
     * to 0x400 single order properties, and 0x800 a full refresh. It starts at -1, but the
     * constructor's invalidateAll overwrites it with 0x800. It is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    /**
     * Describes the single include: the root in slot 0 includes the toolbar layout, whose binding
     * lands in slot 35.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to fixed slots 36 to 41 so mapBindings can
     * place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 42 is the total slot count and matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {35}, new int[] {com.torsaza.driver.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torsaza.driver.R.id.start, 36);
        sViewsWithIds.put(com.torsaza.driver.R.id.end, 37);
        sViewsWithIds.put(com.torsaza.driver.R.id.top, 38);
        sViewsWithIds.put(com.torsaza.driver.R.id.mapview_route, 39);
        sViewsWithIds.put(com.torsaza.driver.R.id.map_layout, 40);
        sViewsWithIds.put(com.torsaza.driver.R.id.mapview, 41);
    }

    /**
     * Current bound variables. executeBindings and the click callbacks copy each one into a local
     * first, so one pass or one click works with a single consistent reference.
     */
    private TitleBarViewModel routeInfo;
    private OrderActionHandler actionHandler;
    private OrderInfo orderInfo;

    /**
     * Builds the view references from an inflated root. The 4 passed to the superclass is the
     * number of observable slots: 0 route info, 1 action handler, 2 order info and 3 toolbar,
     * matching the cases in onFieldChange.
     */
    public ActivityRouterDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        // Walks the view tree once and fills a 42-entry array by tag and id. Slots 0 to 34 hold
        // the tagged bound views, 35 the toolbar include, and 36 to 41 the views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.endLayout = (LinearLayout) bindings[37];
        this.mapLayout = (RelativeLayout) bindings[40];
        this.mapView = (TextureMapView) bindings[41];
        this.routeMapView = (TextureMapView) bindings[39];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout's binding tag on each bound view once the view has been located. The
        // id-only views in slots 36 to 41 keep their tags.
        this.rootLayout.setTag(null);
        this.startAddressText = (TextView) bindings[1];
        this.startAddressText.setTag(null);
        this.parkingFeeSubText = (TextView) bindings[10];
        this.parkingFeeSubText.setTag(null);
        this.otherFeeSubText = (TextView) bindings[11];
        this.otherFeeSubText.setTag(null);
        this.mileageText = (TextView) bindings[12];
        this.mileageText.setTag(null);
        this.statusText = (TextView) bindings[13];
        this.statusText.setTag(null);
        this.farMileageText = (TextView) bindings[14];
        this.farMileageText.setTag(null);
        this.nightMoneySubText = (TextView) bindings[15];
        this.nightMoneySubText.setTag(null);
        this.peakUpPriceText = (TextView) bindings[16];
        this.peakUpPriceText.setTag(null);
        this.extraLayout = (LinearLayout) bindings[17];
        this.extraLayout.setTag(null);
        this.phoneButton = (TextView) bindings[18];
        this.phoneButton.setTag(null);
        this.statusLayout = (LinearLayout) bindings[19];
        this.statusLayout.setTag(null);
        this.endAddressText = (TextView) bindings[2];
        this.endAddressText.setTag(null);
        this.confirmPaymentButton = (TextView) bindings[20];
        this.confirmPaymentButton.setTag(null);
        this.onlinePayButton = (TextView) bindings[21];
        this.onlinePayButton.setTag(null);
        this.callButton = (TextView) bindings[22];
        this.callButton.setTag(null);
        this.totalMoneySubText = (TextView) bindings[24];
        this.totalMoneySubText.setTag(null);
        this.startPriceText = (TextView) bindings[25];
        this.startPriceText.setTag(null);
        this.thankFeeText = (TextView) bindings[26];
        this.thankFeeText.setTag(null);
        this.highwayFeeSubText = (TextView) bindings[27];
        this.highwayFeeSubText.setTag(null);
        this.parkingFeeText = (TextView) bindings[28];
        this.parkingFeeText.setTag(null);
        this.otherFeeText = (TextView) bindings[29];
        this.otherFeeText.setTag(null);
        this.statusSpannableText = (TextView) bindings[3];
        this.statusSpannableText.setTag(null);
        this.mileageSubText = (TextView) bindings[30];
        this.mileageSubText.setTag(null);
        this.statusSubText = (TextView) bindings[31];
        this.statusSubText.setTag(null);
        this.farMileageValueText = (TextView) bindings[32];
        this.farMileageValueText.setTag(null);
        this.nightMoneyText = (TextView) bindings[33];
        this.nightMoneyText.setTag(null);
        this.hideTrackButton = (TextView) bindings[34];
        this.hideTrackButton.setTag(null);
        this.totalMoneyUnitText = (TextView) bindings[4];
        this.totalMoneyUnitText.setTag(null);
        this.showTrackButton = (TextView) bindings[5];
        this.showTrackButton.setTag(null);
        this.totalMoneyText = (TextView) bindings[6];
        this.totalMoneyText.setTag(null);
        this.startPriceSubText = (TextView) bindings[7];
        this.startPriceSubText.setTag(null);
        this.thankFeeSubText = (TextView) bindings[8];
        this.thankFeeSubText.setTag(null);
        this.highwayFeeText = (TextView) bindings[9];
        this.highwayFeeText.setTag(null);
        this.startLayout = (LinearLayout) bindings[36];
        this.confirmCashButton = (TextView) bindings[23];
        this.confirmCashButton.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[35];
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar go through this binding's cycle.
        setContainedBinding(this.toolbarBinding);
        this.topImage = (ImageView) bindings[38];
        // Stores this binding on the root view, which is where DataBindingUtil.getBinding looks it
        // up later.
        setRootTag(root);
        // Source ids pair with the cases in _internalCallbackOnClick. Ids 1 and 7 toggle the map,
        // 2 and 5 call the order's phone, 3 and 6 open the payment-confirm dialog, and 4 opens the
        // pay dialog.
        this.mOnHideTrackClick = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mOnShowTrackClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mOnPhoneClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mOnConfirmCashClick = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mOnConfirmPaymentClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mOnPayClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mOnCallClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        // This call must come after every field is assigned, because it marks everything dirty and
        // schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the mask with the full-refresh bit 0x800 instead of OR-ing it in. Every block in
     * executeBindings that writes to a view tests a mask containing 0x800, so the next pass
     * rewrites every view group and re-attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Cascades to the included toolbar so its own views are refreshed in the same way.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while either this binding or the included toolbar still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter the framework calls with variable ids 48, 31 and 4. Any other id returns
     * false, so the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 48 :
                setRouteInfo((com.torsaza.driver.presenter.TitleBarViewModel) variable);
                break;
            case 31 :
                setActionHandler((com.torsaza.driver.presenter.OrderActionHandler) variable);
                break;
            case 4 :
                setOrderInfo((OrderInfo) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: re-register the observer for its slot on the new
     * object, store the object, mark its bit, notify, then schedule a rebind.
     */
    public void setRouteInfo(TitleBarViewModel routeInfo) {
        // Slot 0. Replacing the observed object here moves property-change listening from the old
        // title-bar model to the new one.
        updateRegistration(0, routeInfo);
        this.routeInfo = routeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 48 that setVariable routes to this setter.
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public TitleBarViewModel getRouteInfo() {
        return routeInfo;
    }

    /**
     * Slot 1. Bit 0x2 is part of the mileage mask 0x806 and the status mask 0x816, because those
     * texts come from the handler's formatPrice, buildDurationText and buildPayStatus.
     */
    public void setActionHandler(OrderActionHandler actionHandler) {
        updateRegistration(1, actionHandler);
        this.actionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public OrderActionHandler getActionHandler() {
        return actionHandler;
    }

    /**
     * Slot 2. Bit 0x4 appears in every order-derived mask, so a new order, including null,
     * recomputes every fee, mileage, address, status and visibility group.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        updateRegistration(2, orderInfo);
        this.orderInfo = orderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Called when an observed object reports a change. localFieldId is the slot passed to
     * updateRegistration. A true return means the change matters and a rebind should follow.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRouteInfoChanged((TitleBarViewModel) object, fieldId);
            case 1 :
                return onActionHandlerChanged((OrderActionHandler) object, fieldId);
            case 2 :
                return onOrderInfoChanged((OrderInfo) object, fieldId);
            case 3 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the data binding library's id for "all properties changed". Any other property
     * change on the title-bar model is ignored.
     */
    private boolean onRouteInfoChanged(TitleBarViewModel routeInfo, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * The handler is watched only for whole-object changes, which mark the same bit as
     * setActionHandler.
     */
    private boolean onActionHandlerChanged(OrderActionHandler actionHandler, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Gives each order property id its own dirty bit so only the affected groups are redone. 21
     * feeds the status texts, the status layout and the extra layout; 22 the other-fee row; 23 the
     * parking row; 24 the extra layout; 25 the highway row; 27 the peak row; 45 the thank row.
     * Changes to 22, 23, 25 and 45 also redo the totals. Unlisted ids return false, so changes to
     * mileage, start price, night price or addresses appear only after a new order or a full
     * refresh.
     */
    private boolean onOrderInfoChanged(OrderInfo orderInfo, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 21 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 22 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 23 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 24 :
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            case 25 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 27 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 45 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Only field id 0 counts. Bit 0x8 keeps hasPendingBindings true but appears in none of the
     * masks executeBindings tests; the toolbar's views are refreshed by executeBindingsOn at the
     * end of the pass.
     */
    private boolean onToolbarChanged(ToolbarBinding toolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the snapshot and clears the mask under the lock. A setter that runs during this
        // pass then sets fresh bits and triggers another pass instead of having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasDistanceMoney = false;
        String farMileage = null;
        String startPriceString = null;
        double initiateRate = 0.0;
        String peakUpPriceString = null;
        String highwayFeeSubString = null;
        String startPriceSubString = null;
        String nightMoneyString = null;
        TitleBarViewModel routeInfo = this.routeInfo;
        String parkingFeeString = null;
        int parkingFeeVisibility = 0;
        int peakUpPriceVisibility = 0;
        double money = 0.0;
        OrderActionHandler actionHandler = this.actionHandler;
        String totalMoneySubString = null;
        int statusLayoutVisibility = 0;
        int farMileageVisibility = 0;
        String nightMoneySubString = null;
        String parkingFeeSubString = null;
        String totalMoneyString = null;
        String highwayFeeString = null;
        String totalMoneyUnitString = null;
        String statusString = null;
        String otherFeeString = null;
        String thankFeeSubString = null;
        OrderInfo orderInfo = this.orderInfo;
        double parkMoney = 0.0;
        int highwayFeeVisibility = 0;
        int nightMoneyVisibility = 0;
        String travelledMileage = null;
        String thankFeeString = null;
        double otherMoney = 0.0;
        boolean hasTimeMoney = false;
        int thankFeeVisibility = 0;
        String otherFeeSubString = null;
        SpannableString statusSpannable = null;
        int orderStatus;
        String endAddress;
        String farMileageValueString;
        int otherFeeVisibility;
        String passengerVersion;
        String mileageSubString;
        String startAddress;
        boolean isNotChauffeurQuick;
        String mileageString;
        String farMileageString;
        boolean isOrderFinished;

        // The mask 0xff6 leaves out 0x1 (route info) and 0x8 (toolbar). When only those bits are
        // dirty, all order work is skipped and the final else branch fills the locals with
        // defaults.
        if ((dirtyFlags & 0xff6L) != 0) {
            // The mileage texts depend on the order and on actionHandler.formatPrice, so they are
            // also redone when only the handler changed (0x2). Single order-property bits do not
            // reach this group.
            if ((dirtyFlags & 0x806L) != 0) {
                double upPriceStartMile;
                double distanceMoney;
                double distance;
                double startDistance;
                double farUpPrice;
                // A null order gives all-zero distances and prices. Because every "has" test below
                // is a strict > 0.0, the far-mileage rows then hide.
                if (orderInfo != null) {
                    upPriceStartMile = orderInfo.getUpPriceStartMile();
                    distanceMoney = orderInfo.getDistancemoney();
                    distance = orderInfo.getDistance();
                    startDistance = orderInfo.getStart_distance();
                    farUpPrice = orderInfo.getFarUpPrice();
                } else {
                    farUpPrice = 0.0;
                    startDistance = 0.0;
                    distance = 0.0;
                    distanceMoney = 0.0;
                    upPriceStartMile = 0.0;
                }
                if ((dirtyFlags & 0x804L) != 0) {
                    hasDistanceMoney = distanceMoney > 0.0;
                    boolean hasFarUpPrice = farUpPrice > 0.0;
                    if ((dirtyFlags & 0x804L) != 0) {
                        if (hasDistanceMoney) {
                            // Bits set from here on exist only in this local copy and record which
                            // branch was taken. Later steps read 0x800000000, 0x200000, 0x8000 and
                            // 0x2000000000 to decide whether dependent values need computing.
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                    if ((dirtyFlags & 0x804L) != 0) {
                        if (hasFarUpPrice) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    // A far up-price of exactly 0.0 fails the strict comparison and hides both
                    // far-mileage views.
                    farMileageVisibility = hasFarUpPrice ? View.VISIBLE : View.GONE;
                }
                // Neither difference is clamped. Distance 35.0 with an up-price start mile of 30.0
                // gives 5.0, but a distance below the threshold passes a negative value to
                // formatPrice.
                double farDistance = distance - upPriceStartMile;
                double travelledDistance = distance - startDistance;
                // Formatting is delegated to the handler. Both formatted distances stay null when
                // no handler is bound.
                if (actionHandler != null) {
                    farMileage = actionHandler.formatPrice(farDistance);
                    travelledMileage = actionHandler.formatPrice(travelledDistance);
                }
                // Doubles use Java's default text form. For example, distance 12.5, start distance
                // 2.0 and distance money 30.0 give mileage_ + "12.5" + mile_count +
                // formatPrice(10.5) + mile_ + "30.0" + rmb_yuan. The Sub string repeats the same
                // text for the second copy of the row.
                mileageString = this.mileageText.getResources().getString(R.string.mileage_) + distance
                        + this.mileageText.getResources().getString(R.string.mile_count) + travelledMileage
                        + this.mileageText.getResources().getString(R.string.mile_) + distanceMoney
                        + this.mileageText.getResources().getString(R.string.rmb_yuan);
                mileageSubString = this.mileageSubText.getResources().getString(R.string.mileage_) + distance
                        + this.mileageSubText.getResources().getString(R.string.mile_count) + travelledMileage
                        + this.mileageSubText.getResources().getString(R.string.mile_) + distanceMoney
                        + this.mileageSubText.getResources().getString(R.string.rmb_yuan);
                // Pairs the formatted distance beyond the up-price start mile with the far
                // up-price amount, e.g. farUpPrice 6.0 prints as "6.0" before rmb_yuan.
                farMileageValueString = this.farMileageValueText.getResources().getString(R.string.far_mileage_) + farMileage
                        + this.farMileageValueText.getResources().getString(R.string.mile__) + farUpPrice
                        + this.farMileageValueText.getResources().getString(R.string.rmb_yuan);
                farMileageString = this.farMileageText.getResources().getString(R.string.far_mileage_) + farMileage
                        + this.farMileageText.getResources().getString(R.string.mile__) + farUpPrice
                        + this.farMileageText.getResources().getString(R.string.rmb_yuan);
            } else {
                mileageString = null;
                farMileageString = null;
                hasDistanceMoney = false;
                farMileageValueString = null;
                mileageSubString = null;
                farMileageVisibility = 0;
            }
            if ((dirtyFlags & 0x804L) != 0) {
                double timeMoney;
                double nightUpPrice;
                // With a null order, initiateRate keeps its 0.0 default, so the start-price line
                // reads 0.0, and the null addresses clear both address views.
                if (orderInfo != null) {
                    timeMoney = orderInfo.getTimemoney();
                    initiateRate = orderInfo.getInitiate_rate();
                    endAddress = orderInfo.getEnd_address();
                    startAddress = orderInfo.getStart_address();
                    nightUpPrice = orderInfo.getNightUpPrice();
                } else {
                    nightUpPrice = 0.0;
                    endAddress = null;
                    timeMoney = 0.0;
                    startAddress = null;
                }
                // hasTimeMoney is kept for the status-row visibility worked out after the main
                // block.
                hasTimeMoney = timeMoney > 0.0;
                boolean hasNightUpPrice = nightUpPrice > 0.0;
                if ((dirtyFlags & 0x804L) != 0) {
                    if (hasTimeMoney) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x804L) != 0) {
                    if (hasNightUpPrice) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // Start-price line, e.g. an initiate rate of 40.0 gives strat_price + "40.0" +
                // rmb_yuan. The same text goes to the Sub view.
                startPriceString = this.startPriceText.getResources().getString(R.string.strat_price) + initiateRate
                        + this.startPriceText.getResources().getString(R.string.rmb_yuan);
                startPriceSubString = this.startPriceSubText.getResources().getString(R.string.strat_price) + initiateRate
                        + this.startPriceSubText.getResources().getString(R.string.rmb_yuan);
                // Both night rows show only for a positive night up-price and share this one
                // visibility value.
                nightMoneyVisibility = hasNightUpPrice ? View.VISIBLE : View.GONE;
                nightMoneyString = this.nightMoneyText.getResources().getString(R.string.night_money) + nightUpPrice
                        + this.nightMoneyText.getResources().getString(R.string.rmb_yuan);
                nightMoneySubString = this.nightMoneySubText.getResources().getString(R.string.night_money) + nightUpPrice
                        + this.nightMoneySubText.getResources().getString(R.string.rmb_yuan);
            } else {
                startPriceSubString = null;
                nightMoneyString = null;
                endAddress = null;
                startAddress = null;
            }
            // The peak row is redone for a new order, a full refresh or property 27 alone.
            if ((dirtyFlags & 0xa04L) != 0) {
                double peakUpPrice;
                if (orderInfo != null) {
                    peakUpPrice = orderInfo.getPeakUpPrice();
                } else {
                    peakUpPrice = 0.0;
                }
                // Strict comparison: a peak up-price of 0.0 hides the peak row.
                boolean hasPeakUpPrice = peakUpPrice > 0.0;
                if ((dirtyFlags & 0xa04L) != 0) {
                    if (hasPeakUpPrice) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                peakUpPriceVisibility = hasPeakUpPrice ? View.VISIBLE : View.GONE;
                peakUpPriceString = this.peakUpPriceText.getResources().getString(R.string.peakup_money) + peakUpPrice
                        + this.peakUpPriceText.getResources().getString(R.string.rmb_yuan);
            } else {
                peakUpPriceVisibility = 0;
            }
            // The fee block runs when any single fee-property bit is set, because the totals need
            // all five amounts even when only one row changed.
            if ((dirtyFlags & 0x9e4L) != 0) {
                double thankMoney;
                double passLoadMoney;
                // With a null order, money, parkMoney and otherMoney keep their 0.0 initial values
                // and thank and pass-load money are zeroed here, so the total comes out as 0.0.
                if (orderInfo != null) {
                    money = orderInfo.getMoney();
                    passLoadMoney = orderInfo.getPassloadmoney();
                    thankMoney = orderInfo.getThankmoney();
                    parkMoney = orderInfo.getParkmoney();
                    otherMoney = orderInfo.getOthermoney();
                } else {
                    thankMoney = 0.0;
                    passLoadMoney = 0.0;
                }
                // Highway row from the pass-load amount; it is redone for property 25, a new order
                // or a full refresh.
                if ((dirtyFlags & 0x844L) != 0) {
                    boolean hasPassLoadMoney = passLoadMoney > 0.0;
                    if ((dirtyFlags & 0x844L) != 0) {
                        if (hasPassLoadMoney) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                    highwayFeeString = this.highwayFeeText.getResources().getString(R.string.highway_fee) + passLoadMoney
                            + this.highwayFeeText.getResources().getString(R.string.rmb_yuan);
                    highwayFeeSubString = this.highwayFeeSubText.getResources().getString(R.string.highway_fee) + passLoadMoney
                            + this.highwayFeeSubText.getResources().getString(R.string.rmb_yuan);
                    highwayFeeVisibility = hasPassLoadMoney ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x824L) != 0) {
                    // Thank row; it shows only for a positive amount and is redone for property
                    // 45.
                    boolean hasThankMoney = thankMoney > 0.0;
                    if ((dirtyFlags & 0x824L) != 0) {
                        if (hasThankMoney) {
                            dirtyFlags |= 0x20000000000L;
                        } else {
                            dirtyFlags |= 0x10000000000L;
                        }
                    }
                    thankFeeString = this.thankFeeText.getResources().getString(R.string.thank_fee) + thankMoney
                            + this.thankFeeText.getResources().getString(R.string.rmb_yuan);
                    thankFeeSubString = this.thankFeeSubText.getResources().getString(R.string.thank_fee) + thankMoney
                            + this.thankFeeSubText.getResources().getString(R.string.rmb_yuan);
                    thankFeeVisibility = hasThankMoney ? View.VISIBLE : View.GONE;
                } else {
                    thankFeeVisibility = 0;
                    thankFeeSubString = null;
                    thankFeeString = null;
                }
                // Sum of the base money and the four extras. For example, 50.0 + 5.0 thank + 10.0
                // highway + 3.0 parking + 2.0 other = 70.0, shown as "70.0" + rmb in the unit view
                // and between momey_ and rmb_yuan in both total views.
                double totalFee = money + thankMoney + passLoadMoney + parkMoney + otherMoney;
                totalMoneyUnitString = totalFee + this.totalMoneyUnitText.getResources().getString(R.string.rmb);
                totalMoneyString = this.totalMoneyText.getResources().getString(R.string.momey_) + totalFee
                        + this.totalMoneyText.getResources().getString(R.string.rmb_yuan);
                totalMoneySubString = this.totalMoneySubText.getResources().getString(R.string.momey_) + totalFee
                        + this.totalMoneySubText.getResources().getString(R.string.rmb_yuan);
                if ((dirtyFlags & 0x884L) != 0) {
                    // Parking row; it is redone for property 23 and shows only for a positive
                    // amount.
                    boolean hasParkMoney = parkMoney > 0.0;
                    if ((dirtyFlags & 0x884L) != 0) {
                        if (hasParkMoney) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    parkingFeeString = this.parkingFeeText.getResources().getString(R.string.sotpcar_fee) + parkMoney
                            + this.parkingFeeText.getResources().getString(R.string.rmb_yuan);
                    parkingFeeVisibility = hasParkMoney ? View.VISIBLE : View.GONE;
                    parkingFeeSubString = this.parkingFeeSubText.getResources().getString(R.string.sotpcar_fee) + parkMoney
                            + this.parkingFeeSubText.getResources().getString(R.string.rmb_yuan);
                }
                if ((dirtyFlags & 0x904L) != 0) {
                    // Other-fee row; it is redone for property 22 and shows only for a positive
                    // amount.
                    boolean hasOtherMoney = otherMoney > 0.0;
                    if ((dirtyFlags & 0x904L) != 0) {
                        if (hasOtherMoney) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    otherFeeString = this.otherFeeText.getResources().getString(R.string.other_fee) + otherMoney
                            + this.otherFeeText.getResources().getString(R.string.rmb_yuan);
                    otherFeeSubString = this.otherFeeSubText.getResources().getString(R.string.other_fee) + otherMoney
                            + this.otherFeeSubText.getResources().getString(R.string.rmb_yuan);
                    otherFeeVisibility = hasOtherMoney ? View.VISIBLE : View.GONE;
                } else {
                    otherFeeSubString = null;
                    otherFeeString = null;
                    otherFeeVisibility = 0;
                }
            } else {
                highwayFeeVisibility = 0;
                otherFeeString = null;
                highwayFeeString = null;
                totalMoneyString = null;
                otherFeeSubString = null;
                totalMoneySubString = null;
                parkingFeeVisibility = 0;
                totalMoneyUnitString = null;
                parkingFeeSubString = null;
                money = 0.0;
                highwayFeeSubString = null;
                otherFeeVisibility = 0;
                parkingFeeString = null;
            }
            // The passenger-version test is redone for a new order, a full refresh, or properties
            // 21 and 24.
            if ((dirtyFlags & 0xc14L) != 0) {
                if (orderInfo != null) {
                    passengerVersion = orderInfo.getPassengerversion();
                } else {
                    passengerVersion = null;
                }
                // A null version counts as not chauffeurquick. The comparison calls equals on the
                // version, so it is exact and case-sensitive.
                isNotChauffeurQuick = passengerVersion == null || !passengerVersion.equals("chauffeurquick");
                if ((dirtyFlags & 0xc14L) != 0) {
                    if (isNotChauffeurQuick) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                passengerVersion = null;
                isNotChauffeurQuick = false;
            }
            // The status group also reruns on a handler change (0x2), because both status texts
            // come from the handler.
            if ((dirtyFlags & 0x816L) != 0) {
                if (orderInfo != null) {
                    orderStatus = orderInfo.getOrderstatus();
                } else {
                    orderStatus = 0;
                }
                if ((dirtyFlags & 0x814L) != 0) {
                    // Only status 3 shows the status layout. Every other value, including the 0
                    // used for a null order, hides it.
                    isOrderFinished = orderStatus == 3;
                    if ((dirtyFlags & 0x814L) != 0) {
                        if (isOrderFinished) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    statusLayoutVisibility = isOrderFinished ? View.VISIBLE : View.GONE;
                } else {
                    statusLayoutVisibility = 0;
                    isOrderFinished = false;
                }
                // With no handler bound, both status texts stay null and the three status views
                // receive null text.
                if (actionHandler != null) {
                    statusString = actionHandler.buildDurationText(orderStatus);
                    statusSpannable = actionHandler.buildPayStatus(orderStatus);
                }
            } else {
                orderStatus = 0;
                isOrderFinished = false;
            }
        } else {
            // No order-related bit is set, so every local gets a default. None of the order views
            // are written in this pass, because each apply mask needs one of those bits.
            hasTimeMoney = false;
            farMileageString = null;
            startPriceString = null;
            thankFeeString = null;
            otherFeeVisibility = 0;
            highwayFeeVisibility = 0;
            thankFeeSubString = null;
            isNotChauffeurQuick = false;
            farMileageValueString = null;
            startAddress = null;
            mileageSubString = null;
            farMileageVisibility = 0;
            endAddress = null;
            parkingFeeVisibility = 0;
            parkingFeeString = null;
            peakUpPriceString = null;
            initiateRate = 0.0;
            hasDistanceMoney = false;
            passengerVersion = null;
            nightMoneyVisibility = 0;
            highwayFeeSubString = null;
            thankFeeVisibility = 0;
            orderStatus = 0;
            isOrderFinished = false;
            mileageString = null;
        }

        boolean moneyAboveStartPrice;
        // Computed only if this pass recorded hasDistanceMoney true (0x800000000) or hasTimeMoney
        // true (0x200000); otherwise no consumer needs it. For example, money 60.0 over an
        // initiate rate of 40.0 gives true.
        if ((dirtyFlags & 0x800200000L) != 0) {
            moneyAboveStartPrice = money > initiateRate;
        } else {
            moneyAboveStartPrice = false;
        }
        // true for passengers that are neither "chauffeurquick" nor "xcxqr"
        boolean isStandardPassenger;
        // Evaluated only when this pass recorded isNotChauffeurQuick as true (bit 0x8000).
        if ((dirtyFlags & 0x8000L) != 0) {
            isStandardPassenger = passengerVersion == null || !passengerVersion.equals("xcxqr");
        } else {
            isStandardPassenger = false;
        }
        // The branch taken is recorded in bit 0x2000000000, which decides below whether the order
        // status is read again.
        if ((dirtyFlags & 0xc14L) != 0) {
            if (!isNotChauffeurQuick) {
                isStandardPassenger = false;
            }
            if ((dirtyFlags & 0xc14L) != 0) {
                if (isStandardPassenger) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            isStandardPassenger = false;
        }
        int mileageVisibility;
        int statusVisibility;
        if ((dirtyFlags & 0x804L) != 0) {
            // showStatus is taken before moneyAboveStartPrice is cleared for orders without
            // distance money. Swapping these steps would make the status rows depend on distance
            // money too. Example: time money 8.0, distance money 0.0, money 60.0, initiate rate
            // 40.0 gives visible status rows and hidden mileage rows.
            boolean showStatus = hasTimeMoney ? moneyAboveStartPrice : false;
            if (!hasDistanceMoney) {
                moneyAboveStartPrice = false;
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (showStatus) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (moneyAboveStartPrice) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Mileage rows need both a positive distance money and money above the start price.
            // The main and Sub copies share each visibility value, so the two copies always show
            // or hide together.
            mileageVisibility = moneyAboveStartPrice ? View.VISIBLE : View.GONE;
            statusVisibility = showStatus ? View.VISIBLE : View.GONE;
        } else {
            statusVisibility = 0;
            mileageVisibility = 0;
        }
        if ((dirtyFlags & 0x2000000000L) != 0) {
            // When only the passenger version changed (bit 0x400), the status block did not set
            // isOrderFinished. For standard passengers the status is therefore read from the order
            // again here, using the same status-3 rule.
            isOrderFinished = (orderInfo != null ? orderInfo.getOrderstatus() : orderStatus) == 3;
            if ((dirtyFlags & 0x814L) != 0) {
                if (isOrderFinished) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        int extraLayoutVisibility;
        // The extra layout shows only for a standard passenger whose order status is 3. For
        // chauffeurquick or xcxqr passengers, and for a null version on a non-finished order, it
        // hides.
        if ((dirtyFlags & 0xc14L) != 0) {
            if (!isStandardPassenger) {
                isOrderFinished = false;
            }
            if ((dirtyFlags & 0xc14L) != 0) {
                if (isOrderFinished) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            extraLayoutVisibility = isOrderFinished ? View.VISIBLE : View.GONE;
        } else {
            extraLayoutVisibility = 0;
        }

        if ((dirtyFlags & 0x804L) != 0) {
            // TextViewBindingAdapter.setText returns without writing when the new text equals the
            // current one, so repeated passes with the same values leave the views untouched.
            TextViewBindingAdapter.setText(this.startAddressText, startAddress);
            this.mileageText.setVisibility(mileageVisibility);
            this.statusText.setVisibility(statusVisibility);
            this.farMileageText.setVisibility(farMileageVisibility);
            TextViewBindingAdapter.setText(this.nightMoneySubText, nightMoneySubString);
            this.nightMoneySubText.setVisibility(nightMoneyVisibility);
            TextViewBindingAdapter.setText(this.endAddressText, endAddress);
            TextViewBindingAdapter.setText(this.startPriceText, startPriceString);
            this.mileageSubText.setVisibility(mileageVisibility);
            this.statusSubText.setVisibility(statusVisibility);
            this.farMileageValueText.setVisibility(farMileageVisibility);
            TextViewBindingAdapter.setText(this.nightMoneyText, nightMoneyString);
            this.nightMoneyText.setVisibility(nightMoneyVisibility);
            TextViewBindingAdapter.setText(this.startPriceSubText, startPriceSubString);
        }

        // The parking views are written under the same mask the parking strings were computed
        // under.
        if ((dirtyFlags & 0x884L) != 0) {
            TextViewBindingAdapter.setText(this.parkingFeeSubText, parkingFeeSubString);
            this.parkingFeeSubText.setVisibility(parkingFeeVisibility);
            TextViewBindingAdapter.setText(this.parkingFeeText, parkingFeeString);
            this.parkingFeeText.setVisibility(parkingFeeVisibility);
        }

        if ((dirtyFlags & 0x904L) != 0) {
            TextViewBindingAdapter.setText(this.otherFeeSubText, otherFeeSubString);
            this.otherFeeSubText.setVisibility(otherFeeVisibility);
            TextViewBindingAdapter.setText(this.otherFeeText, otherFeeString);
            this.otherFeeText.setVisibility(otherFeeVisibility);
        }

        // Mileage and far-mileage text is written under 0x806, while their visibility was written
        // above under 0x804. A handler-only change therefore updates the text but keeps the
        // current visibility.
        if ((dirtyFlags & 0x806L) != 0) {
            TextViewBindingAdapter.setText(this.mileageText, mileageString);
            TextViewBindingAdapter.setText(this.farMileageText, farMileageString);
            TextViewBindingAdapter.setText(this.mileageSubText, mileageSubString);
            TextViewBindingAdapter.setText(this.farMileageValueText, farMileageValueString);
        }

        // The same duration text goes to both status text views; the spannable pay status goes to
        // its own view.
        if ((dirtyFlags & 0x816L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
            TextViewBindingAdapter.setText(this.statusSpannableText, statusSpannable);
            TextViewBindingAdapter.setText(this.statusSubText, statusString);
        }

        if ((dirtyFlags & 0xa04L) != 0) {
            TextViewBindingAdapter.setText(this.peakUpPriceText, peakUpPriceString);
            this.peakUpPriceText.setVisibility(peakUpPriceVisibility);
        }

        // Extra-layout visibility is written for a new order, a full refresh, or properties 21 and
        // 24.
        if ((dirtyFlags & 0xc14L) != 0) {
            this.extraLayout.setVisibility(extraLayoutVisibility);
        }

        // Listeners are attached only on a full refresh. The phone button gets the listener with
        // source id 2 and the call button the one with id 5, and both dial the current order's
        // phone.
        if ((dirtyFlags & 0x800L) != 0) {
            this.phoneButton.setOnClickListener(mOnCallClick);
            this.confirmPaymentButton.setOnClickListener(mOnConfirmPaymentClick);
            this.onlinePayButton.setOnClickListener(mOnPayClick);
            this.callButton.setOnClickListener(mOnPhoneClick);
            this.hideTrackButton.setOnClickListener(mOnHideTrackClick);
            this.showTrackButton.setOnClickListener(mOnShowTrackClick);
            this.confirmCashButton.setOnClickListener(mOnConfirmCashClick);
        }

        if ((dirtyFlags & 0x814L) != 0) {
            // Status-layout visibility is written only when the status-3 check ran in this pass.
            this.statusLayout.setVisibility(statusLayoutVisibility);
        }

        if ((dirtyFlags & 0x9e4L) != 0) {
            // The three total views are written whenever any fee amount may have changed.
            TextViewBindingAdapter.setText(this.totalMoneySubText, totalMoneySubString);
            TextViewBindingAdapter.setText(this.totalMoneyUnitText, totalMoneyUnitString);
            TextViewBindingAdapter.setText(this.totalMoneyText, totalMoneyString);
        }

        if ((dirtyFlags & 0x824L) != 0) {
            TextViewBindingAdapter.setText(this.thankFeeText, thankFeeString);
            this.thankFeeText.setVisibility(thankFeeVisibility);
            TextViewBindingAdapter.setText(this.thankFeeSubText, thankFeeSubString);
            this.thankFeeSubText.setVisibility(thankFeeVisibility);
        }

        if ((dirtyFlags & 0x844L) != 0) {
            TextViewBindingAdapter.setText(this.highwayFeeSubText, highwayFeeSubString);
            this.highwayFeeSubText.setVisibility(highwayFeeVisibility);
            TextViewBindingAdapter.setText(this.highwayFeeText, highwayFeeString);
            this.highwayFeeText.setVisibility(highwayFeeVisibility);
        }

        // Passes the route info model to the toolbar when it was replaced or on a full refresh; a
        // null model is passed on as is.
        if ((dirtyFlags & 0x801L) != 0) {
            this.toolbarBinding.setViewModel(routeInfo);
        }

        // Runs the toolbar's pending bindings after this binding's views are set, so the toolbar
        // applies the model handed to it earlier in the same pass.
        executeBindingsOn(this.toolbarBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Dispatches on the source id fixed when each listener was created. The handler and order
        // are read at click time, so a click before setActionHandler does nothing.
        switch(sourceId) {
            case 1:
                {
                    OrderActionHandler actionHandler = this.actionHandler;
                    if (actionHandler != null) {
                        actionHandler.toggleMapLayout();
                    }
                    break;
                }
            case 2:
                {
                    OrderActionHandler actionHandler = this.actionHandler;
                    OrderInfo orderInfo = this.orderInfo;
                    // Needs both a handler and an order. The phone number comes from whichever
                    // order is bound when the click happens.
                    if (actionHandler != null && orderInfo != null) {
                        actionHandler.callPhone(orderInfo.getPhone());
                    }
                    break;
                }
            case 3:
                {
                    OrderActionHandler actionHandler = this.actionHandler;
                    if (actionHandler != null) {
                        // Ids 3 and 6 open the same payment-confirm dialog.
                        actionHandler.showPaymentConfirmDialog();
                    }
                    break;
                }
            case 4:
                {
                    OrderActionHandler actionHandler = this.actionHandler;
                    if (actionHandler != null) {
                        // Only id 4 opens the pay dialog.
                        actionHandler.showPayDialog();
                    }
                    break;
                }
            case 5:
                {
                    OrderActionHandler actionHandler = this.actionHandler;
                    OrderInfo orderInfo = this.orderInfo;
                    if (actionHandler != null && orderInfo != null) {
                        // Same call as id 2, reached from the call button instead of the phone
                        // button.
                        actionHandler.callPhone(orderInfo.getPhone());
                    }
                    break;
                }
            case 6:
                {
                    OrderActionHandler actionHandler = this.actionHandler;
                    if (actionHandler != null) {
                        actionHandler.showPaymentConfirmDialog();
                    }
                    break;
                }
            case 7:
                {
                    OrderActionHandler actionHandler = this.actionHandler;
                    if (actionHandler != null) {
                        // Ids 1 and 7 both toggle the map layout, so the show-track and hide-track
                        // buttons have the same effect here.
                        actionHandler.toggleMapLayout();
                    }
                    break;
                }
            default:
                break;
        }
    }
    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    public static ActivityRouterDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRouterDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate both inflates the layout and creates the binding, attaching the
        // result to root when attachToRoot is true.
        return (ActivityRouterDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_router_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityRouterDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRouterDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view gets no parent-specific layout params, then
        // checks its tag through bind.
        return bind(inflater.inflate(R.layout.activity_router_detail, null, false), bindingComponent);
    }
    public static ActivityRouterDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root view carrying this layout's tag. Any other view, including one inflated
     * from a different layout, throws a RuntimeException that reports the tag it found.
     */
    public static ActivityRouterDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_router_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRouterDetailBinding(bindingComponent, view);
    }
}
