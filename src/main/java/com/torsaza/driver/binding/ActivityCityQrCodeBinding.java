/*
 * Binds a layout with an ImageView and an included toolbar, and passes a TitleBarViewModel to the
 * nested ToolbarBinding. Setting the model, or a change event from it, marks dirtyFlags and
 * requests a rebind. The next executeBindings clears the flags, sends the model to the toolbar and
 * then runs the toolbar's own bindings. The constructor must build the views before its closing
 * invalidateAll(), which reaches into the toolbar.
 */
package com.torsaza.driver.binding;

import android.view.View;

public class ActivityCityQrCodeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.ImageView qrCode;
    private final android.widget.LinearLayout rootLayout;
    private final ToolbarBinding toolbar;
    private com.torsaza.driver.presenter.TitleBarViewModel viewModel;
    /**
     * Bit 0x1 marks a view model change, and 0x2 a full pass requested by invalidateAll(). The initial -1 is
     * overwritten with 0x2 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1;
    
    static {
        // The mapped array has three entries: the root layout at 0, the included toolbar at 1, and
        // the view with R.id.code at 2, which becomes qrCode.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{com.torsaza.driver.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torsaza.driver.R.id.code, 2);
    }

    public ActivityCityQrCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.qrCode = (android.widget.ImageView) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        // The toolbar is registered as contained in this binding before any pass can reach it.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used this layout tag to find the view, so the tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Both this binding and the toolbar are marked for a full pass, and a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        super.requestRebind();
    }

    /**
     * The own flags are checked under the lock, and the toolbar is asked only after that lock is
     * released.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // view model variable id
            case 48 :
                setViewModel((com.torsaza.driver.presenter.TitleBarViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Slot 0 now listens to the new model, so its change events reach onChangeViewModel through
     * onFieldChange.
     */
    public void setViewModel(com.torsaza.driver.presenter.TitleBarViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.TitleBarViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torsaza.driver.presenter.TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and reports the change as handled.
     */
    private boolean onChangeViewModel(com.torsaza.driver.presenter.TitleBarViewModel ViewModel, int fieldId) {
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

    /**
     * A local copy of the flags and of the model keeps this pass consistent while other threads
     * may set new bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaza.driver.presenter.TitleBarViewModel viewModel = this.viewModel;

        // After setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the model goes to
        // the toolbar; when neither bit is set, the toolbar keeps the model it already had.
        if ((dirtyFlags & 0x3L) != 0) {
                toolbar.setViewModel(viewModel);
        }
        executeBindingsOn(toolbar);
    }
    public static ActivityCityQrCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCityQrCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCityQrCodeBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_city_qr_code, root, attachToRoot, bindingComponent);
    }
    public static ActivityCityQrCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with no parent and attachToRoot false, then calling bind, makes this path go
     * through the tag check too.
     */
    public static ActivityCityQrCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_city_qr_code, null, false), bindingComponent);
    }
    public static ActivityCityQrCodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCityQrCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag, or a RuntimeException naming the actual tag
        // is thrown.
        if (!"layout/activity_city_qr_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCityQrCodeBinding(bindingComponent, view);
    }
}
