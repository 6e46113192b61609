/*
 * Ties a layout that holds an XRecyclerView and an included toolbar to a TitleBarViewModel, whose
 * only use here is being passed on to the nested ToolbarBinding. The constructor finds the views
 * through the static tables and mapBindings. After that, setViewModel or a change reported by the
 * registered model sets a bit in dirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits, hands the model to the toolbar and flushes the toolbar's own pending work.
 * Each method touches dirtyFlags only under the instance lock, because changes and binding passes
 * can come from different threads.
 */
package com.torsaza.driver.binding;

import android.view.View;

public class ActivityCityOrderListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final com.example.xrecyclerview.XRecyclerView recyclerView;
    private final android.widget.LinearLayout rootLayout;
    private final ToolbarBinding toolbar;
    private com.torsaza.driver.presenter.TitleBarViewModel viewModel;
    /**
     * Dirty bits: 0x1 means the view model changed, and 0x2 is set by invalidateAll() to force a full pass.
     * The field starts at -1 (all bits), but the constructor's invalidateAll() call replaces that with 0x2.
     */
    private long dirtyFlags = -1;
    
    static {
        // Slot 0 of the mapped array is the root layout, slot 1 the included toolbar layout and
        // slot 2 the view found by R.id.xrecycleview; the constructor reads those same three
        // indexes and casts each one.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{com.torsaza.driver.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torsaza.driver.R.id.xrecycleview, 2);
    }

    public ActivityCityOrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (com.example.xrecyclerview.XRecyclerView) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This call runs last because it calls toolbar.invalidateAll(), which needs the toolbar
        // field already assigned; moved any earlier, it would fail on a null field.
        invalidateAll();
    }

    /**
     * Resets this binding to the single full-pass bit and also invalidates the toolbar, so both
     * refresh even if no view model is ever set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        super.requestRebind();
    }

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
     * Only id 48 is accepted; any other id returns false so the caller can see the variable was
     * not applied, and a value of the wrong type fails at the cast.
     */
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
     * Moving the registration in slot 0 to the new model means its later changes arrive through
     * onFieldChange with localFieldId 0.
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
     * Only field id 0 marks the model dirty and returns true; any other field id leaves the flags
     * as they are and returns false.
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
     * The flags are read and cleared in one locked step, so a change that lands during the pass
     * sets fresh bits for the next pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaza.driver.presenter.TitleBarViewModel viewModel = this.viewModel;

        // Either bit sends the view model on. For example, right after invalidateAll() the flags are 0x2, and
        // 0x2 & 0x3 = 0x2, so the toolbar gets the model even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
                toolbar.setViewModel(viewModel);
        }
        // This runs even when no bit was set here, so changes made directly on the toolbar binding
        // still get applied.
        executeBindingsOn(toolbar);
    }
    public static ActivityCityOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCityOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCityOrderListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_city_order_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityCityOrderListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCityOrderListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_city_order_list, null, false), bindingComponent);
    }
    public static ActivityCityOrderListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCityOrderListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout is rejected before the constructor casts any
        // mapped entry.
        if (!"layout/activity_city_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCityOrderListBinding(bindingComponent, view);
    }
}
