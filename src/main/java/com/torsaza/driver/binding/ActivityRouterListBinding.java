/*
 * Binds a list screen that holds only an included toolbar and a recycler view, with the toolbar
 * view model as its one variable. Setting or changing that model sets bit 0x1, and invalidation
 * sets 0x2. Under either bit, executeBindings() passes the model to the nested ToolbarBinding and
 * then runs that binding's own pending work.
 */
package com.torsaza.driver.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;
import com.torsaza.driver.presenter.TitleBarViewModel;

public class ActivityRouterListBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // Three slots: the root at 0, the included toolbar binding at 1, and the recycler view at
        // 2, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrecycleview, 2);
    }

    // views
    private final ToolbarBinding toolbarBinding;
    private final LinearLayout contentLayout;
    public final XRecyclerView recyclerView;
    // variables
    private TitleBarViewModel toolbarViewModel;

    public ActivityRouterListBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, slot 0, for the toolbar view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. It passes the 0x3 test, so the model is pushed to the
            // toolbar again.
            dirtyFlags = 0x2L;
        }
        // The nested toolbar is invalidated too, so it redoes all of its views on the next pass.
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
        // Pending work in the toolbar counts as pending here, because executeBindings() runs it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 48 is the only variable id taken here; any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 48:
                setToolbarViewModel((TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setToolbarViewModel(TitleBarViewModel toolbarViewModel) {
        // Moves observation to the new model, so its change events reach onChangeToolbarViewModel.
        updateRegistration(0, toolbarViewModel);
        this.toolbarViewModel = toolbarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public TitleBarViewModel getToolbarViewModel() {
        return toolbarViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(TitleBarViewModel toolbarViewModel, int fieldId) {
        // Only a whole-object change, field id 0, marks this binding dirty; any other field
        // returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during the pass
        // is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleBarViewModel toolbarViewModel = this.toolbarViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

                this.toolbarBinding.setViewModel(toolbarViewModel);
        }
        // Runs after the model is handed over, so the toolbar's bindings see the new model in the
        // same pass.
        executeBindingsOn(toolbarBinding);
    }

    public static ActivityRouterListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRouterListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRouterListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_router_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityRouterListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRouterListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_router_list, null, false), bindingComponent);
    }
    public static ActivityRouterListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRouterListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag, or a RuntimeException naming the tag
        // found is thrown.
        if (!"layout/activity_router_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRouterListBinding(bindingComponent, view);
    }
}
