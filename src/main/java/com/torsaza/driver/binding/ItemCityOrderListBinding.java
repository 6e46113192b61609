/*
 * Binds a CityOrderInfo to the item_cityorder_list layout, filling eight text views. setCityOrder
 * stores the object, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. Either
 * bit makes executeBindings read every field and write all eight views. Nothing is observed: there
 * are no observable slots and onFieldChange always returns false. A change inside the same
 * CityOrderInfo therefore shows only after another setCityOrder or invalidateAll.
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
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.CityOrderInfo;
import com.torsaza.driver.utils.TimeFormatter;

public class ItemCityOrderListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: every slot holds a view with a binding expression.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView peopleCountText;
    private final TextView startAddressText;
    private final TextView realStartAddressText;
    private final TextView endAddressText;
    private final TextView realEndAddressText;
    private final TextView tagText;
    private final TextView moneyText;
    public final TextView timeText;
    // variables
    private CityOrderInfo cityOrder;
    // bits of the bindings still to be executed
    private long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts with every bit set; the invalidateAll call at the end of this constructor
     * replaces that with 0x2.
     */
    public ItemCityOrderListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so the bound object is never listened to.
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and the eight bound text views at 1 to 8, matched in the
        // assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view has its lookup tag cleared once its reference is stored.
        this.rootLayout.setTag(null);
        this.peopleCountText = (TextView) bindings[2];
        this.peopleCountText.setTag(null);
        this.startAddressText = (TextView) bindings[3];
        this.startAddressText.setTag(null);
        this.realStartAddressText = (TextView) bindings[4];
        this.realStartAddressText.setTag(null);
        this.endAddressText = (TextView) bindings[5];
        this.endAddressText.setTag(null);
        this.realEndAddressText = (TextView) bindings[6];
        this.realEndAddressText.setTag(null);
        this.tagText = (TextView) bindings[7];
        this.tagText.setTag(null);
        this.moneyText = (TextView) bindings[8];
        this.moneyText.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in the 0x3 mask, so the next pass rewrites all views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the only one accepted; any other id returns false.
            case 4:
                setCityOrder((CityOrderInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCityOrder(CityOrderInfo cityOrder) {
        // The object is stored without updateRegistration, so later changes to its fields mark no
        // bits.
        this.cityOrder = cityOrder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of variable id 4 first, then the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public CityOrderInfo getCityOrder() {
        return cityOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks a bit or asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under one lock keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cityOrderTag = null;
        double cityOrderMoney = 0.0;
        int cityOrderPeoplenum = 0;
        String cityOrderRealstart_address = null;
        String cityOrderStart_address = null;
        long cityOrderDeparttime = 0L;
        String cityOrderEnd_address = null;
        CityOrderInfo cityOrder = this.cityOrder;
        String moneyTextAndroidStringRmbCityOrderMoney = null;
        String peopleCountTextCityOrderPeoplenumAndroidStringRen = null;
        String cityOrderRealend_address = null;
        String timeTextFormattedDeparttime = null;

        // Mask 0x3 holds both bits in use, so any pass with work rebuilds every value. Money is
        // rmb_ followed by the double as Java prints it: 12.5 gives rmb_ + "12.5" and 20 gives
        // rmb_ + "20.0". The people count puts the number first, so 3 gives "3" + ren.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null cityOrder the strings stay null, money and peoplenum stay 0, and the
                // time handed to TimeFormatter.formatYmdHm is 0, so the texts read rmb_ + "0.0"
                // and "0" + ren.
                if (cityOrder != null) {
                    // read cityOrder.tag
                    cityOrderTag = cityOrder.getTag();
                    // read cityOrder.money
                    cityOrderMoney = cityOrder.getMoney();
                    // read cityOrder.realend_address
                    cityOrderRealend_address = cityOrder.getRealend_address();
                    // read cityOrder.peoplenum
                    cityOrderPeoplenum = cityOrder.getPeoplenum();
                    // read cityOrder.departtime
                    cityOrderDeparttime = cityOrder.getDeparttime();
                    // read cityOrder.realstart_address
                    cityOrderRealstart_address = cityOrder.getRealstart_address();
                    // read cityOrder.end_address
                    cityOrderEnd_address = cityOrder.getEnd_address();
                    // read cityOrder.start_address
                    cityOrderStart_address = cityOrder.getStart_address();
                }


                // read (@string/rmb_) + (cityOrder.money)
                moneyTextAndroidStringRmbCityOrderMoney = (moneyText.getResources().getString(R.string.rmb_)) + (cityOrderMoney);


                // read (cityOrder.peoplenum) + (@string/ren)
                peopleCountTextCityOrderPeoplenumAndroidStringRen = (cityOrderPeoplenum) + (peopleCountText.getResources().getString(R.string.ren));


                // read TimeFormatter.formatYmdHm(cityOrder.departtime)
                timeTextFormattedDeparttime = TimeFormatter.formatYmdHm(cityOrderDeparttime);
        }
        // All eight views are written in one step once every value is ready.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.peopleCountText, peopleCountTextCityOrderPeoplenumAndroidStringRen);
            TextViewBindingAdapter.setText(this.startAddressText, cityOrderStart_address);
            TextViewBindingAdapter.setText(this.realStartAddressText, cityOrderRealstart_address);
            TextViewBindingAdapter.setText(this.endAddressText, cityOrderEnd_address);
            TextViewBindingAdapter.setText(this.realEndAddressText, cityOrderRealend_address);
            TextViewBindingAdapter.setText(this.tagText, cityOrderTag);
            TextViewBindingAdapter.setText(this.moneyText, moneyTextAndroidStringRmbCityOrderMoney);
            TextViewBindingAdapter.setText(this.timeText, timeTextFormattedDeparttime);
        }
    }
    public static ItemCityOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCityOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns this binding type;
        // attachToRoot decides whether the view is added.
        return (ItemCityOrderListBinding)DataBindingUtil.inflate(inflater, R.layout.item_cityorder_list, root, attachToRoot, bindingComponent);
    }
    public static ItemCityOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCityOrderListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached and passed through bind, so the tag check below still runs.
        return bind(inflater.inflate(R.layout.item_cityorder_list, null, false), bindingComponent);
    }
    public static ItemCityOrderListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCityOrderListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, throws a RuntimeException before a
        // binding is created.
        if (!"layout/item_cityorder_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCityOrderListBinding(bindingComponent, view);
    }
}
