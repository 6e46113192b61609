/*
 * Binds a payment layout to an order object and a presenter. It shows the presenter's formatted
 * price and button text, and it forwards taps on tvPay to the presenter. Each setter, and each
 * whole-object change reported by the order, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings() then takes and clears those bits under the lock and rewrites only the views
 * they cover. Instances come from the static inflate(...) and bind(...) factories, which reject a
 * root without the expected layout tag.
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
import com.torsaza.driver.dialog.AcorssCityPayDialog;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.weigdet.CustomRadioGroup;

public class AcrossCityPayBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. These three views have ids but no bound
     * values; slots 0–2 are the bound views. The 6 passed to mapBindings(...) must exceed the highest slot,
     * 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.weixin, 4);
        sViewsWithIds.put(R.id.zhifubao, 5);
    }
    // views
    private final LinearLayout layoutRoot;
    private final TextView tvMoney;
    private final TextView tvPay;
    public final CustomRadioGroup radioGroup;
    public final RadioButton weixinButton;
    public final RadioButton zhifubaoButton;
    // variables
    private AcorssCityPayDialog.PayPresenter payDialog;
    private AcrossCityOrderData orderData;
    // listeners
    private final View.OnClickListener clickListener;

    public AcrossCityPayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields: orderData, registered as local field 0 in
        // setOrderData(...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        // mapBindings(...) located this view by its binding tag, and the tag is cleared once it
        // has served that purpose.
        this.layoutRoot.setTag(null);
        this.tvMoney = (TextView) bindings[1];
        this.tvMoney.setTag(null);
        this.tvPay = (TextView) bindings[2];
        this.tvPay.setTag(null);
        this.radioGroup = (CustomRadioGroup) bindings[3];
        this.weixinButton = (RadioButton) bindings[4];
        this.zhifubaoButton = (RadioButton) bindings[5];
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-rebuild bit,
        // then schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebuild bit is set. In executeBindings() its mask 0x7 recomputes both texts, and
            // this bit alone attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value a fresh instance holds
            // before the constructor calls invalidateAll().
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 31 and 2 are the only ones this layout accepts. Any other id returns false,
        // so the caller can tell the variable was not applied.
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setPayDialog((AcorssCityPayDialog.PayPresenter) variable);
                break;
            case 2 :
                setOrderData((AcrossCityOrderData) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPayDialog(AcorssCityPayDialog.PayPresenter payDialog) {
        this.payDialog = payDialog;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that the variable changed, then schedules the pass that
        // reads bit 0x2.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public AcorssCityPayDialog.PayPresenter getPayDialog() {
        return payDialog;
    }

    public void setOrderData(AcrossCityOrderData orderData) {
        // The 0 here is the local field id that onFieldChange(int, Object, int) switches on. Both must change
        // together.
        updateRegistration(0, orderData);
        this.orderData = orderData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public AcrossCityOrderData getOrderData() {
        return orderData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the order, is the only registered observable. Any other local id returns
        // false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderData((AcrossCityOrderData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOrderData(AcrossCityOrderData OrderData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for a change of the whole object. A change reported for one
            // specific property returns false, so on its own it does not refresh the texts.
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
            // Copying and clearing the bits inside the lock means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so both texts in one pass come from the same
        // order and presenter.
        AcrossCityOrderData orderData = this.orderData;
        AcorssCityPayDialog.PayPresenter payDialog = this.payDialog;
        String orderDataMoney = null;
        String pDialogFormatPriceOrderData = null;
        String pDialogBuildButtonTextMoney = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (orderData != null) {
                orderDataMoney = orderData.getMoney();
            }
            // With no presenter, both strings stay null and both TextViews receive null. With a
            // presenter but no order, formatPrice(...) gets null and buildButtonText(...) gets a
            // null money string.
            if (payDialog != null) {
                // read payDialog.formatPrice(orderData)
                pDialogFormatPriceOrderData = payDialog.formatPrice(orderData);
                // read payDialog.buildButtonText(money)
                pDialogBuildButtonTextMoney = payDialog.buildButtonText(orderDataMoney);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, pDialogFormatPriceOrderData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPay, pDialogBuildButtonTextMoney);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvPay.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View callbackArg_0) {
        AcorssCityPayDialog.PayPresenter payDialog = this.payDialog;
        boolean payDialogJavaLangObjectNull = false;

        // The presenter is read at tap time, so one set after the last rebind still receives
        // onPayClick(). With none set, the tap does nothing.
        payDialogJavaLangObjectNull = (payDialog) != (null);
        if (payDialogJavaLangObjectNull) {
            payDialog.onPayClick();
        }
    }

    // dirty flag bits: 0x1 orderData, 0x2 payDialog, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static AcrossCityPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding from the layout id. The cast relies on that
        // layout being bound by this class.
        return (AcrossCityPayBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_acrosscity_pay, root, attachToRoot, bindingComponent);
    }

    public static AcrossCityPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityPayBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind(...) so the root tag is checked.
        return bind(inflater.inflate(R.layout.layout_acrosscity_pay, null, false), bindingComponent);
    }

    public static AcrossCityPayBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityPayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected with a RuntimeException
        // that shows the tag it found, null included.
        if (!"layout/layout_acrosscity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AcrossCityPayBinding(bindingComponent, view);
    }
}
