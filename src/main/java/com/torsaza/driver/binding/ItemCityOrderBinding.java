/*
 * Binds an OrderInfo to the item_city_order layout. setOrder stores the order, sets dirty bit 0x1
 * and requests a rebind, and executeBindings later reads the order's fields into four text views
 * and sets the benefit label's visibility. This class also registers the order as an observable in
 * slot 0, unlike the other item bindings. Change reports from the order therefore reach
 * onFieldChange and set bits of their own. Bit 0x1 means a new order, 0x2 a change reported with
 * field id 1, and 0x4 a full invalidation. A null order binds null addresses, a departure time of
 * 0 and a price of 0.0.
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

public class ItemCityOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id; each number is the slot in the array that
     * mapBindings fills, after the root and the bound views at 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.showmoney, 6);
        sViewsWithIds.put(R.id.start, 7);
        sViewsWithIds.put(R.id.end, 8);
    }
    // views
    public final LinearLayout endLayout;
    private final RelativeLayout rootLayout;
    private final TextView benefitLabel;
    private final TextView startAddressText;
    private final TextView endAddressText;
    public final TextView showMoneyText;
    public final LinearLayout startLayout;
    public final TextView timeText;
    public final TextView benefitText;
    // variables
    private OrderInfo order;
    // bits of the bindings still to be executed
    private long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts with every bit set, but the invalidateAll call at the end of this
     * constructor narrows it to 0x4 straight away.
     */
    public ItemCityOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which setOrder fills through
        // updateRegistration(0, order).
        super(bindingComponent, root, 1);
        // The array has 9 slots: the root at 0, the five bound views at 1 to 5 and the three
        // id-only layouts and text at 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.endLayout = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Bound views have their lookup tags cleared once mapped; the id-only views at 6 to 8 keep
        // theirs.
        this.rootLayout.setTag(null);
        this.benefitLabel = (TextView) bindings[2];
        this.benefitLabel.setTag(null);
        this.startAddressText = (TextView) bindings[4];
        this.startAddressText.setTag(null);
        this.endAddressText = (TextView) bindings[5];
        this.endAddressText.setTag(null);
        this.showMoneyText = (TextView) bindings[6];
        this.startLayout = (LinearLayout) bindings[7];
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.benefitText = (TextView) bindings[3];
        this.benefitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks used in executeBindings, 0x5 and 0x7, so the next pass
            // rewrites every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; that method zeroes the field when
            // it runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 4 is handled; any other id returns false so the caller knows
            // nothing was set here.
            case 4:
                setOrder((OrderInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(OrderInfo order) {
        // Drops the listener on the previous order and listens to this one in slot 0, so its own
        // change reports arrive in onFieldChange.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            // 0x1 is in both masks, so a new order refreshes the addresses, time, label and
            // benefit text alike.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public OrderInfo getOrder() {
        return order;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, the one setOrder registers.
                return onOrderChanged((OrderInfo) object, fieldId);
        }
        return false;
    }
    private boolean onOrderChanged(OrderInfo order, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the same bit as a new order, so everything is rebuilt.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 1 sets 0x2, which is in mask 0x7 but not 0x5: with flags 0x2, 0x2 & 0x5 is
            // 0, so only the benefit text is rebuilt.
            case 1: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other field id returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared together under the lock, so a setter call made during
            // this pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double orderBenfitPrice = 0.0;
        OrderInfo order = this.order;
        long orderDeparttime = 0L;
        String orderOrdertype = null;
        String orderEnd_address = null;
        java.lang.String benefitText1 = null;
        int benefitLabelVisibility = 0;
        String orderStart_address = null;
        String timeTextFormattedDeparttime = null;

        // Mask 0x7 covers a new order, a field-1 change and invalidate-all.
        if ((dirtyFlags & 0x7L) != 0) {


                // The benefit text joins the youhui string, the price as Java prints a double, rmb
                // and kuohao; a price of 5 gives youhui + "5.0" + rmb + kuohao, and a null order
                // still yields the text with "0.0".
                if (order != null) {
                    // read order.benfitPrice
                    orderBenfitPrice = order.getBenfitPrice();
                }


                // read (@string/youhui) + (order.benfitPrice) + (@string/rmb)
                benefitText1 = (benefitText.getResources().getString(R.string.youhui) + orderBenfitPrice) + benefitText.getResources().getString(R.string.rmb);
                // read ((@string/youhui) + (order.benfitPrice) + (@string/rmb)) + (@string/kuohao)
                benefitText1 = (benefitText1) + benefitText.getResources().getString(R.string.kuohao);
        }
        // Mask 0x5 leaves out the field-1 bit 0x2, so these values change only on a new order or
        // invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null order, ordertype stays null and the departure time handed to
                // TimeFormatter.formatYmdHm is 0.
                if (order != null) {
                    // read order.departtime
                    orderDeparttime = order.getDeparttime();
                    // read order.ordertype
                    orderOrdertype = order.getOrdertype();
                    // read order.end_address
                    orderEnd_address = order.getEnd_address();
                    // read order.start_address
                    orderStart_address = order.getStart_address();
                }


                // read TimeFormatter.formatYmdHm(order.departtime)
                timeTextFormattedDeparttime = TimeFormatter.formatYmdHm(orderDeparttime);

                // read order.ordertype.equals("1")
                boolean orderOrdertypeEquals1 = false;
                // A null ordertype counts as not equal to "1".
                orderOrdertypeEquals1 = orderOrdertype != null ? orderOrdertype.equals("1") : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(orderOrdertypeEquals1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The label is VISIBLE only when ordertype equals "1"; otherwise it is GONE and takes
            // no space in the layout.
            if((dirtyFlags & 0x5L) != 0) {
                    // read order.ordertype.equals("1") ? View.VISIBLE : View.GONE
                    benefitLabelVisibility = orderOrdertypeEquals1 ? View.VISIBLE : View.GONE;
            }
        }
        // Views are written only after every value is computed, each group under the same mask
        // that computed its values.
        if ((dirtyFlags & 0x5L) != 0) {

            this.benefitLabel.setVisibility(benefitLabelVisibility);
            TextViewBindingAdapter.setText(this.startAddressText, orderStart_address);
            TextViewBindingAdapter.setText(this.endAddressText, orderEnd_address);
            TextViewBindingAdapter.setText(this.timeText, timeTextFormattedDeparttime);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.benefitText, benefitText1);
        }
    }
    /**
     * With a parent, DataBindingUtil inflates the layout and creates this binding; attachToRoot
     * decides whether the view is added to root.
     */
    public static ItemCityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCityOrderBinding)DataBindingUtil.inflate(inflater, R.layout.item_city_order, root, attachToRoot, bindingComponent);
    }
    /**
     * Without a parent, the layout is inflated detached and handed to bind, so the tag check still
     * applies.
     */
    public static ItemCityOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCityOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_city_order, null, false), bindingComponent);
    }
    public static ItemCityOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCityOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws
        // before the constructor runs.
        if (!"layout/item_city_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCityOrderBinding(bindingComponent, view);
    }
}
