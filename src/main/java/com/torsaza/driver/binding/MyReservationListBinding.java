/*
 * Binds the reservation list layout to a TitleBarViewModel, which is passed down to an included
 * ToolbarBinding; the XRecyclerView is public so the caller can attach its adapter. Inflating or
 * binding runs the constructor, which maps the views and marks everything dirty. setModel and
 * change events from the model set bit 0x1, and executeBindings reads and clears the flags under a
 * lock on this instance before updating the toolbar.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;
import com.torsaza.driver.presenter.TitleBarViewModel;

public class MyReservationListBinding extends ViewDataBinding {

    /**
     * Slot 0 holds the root, slot 1 the toolbar include, and slot 2 the recycler view.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(3);
    private static final SparseIntArray viewIds;

    static {
        // Declares the one include inside the root: tag "toolbar", slot 1, layout
        // R.layout.toolbar.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewIds = new SparseIntArray();
        // The recycler view is found by id rather than by tag, so its own tag is left alone.
        viewIds.put(R.id.xrecycleview, 2);
    }

    // 0x1: model changed, 0x2: rebind everything
    private long dirtyFlags = -1L;
    private TitleBarViewModel model;

    private final ToolbarBinding toolbar;
    private final LinearLayout rootLayout;
    public final XRecyclerView recyclerView;

    public MyReservationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has done its job during mapping and is cleared.
        this.rootLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to exactly 2, dropping a pending 0x1, which is harmless since the 0x3 test
     * in executeBindings covers both bits; the toolbar is reset too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending here or in the included toolbar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 48 :
                setModel((TitleBarViewModel) variable);
                return true;
            default :
                return false;
        }
    }

    public void setModel(TitleBarViewModel model) {
        // Moves the change listener in slot 0 from the previous model to the new one, so
        // onFieldChange hears from this model only.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public TitleBarViewModel getModel() {
        return model;
    }

    /**
     * With only slot 0 registered, any other local id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TitleBarViewModel) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeModel(TitleBarViewModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works on a snapshot of the flags taken under the lock, so bits set while binding wait for
     * the next pass. Example: setModel makes the flags 1, 1 & 0x3 is 1, so the toolbar gets the
     * new model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleBarViewModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setViewModel(model);
        }
        // Flushes the toolbar's pending bindings in the same pass, after it was given the model.
        executeBindingsOn(toolbar);
    }


    public static MyReservationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MyReservationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MyReservationListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_myreservation_list, root, attachToRoot, bindingComponent);
    }
    public static MyReservationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyReservationListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_myreservation_list, null, false), bindingComponent);
    }
    public static MyReservationListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyReservationListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's tag with a RuntimeException.
        if (!"layout/activity_myreservation_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyReservationListBinding(bindingComponent, view);
    }
}
