/*
 * Binds the wallet list screen's included toolbar to one TitleBarViewModel and exposes the list
 * view for callers to fill. Setting or changing the view model sets bit 0x1, and full invalidation
 * sets 0x2. executeBindings hands the view model to the toolbar when either bit is set, then runs
 * the toolbar's own bindings. Instances come from inflate or bind on the activity_wallet_list
 * layout.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.presenter.TitleBarViewModel;

/**
 * Has no click listeners, so it does not implement the callback Listener interface.
 */
public class WalletListActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root at 0, the included toolbar's binding at 1, and the list view found by
        // id at 2.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.torsaza.driver.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torsaza.driver.R.id.xrecycleview, 2);
    }
    // views
    private final ToolbarBinding toolbar;
    private final LinearLayout layoutRoot;
    /**
     * Found by id rather than a binding tag, so its tag is kept; no expression writes to it.
     */
    public final XRecyclerView xrecyclerView;
    // variables
    private TitleBarViewModel wallet;
    // bits of the pending rebinds
    private long dirtyFlags = -1L;

    public WalletListActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable local field, used by setWallet's registration slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        // Makes the toolbar a child binding so it shares this binding's lifecycle.
        setContainedBinding(this.toolbar);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.xrecyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);

        // Leaves 0x2 pending so the first pass gives the toolbar its view model, even if that
        // model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The toolbar has its own dirty state and must be invalidated as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work pending in either this binding or the toolbar counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 48 :
                setWallet((TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setWallet(TitleBarViewModel Wallet) {
        // Slot 0 makes the view model's change events reach onFieldChange with localFieldId 0.
        updateRegistration(0, Wallet);
        this.wallet = Wallet;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public TitleBarViewModel getWallet() {
        return wallet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWallet((TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWallet(TitleBarViewModel Wallet, int fieldId) {
        // Only fieldId 0 marks the binding dirty; changes reported for other field ids are
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock so changes arriving during this pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaza.driver.presenter.TitleBarViewModel wallet = this.wallet;
        // 0x3 covers a replaced or changed view model and full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setViewModel(wallet);
        }
        // Runs after setViewModel so the toolbar binds with the current model.
        executeBindingsOn(toolbar);
    }
    public static WalletListActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WalletListActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag.
        return (WalletListActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_wallet_list, root, attachToRoot, bindingComponent);
    }
    public static WalletListActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WalletListActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then relies on bind's tag check.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_wallet_list, null, false), bindingComponent);
    }
    public static WalletListActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WalletListActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that is not the activity_wallet_list root is rejected with a RuntimeException
        // naming its tag.
        if (!"layout/activity_wallet_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WalletListActivityBinding(bindingComponent, view);
    }
}
