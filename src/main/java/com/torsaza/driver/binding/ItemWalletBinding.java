/*
 * Renders one wallet record. setWalletInfo stores a WalletListResponse.WalletInfo and marks it
 * dirty. executeBindings then copies its fields into the memo, type-and-amount, order number and
 * date views, hiding the order number when the record has no positive order id. The record is not
 * observed, so edits to it appear only after another setWalletInfo or invalidateAll. The dirty
 * bits in mDirtyFlags are changed under the instance lock and reset at the start of every pass.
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
import com.torsaza.driver.entity.response.WalletListResponse;
import com.torsaza.driver.utils.TimeFormatter;

public class ItemWalletBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The start and end containers are the only views found by id, in slots 5 and 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.end, 6);
    }
    // views
    public final LinearLayout endContainer;
    private final RelativeLayout rootLayout;
    private final TextView memoView;
    private final TextView actypeView;
    private final TextView orderIdView;
    public final LinearLayout startContainer;
    private final TextView dateView;
    // variables
    private WalletListResponse.WalletInfo walletInfo;
    // runtime
    private long mDirtyFlags = -1;
    // runtime end

    public ItemWalletBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots: setWalletInfo registers nothing, and onFieldChange ignores every
        // event.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, memo 1, actype 2, order id 3 and date 4 come from binding
        // tags, followed by the two containers.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.endContainer = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memoView = (TextView) bindings[1];
        this.memoView.setTag(null);
        this.actypeView = (TextView) bindings[2];
        this.actypeView.setTag(null);
        this.orderIdView = (TextView) bindings[3];
        this.orderIdView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
        this.startContainer = (LinearLayout) bindings[5];
        setRootTag(root);
        // Schedules a full pass, so a new row is populated even before a record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation and 0x1 a new record; both fall under mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Only variable id 4 is accepted; other ids return false.
            case 4 :
                setWalletInfo((WalletListResponse.WalletInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setWalletInfo(WalletListResponse.WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
        synchronized(this) {
            // A new record dirties every bound view, since all of them share mask 0x3.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public WalletListResponse.WalletInfo getWalletInfo() {
        return walletInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed objects, so no field change ever requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a setWalletInfo during the pass schedules another.
            mDirtyFlags = 0;
        }
        int orderIdViewAndroidViewViewGONEViewVISIBLE = 0;
        String orderIdViewAndroidStringOrderIdWalletInfoOrdersn = null;
        String dateViewAndroidStringDate = null;
        String actypeViewActypeWalletInfoMoneyForJavaLangString = null;
        int walletInfoOrderid = 0;
        long walletInfoAddtime = 0;
        String walletInfoMemo = null;
        String walletInfoMoney = null;
        String walletInfoOrdersn = null;
        String walletInfoActype = null;
        WalletListResponse.WalletInfo walletInfo = this.walletInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null record leaves every field at its default: strings stay null, and orderid and
            // addtime stay 0, which the formatter then receives.
            if (walletInfo != null) {
                // read walletInfo.money
                walletInfoMoney = walletInfo.getMoney();
                // read walletInfo.ordersn
                walletInfoOrdersn = walletInfo.getOrdersn();
                // read walletInfo.actype
                walletInfoActype = walletInfo.getActype();
                // read walletInfo.orderid
                walletInfoOrderid = walletInfo.getOrderid();
                // read walletInfo.addtime
                walletInfoAddtime = walletInfo.getAddtime();
                // read walletInfo.memo
                walletInfoMemo = walletInfo.getMemo();
            }

            // read (orderIdView.getResources().getString(R.string.order_id) + walletInfo.ordersn)
            orderIdViewAndroidStringOrderIdWalletInfoOrdersn = (orderIdView.getResources().getString(R.string.order_id) + walletInfoOrdersn);
            // read (walletInfo.actype + walletInfo.money)
            actypeViewActypeWalletInfoMoneyForJavaLangString = (walletInfoActype + walletInfoMoney);
            // read TimeFormatter.formatYmdHm(walletInfo.addtime)
            dateViewAndroidStringDate = TimeFormatter.formatYmdHm(walletInfoAddtime);
            // The order number text is the order_id resource plus ordersn. Type-and-amount joins
            // actype and money with no separator, so actype X and money 10 give X10, and null
            // parts appear as the text null. Visibility depends on orderid, not ordersn: an
            // orderid of 0 or below hides the line even when ordersn is set.
            if ((dirtyFlags & 0x3L) != 0) {
                if (walletInfoOrderid > 0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read walletInfo.orderid > 0 ? VISIBLE : GONE
            orderIdViewAndroidViewViewGONEViewVISIBLE = (walletInfoOrderid > 0) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Every view is rewritten together whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.memoView, walletInfoMemo);
            TextViewBindingAdapter.setText(this.actypeView, actypeViewActypeWalletInfoMoneyForJavaLangString);
            TextViewBindingAdapter.setText(this.orderIdView, orderIdViewAndroidStringOrderIdWalletInfoOrdersn);
            this.orderIdView.setVisibility(orderIdViewAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.dateView, dateViewAndroidStringDate);
        }
    }
    public static ItemWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_wallet into the parent via DataBindingUtil, attaching it only when
        // attachToRoot is true.
        return (ItemWalletBinding)DataBindingUtil.inflate(inflater, R.layout.item_wallet, root, attachToRoot, bindingComponent);
    }
    public static ItemWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWalletBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached; bind then checks the layout tag.
        return bind(inflater.inflate(R.layout.item_wallet, null, false), bindingComponent);
    }
    public static ItemWalletBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWalletBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the item_wallet layout tag throws a RuntimeException that includes the
        // tag it found.
        if (!"layout/item_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWalletBinding(bindingComponent, view);
    }
}
