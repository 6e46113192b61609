/*
 * Fills one route list row from an OrderInfo. setOrderInfo stores and observes the order,
 * onFieldChange narrows later property changes to single dirty bits, and executeBindings reads the
 * order once. It then writes the addresses, departure time, fixed-price marker, benefit price text
 * and the visibility of timeContainer. The views for ordersource, pay_status and showmoney are
 * captured by id and exposed, but this class never writes them. Dirty state lives in mDirtyFlags,
 * which is updated under the instance lock and cleared at the start of each executeBindings pass.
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
import com.torsaza.driver.utils.TimeFormatter;

/**
 * Dirty bits: 0x1 means the whole order, 0x2 and 0x4 mean single properties, and 0x8 means a full
 * invalidation. 0x10 to 0x80 are only branch records set inside executeBindings.
 */
public class ItemRouterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five views have a layout id but no expression; they occupy slots 7 to 11 of the
        // mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordersource, 7);
        sViewsWithIds.put(R.id.pay_status, 8);
        sViewsWithIds.put(R.id.showmoney, 9);
        sViewsWithIds.put(R.id.start, 10);
        sViewsWithIds.put(R.id.end, 11);
    }
    // views
    public final LinearLayout endContainer;
    private final RelativeLayout rootLayout;
    public final TextView fixedPriceView;
    public final TextView orderSourceView;
    public final TextView showMoneyView;
    public final LinearLayout startContainer;
    private final TextView startAddressView;
    private final TextView endAddressView;
    public final TextView departTimeView;
    public final TextView timeContainer;
    public final TextView payStatusView;
    public final TextView benefitPriceView;
    // variables
    private OrderInfo orderInfo;
    // runtime
    private long mDirtyFlags = -1;
    // runtime end

    public ItemRouterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Twelve slots: 0 to 6 are found through binding tags, and 7 to 11 through the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.endContainer = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startAddressView = (TextView) bindings[5];
        this.startAddressView.setTag(null);
        this.endAddressView = (TextView) bindings[6];
        this.endAddressView.setTag(null);
        this.fixedPriceView = (TextView) bindings[3];
        this.fixedPriceView.setTag(null);
        this.orderSourceView = (TextView) bindings[7];
        // timeContainer is a TextView; only its visibility is bound, and its text is left to the
        // layout or callers.
        this.timeContainer = (TextView) bindings[2];
        this.timeContainer.setTag(null);
        this.payStatusView = (TextView) bindings[8];
        this.showMoneyView = (TextView) bindings[9];
        this.startContainer = (LinearLayout) bindings[10];
        this.departTimeView = (TextView) bindings[1];
        this.departTimeView.setTag(null);
        this.benefitPriceView = (TextView) bindings[4];
        this.benefitPriceView.setTag(null);
        setRootTag(root);
        // Schedules a full pass, so a new row is populated even while the order is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in all three block masks (0xb, 0xd and 0x9), so a full pass rewrites every
            // bound view.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Remains true from any change until executeBindings zeroes the flags.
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
            // Variable id 4 is the only accepted id; anything else returns false and changes
            // nothing.
            case 4 :
                setOrderInfo((OrderInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        // Re-targets observable slot 0 to the new order, so changes on the previous order stop
        // reaching this row.
        updateRegistration(0, orderInfo);
        this.orderInfo = orderInfo;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new order refreshes all bound views.
            mDirtyFlags |= 1;
        }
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
                return onChangeOrderInfo((OrderInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderInfo(OrderInfo OrderInfo, int fieldId) {
        // Id 12 sets 0x2 and reruns only the fixed-price block (mask 0xb). Id 1 sets 0x4 and
        // reruns only the benefit price (mask 0xd). Id 0 sets 0x1 and reruns everything. Other ids
        // return false.
        switch (fieldId) {
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                    mDirtyFlags |= 4;
                }
                return true;
            }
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
            // Copy and clear under the lock, so changes made during the pass schedule another one
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderInfo orderInfo = this.orderInfo;
        String orderInfoOrdertype = null;
        double orderInfoBenfitPrice = 0.0;
        int orderInfoIsFixedPrice = 0;
        String orderInfoEndAddress = null;
        String startmoneybenefitpriceForJavaLangString = null;
        long orderInfoDeparttime = 0;
        String orderInfoStartAddress = null;
        int fixedPriceViewAndroidViewViewGONEViewVISIBLE = 0;
        boolean orderInfoOrdertypeEquals1 = false;
        int timeContainerVisibility = 0;
        String departTimeViewAndroidStringDepartTime = null;

        // 0xf covers bits 0x1 to 0x8; without one of them nothing is computed and no view is
        // written.
        if ((dirtyFlags & 0xfL) != 0) {


            // Only an isFixedPrice of exactly 1 shows the marker; a null order reads as 0 and
            // hides it.
            if ((dirtyFlags & 0xbL) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.isFixedPrice
                    orderInfoIsFixedPrice = orderInfo.getIsFixedPrice();
                }

                if ((dirtyFlags & 0xbL) != 0) {
                    if (orderInfoIsFixedPrice == 1) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read orderInfo.isFixedPrice == 1 ? VISIBLE : GONE
                fixedPriceViewAndroidViewViewGONEViewVISIBLE = (orderInfoIsFixedPrice == 1) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The text is the youhui resource, the benefit price as a double, then the rmb and
            // kuohao resources. A price of 3 appears as 3.0, and a null order yields 0.0.
            if ((dirtyFlags & 0xdL) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.benfitPrice
                    orderInfoBenfitPrice = orderInfo.getBenfitPrice();
                }


                // read (benefitPriceView.getResources().getString(R.string.youhui) + orderInfo.benfitPrice)
                startmoneybenefitpriceForJavaLangString = (benefitPriceView.getResources().getString(R.string.youhui) + orderInfoBenfitPrice);

                // append rmb and kuohao
                startmoneybenefitpriceForJavaLangString = ((startmoneybenefitpriceForJavaLangString + benefitPriceView.getResources().getString(R.string.rmb)) + benefitPriceView.getResources().getString(R.string.kuohao));
            }
            // Addresses, time and timeContainer use mask 0x9, so only a new order, property id 0
            // or a full invalidation rebinds them; with a null order the formatter receives 0.
            if ((dirtyFlags & 0x9L) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.departtime
                    orderInfoDeparttime = orderInfo.getDeparttime();
                    // read orderInfo.ordertype
                    orderInfoOrdertype = orderInfo.getOrdertype();
                    // read orderInfo.end_address
                    orderInfoEndAddress = orderInfo.getEnd_address();
                    // read orderInfo.start_address
                    orderInfoStartAddress = orderInfo.getStart_address();
                }

                // read TimeFormatter.formatYmdHm(orderInfo.departtime)
                departTimeViewAndroidStringDepartTime = TimeFormatter.formatYmdHm(orderInfoDeparttime);
                // ordertype must equal the string "1" exactly; null, "01" or any other value
                // leaves timeContainer GONE.
                if (orderInfoOrdertype != null) {
                    // read orderInfo.ordertype.equals("1")
                    orderInfoOrdertypeEquals1 = orderInfoOrdertype.equals("1");
                }

                if ((dirtyFlags & 0x9L) != 0) {
                    if (orderInfoOrdertypeEquals1) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read orderInfo.ordertype.equals("1") ? VISIBLE : GONE
                timeContainerVisibility = orderInfoOrdertypeEquals1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // Write blocks reuse the compute masks, so a view is only touched when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.startAddressView, orderInfoStartAddress);
            TextViewBindingAdapter.setText(this.endAddressView, orderInfoEndAddress);
            this.timeContainer.setVisibility(timeContainerVisibility);
            TextViewBindingAdapter.setText(this.departTimeView, departTimeViewAndroidStringDepartTime);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.fixedPriceView.setVisibility(fixedPriceViewAndroidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.benefitPriceView, startmoneybenefitpriceForJavaLangString);
        }
    }
    public static ItemRouterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRouterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_router into the parent through DataBindingUtil, attaching it only when
        // attachToRoot is true.
        return (ItemRouterBinding)DataBindingUtil.inflate(inflater, R.layout.item_router, root, attachToRoot, bindingComponent);
    }
    public static ItemRouterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRouterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and passes the result through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_router, null, false), bindingComponent);
    }
    public static ItemRouterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRouterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not the item_router layout tag with a RuntimeException,
        // before any view is cast.
        if (!"layout/item_router_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRouterBinding(bindingComponent, view);
    }
}
