/*
 * Binds a list screen whose toolbar is a nested ToolbarBinding and whose action view forwards
 * clicks to a presenter. During executeBindings() the toolbar view model set here is passed down
 * to the nested binding, and that binding's own pending work is then run through
 * executeBindingsOn. Invalidation and the pending check both reach into the nested binding as
 * well. The presenter is never pushed into a view; the single click listener reads it only when
 * clicked.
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
import com.torsaza.driver.presenter.ReservationListPresenter;
import com.torsaza.driver.presenter.TitleBarViewModel;

/**
 * Binding for the reservation list layout with an included toolbar. Its single click listener
 * reports back through _internalCallbackOnClick(int, View).
 */
public class ActivityReservationListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // Four slots in all. Root element 0 includes the toolbar layout, and its binding is placed
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The recycler view has an id but no expressions, so it is found by id and takes slot 3.
        sViewsWithIds.put(R.id.xrecycleview, 3);
    }

    // views
    private final ToolbarBinding toolbarBinding;
    private final LinearLayout contentLayout;
    private final LinearLayout actionLayout;
    // variables
    private ReservationListPresenter presenter;
    private TitleBarViewModel toolbarViewModel;
    // listeners
    private final android.view.View.OnClickListener actionClickListener;

    public ActivityReservationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[3];
        setRootTag(root);
        // listeners
        this.actionClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is the full-rebind bit. It passes both the 0x6 and the 0x4 tests in
            // executeBindings(), so the view model and the listener are both applied again.
            dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so a full rebind here also redoes every view in the
        // included toolbar.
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
        boolean variableSet = true;
        switch (variableId) {
            // 31 is the presenter and 48 the toolbar view model. Any other id returns false.
            case 31:
                setPresenter((ReservationListPresenter) variable);
                break;
            case 48:
                setToolbarViewModel((TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is set, but executeBindings() never tests it. The presenter is read only when the action view is
     * clicked.
     */
    public void setPresenter(ReservationListPresenter presenter) {
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public ReservationListPresenter getPresenter() {
        return presenter;
    }
    public void setToolbarViewModel(TitleBarViewModel toolbarViewModel) {
        // Slot 1 observes the view model. A whole-object change from it sets 0x2 through
        // onChangeToolbarViewModel.
        updateRegistration(1, toolbarViewModel);
        this.toolbarViewModel = toolbarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public TitleBarViewModel getToolbarViewModel() {
        return toolbarViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the presenter and slot 1 the toolbar view model, matching the setters'
        // updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((ReservationListPresenter) object, fieldId);
            case 1 :
                return onChangeToolbarViewModel((TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(ReservationListPresenter presenter, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(TitleBarViewModel toolbarViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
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
        ReservationListPresenter presenter = this.presenter;
        TitleBarViewModel toolbarViewModel = this.toolbarViewModel;
        // Hands the model to the toolbar when it was set, changed as a whole, or on a full rebind;
        // a null model is passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {

                this.toolbarBinding.setViewModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionLayout.setOnClickListener(actionClickListener);
        }
        // Runs after the model is handed over, so the toolbar's own bindings see the new model in
        // the same pass.
        executeBindingsOn(toolbarBinding);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // presenter
        ReservationListPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no presenter set, the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.openReservation();
        }
    }
    public static ActivityReservationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReservationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityReservationListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_reservation_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityReservationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReservationListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_reservation_list, null, false), bindingComponent);
    }
    public static ActivityReservationListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReservationListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag, or a RuntimeException naming the tag
        // found is thrown.
        if (!"layout/activity_reservation_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReservationListBinding(bindingComponent, view);
    }

    /**
     * Filled in the constructor from slot 3; it has no bound expressions.
     */
    public final XRecyclerView recyclerView;



}
