/*
 * Fills one reservation list row from an OrderInfo. setOrderInfo (or setVariable) stores the
 * order, observes it and marks dirty bits. executeBindings later reads the order once and writes
 * the addresses, price, departure time, tag, fixed-price marker, thank-money line and
 * passenger-version labels into the views captured by the constructor. Property changes arriving
 * through onFieldChange set narrower bits, so each block in executeBindings reruns only when a bit
 * in its mask is set. The shared state is mDirtyFlags: each update to it happens under the
 * instance lock, and executeBindings takes and clears it in one step before touching any view.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.utils.FormatUtils;
import com.torsaza.driver.utils.TimeFormatter;

/**
 * Dirty bits used here: 0x1 means the whole order, 0x2 to 0x10 mean single order properties
 * reported through onFieldChange, and 0x20 means a full invalidation. Higher bits are only set
 * inside executeBindings to record which branch a condition took.
 */
public class ItemReservationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of the three containers that have an id but no binding expression to
     * slots 11 to 13 of the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_money, 11);
        sViewsWithIds.put(R.id.start, 12);
        sViewsWithIds.put(R.id.end, 13);
    }
    // views
    public final LinearLayout endContainer;
    public final LinearLayout moneyContainer;
    private final RelativeLayout rootLayout;
    private final TextView tagView;
    private final TextView fixedPriceView;
    private final TextView tourView;
    public final TextView priceView;
    public final TextView mtView;
    private final TextView thankMoneyView;
    public final LinearLayout startContainer;
    private final TextView startAddressView;
    private final TextView endAddressView;
    private final LinearLayout tagContainer;
    public final TextView departTimeView;
    // variables
    private OrderInfo orderInfo;
    // runtime
    private long mDirtyFlags = -1;
    // runtime end

    public ItemReservationBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot. It is used as local field id 0 by
        // updateRegistration in setOrderInfo, so property changes on the order reach
        // onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings fills 14 slots: 0 to 10 are views found through their binding tags, and 11
        // to 13 come from sViewsWithIds. Each cast below must match the view type in the layout,
        // or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.endContainer = (LinearLayout) bindings[13];
        this.moneyContainer = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Views found by tag have their tag cleared once captured; the containers found by id keep
        // theirs.
        this.rootLayout.setTag(null);
        this.tagView = (TextView) bindings[10];
        this.tagView.setTag(null);
        this.fixedPriceView = (TextView) bindings[3];
        this.fixedPriceView.setTag(null);
        this.tourView = (TextView) bindings[4];
        this.tourView.setTag(null);
        this.thankMoneyView = (TextView) bindings[6];
        this.thankMoneyView.setTag(null);
        this.startAddressView = (TextView) bindings[7];
        this.startAddressView.setTag(null);
        this.endAddressView = (TextView) bindings[8];
        this.endAddressView.setTag(null);
        this.tagContainer = (LinearLayout) bindings[9];
        this.tagContainer.setTag(null);
        this.priceView = (TextView) bindings[5];
        this.priceView.setTag(null);
        this.mtView = (TextView) bindings[2];
        this.mtView.setTag(null);
        this.startContainer = (LinearLayout) bindings[12];
        this.departTimeView = (TextView) bindings[1];
        this.departTimeView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so a fresh row is populated even before
        // setOrderInfo is called; with a null order the views get the defaults traced in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is in every block mask tested in executeBindings (0x31, 0x25, 0x29, 0x21,
            // 0x23), so one pass rewrites every bound view.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the only id this binding accepts. Any other id leaves state
            // untouched and returns false, so the caller knows it was not consumed.
            case 4 :
                setOrderInfo((OrderInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        // Moves observable slot 0 from the previous order to this one, so later property changes
        // on a replaced order no longer mark this row dirty.
        updateRegistration(0, orderInfo);
        this.orderInfo = orderInfo;
        synchronized(this) {
            // Bit 0x1 is in every block mask, so swapping the order rebinds all views, not only
            // those whose values differ.
            mDirtyFlags |= 1;
        }
        // Notifies listeners of this binding about variable id 4, then only schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, the registered order, is the only slot; events from any other slot are
                // ignored and return false.
                return onChangeOrderInfo((OrderInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderInfo(OrderInfo OrderInfo, int fieldId) {
        // Each recognised property id sets the single bit whose masks cover the views that read
        // that property, and returns true to request a rebind; unknown ids return false and change
        // nothing.
        switch (fieldId) {
            // Id 24 sets 0x2, which only mask 0x23 includes, so only the passenger-version labels
            // on tourView and mtView are recomputed.
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
            // Id 12 sets 0x4, matched only by mask 0x25, so only the fixed-price marker is
            // recomputed.
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 4;
                }
                return true;
            }
            // Id 45 sets 0x8, matched only by mask 0x29, so only the thank-money text and its
            // visibility are recomputed.
            case 45: {
                synchronized(this) {
                    mDirtyFlags |= 8;
                }
                return true;
            }
            // Id 44 sets 0x10, matched only by mask 0x31, so only the tag text and its container
            // visibility are recomputed.
            case 44: {
                synchronized(this) {
                    mDirtyFlags |= 16;
                }
                return true;
            }
            // Id 0 sets 0x1, the same bit as setOrderInfo, so every block reruns.
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // written sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The order is read once into a local, so every block uses the same object even if
        // setOrderInfo runs meanwhile.
        OrderInfo orderInfo = this.orderInfo;
        boolean orderInfoPassengerversionEqualsTour = false;
        boolean orderInfoPassengerversionEqualsMt = false;
        String orderInfoPassengerversion = null;
        int tagContainerAndroidViewViewGONEViewVISIBLE = 0;
        int fixedPriceViewVisibility = 0;
        int thankMoneyViewAndroidViewViewGONEViewVISIBLE = 0;
        int mtViewVisibility = 0;
        String mtViewText = null;
        String tourViewText = null;
        String thankMoneyViewText = null;
        boolean orderInfoTagEmpty = false;
        String orderInfoDeparttimeForJavaLangString = null;
        String orderInfoStartAddress = null;
        String orderInfoEndAddress = null;
        String orderInfoPredictmoneyToStringForJavaLang = null;
        String orderInfoTag = null;
        double orderInfoThankmoney = 0.0;
        int orderInfoIsFixedPrice = 0;
        long orderInfoDeparttime = 0;

        // 0x3f covers bits 0x1 to 0x20. If none of them is set, no value is computed and every
        // view write below is skipped too.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With a null order or a null tag, orderInfoTagEmpty stays false, so the tag
                // container is made VISIBLE and tagView receives null text. Only an empty string
                // hides the container.
                if (orderInfo != null) {
                    // read orderInfo.tag
                    orderInfoTag = orderInfo.getTag();
                }
                if (orderInfoTag != null) {
                    // read orderInfo.tag.equals("")
                    orderInfoTagEmpty = orderInfoTag.equals("");
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if(orderInfoTagEmpty){
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }


                // read orderInfo.tag.equals("") ? GONE : VISIBLE
                tagContainerAndroidViewViewGONEViewVISIBLE = ((orderInfoTagEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // isFixedPrice must equal exactly 1 to show the marker; 0, 2, or a null order (read as
            // 0) all hide it.
            if ((dirtyFlags & 0x25L) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.isFixedPrice
                    orderInfoIsFixedPrice = orderInfo.getIsFixedPrice();
                }

                if ((dirtyFlags & 0x25L) != 0) {
                    if (orderInfoIsFixedPrice == 1) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read orderInfo.isFixedPrice == 1 ? VISIBLE : GONE
                fixedPriceViewVisibility = (orderInfoIsFixedPrice == 1) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // thankMoneyView is shown only for an amount strictly above 0, but its text is built
            // either way. The text is four resource strings around the double, so a value of 12.5
            // puts 12.5 between the lingjia and rmb strings, and 5 appears as 5.0.
            if ((dirtyFlags & 0x29L) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.thankmoney
                    orderInfoThankmoney = orderInfo.getThankmoney();
                }


                if ((dirtyFlags & 0x29L) != 0) {
                    if (orderInfoThankmoney > 0) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read orderInfo.thankmoney > 0 ? VISIBLE : GONE
                thankMoneyViewAndroidViewViewGONEViewVISIBLE = (orderInfoThankmoney > 0) ? android.view.View.VISIBLE : android.view.View.GONE;

                // read lingjia + orderInfo.thankmoney + rmb + thankMoney + kuohao
                thankMoneyViewText = (((thankMoneyView.getResources().getString(R.string.lingjia) + orderInfoThankmoney) + thankMoneyView.getResources().getString(R.string.rmb)) + thankMoneyView.getResources().getString(R.string.thankMoney)) + thankMoneyView.getResources().getString(R.string.kuohao);
            }
            // Addresses, departure time and price use mask 0x21, so only a new order, property id
            // 0 or a full invalidation rebinds them. The price is the predicted money passed
            // through FormatUtils.stripParenthesisSuffix and then prefixed with the ¥ sign. With a
            // null order the time formatter receives 0.
            if ((dirtyFlags & 0x21L) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.departtime
                    orderInfoDeparttime = orderInfo.getDeparttime();
                    // read orderInfo.predictmoney
                    orderInfoPredictmoneyToStringForJavaLang = orderInfo.getPredictmoney();
                    // read orderInfo.end_address
                    orderInfoEndAddress = orderInfo.getEnd_address();
                    // read orderInfo.start_address
                    orderInfoStartAddress = orderInfo.getStart_address();
                }


                // read TimeFormatter.formatYmdHm(orderInfo.departtime)
                orderInfoDeparttimeForJavaLangString = TimeFormatter.formatYmdHm(orderInfoDeparttime);

                // read (FormatUtils.stripParenthesisSuffix(orderInfo.predictmoney))
                orderInfoPredictmoneyToStringForJavaLang = FormatUtils.stripParenthesisSuffix(orderInfoPredictmoneyToStringForJavaLang);

                // read ("¥" + (FormatUtils.stripParenthesisSuffix(orderInfo.predictmoney)))
                orderInfoPredictmoneyToStringForJavaLang = "¥" + orderInfoPredictmoneyToStringForJavaLang;
            }
            // A null order or a null version leaves both comparisons false. The comparisons are
            // exact and case sensitive: "mt" shows mtView with its fixed label, "tour" fills
            // tourView with its label, and any other value, including "MT", hides mtView and
            // empties tourView. tourView's visibility is never changed here.
            if ((dirtyFlags & 0x23L) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.passengerversion
                    orderInfoPassengerversion = orderInfo.getPassengerversion();
                }
                if (orderInfoPassengerversion != null) {
                    // read orderInfo.passengerversion.equals("mt")
                    orderInfoPassengerversionEqualsMt = orderInfoPassengerversion.equals("mt");
                    // read orderInfo.passengerversion.equals("tour")
                    orderInfoPassengerversionEqualsTour = orderInfoPassengerversion.equals("tour");
                }

                if ((dirtyFlags & 0x23L) != 0) {
                    if (orderInfoPassengerversionEqualsMt) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (orderInfoPassengerversionEqualsTour) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read orderInfo.passengerversion.equals("mt") ? VISIBLE : GONE
                mtViewVisibility = orderInfoPassengerversionEqualsMt ? android.view.View.VISIBLE : android.view.View.GONE;
                // read orderInfo.passengerversion.equals("tour") ? "旅游" : ""
                tourViewText = orderInfoPassengerversionEqualsTour ? "旅游" : "";
                // read orderInfo.passengerversion.equals("mt") ? "美团" : ""
                mtViewText = orderInfoPassengerversionEqualsMt ? "美团" : "";
            }
        }

        // Each write block repeats the mask of the block that computed its values, so a view is
        // touched only when its inputs were recomputed in this pass and never receives an
        // uncomputed default.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tagView, orderInfoTag);
            this.tagContainer.setVisibility(tagContainerAndroidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.fixedPriceView.setVisibility(fixedPriceViewVisibility);
        }
        // tourView and mtView share mask 0x23 because both derive from the passenger version.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.tourView, tourViewText);
            TextViewBindingAdapter.setText(this.mtView, mtViewText);
            this.mtView.setVisibility(mtViewVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.thankMoneyView, thankMoneyViewText);
            this.thankMoneyView.setVisibility(thankMoneyViewAndroidViewViewGONEViewVISIBLE);
        }
        // priceView gets the ¥-prefixed string built above, and departTimeView gets the formatted
        // time.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.startAddressView, orderInfoStartAddress);
            TextViewBindingAdapter.setText(this.endAddressView, orderInfoEndAddress);
            TextViewBindingAdapter.setText(this.priceView, orderInfoPredictmoneyToStringForJavaLang);
            TextViewBindingAdapter.setText(this.departTimeView, orderInfoDeparttimeForJavaLangString);
        }
    }
    /**
     * These convenience overloads use the default binding component set on DataBindingUtil.
     */
    public static ItemReservationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReservationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_reservation into the given parent, attaching it only when
        // attachToRoot is true, and returns it as this binding type.
        return (ItemReservationBinding)DataBindingUtil.inflate(inflater, R.layout.item_reservation, root, attachToRoot, bindingComponent);
    }
    public static ItemReservationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReservationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is never attached, then validates the root
        // through bind.
        return bind(inflater.inflate(R.layout.item_reservation, null, false), bindingComponent);
    }
    public static ItemReservationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReservationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the item_reservation layout tag. Otherwise a RuntimeException naming
        // the actual tag is thrown before any cast.
        if (!"layout/item_reservation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReservationBinding(bindingComponent, view);
    }
}
