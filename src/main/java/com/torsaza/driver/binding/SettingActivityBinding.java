/*
 * Binds the settings screen to a SettingPresenter and a TitleBarViewModel and sends four view
 * clicks to the presenter. Setters and change callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, passes the view model to the
 * included toolbar and, on full invalidation, attaches the click listeners. The toolbar's own
 * binding is invalidated, checked and executed along with this one, and instances come from
 * inflate or bind on the activity_setting layout.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torsaza.driver.presenter.SettingPresenter;
import com.torsaza.driver.presenter.TitleBarViewModel;

/**
 * Acts as the click Listener so each of the four OnClickListener objects can call back into
 * _internalCallbackOnClick with its source id.
 */
public class SettingActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; slot 5 holds the included toolbar's binding, and the radio group is found
        // by id at slot 6.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[] {"toolbar"},
            new int[] {5},
            new int[] {com.torsaza.driver.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torsaza.driver.R.id.rg, 6);
    }
    // views
    private final ToolbarBinding toolbar;
    private final LinearLayout layoutRoot;
    private final Button btnOption1;
    private final Button btnOption2;
    public final RadioButton rbOption1;
    public final RadioButton rbOption2;
    /**
     * rgType is exposed for callers; no binding expression updates it.
     */
    public final RadioGroup rgType;
    // variables
    private SettingPresenter presenter;
    /**
     * Registration slots: presenter 0, wallet 1.
     */
    private TitleBarViewModel wallet;
    // bits of the pending rebinds
    private long dirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickBtnOption1;
    /**
     * Source ids: 1 btnOption1, 2 btnOption2, 3 rbOption1, 4 rbOption2; they must match the cases
     * in _internalCallbackOnClick.
     */
    private final View.OnClickListener clickRbOption2;
    private final View.OnClickListener clickBtnOption2;
    private final View.OnClickListener clickRbOption1;

    public SettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable local fields, one for each setter's registration slot.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[5];
        // Makes the included toolbar a child binding of this one.
        setContainedBinding(this.toolbar);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnOption1 = (Button) bindings[1];
        this.btnOption1.setTag(null);
        this.btnOption2 = (Button) bindings[2];
        this.btnOption2.setTag(null);
        this.rbOption1 = (RadioButton) bindings[3];
        this.rbOption1.setTag(null);
        this.rbOption2 = (RadioButton) bindings[4];
        this.rbOption2.setTag(null);
        // Found by id, so its tag is not cleared like the tagged views above.
        this.rgType = (RadioGroup) bindings[6];
        setRootTag(root);
        this.clickBtnOption1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickRbOption2 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.clickBtnOption2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickRbOption1 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Leaves 0x4 pending so the first pass attaches all four listeners and sets the toolbar
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings include 0x4, so this one bit refreshes everything.
                dirtyFlags = 0x4L;
        }
        // The toolbar tracks its own dirty bits and needs its own invalidation.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in the toolbar counts.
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
            case 31 :
                setPresenter((SettingPresenter) variable);
                break;
            case 48 :
                setWallet((TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setPresenter(SettingPresenter Presenter) {
        // Slot 0 routes this presenter's change events to onFieldChange with localFieldId 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            // 0x1 is in no mask below; clicks read presenter when they happen.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public SettingPresenter getPresenter() {
        return presenter;
    }
    public void setWallet(TitleBarViewModel Wallet) {
        // Bit 0x2 leads to the toolbar's view model being set again.
        updateRegistration(1, Wallet);
        this.wallet = Wallet;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
                return onChangePresenter((SettingPresenter) object, fieldId);
            case 1 :
                return onChangeWallet((TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(SettingPresenter Presenter, int fieldId) {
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
    private boolean onChangeWallet(TitleBarViewModel Wallet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock keeps changes that arrive during
        // this pass for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaza.driver.presenter.SettingPresenter presenter = this.presenter;
        com.torsaza.driver.presenter.TitleBarViewModel wallet = this.wallet;
        // 0x6 means the wallet changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setViewModel(wallet);
        }
        // The listener objects are final, so they only need attaching on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnOption1.setOnClickListener(clickBtnOption1);
            this.btnOption2.setOnClickListener(clickBtnOption2);
            this.rbOption1.setOnClickListener(clickRbOption1);
            this.rbOption2.setOnClickListener(clickRbOption2);
        }
        // Runs the toolbar's own bindings after its view model may have changed.
        executeBindingsOn(toolbar);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // localize variables for thread safety
        com.torsaza.driver.presenter.SettingPresenter presenter = this.presenter;
        // Ids 1 and 2 open app and system settings. The radio buttons with ids 3 and 4 call
        // onTabChanged with 0 and 1 respectively.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openAppSettings();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openSystemSettings();
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onTabChanged(0);
                }
                break;
            }
            case 4: {
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onTabChanged(1);
                }
                break;
            }
        }
    }
    public static SettingActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the caller's parent and attach flag.
        return (SettingActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    public static SettingActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind and its tag check.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_setting, null, false), bindingComponent);
    }
    public static SettingActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the activity_setting root; otherwise a RuntimeException names the tag
        // that was found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingActivityBinding(bindingComponent, view);
    }
}
