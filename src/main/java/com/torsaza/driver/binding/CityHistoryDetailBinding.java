/*
 * Binds the activity_city_history_detail layout, whose root holds an included toolbar and a
 * recycler view, to a TitleBarViewModel. The view model is tracked with one dirty bit and is only
 * forwarded to the contained ToolbarBinding. Invalidation, pending-binding checks and each binding
 * pass also reach into that toolbar binding.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;
import com.torsaza.driver.presenter.TitleBarViewModel;

public class CityHistoryDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include: the toolbar layout fills slot 1, inside the view at slot 0.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The recycler view has an id but no bound value, so it only fills slot 2.
        sViewsWithIds.put(R.id.xrecycleview, 2);
    }

    /**
     * Bit 0x1 is the handler and bit 0x2 is a full invalidate; -1 lasts only until invalidateAll
     * runs in the constructor.
     */
    private long dirtyFlags = -1;
    private final LinearLayout llRoot;
    public final XRecyclerView recyclerView;
    private final ToolbarBinding toolbarBinding;
    private TitleBarViewModel handler;

    public CityHistoryDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observable local field, the handler. mapBindings fills three slots: the
        // root, the toolbar binding and the recycler view.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh also redraws it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Bindings also count as pending when only the toolbar has work, because this binding runs
        // the toolbar's pass.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 48 is the id setHandler reports; other ids return false.
            case 48:
                setHandler((TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the view model as observable local field 0, marks bit 0x1 and requests a rebind,
     * which hands the model to the toolbar.
     */
    public void setHandler(TitleBarViewModel Handler) {
        updateRegistration(0, Handler);
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public TitleBarViewModel getHandler() {
        return handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHandlerChanged((TitleBarViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a change to the whole object, marks the handler dirty; any other property
     * id returns false and triggers no rebind here.
     */
    private boolean onHandlerChanged(TitleBarViewModel Handler, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaza.driver.presenter.TitleBarViewModel handler = this.handler;
        // 0x3 covers both a new handler and a full invalidate, so either one passes the current
        // handler, which may be null, to the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbarBinding.setViewModel(handler);
        }
        // Runs the toolbar's pending bindings on every pass, after its view model has been set
        // above.
        executeBindingsOn(toolbarBinding);
    }

    // Inflate and Binding methods
    public static CityHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CityHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CityHistoryDetailBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_city_history_detail, root, attachToRoot, bindingComponent);
    }

    public static CityHistoryDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CityHistoryDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_city_history_detail, null, false), bindingComponent);
    }

    public static CityHistoryDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CityHistoryDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_city_history_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CityHistoryDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
