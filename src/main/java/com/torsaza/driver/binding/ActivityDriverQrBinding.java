/*
 * Binds a screen layout to two objects: a TitleBarViewModel that is handed on to an included
 * ToolbarBinding, and a DriverQrPresenter that receives clicks. The constructor fills the view
 * fields from the mapped array and creates two click callbacks. Each callback routes through
 * _internalCallbackOnClick, which calls toggleExpand or submitOrder on whatever presenter is set
 * at that moment. dirtyFlags records which inputs changed, each access happening under the
 * instance lock. executeBindings consumes those flags to update the toolbar, attaches the
 * listeners on a full pass and flushes the toolbar's own bindings.
 */
package com.torsaza.driver.binding;

import android.view.View;

public class ActivityDriverQrBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.Button placeOrderButton;
    public final android.widget.CheckBox expandCheckBox;
    public final android.widget.ImageView code;
    public final android.widget.RadioButton fixed;
    public final android.widget.LinearLayout ll;
    public final android.widget.LinearLayout lyPhone;
    /**
     * Callback with id 2, attached to placeOrderButton, so its clicks reach the submitOrder
     * branch.
     */
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Callback with id 1, attached to expandCheckBox, so its clicks reach the toggleExpand branch.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.widget.LinearLayout mboundView0;
    private final ToolbarBinding toolbar;
    public final android.widget.EditText money;
    public final android.widget.RadioButton noFixed;
    public final android.widget.EditText phone;
    public final android.widget.RadioGroup rgroup;
    /**
     * Read at click time rather than during a binding pass, so swapping it changes what the next
     * click calls without any view update.
     */
    private com.torsaza.driver.presenter.DriverQrPresenter driver;
    private com.torsaza.driver.presenter.TitleBarViewModel viewModel;
    /**
     * Dirty bits: 0x1 presenter changed, 0x2 view model changed, 0x4 full pass set by invalidateAll(). The
     * initial -1 is replaced with 0x4 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1;
    
    static {
        // The array has twelve slots: 0 is the root, 1 and 2 are views found by tag, 3 is the
        // included toolbar, and 4 to 11 come from the id table below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{3}, new int[]{com.torsaza.driver.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torsaza.driver.R.id.code, 4);
        sViewsWithIds.put(com.torsaza.driver.R.id.ly_phone, 5);
        sViewsWithIds.put(com.torsaza.driver.R.id.phone, 6);
        sViewsWithIds.put(com.torsaza.driver.R.id.ll_fixed, 7);
        sViewsWithIds.put(com.torsaza.driver.R.id.rgroup, 8);
        sViewsWithIds.put(com.torsaza.driver.R.id.no_fixed, 9);
        sViewsWithIds.put(com.torsaza.driver.R.id.fixed, 10);
        // For example, the view with R.id.money goes to index 11, which the constructor reads back
        // as the money EditText.
        sViewsWithIds.put(com.torsaza.driver.R.id.money, 11);
    }

    public ActivityDriverQrBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two registration slots this class uses: slot 0 for the presenter and
        // slot 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.placeOrderButton = (android.widget.Button) bindings[2];
        // This view was found by tag, and the tag is cleared once mapBindings has used it; views
        // found through the id table need no such step.
        this.placeOrderButton.setTag(null);
        this.expandCheckBox = (android.widget.CheckBox) bindings[1];
        this.expandCheckBox.setTag(null);
        this.code = (android.widget.ImageView) bindings[4];
        this.fixed = (android.widget.RadioButton) bindings[10];
        this.ll = (android.widget.LinearLayout) bindings[7];
        this.lyPhone = (android.widget.LinearLayout) bindings[5];
        this.toolbar = (ToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.money = (android.widget.EditText) bindings[11];
        this.noFixed = (android.widget.RadioButton) bindings[9];
        this.phone = (android.widget.EditText) bindings[6];
        this.rgroup = (android.widget.RadioGroup) bindings[8];
        setRootTag(root);
        // Both callbacks are created before invalidateAll(), because the first full pass attaches
        // these fields as listeners.
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only the full-pass bit 0x4, which is the one bit that makes executeBindings attach the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        super.requestRebind();
    }

    /**
     * Pending means some bit is still set here, or the toolbar has unapplied changes of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 31 goes to setDriver and id 48 to setViewModel; any other id leaves everything unchanged
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // driver variable id
            case 31 :
                setDriver((com.torsaza.driver.presenter.DriverQrPresenter) variable);
            break;
            // view model variable id
            case 48 :
                setViewModel((com.torsaza.driver.presenter.TitleBarViewModel) variable);
            break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the presenter in slot 0 and marks bit 0x1; executeBindings tests no mask that
     * includes 0x1, so this change alone updates no view.
     */
    public void setDriver(com.torsaza.driver.presenter.DriverQrPresenter Driver) {
        updateRegistration(0, Driver);
        this.driver = Driver;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.DriverQrPresenter getDriver() {
        return driver;
    }
    /**
     * Uses slot 1 and bit 0x2; this keeps the model's events apart from the presenter's in
     * onFieldChange.
     */
    public void setViewModel(com.torsaza.driver.presenter.TitleBarViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.TitleBarViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The slot number tells which registered object raised the event: slot 0 is the presenter,
     * slot 1 is the view model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriver((com.torsaza.driver.presenter.DriverQrPresenter) object, fieldId);
            case 1 :
                return onChangeViewModel((com.torsaza.driver.presenter.TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the presenter dirty; any other id returns false without touching the
     * flags.
     */
    private boolean onChangeDriver(com.torsaza.driver.presenter.DriverQrPresenter Driver, int fieldId) {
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
    private boolean onChangeViewModel(com.torsaza.driver.presenter.TitleBarViewModel ViewModel, int fieldId) {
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

    /**
     * Flags and both objects are read once, so the pass sees one consistent state even if a setter
     * runs on another thread.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaza.driver.presenter.DriverQrPresenter driver = this.driver;
        com.torsaza.driver.presenter.TitleBarViewModel viewModel = this.viewModel;

        // The mask 0x6 covers a view-model change or a full pass; for example, after setDriver
        // alone the flags are 0x1, 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0, so only the toolbar flush
        // runs.
        if ((dirtyFlags & 0x6L) != 0) {
                toolbar.setViewModel(viewModel);
        }
        // Listeners are set only on a full pass, since the callbacks never change and a presenter
        // swap needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.placeOrderButton.setOnClickListener(this.mCallback2);
            this.expandCheckBox.setOnClickListener(this.mCallback1);
        }
        // This runs in every pass, so pending toolbar work is flushed even when no bit was set
        // here.
        executeBindingsOn(toolbar);
    }

    /**
     * Both branches read the current presenter and skip the call when it is null, so a click
     * before setDriver does nothing; a callback id other than 1 or 2 is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View sourceView) {
        switch(callbackId) {
            case 1: {
                // driver
                com.torsaza.driver.presenter.DriverQrPresenter driver = this.driver;
                // driver != null
                boolean driverJavaLangObjectNull = false;

                driverJavaLangObjectNull = (driver) != (null);
                if (driverJavaLangObjectNull) {


                    driver.toggleExpand();
                }
                break;
            }
            case 2: {
                // driver
                com.torsaza.driver.presenter.DriverQrPresenter driver = this.driver;
                // driver != null
                boolean driverJavaLangObjectNull = false;

                driverJavaLangObjectNull = (driver) != (null);
                if (driverJavaLangObjectNull) {


                    driver.submitOrder();
                }
                break;
            }
        }
    }
    public static ActivityDriverQrBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDriverQrBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDriverQrBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_driver_qr, root, attachToRoot, bindingComponent);
    }
    public static ActivityDriverQrBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDriverQrBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_driver_qr, null, false), bindingComponent);
    }
    public static ActivityDriverQrBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDriverQrBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check guards the constructor's casts of twelve mapped entries against a view
        // from another layout.
        if (!"layout/activity_driver_qr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDriverQrBinding(bindingComponent, view);
    }
}
