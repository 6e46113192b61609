/*
 * Keeps the order screen's views in step with three bound objects: a RealMoneyResponse, an
 * OrderPresenter and an OrderInfo. Setters and property-change callbacks only set bits in a
 * dirty-flag word under the object lock and ask for a rebind. executeBindings() later takes and
 * clears those bits and rewrites only the texts and visibilities whose inputs changed. Order
 * status decides which panels and slide controls show, and fare amounts are joined with string
 * resources into labels. Eleven click listeners, attached on a full refresh, route taps to
 * presenter methods, and the static inflate and bind methods build each instance.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.RealMoneyResponse;
import com.torsaza.driver.presenter.OrderPresenter;
import com.torsaza.driver.utils.FormatUtils;

import ng.max.slideview.SlideView;

/**
 * Implements the callback Listener so that each OnClickListener made in the constructor calls back
 * into this binding with its own numeric id.
 */
public class ActivityOrderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Stays null, so mapBindings resolves no included layouts for this screen.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views found by id rather than by binding tag; it is
     * filled once in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Public fields are the views callers may reach directly; the private view fields are read
     * only by the constructor and executeBindings().
     */
    public final TextView stateText;
    public final SlideView slideArrive;
    public final ImageView phoneIcon;
    public final SlideView quickSlide;
    public final TextView leftTime;
    /**
     * Neither leftTime nor mapView is written by executeBindings(); both come from the id-mapped
     * slots.
     */
    public final MapView mapView;
    private final LinearLayout container;
    private final LinearLayout priceLayout;
    private final TextView startAddressText;
    private final TextView endAddressText;
    private final TextView cancelText;
    private final LinearLayout detailLayout;
    private final TextView moneyText;
    private final TextView distanceMoneyText;
    private final TextView startPriceText;
    private final TextView nightUpLabel;
    private final TextView statusHint;
    private final LinearLayout passengerLayout;
    private final TextView distanceFarText;
    private final TextView peakUpText;
    private final TextView nightMoneyText;
    private final TextView messageText;
    private final TextView pickupText;
    private final TextView shareText;
    private final LinearLayout detailExtraLayout;
    private final TextView countMoneyText;
    private final TextView startAddressText2;
    private final TextView navigateText;
    private final LinearLayout thankLayout;
    private final TextView callText;
    private final TextView confirmText;
    private final TextView endAddressText2;
    private final LinearLayout bottomLayout;
    private final TextView phoneText;
    private final TextView farMoneyText;
    private final TextView fixedPriceText;
    private final TextView copyPhoneText;
    public final SlideView slideCancel;
    public final TextView actionButton;
    public final SlideView slideFinish;
    /**
     * Each listener carries the id that _internalCallbackOnClick switches on, and each field's
     * number equals that id.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    /**
     * Each bound value is registered by its setter as local field 0, 1 or 2, and executeBindings()
     * reads it once per pass.
     */
    private RealMoneyResponse realMoneyResponse;
    private OrderPresenter presenter;
    private OrderInfo orderInfo;
    /**
     * Both words start with all bits set until the constructor's call to invalidateAll() replaces them.
     */
    private long mDirtyFlags = -1L;
    /**
     * No setter or field callback sets bits in this second word; only invalidateAll() and
     * executeBindings() write it.
     */
    private long mDirtyFlags1 = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // lefttime and mapview are found by id and go to slots 38 and 39, after slots 0 to 37,
        // which the tagged views fill.
        sViewsWithIds.put(com.torsaza.driver.R.id.lefttime, 38);
        sViewsWithIds.put(com.torsaza.driver.R.id.mapview, 39);
    }

    /**
     * Views are taken by fixed index from the 40-slot array. Slots 38 and 39 are the only ones
     * whose tag is not cleared. Callback ids 1 to 11 must match the cases in _internalCallbackOnClick(int, View).
     */
    public ActivityOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the count of observable local fields, matching the ids 0, 1 and 2 used by the
        // setters and by onFieldChange().
        super(bindingComponent, root, 3);
        // Walks the view tree once and fills a 40-slot array by binding tag and by the id map;
        // each cast below depends on its slot index matching the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.stateText = (TextView) bindings[31];
        // The binding tag is cleared once the view is found; the same step repeats for each tagged
        // view below.
        this.stateText.setTag(null);
        this.slideArrive = (SlideView) bindings[36];
        this.slideArrive.setTag(null);
        this.phoneIcon = (ImageView) bindings[1];
        this.phoneIcon.setTag(null);
        this.quickSlide = (SlideView) bindings[25];
        this.quickSlide.setTag(null);
        this.leftTime = (TextView) bindings[38];
        this.mapView = (MapView) bindings[39];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.priceLayout = (LinearLayout) bindings[10];
        this.priceLayout.setTag(null);
        this.startAddressText = (TextView) bindings[11];
        this.startAddressText.setTag(null);
        this.endAddressText = (TextView) bindings[12];
        this.endAddressText.setTag(null);
        this.cancelText = (TextView) bindings[13];
        this.cancelText.setTag(null);
        this.detailLayout = (LinearLayout) bindings[14];
        this.detailLayout.setTag(null);
        this.moneyText = (TextView) bindings[15];
        this.moneyText.setTag(null);
        this.distanceMoneyText = (TextView) bindings[16];
        this.distanceMoneyText.setTag(null);
        this.startPriceText = (TextView) bindings[17];
        this.startPriceText.setTag(null);
        this.nightUpLabel = (TextView) bindings[18];
        this.nightUpLabel.setTag(null);
        this.statusHint = (TextView) bindings[19];
        this.statusHint.setTag(null);
        this.passengerLayout = (LinearLayout) bindings[2];
        this.passengerLayout.setTag(null);
        this.distanceFarText = (TextView) bindings[20];
        this.distanceFarText.setTag(null);
        this.peakUpText = (TextView) bindings[21];
        this.peakUpText.setTag(null);
        this.nightMoneyText = (TextView) bindings[22];
        this.nightMoneyText.setTag(null);
        this.messageText = (TextView) bindings[23];
        this.messageText.setTag(null);
        this.pickupText = (TextView) bindings[24];
        this.pickupText.setTag(null);
        this.shareText = (TextView) bindings[27];
        this.shareText.setTag(null);
        this.detailExtraLayout = (LinearLayout) bindings[28];
        this.detailExtraLayout.setTag(null);
        this.countMoneyText = (TextView) bindings[29];
        this.countMoneyText.setTag(null);
        this.startAddressText2 = (TextView) bindings[3];
        this.startAddressText2.setTag(null);
        this.navigateText = (TextView) bindings[30];
        this.navigateText.setTag(null);
        this.thankLayout = (LinearLayout) bindings[33];
        this.thankLayout.setTag(null);
        this.callText = (TextView) bindings[34];
        this.callText.setTag(null);
        this.confirmText = (TextView) bindings[35];
        this.confirmText.setTag(null);
        this.endAddressText2 = (TextView) bindings[4];
        this.endAddressText2.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[5];
        this.bottomLayout.setTag(null);
        this.phoneText = (TextView) bindings[6];
        this.phoneText.setTag(null);
        this.farMoneyText = (TextView) bindings[7];
        this.farMoneyText.setTag(null);
        this.fixedPriceText = (TextView) bindings[8];
        this.fixedPriceText.setTag(null);
        this.copyPhoneText = (TextView) bindings[9];
        this.copyPhoneText.setTag(null);
        this.slideCancel = (SlideView) bindings[26];
        this.slideCancel.setTag(null);
        this.actionButton = (TextView) bindings[32];
        this.actionButton.setTag(null);
        this.slideFinish = (SlideView) bindings[37];
        this.slideFinish.setTag(null);
        // Links the root view to this binding, so a later lookup of the binding from that view can
        // find it.
        setRootTag(root);
        // The listeners must exist before invalidateAll() schedules the first pass, because that
        // pass is the one that attaches them.
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        // Sets only the full-refresh bit and schedules the first executeBindings() pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8192 alone drives every block, so any lower bits still pending are dropped here
            // without loss.
            this.mDirtyFlags = 8192L;
            this.mDirtyFlags1 = 0L;
        }
        // Schedules executeBindings() rather than running it now, so several changes made before
        // the next pass collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Either word counts, so a bit left only in the second word still reports pending
            // work.
            return this.mDirtyFlags != 0L || this.mDirtyFlags1 != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        switch (variableId) {
            case 34:
                setRealMoneyResponse((RealMoneyResponse) variable);
                break;
            case 31:
                setPresenter((OrderPresenter) variable);
                break;
            case 4:
                setOrderInfo((OrderInfo) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Moves the change observer to the new object as local field 0, stores it, marks bit 1,
     * notifies this binding's own listeners under id 34 and then requests a pass. Bit 1 feeds only
     * the count-money text.
     */
    public void setRealMoneyResponse(RealMoneyResponse RealMoneyResponse) {
        updateRegistration(0, RealMoneyResponse);
        this.realMoneyResponse = RealMoneyResponse;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public RealMoneyResponse getRealMoneyResponse() {
        return this.realMoneyResponse;
    }

    /**
     * Bit 2 reaches only the blocks that call presenter methods: fee and label texts, the mileage
     * text, the masked phone and the status button texts (masks 0x2006, 0x2016 and 0x200e). No
     * visibility depends on it.
     */
    public void setPresenter(OrderPresenter presenter) {
        updateRegistration(1, presenter);
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public OrderPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Bit 4 marks the whole order as new, so every OrderInfo-derived block reruns; a change to a
     * single property sets just one of bits 8 to 4096 instead.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        updateRegistration(2, orderInfo);
        this.orderInfo = orderInfo;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public OrderInfo getOrderInfo() {
        return this.orderInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;

        switch (localFieldId) {
            case 0:
                changed = this.updateRegistration((RealMoneyResponse) object, fieldId);
                break;
            case 1:
                changed = this.updateRegistration((OrderPresenter) object, fieldId);
                break;
            case 2:
                changed = this.updateRegistration((OrderInfo) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Only property id 0, which data binding uses for a change to all properties, sets bit 1; any
     * other id from the response is ignored.
     */
    private boolean updateRegistration(RealMoneyResponse object, int fieldId) {
        boolean changed;

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * As for the response, only property id 0 counts, and it sets bit 2.
     */
    private boolean updateRegistration(OrderPresenter object, int fieldId) {
        boolean changed;

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Gives each watched OrderInfo property its own bit, so a notification for one property reruns
     * only the blocks that read it. Example: property 27 sets 2048, and among the data blocks only
     * mask 0x2804 tests that bit, so the next pass rewrites just the peak-price text and its
     * visibility. Unlisted ids return false and cause no pass.
     */
    private boolean updateRegistration(OrderInfo object, int fieldId) {
        boolean changed;

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }

                changed = true;
                break;
            // Ids 9 and 12 (bits 64 and 32) both feed the fixed-price check under mask 0x2064.
            case 9:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }

                changed = true;
                break;
            case 12:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }

                changed = true;
                break;
            // Bit 8 drives the status block, so it refreshes the button texts and every
            // status-based visibility.
            case 21:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }

                changed = true;
                break;
            // Ids 22, 23, 25 and 45 (bits 1024, 512, 256 and 128) feed only the summed total text,
            // through mask 0x2784.
            case 22:
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                }

                changed = true;
                break;
            case 23:
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }

                changed = true;
                break;
            // Bit 4096 feeds only the quick-mode check under mask 0x3004.
            case 24:
                synchronized (this) {
                    this.mDirtyFlags |= 4096L;
                }

                changed = true;
                break;
            case 25:
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }

                changed = true;
                break;
            case 27:
                synchronized (this) {
                    this.mDirtyFlags |= 2048L;
                }

                changed = true;
                break;
            // Bit 16 feeds only the masked phone text under mask 0x2016.
            case 28:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }

                changed = true;
                break;
            case 45:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Rebinds every view whose inputs changed since the last pass. Bit 1 marks realMoneyResponse,
     * 2 presenter, 4 orderInfo as a whole, and 8 to 4096 single OrderInfo fields (see
     * updateRegistration(OrderInfo)). Bit 8192 is the full refresh set by invalidateAll(); every mask below
     * includes it, so a full refresh recomputes and reapplies everything. Bits above 8192 are set
     * only inside this method, to record which way a condition went.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        // Both words are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags1 = this.mDirtyFlags1;
            this.mDirtyFlags1 = 0L;
        }

        // The bound fields are read once into locals, so every block in this pass sees the same
        // objects. Every later view setter is gated by the same mask as the block that fills its
        // local.
        String realmoney = null;
        String farMileage = null;
        double upPriceStartMile = 0.0D;
        String distanceMoneyString = null;
        String nightMoneyString = null;
        RealMoneyResponse response = this.realMoneyResponse;
        String startPriceString = null;
        String farMoneyString = null;
        String totalMoneyString = null;
        OrderPresenter presenter = this.presenter;
        int moneyAboveStart = 0;
        double distance = 0.0D;
        double startDistance = 0.0D;
        OrderInfo orderInfo = this.orderInfo;
        String pickupMileage = null;
        int hasRealmoney = 0;
        String peakUpString = null;
        // realmoney is read only when the response or a full refresh is dirty, and a null response
        // counts as having no realmoney.
        if ((0x2001L & dirtyFlags) != 0L) {
            if (response != null) {
                realmoney = response.getRealmoney();
            }

            if (realmoney != null) {
                hasRealmoney = 1;
            } else {
                hasRealmoney = 0;
            }

            if ((0x2001L & dirtyFlags) != 0L) {
                if (hasRealmoney != 0) {
                    // Bits above 8192 record which branch was taken; this one enables building
                    // realmoneyString further down.
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
        }

        String endAddress;
        String stateString;
        int statusAfterTwo;
        int statusTwoVisibility;
        int farUpVisibility;
        String mileageString;
        String passengerversion;
        String actionString;
        int isFixed;
        String phoneString;
        int peakUpVisibility;
        String startAddress;
        int callVisibility;
        String statusHintString;
        int priceLayoutVisibility;
        double distancemoney;
        int orderstatus;
        boolean isQuick;
        int detailLayoutVisibility;
        int nightMoneyVisibility;
        int passengerLayoutVisibility;
        String farString;
        int slideFinishVisibility;
        int statusWaiting;
        int statusTwo;
        int statusOne;
        int statusCanceled;
        // Mask 0x3ffe covers bits 2 to 8192, which is everything except the response bit. When
        // only the response changed, the else branch at the end gives these locals defaults that
        // no setter applies.
        if ((0x3ffeL & dirtyFlags) != 0L) {
            // The distance labels need both the order and the presenter, so this part reruns when
            // either bit 2 or bit 4 is set.
            if ((0x2006L & dirtyFlags) != 0L) {
                double farUpPrice;
                if (orderInfo != null) {
                    upPriceStartMile = orderInfo.getUpPriceStartMile();
                    distancemoney = orderInfo.getDistancemoney();
                    distance = orderInfo.getDistance();
                    startDistance = orderInfo.getStart_distance();
                    farUpPrice = orderInfo.getFarUpPrice();
                } else {
                    // With no order the distances keep their 0.0 starting values, so both
                    // differences below are 0.0 as well.
                    distancemoney = 0.0D;
                    farUpPrice = 0.0D;
                }

                if (presenter != null) {
                    distanceMoneyString = presenter.getExtraFeeText(orderInfo);
                    farMoneyString = presenter.getOrderLabel(orderInfo);
                }

                // Example: distance 12.5, up-price start mile 10 and start_distance 2.5 give a far
                // distance of 2.5 and a pickup distance of 10.0, and the presenter formats each
                // before it is joined into text.
                double farDistance = distance - upPriceStartMile;
                // mileageString is mileage_ + distance + mile_count + pickup mileage + mile_ +
                // distancemoney + rmb_yuan, and a double joins in Java's default form, so 3
                // appears as 3.0.
                String mileageText = this.nightUpLabel.getResources().getString(com.torsaza.driver.R.string.mileage_) + distance;
                double pickupDistance = distance - startDistance;
                if (presenter != null) {
                    farMileage = presenter.formatMoney(farDistance);
                    pickupMileage = presenter.formatMoney(pickupDistance);
                }

                mileageText = mileageText + this.nightUpLabel.getResources().getString(com.torsaza.driver.R.string.mile_count);
                // farString is far_mileage_ + far mileage + mile__ + farUpPrice + rmb_yuan, all
                // taken from distanceFarText's resources.
                String farText = this.distanceFarText.getResources().getString(com.torsaza.driver.R.string.far_mileage_) + farMileage;
                mileageText = mileageText + pickupMileage;
                farText = farText + this.distanceFarText.getResources().getString(com.torsaza.driver.R.string.mile__);
                mileageText = mileageText + this.nightUpLabel.getResources().getString(com.torsaza.driver.R.string.mile_);
                farText = farText + farUpPrice;
                mileageText = mileageText + distancemoney;
                farString = farText + this.distanceFarText.getResources().getString(com.torsaza.driver.R.string.rmb_yuan);
                mileageString = mileageText + this.nightUpLabel.getResources().getString(com.torsaza.driver.R.string.rmb_yuan);
                // The far line's visibility depends only on the order. A presenter-only pass keeps
                // the 0 default, but its setter is also gated by 0x2004, so that default is never
                // applied.
                if ((0x2004L & dirtyFlags) != 0L) {
                    int farUpPositive;
                    if (farUpPrice > 0.0D) {
                        farUpPositive = 1;
                    } else {
                        farUpPositive = 0;
                    }

                    if ((0x2004L & dirtyFlags) != 0L) {
                        if (farUpPositive != 0) {
                            dirtyFlags = 0x800000000L | dirtyFlags;
                        } else {
                            dirtyFlags = 0x400000000L | dirtyFlags;
                        }
                    }

                    // 0 and 8 are View.VISIBLE and View.GONE; the far line shows only when
                    // farUpPrice is above zero, so 0.0 or a negative value hides it.
                    farUpVisibility = farUpPositive != 0 ? 0 : 8;
                } else {
                    farUpVisibility = 0;
                }
            } else {
                distancemoney = 0.0D;
                farMoneyString = null;
                mileageString = null;
                distanceMoneyString = null;
                farString = null;
                farUpVisibility = 0;
            }

            double initiateRate;
            // Addresses, start price and night price come from the order alone.
            if ((0x2004L & dirtyFlags) != 0L) {
                double nightUpPrice;
                if (orderInfo != null) {
                    initiateRate = orderInfo.getInitiate_rate();
                    endAddress = orderInfo.getEnd_address();
                    startAddress = orderInfo.getStart_address();
                    nightUpPrice = orderInfo.getNightUpPrice();
                } else {
                    nightUpPrice = 0.0D;
                    startAddress = null;
                    endAddress = null;
                    initiateRate = 0.0D;
                }

                // Example: initiate_rate 10 gives strat_price + "10.0" + rmb_yuan.
                String startPriceText = this.startPriceText.getResources().getString(com.torsaza.driver.R.string.strat_price) + initiateRate;
                int nightUpPositive;
                // Night money shows only when nightUpPrice is strictly above zero.
                if (nightUpPrice > 0.0D) {
                    nightUpPositive = 1;
                } else {
                    nightUpPositive = 0;
                }

                String nightMoneyText = this.nightMoneyText.getResources().getString(com.torsaza.driver.R.string.night_money) + nightUpPrice;
                if ((0x2004L & dirtyFlags) != 0L) {
                    if (nightUpPositive != 0) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }

                startPriceString = startPriceText + this.startPriceText.getResources().getString(com.torsaza.driver.R.string.rmb_yuan);
                if (nightUpPositive != 0) {
                    nightMoneyVisibility = 0;
                } else {
                    nightMoneyVisibility = 8;
                }

                nightMoneyString = nightMoneyText + this.nightMoneyText.getResources().getString(com.torsaza.driver.R.string.rmb_yuan);
            } else {
                nightMoneyVisibility = 0;
                endAddress = null;
                // initiateRate stays 0.0 here, but the only comparison that reads it is under the
                // same 0x2004 guard, so this default never reaches that comparison.
                initiateRate = 0.0D;
                startAddress = null;
            }

            // The phone is masked by the presenter; without a presenter, or when neither of bits
            // 16 and 2 nor a full refresh is set, the text is null.
            if ((0x2016L & dirtyFlags) != 0L) {
                String phone = orderInfo != null ? orderInfo.getPhone() : null;
                if (presenter != null) {
                    phoneString = presenter.maskPhone(phone);
                } else {
                    phoneString = null;
                }
            } else {
                phoneString = null;
            }

            // Peak price follows the same pattern as night price: the text is always built, and it
            // is shown only above zero.
            if ((0x2804L & dirtyFlags) != 0L) {
                double peakUpPrice;
                if (orderInfo != null) {
                    peakUpPrice = orderInfo.getPeakUpPrice();
                } else {
                    peakUpPrice = 0.0D;
                }

                int peakUpPositive;
                if (peakUpPrice > 0.0D) {
                    peakUpPositive = 1;
                } else {
                    peakUpPositive = 0;
                }

                String peakUpText = this.peakUpText.getResources().getString(com.torsaza.driver.R.string.peakup_money) + peakUpPrice;
                if ((0x2804L & dirtyFlags) != 0L) {
                    if (peakUpPositive != 0) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                peakUpVisibility = peakUpPositive != 0 ? 0 : 8;
                peakUpString = peakUpText + this.peakUpText.getResources().getString(com.torsaza.driver.R.string.rmb_yuan);
            } else {
                peakUpString = null;
                peakUpVisibility = 0;
            }

            // The total shown is the sum of money, passloadmoney, thankmoney, parkmoney and
            // othermoney, and a null order counts each one as 0.0.
            if ((0x2784L & dirtyFlags) != 0L) {
                double money;
                double passloadmoney;
                double thankmoney;
                double parkmoney;
                double othermoney;
                if (orderInfo != null) {
                    money = orderInfo.getMoney();
                    passloadmoney = orderInfo.getPassloadmoney();
                    thankmoney = orderInfo.getThankmoney();
                    parkmoney = orderInfo.getParkmoney();
                    othermoney = orderInfo.getOthermoney();
                } else {
                    othermoney = 0.0D;
                    parkmoney = 0.0D;
                    thankmoney = 0.0D;
                    passloadmoney = 0.0D;
                    money = 0.0D;
                }

                // The test is strictly greater, so money equal to initiate_rate leaves the time
                // and distance money lines hidden later. Example: initiate_rate 10 with money 15
                // passes; money 10 does not.
                if ((0x2004L & dirtyFlags) != 0L) {
                    if (money > initiateRate) {
                        moneyAboveStart = 1;
                    } else {
                        moneyAboveStart = 0;
                    }

                    if ((0x2004L & dirtyFlags) != 0L) {
                        if (moneyAboveStart != 0) {
                            // These two bits let timemoney and distancemoney be tested further
                            // down; without them both stay 0.
                            dirtyFlags = dirtyFlags | 0x8000000000L | 0x200000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x4000000000L | 0x100000000000L;
                        }
                    }
                } else {
                    moneyAboveStart = 0;
                }

                // Example: 15 + 0 + 5 + 3 + 2 gives 25.0, shown as momey_ + "25.0" + rmb_yuan.
                double total = othermoney + (parkmoney + (thankmoney + money + passloadmoney));
                String totalText = this.moneyText.getResources().getString(com.torsaza.driver.R.string.momey_) + total;
                totalMoneyString = totalText + this.moneyText.getResources().getString(com.torsaza.driver.R.string.rmb_yuan);
            }

            if ((0x2064L & dirtyFlags) != 0L) {
                // Only an exact value of 1 counts as fixed price, and a null order counts as 0.
                if ((orderInfo != null ? orderInfo.getIsFixedPrice() : 0) == 1) {
                    isFixed = 1;
                } else {
                    isFixed = 0;
                }

                if ((0x2064L & dirtyFlags) != 0L) {
                    if (isFixed != 0) {
                        // Bit 0x8000 lets the fixed-price string be built later; in the other case
                        // the text becomes a single space.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                isFixed = 0;
            }

            if ((0x3004L & dirtyFlags) != 0L) {
                if (orderInfo != null) {
                    passengerversion = orderInfo.getPassengerversion();
                } else {
                    passengerversion = null;
                }

                if (passengerversion != null) {
                    // A match for "quick" anywhere in passengerversion sets the flag, and a null
                    // version or a null order gives false.
                    isQuick = passengerversion.contains("quick");
                } else {
                    isQuick = false;
                }

                if ((0x3004L & dirtyFlags) != 0L) {
                    if (isQuick) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        // Bit 0x10000 marks the non-quick case, in which passengerversion is then
                        // compared with a second literal further down.
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                passengerversion = null;
                isQuick = false;
            }

            // Status texts need the presenter or the order (mask 0x200e), while status
            // visibilities need only the order (mask 0x200c).
            if ((0x200eL & dirtyFlags) != 0L) {
                if (orderInfo != null) {
                    orderstatus = orderInfo.getOrderstatus();
                } else {
                    // A missing order is treated as status 0.
                    orderstatus = 0;
                }

                // Six flags come from one status: not 1, exactly -2, exactly 2, exactly 1, above
                // 2, and exactly 0.
                if ((0x200cL & dirtyFlags) != 0L) {
                    int statusNotOne;
                    if (orderstatus != 1) {
                        statusNotOne = 1;
                    } else {
                        statusNotOne = 0;
                    }

                    if (orderstatus == -2) {
                        statusCanceled = 1;
                    } else {
                        statusCanceled = 0;
                    }

                    if (orderstatus == 2) {
                        statusTwo = 1;
                    } else {
                        statusTwo = 0;
                    }

                    if (orderstatus == 1) {
                        statusOne = 1;
                    } else {
                        statusOne = 0;
                    }

                    if (orderstatus > 2) {
                        statusAfterTwo = 1;
                    } else {
                        statusAfterTwo = 0;
                    }

                    if (orderstatus == 0) {
                        statusWaiting = 1;
                    } else {
                        statusWaiting = 0;
                    }

                    if ((0x200cL & dirtyFlags) != 0L) {
                        if (statusNotOne != 0) {
                            dirtyFlags |= 0x80000000000000L;
                        } else {
                            dirtyFlags |= 0x40000000000000L;
                        }
                    }

                    if ((0x200cL & dirtyFlags) != 0L) {
                        if (statusCanceled != 0) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }

                    if ((0x200cL & dirtyFlags) != 0L) {
                        if (statusTwo != 0) {
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags1 |= 0x20L;
                        } else {
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags1 |= 0x10L;
                        }
                    }

                    if ((0x200cL & dirtyFlags) != 0L) {
                        if (statusOne != 0) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags1 |= 2L;
                        } else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags1 |= 1L;
                        }
                    }

                    if ((0x200cL & dirtyFlags) != 0L) {
                        if (statusAfterTwo != 0) {
                            dirtyFlags = 0x2000000000000L | (0x200000L | dirtyFlags);
                        } else {
                            dirtyFlags = 0x1000000000000L | (0x100000L | dirtyFlags);
                        }
                    }

                    if ((0x200cL & dirtyFlags) != 0L) {
                        if (statusWaiting != 0) {
                            dirtyFlags = 0x80000000000L | (0x800000L | dirtyFlags);
                        } else {
                            dirtyFlags = 0x40000000000L | (0x400000L | dirtyFlags);
                        }
                    }

                    // slideFinish shows for every status except 1.
                    if (statusNotOne != 0) {
                        slideFinishVisibility = 0;
                    } else {
                        slideFinishVisibility = 8;
                    }

                    if (statusTwo != 0) {
                        statusTwoVisibility = 0;
                    } else {
                        statusTwoVisibility = 8;
                    }

                    if (statusOne != 0) {
                        priceLayoutVisibility = 0;
                    } else {
                        priceLayoutVisibility = 8;
                    }

                    if (statusAfterTwo != 0) {
                        detailLayoutVisibility = 0;
                    } else {
                        detailLayoutVisibility = 8;
                    }

                    // passengerLayout shows only for status 0.
                    passengerLayoutVisibility = statusWaiting != 0 ? 0 : 8;
                    // Whenever status visibilities are applied, callText gets 8 (GONE). The 0
                    // defaults in the other branches are never applied, because that setter runs
                    // only under 0x200c.
                    callVisibility = 8;
                } else {
                    callVisibility = 0;
                    priceLayoutVisibility = 0;
                    slideFinishVisibility = 0;
                    statusAfterTwo = 0;
                    statusTwoVisibility = 0;
                    statusOne = 0;
                    statusTwo = 0;
                    statusCanceled = 0;
                    passengerLayoutVisibility = 0;
                    detailLayoutVisibility = 0;
                    statusWaiting = 0;
                }

                // The presenter maps the status to the main button text, the cancel button text
                // and the hint; without a presenter all three are null.
                if (presenter != null) {
                    actionString = presenter.applyCancelButton(orderstatus);
                    stateString = presenter.applyMainButton(orderstatus);
                    statusHintString = presenter.getTimeDescription(orderstatus);
                } else {
                    stateString = null;
                    actionString = null;
                    statusHintString = null;
                }
            } else {
                orderstatus = 0;
                priceLayoutVisibility = 0;
                statusWaiting = 0;
                slideFinishVisibility = 0;
                statusAfterTwo = 0;
                callVisibility = 0;
                statusTwo = 0;
                stateString = null;
                detailLayoutVisibility = 0;
                statusCanceled = 0;
                passengerLayoutVisibility = 0;
                actionString = null;
                statusHintString = null;
                statusTwoVisibility = 0;
                statusOne = 0;
            }
        } else {
            orderstatus = 0;
            passengerversion = null;
            statusWaiting = 0;
            statusCanceled = 0;
            isFixed = 0;
            totalMoneyString = null;
            farMoneyString = null;
            detailLayoutVisibility = 0;
            statusAfterTwo = 0;
            callVisibility = 0;
            farString = null;
            distanceMoneyString = null;
            passengerLayoutVisibility = 0;
            isQuick = false;
            moneyAboveStart = 0;
            statusTwo = 0;
            phoneString = null;
            priceLayoutVisibility = 0;
            mileageString = null;
            nightMoneyVisibility = 0;
            slideFinishVisibility = 0;
            statusHintString = null;
            stateString = null;
            farUpVisibility = 0;
            statusTwoVisibility = 0;
            peakUpVisibility = 0;
            distancemoney = 0.0D;
            startPriceString = null;
            endAddress = null;
            actionString = null;
            nightMoneyString = null;
            statusOne = 0;
            startAddress = null;
        }

        // This is evaluated only when the bit set by moneyAboveStart is present; it is otherwise
        // 0, and the block further down also clears it when money does not exceed initiate_rate.
        int distanceMoneyPositive = (0x200000000000L & dirtyFlags) != 0L ? distancemoney > 0.0D ? 1 : 0 : 0;
        int slideArriveVisibility;
        int statusOneOrTwo;
        // Order matters here. statusOneOrTwo is fixed before statusTwo is widened, so it means
        // status 1 or 2. Afterwards statusTwo means status 2 or -2, and statusOne means status 1
        // or 0, and the later blocks rely on these widened meanings.
        if ((0x200cL & dirtyFlags) != 0L) {
            if (statusOne != 0) {
                statusOneOrTwo = 1;
            } else {
                statusOneOrTwo = statusTwo;
            }

            if (statusCanceled != 0) {
                statusTwo = 1;
            }

            if (statusWaiting != 0) {
                statusOne = 1;
            }

            if ((0x200cL & dirtyFlags) != 0L) {
                if (statusOneOrTwo != 0) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }

            if ((0x200cL & dirtyFlags) != 0L) {
                if (statusTwo != 0) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }

            if ((0x200cL & dirtyFlags) != 0L) {
                if (statusOne != 0) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }

            // slideArrive is hidden for status 2 and -2 and shown for every other status.
            slideArriveVisibility = statusTwo != 0 ? 8 : 0;
        } else {
            statusOne = 0;
            slideArriveVisibility = 0;
            statusOneOrTwo = 0;
        }

        // timemoney is read only when money exceeded initiate_rate; a null order counts it as 0.0.
        int timeMoneyPositive = (0x8000000000L & dirtyFlags) != 0L ? (orderInfo != null ? orderInfo.getTimemoney() : 0.0D) > 0.0D ? 1 : 0 : 0;
        // The -3 check runs only when the status is not above 2; the block further down folds the
        // above-2 case into the same flag.
        int statusClosed = (0x1000000000000L & dirtyFlags) != 0L ? orderstatus == -3 ? 1 : 0 : 0;
        String fixedPriceString;
        if ((0x8000L & dirtyFlags) != 0L) {
            // Built only in the fixed-price branch: the price goes through FormatUtils.round2 and
            // is joined after is_fixed and a colon.
            double fixedPrice = FormatUtils.round2(orderInfo != null ? orderInfo.getFixedPrice() : 0.0D);
            fixedPriceString = this.fixedPriceText.getResources().getString(com.torsaza.driver.R.string.is_fixed) + ":" + fixedPrice;
        } else {
            fixedPriceString = null;
        }

        // realmoney is joined with the rmb string, and only when realmoney was non-null.
        String realmoneyString = (0x8000000000000000L & dirtyFlags) != 0L
                ? realmoney + this.countMoneyText.getResources().getString(com.torsaza.driver.R.string.rmb) : null;
        // In the non-quick case, quick mode still applies when passengerversion equals "xcxqr"
        // exactly; a null version gives false.
        boolean showQuick = (0x10000L & dirtyFlags) != 0L && passengerversion != null ? passengerversion.equals("xcxqr") : false;
        String fixedText = (0x2064L & dirtyFlags) != 0L ? isFixed != 0 ? fixedPriceString : " " : null;
        int quickSlideVisibility;
        int shareVisibility;
        // isQuick forces the flag true, so quick mode holds when the version contains "quick" or
        // equals the literal. It shows quickSlide and hides shareText and slideCancel, and the
        // reverse otherwise.
        if ((0x3004L & dirtyFlags) != 0L) {
            if (isQuick) {
                showQuick = true;
            }

            if ((0x3004L & dirtyFlags) != 0L) {
                if (showQuick) {
                    dirtyFlags = dirtyFlags | 0x20000000000000L | 0x2000000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000000000000L | 0x1000000000000000L;
                }
            }

            quickSlideVisibility = showQuick ? 0 : 8;
            shareVisibility = showQuick ? 8 : 0;
        } else {
            quickSlideVisibility = 0;
            shareVisibility = 0;
        }

        int timeMoneyVisibility;
        int mileageVisibility;
        // The time and distance money lines show only when money exceeds initiate_rate and the
        // amount is above zero. Example: initiate_rate 10, money 15, distancemoney 3 and timemoney
        // 0 show nightUpLabel and hide statusHint.
        if ((0x2004L & dirtyFlags) != 0L) {
            if (moneyAboveStart == 0) {
                timeMoneyPositive = 0;
            }

            if (moneyAboveStart == 0) {
                distanceMoneyPositive = 0;
            }

            if ((0x2004L & dirtyFlags) != 0L) {
                if (timeMoneyPositive != 0) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }

            if ((0x2004L & dirtyFlags) != 0L) {
                if (distanceMoneyPositive != 0) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }

            timeMoneyVisibility = timeMoneyPositive != 0 ? 0 : 8;
            mileageVisibility = distanceMoneyPositive != 0 ? 0 : 8;
        } else {
            timeMoneyVisibility = 0;
            mileageVisibility = 0;
        }

        int thankLayoutVisibility;
        // thankLayout hides for status -3 or any status above 2, and shows for all others.
        if ((0x200cL & dirtyFlags) != 0L) {
            if (statusAfterTwo != 0) {
                statusClosed = 1;
            }

            if ((0x200cL & dirtyFlags) != 0L) {
                if (statusClosed != 0) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }

            thankLayoutVisibility = statusClosed != 0 ? 8 : 0;
        } else {
            thankLayoutVisibility = 0;
        }

        // The count text is realmoney with the rmb suffix when realmoney exists, and otherwise the
        // count_money string.
        String countMoneyString = (0x2001L & dirtyFlags) != 0L
                ? hasRealmoney != 0 ? realmoneyString : this.countMoneyText.getResources().getString(com.torsaza.driver.R.string.count_money) : null;
        int phoneIconVisibility;
        int bottomLayoutVisibility;
        if ((0x200cL & dirtyFlags) != 0L) {
            int statusActive;
            // statusActive uses statusOneOrTwo and the unwidened canceled flag, so bottomLayout
            // shows for status 1, 2 or -2. It must be computed before statusCanceled is widened
            // just below.
            if (statusOneOrTwo != 0) {
                statusActive = 1;
            } else {
                statusActive = statusCanceled;
            }

            // statusCanceled is widened with statusOne (status 1 or 0), so phoneIcon shows for
            // status -2, 0 or 1.
            if (statusOne != 0) {
                statusCanceled = 1;
            }

            if ((0x200cL & dirtyFlags) != 0L) {
                if (statusActive != 0) {
                    long flags = 8L | dirtyFlags1;
                } else {
                    long flags = 4L | dirtyFlags1;
                }
            }

            if ((0x200cL & dirtyFlags) != 0L) {
                if (statusCanceled != 0) {
                    dirtyFlags = 0x2000000000L | dirtyFlags;
                } else {
                    dirtyFlags = 0x1000000000L | dirtyFlags;
                }
            }

            phoneIconVisibility = statusCanceled != 0 ? 0 : 8;
            bottomLayoutVisibility = statusActive != 0 ? 0 : 8;
        } else {
            bottomLayoutVisibility = 0;
            phoneIconVisibility = 0;
        }

        // Click listeners are attached only on passes carrying bit 8192, as after invalidateAll(). Ordinary
        // data changes never rebind them.
        if ((0x2000L & dirtyFlags) != 0L) {
            this.stateText.setOnClickListener(this.mCallback8);
            // Id 1 closes through phoneIcon, id 2 calls the passenger through copyPhoneText, ids 3
            // and 9 (cancelText, actionButton) call onPreemptSlide, and ids 8 and 11 (stateText,
            // confirmText) call onFirstSlide.
            this.phoneIcon.setOnClickListener(this.mCallback1);
            this.cancelText.setOnClickListener(this.mCallback3);
            this.messageText.setOnClickListener(this.mCallback4);
            this.pickupText.setOnClickListener(this.mCallback5);
            this.shareText.setOnClickListener(this.mCallback6);
            this.navigateText.setOnClickListener(this.mCallback7);
            this.callText.setOnClickListener(this.mCallback10);
            this.confirmText.setOnClickListener(this.mCallback11);
            this.copyPhoneText.setOnClickListener(this.mCallback2);
            this.actionButton.setOnClickListener(this.mCallback9);
        }

        if ((0x200eL & dirtyFlags) != 0L) {
            // stateText and confirmText both take the main button text, and they are updated when
            // the presenter or the order changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, stateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusHint, statusHintString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, stateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionString);
        }

        if ((0x200cL & dirtyFlags) != 0L) {
            // detailExtraLayout, navigateText and confirmText share statusTwoVisibility and are
            // visible only at status 2; priceLayout shows at status 1 and detailLayout above 2.
            this.slideArrive.setVisibility(slideArriveVisibility);
            this.phoneIcon.setVisibility(phoneIconVisibility);
            this.priceLayout.setVisibility(priceLayoutVisibility);
            this.detailLayout.setVisibility(detailLayoutVisibility);
            this.passengerLayout.setVisibility(passengerLayoutVisibility);
            this.detailExtraLayout.setVisibility(statusTwoVisibility);
            this.navigateText.setVisibility(statusTwoVisibility);
            this.thankLayout.setVisibility(thankLayoutVisibility);
            this.callText.setVisibility(callVisibility);
            this.confirmText.setVisibility(statusTwoVisibility);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
            this.slideFinish.setVisibility(slideFinishVisibility);
        }

        if ((0x3004L & dirtyFlags) != 0L) {
            // slideCancel takes the same value as shareText, so both hide together in quick mode.
            this.quickSlide.setVisibility(quickSlideVisibility);
            this.shareText.setVisibility(shareVisibility);
            this.slideCancel.setVisibility(shareVisibility);
        }

        if ((0x2004L & dirtyFlags) != 0L) {
            // Both address pairs get the same values. nightUpLabel carries the mileage text but
            // takes mileageVisibility, while statusHint takes timeMoneyVisibility even though its
            // text comes from the status block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startAddressText, startAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endAddressText, endAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startPriceText, startPriceString);
            this.nightUpLabel.setVisibility(mileageVisibility);
            this.statusHint.setVisibility(timeMoneyVisibility);
            this.distanceFarText.setVisibility(farUpVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nightMoneyText, nightMoneyString);
            this.nightMoneyText.setVisibility(nightMoneyVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startAddressText2, startAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endAddressText2, endAddress);
        }

        if ((0x2784L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, totalMoneyString);
        }

        if ((0x2006L & dirtyFlags) != 0L) {
            // These texts are the ones that combine presenter output with order values, so either
            // bit 2 or bit 4 refreshes them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceMoneyText, distanceMoneyString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nightUpLabel, mileageString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceFarText, farString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.farMoneyText, farMoneyString);
        }

        if ((0x2804L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.peakUpText, peakUpString);
            this.peakUpText.setVisibility(peakUpVisibility);
        }

        if ((0x2001L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countMoneyText, countMoneyString);
        }

        if ((0x2016L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phoneString);
        }

        if ((0x2064L & dirtyFlags) != 0L) {
            // A non-fixed order gets a single space rather than null, and a fixed one gets the
            // is_fixed price text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fixedPriceText, fixedText);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int flag, View view) {
        // Read once per click; only id 2 uses it, and that case does nothing without an order.
        OrderInfo orderInfo = this.orderInfo;
        OrderPresenter presenter;
        switch (flag) {
            case 1:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.close();
                }
                break;
            case 2:
                presenter = this.presenter;
                if (presenter != null) {
                    if (orderInfo != null) {
                        // The order's raw phone, not the masked text shown in phoneText, is passed
                        // to callPassenger().
                        String name = orderInfo.getPhone();
                        presenter.callPassenger(name);
                    }
                }
                break;
            case 3:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onPreemptSlide();
                }
                break;
            case 4:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.confirmPayment();
                }
                break;
            case 5:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.openPayDialog();
                }
                break;
            case 6:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.showCheckoutDialog();
                }
                break;
            case 7:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.openNaviToEnd();
                }
                break;
            case 8:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onFirstSlide();
                }
                break;
            case 9:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onPreemptSlide();
                }
                break;
            case 10:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.openNaviToStart();
                }
                break;
            case 11:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onFirstSlide();
                }
                break;
        }
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_order under root and returns its binding;
        // attachToRoot decides whether the view is added to root.
        return (ActivityOrderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_order, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind(), so the root-tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_order, null, false), bindingComponent);
    }

    public static ActivityOrderBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_order_0; any other tag, or none, throws
        // RuntimeException instead of binding a different layout.
        if (!"layout/activity_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityOrderBinding(bindingComponent, view);
        }
    }
}
