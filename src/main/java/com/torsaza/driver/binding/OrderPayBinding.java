/*
 * Binds a payment layout to an order and a handler. tvDetail shows the handler's formatted order,
 * tvAmount shows the handler's text for the order's summed charges, and tapping tvAmount calls the
 * handler's pay(). The order is observed as local field 0, and four of its property ids set their
 * own dirty bits, so those changes refresh the amount text without replacing the order.
 * executeBindings() uses the wide mask 0x7f for the amount and the narrow mask 0x43 for the
 * detail, so property changes alone leave tvDetail unchanged.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.dialog.OrderPayDialog;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.weigdet.CustomRadioGroup;

public class OrderPayBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.weixin, 4);
        sViewsWithIds.put(R.id.zhifubao, 5);
    }
    // views
    private final LinearLayout layoutRoot;
    private final TextView tvDetail;
    private final TextView tvAmount;
    public final CustomRadioGroup radioGroup;
    public final RadioButton weixinButton;
    public final RadioButton zhifubaoButton;
    // variables
    private OrderPayDialog.PayViewHandler payDialog;
    private OrderInfo orderInfo;
    // listeners
    private final View.OnClickListener clickListener;

    public OrderPayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 counts the single observed field, orderInfo, registered at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvDetail = (TextView) bindings[1];
        this.tvDetail.setTag(null);
        this.tvAmount = (TextView) bindings[2];
        this.tvAmount.setTag(null);
        this.radioGroup = (CustomRadioGroup) bindings[3];
        this.weixinButton = (RadioButton) bindings[4];
        this.zhifubaoButton = (RadioButton) bindings[5];
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebuild bit, 0x40. It is part of both masks used in executeBindings(), so both
            // texts and the click listener are set.
            mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // Id 20 is the order and 31 the handler. Any other id returns false.
        switch (variableId) {
            case 20 :
                setOrderInfo((OrderInfo) variable);
                break;
            case 31 :
                setPayDialog((OrderPayDialog.PayViewHandler) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPayDialog(OrderPayDialog.PayViewHandler payDialog) {
        this.payDialog = payDialog;
        synchronized (this) {
            // 0x2 lies in both masks, so a new handler recomputes both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public OrderPayDialog.PayViewHandler getPayDialog() {
        return payDialog;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        // The 0 must match the localFieldId case in onFieldChange(int, Object, int).
        updateRegistration(0, orderInfo);
        this.orderInfo = orderInfo;
        synchronized (this) {
            // 0x1 lies in both masks, so replacing the order refreshes tvDetail as well as
            // tvAmount.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
        // Each break sits inside its synchronized block but still leaves the switch, so no case
        // falls through. fieldId 0 marks the same bit as a new order. Ids 22, 23, 25 and 45 mark
        // 0x4, 0x10, 0x8 and 0x20, which only the 0x7f mask reads. Any other id returns false, and
        // no rebind follows.
        boolean changed = true;
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    break;
                }
            case 22 :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                    break;
                }
            case 23 :
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                    break;
                }
            case 25 :
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                    break;
                }
            case 45 :
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                    break;
                }
            default :
                changed = false;
                break;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared under the lock, so a change arriving mid-pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double money = 0.0;
        String pDialogFormatMoneyOrderInfo = null;
        OrderPayDialog.PayViewHandler payDialog = this.payDialog;
        double parkmoney = 0.0;
        OrderInfo orderInfo = this.orderInfo;
        String payDialogBuildPayTextInfoMoneyInfoParkmoneyInfoGetOthermoneyInfoGetThankmoneyInfoGetPassloadmoney = null;
        double passloadmoney = 0.0;
        double othermoney = 0.0;
        double thankmoney = 0.0;

        // With a null order every amount stays 0.0, so the sum is 0.0 and the handler still builds
        // a text for it.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (orderInfo != null) {
                money = orderInfo.getMoney();
                parkmoney = orderInfo.getParkmoney();
                passloadmoney = orderInfo.getPassloadmoney();
                othermoney = orderInfo.getOthermoney();
                thankmoney = orderInfo.getThankmoney();
            }
            // This is plain double addition. Money 30, parkmoney 5, passloadmoney 2, othermoney 0
            // and thankmoney 3 give 40.0. Fractional amounts can pick up binary rounding; 0.1 plus
            // 0.2 gives 0.30000000000000004, and buildPayText(...) receives that raw value.
            double infoMoneyInfoParkmoneyInfoGetOthermoneyInfoGetThankmoneyInfoGetPassloadmoney = thankmoney + (othermoney + money + passloadmoney + parkmoney);
            // read payDialog.buildPayText(infoMoneyInfoParkmoneyInfoGetOthermoneyInfoGetThankmoneyInfoGetPassloadmoney)
            if (payDialog != null) {
                payDialogBuildPayTextInfoMoneyInfoParkmoneyInfoGetOthermoneyInfoGetThankmoneyInfoGetPassloadmoney = payDialog.buildPayText(infoMoneyInfoParkmoneyInfoGetOthermoneyInfoGetThankmoneyInfoGetPassloadmoney);
            }
            // The narrow mask skips formatMoney(...) when only order properties changed. When a
            // handler exists but no order is set, it receives null.
            if ((dirtyFlags & 0x43L) != 0 && payDialog != null) {
                // read payDialog.formatMoney(orderInfo)
                pDialogFormatMoneyOrderInfo = payDialog.formatMoney(orderInfo);
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetail, pDialogFormatMoneyOrderInfo);
        }
        // The listener is attached only on a full rebuild. The tap reads the handler at that
        // moment, so a handler set later still receives pay(), and with none set the tap does
        // nothing.
        if ((dirtyFlags & 0x40L) != 0) {
            this.tvAmount.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7fL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, payDialogBuildPayTextInfoMoneyInfoParkmoneyInfoGetOthermoneyInfoGetThankmoneyInfoGetPassloadmoney);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View callbackArg_0) {
        OrderPayDialog.PayViewHandler payDialog = this.payDialog;
        boolean payDialogJavaLangObjectNull = false;

        payDialogJavaLangObjectNull = (payDialog) != (null);
        if (payDialogJavaLangObjectNull) {
            payDialog.pay();
        }
    }

    // dirty flag bits: 0x1 orderInfo, 0x2 payDialog, 0x4-0x20 orderInfo fields, 0x40 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static OrderPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OrderPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding from the layout id, and the cast assumes
        // that layout maps to this class.
        return (OrderPayBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_order_pay, root, attachToRoot, bindingComponent);
    }

    public static OrderPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OrderPayBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_order_pay, null, false), bindingComponent);
    }

    public static OrderPayBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OrderPayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, throwing a RuntimeException
        // that shows the tag found.
        if (!"layout/layout_order_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderPayBinding(bindingComponent, view);
    }
}
