/*
 * Binds one list row to an order object and an action callback. executeBindings() fills the phone,
 * tag, passenger count, start and end addresses, real start and end addresses, price, payment
 * status and departure time from the order. Tapping ivCall passes the order's phone to the
 * callback. Setting the order marks bit 0x2 and a full invalidate marks 0x4; both recompute every
 * text, and only 0x4 attaches the tap listener. No observable is registered, so changes made
 * inside an order show only after setOrder(...) is called again or the binding is invalidated.
 */
package com.torsaza.driver.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.adapter.CityOrderingAdapter;
import com.torsaza.driver.entity.response.CityOrderInfo;
import com.torsaza.driver.utils.SpanUtils;
import com.torsaza.driver.utils.TimeFormatter;

public class CityOrderItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 14 are views found by id that carry no bound value; slots 0 to 11 are the bound
     * views whose tags the constructor clears. The 15 passed to mapBindings(...) is one above the
     * highest slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.city_nai, 12);
        sViewsWithIds.put(R.id.showOnCar, 13);
        sViewsWithIds.put(R.id.daishou, 14);
    }
    // views
    public final TextView tvCityNai;
    public final TextView tvCollect;
    private final LinearLayout layoutRoot;
    private final TextView tvPhone;
    private final TextView tvTag;
    private final ImageView ivCall;
    private final TextView tvPeopleNum;
    private final TextView tvStart;
    private final TextView tvRealStart;
    private final TextView tvEnd;
    private final TextView tvRealEnd;
    public final TextView tvPrice;
    public final TextView tvPayStatus;
    public final TextView tvShowOnCar;
    public final TextView tvTime;
    // variables
    private CityOrderingAdapter.ActionBridge callback;
    private CityOrderInfo order;
    // listeners
    private final View.OnClickListener clickListener;

    public CityOrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no local field is observed, which is why onFieldChange(...) has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Slot numbers do not follow field order. The id-mapped views are slot 12 here, slot 14
        // for tvCollect and slot 13 for tvShowOnCar, and their tags are left as they are.
        this.tvCityNai = (TextView) bindings[12];
        this.tvCollect = (TextView) bindings[14];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvPhone = (TextView) bindings[1];
        this.tvPhone.setTag(null);
        this.tvTag = (TextView) bindings[11];
        this.tvTag.setTag(null);
        this.ivCall = (ImageView) bindings[2];
        this.ivCall.setTag(null);
        this.tvPeopleNum = (TextView) bindings[3];
        this.tvPeopleNum.setTag(null);
        this.tvStart = (TextView) bindings[4];
        this.tvStart.setTag(null);
        this.tvRealStart = (TextView) bindings[5];
        this.tvRealStart.setTag(null);
        this.tvEnd = (TextView) bindings[6];
        this.tvEnd.setTag(null);
        this.tvRealEnd = (TextView) bindings[8];
        this.tvRealEnd.setTag(null);
        this.tvPrice = (TextView) bindings[7];
        this.tvPrice.setTag(null);
        this.tvPayStatus = (TextView) bindings[10];
        this.tvPayStatus.setTag(null);
        this.tvShowOnCar = (TextView) bindings[13];
        this.tvTime = (TextView) bindings[9];
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 also falls inside the 0x6 mask, so the first pass writes every text and
            // visibility as well as the tap listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 4 and 31 are accepted. The id 31 also appears in the other payment bindings of
        // this package, each time with a different variable type, so the cast here depends on the
        // caller passing this layout's type.
        boolean variableSet = true;
        switch (variableId) {
            case 4 :
                setOrder((CityOrderInfo) variable);
                break;
            case 31 :
                setCallback((CityOrderingAdapter.ActionBridge) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCallback(CityOrderingAdapter.ActionBridge callback) {
        this.callback = callback;
        synchronized (this) {
            // A new callback rewrites nothing. executeBindings() only acts on 0x6 and 0x4, and the tap handler
            // reads the callback field when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public CityOrderingAdapter.ActionBridge getCallback() {
        return callback;
    }

    public void setOrder(CityOrderInfo order) {
        this.order = order;
        synchronized (this) {
            // Bit 0x2 alone causes the next executeBindings() to recompute and rewrite every text
            // and both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CityOrderInfo getOrder() {
        return order;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable was registered through updateRegistration(...).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are swapped out under the lock, so a setter running during this pass
            // schedules a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String orderTag = null;
        // These defaults stand when order is null. Money 0.0, paytype 0, people count 0 and
        // departure time 0L are still formatted, so a null order shows the unpaid text and a
        // formatted zero time, while the address fields get null.
        double orderMoney = 0.0;
        int paytype = 0;
        CityOrderingAdapter.ActionBridge callback = this.callback;
        String realendAddress = null;
        int peopleNum = 0;
        long orderDeparttime = 0L;
        CityOrderInfo order = this.order;
        String realstartAddress = null;
        String endAddress = null;
        String startAddress = null;
        String orderPPhone = null;
        int realStartVisibility;
        int realEndVisibility;
        SpannableString peopleNumFormatText;
        String payStatusText;
        String timeText;
        SpannableString p_phoneFormatText;
        String priceText;

        if ((dirtyFlags & 0x6L) != 0) {
            if (order != null) {
                orderTag = order.getTag();
                orderMoney = order.getMoney();
                paytype = order.getPaytype();
                realendAddress = order.getRealend_address();
                peopleNum = order.getPeoplenum();
                orderDeparttime = order.getDeparttime();
                realstartAddress = order.getRealstart_address();
                endAddress = order.getEnd_address();
                startAddress = order.getStart_address();
                orderPPhone = order.getP_phone();
            }
            // read tvPrice.getResources().getString(R.string.rmb_) + orderMoney
            String tvPriceAndroidStringRmb_OrderMoney = tvPrice.getResources().getString(R.string.rmb_) + orderMoney;
            // read order.paytype == 0
            boolean getPaytypeAndroidStringTag0 = (paytype) == (0);
            // read order.realend_address != null
            boolean orderRealendAddressJavaLangObjectNull = (realendAddress) != (null);
            // read SpanUtils.formatPeopleNum(order.peoplenum)
            peopleNumFormatText = SpanUtils.formatPeopleNum(peopleNum);
            // read TimeFormatter.formatMdDashHm(order.departtime)
            String timeFormatMdDashHmOrderDeparttime = TimeFormatter.formatMdDashHm(orderDeparttime);
            // read order.realstart_address != null
            boolean orderRealstartAddressJavaLangObjectNull = (realstartAddress) != (null);
            // read SpanUtils.formatPhone(order.p_phone)
            p_phoneFormatText = SpanUtils.formatPhone(orderPPhone);
            // These branch bits go only into the local dirtyFlags, after mDirtyFlags has already
            // been cleared, so they last for this pass alone.
            if ((dirtyFlags & 0x6L) != 0) {
                if (getPaytypeAndroidStringTag0) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (orderRealendAddressJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (orderRealstartAddressJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // orderMoney is a double, so concatenation keeps its decimal: 12.0 appears as "12.0"
            // and 12.5 as "12.5", between the rmb_ and rmb strings.
            priceText = tvPriceAndroidStringRmb_OrderMoney + tvPrice.getResources().getString(R.string.rmb);
            // paytype 0 selects R.string.nopay. Every other value, including negative ones,
            // selects R.string.pay.
            payStatusText = getPaytypeAndroidStringTag0 ? tvPayStatus.getResources().getString(R.string.nopay) : tvPayStatus.getResources().getString(R.string.pay);
            // A null real end address hides tvRealEnd with GONE, which also removes its space from
            // the row. An empty string counts as present and stays VISIBLE.
            realEndVisibility = orderRealendAddressJavaLangObjectNull ? View.VISIBLE : View.GONE;
            // read tvTime.getResources().getString(R.string.city_order_time) + timeFormatMdDashHmOrderDeparttime
            timeText = tvTime.getResources().getString(R.string.city_order_time) + timeFormatMdDashHmOrderDeparttime;
            realStartVisibility = orderRealstartAddressJavaLangObjectNull ? View.VISIBLE : View.GONE;
        } else {
            // These placeholders never reach a view, because every setText and setVisibility below
            // needs the same 0x6 bits as the branch above.
            realStartVisibility = 0;
            peopleNumFormatText = null;
            realstartAddress = null;
            realEndVisibility = 0;
            p_phoneFormatText = null;
            timeText = null;
            orderTag = null;
            realendAddress = null;
            payStatusText = null;
            priceText = null;
        }
        // Visibility and text are rewritten together on every 0x6 pass. A row reused for an order
        // without real addresses therefore hides views that a previous order left visible.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, p_phoneFormatText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, orderTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeopleNum, peopleNumFormatText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStart, startAddress);
            this.tvRealStart.setVisibility(realStartVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealStart, realstartAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnd, endAddress);
            this.tvRealEnd.setVisibility(realEndVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealEnd, realendAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, priceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayStatus, payStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, timeText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only ivCall gets the listener, and only on a full rebuild. Later order changes need
            // no new listener because the tap reads the current fields.
            this.ivCall.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View callbackArg_0) {
        CityOrderingAdapter.ActionBridge callback = this.callback;
        CityOrderInfo order = this.order;
        boolean orderJavaLangObjectNull = false;
        boolean callbackJavaLangObjectNull = false;
        String orderPPhone = null;

        // A tap acts only when both callback and order are set. relayText(...) receives the
        // order's current p_phone, which may be null.
        orderJavaLangObjectNull = (order) != (null);
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            if (orderJavaLangObjectNull) {
                // read order.p_phone
                orderPPhone = order.getP_phone();

                callback.relayText(orderPPhone);
            }
        }
    }

    // dirty flag bits: 0x1 callback, 0x2 order, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static CityOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CityOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding from the layout id, and the cast assumes
        // that layout maps to this class.
        return (CityOrderItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.list_item_cityorder, root, attachToRoot, bindingComponent);
    }

    public static CityOrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CityOrderItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the row is not attached until the caller adds it.
        return bind(inflater.inflate(R.layout.list_item_cityorder, null, false), bindingComponent);
    }

    public static CityOrderItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CityOrderItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A recycled view from another layout fails this check with a RuntimeException instead of
        // being bound with mismatched slots.
        if (!"layout/list_item_cityorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CityOrderItemBinding(bindingComponent, view);
    }
}
