/*
 * Connects the bank-binding screen's views to a presenter and a toolbar view model. Setters store
 * a value, register for its change events, set a dirty bit and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, touches only the views the bits cover,
 * and finishes with the included toolbar binding. The constructor maps the views and calls
 * invalidateAll, so the first pass is a full bind that attaches the click listener. A click goes
 * through one callback object into _internalCallbackOnClick, which forwards to whatever presenter
 * is current at that moment.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.presenter.BindBankPresenter;
import com.torsaza.driver.presenter.TitleBarViewModel;

/**
 * Binds the bank-binding layout: a click on submitText is sent to the presenter, and the toolbar
 * include receives toolbarViewModel. Dirty bits are 0x1 for presenter, 0x8 for toolbarViewModel
 * and 0x10 for a full rebind.
 */
public class ActivityBindBankBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Records that the root (index 0) includes the toolbar layout, whose binding goes into index 2
     * of the mapped array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The bank number field has an id but no binding expression, so it is given slot 3 of the
     * mapped array here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootView;
    public final EditText bankNumInput;
    private final View.OnClickListener clickCallback;
    private BindBankPresenter presenter;
    /**
     * Starts with all bits set, until the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    private long dirtyFlags = -1;
    private DriverInfo driverInfo;
    private final TextView submitText;
    public final ToolbarBinding toolbar;
    private TitleBarViewModel toolbarViewModel;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {2}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_num, 3);
    }

    public ActivityBindBankBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Returns four entries indexed as the layout tags and sViewsWithIds dictate: root at 0,
        // submit text at 1, toolbar binding at 2 and bank number field at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bankNumInput = (EditText) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.rootView.setTag(null);
        this.submitText = (TextView) bindings[1];
        this.submitText.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        // Links the toolbar binding to this one, so rebind requests from the toolbar are routed
        // through this binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // The id 1 comes back in _internalCallbackOnClick; with a single listener the id is not
        // checked there.
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind so the first executeBindings attaches the click listener and pushes
        // the toolbar view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 on its own already makes every section of
            // executeBindings run.
            dirtyFlags = 0x10L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; if none is set, the toolbar's own
            // pending state decides.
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
                setPresenter((BindBankPresenter) variable);
                break;
            case 4 :
                setDriverInfo((DriverInfo) variable);
                break;
            case 48 :
                setToolbarViewModel((TitleBarViewModel) variable);
                break;
            // An unknown id returns false, telling the caller that this layout has no such
            // variable.
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(BindBankPresenter presenter) {
        // Registers on slot 0 so a change event from the presenter reaches onFieldChange as local
        // field 0; registering a new object drops the listener on the old one.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public BindBankPresenter getPresenter() {
        return presenter;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        // Stores the value only; unlike the other setters it registers no listener, sets no dirty
        // bit and requests no rebind.
        this.driverInfo = driverInfo;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setToolbarViewModel(TitleBarViewModel toolbarViewModel) {
        // Slot 3 routes the view model's change events to onChangeToolbarViewModel, which sets the
        // same 0x8 bit as this setter.
        updateRegistration(3, toolbarViewModel);
        this.toolbarViewModel = toolbarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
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
                return onChangePresenter((BindBankPresenter) object, fieldId);
            case 1 :
                return onChangeDriverInfo((DriverInfo) object, fieldId);
            case 2 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 3 :
                return onChangeToolbarViewModel((TitleBarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(BindBankPresenter Presenter, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the presenter dirty; any other property id returns false and
            // causes no rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDriverInfo(DriverInfo DriverInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(TitleBarViewModel ToolbarViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the fields once into locals so the whole pass works with one consistent value.
        BindBankPresenter presenter = this.presenter;
        TitleBarViewModel toolbarViewModel = this.toolbarViewModel;
        // The listener is attached only on a full rebind; it never needs replacing because the
        // presenter is read at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitText.setOnClickListener(this.clickCallback);
        }
        // 0x18 covers a new toolbar view model (0x8) or a full rebind (0x10); for example, after
        // setToolbarViewModel the flags are 0x8, and 0x8 & 0x18 = 0x8, so the toolbar receives the
        // model.
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbar.setViewModel(toolbarViewModel);
        }
        // Runs the toolbar's pending bindings after its view model was set above, so it shows the
        // new model in this same pass.
        executeBindingsOn(toolbar);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg0) {
        // Reads the presenter at click time; if none is set, the click does nothing.
        BindBankPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.submit();
        }
    }
    public static ActivityBindBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when asked, and returns the
        // binding of this type.
        return (ActivityBindBankBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bindbank, root, attachToRoot, bindingComponent);
    }
    public static ActivityBindBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks and binds the new root through bind.
        return bind(inflater.inflate(R.layout.activity_bindbank, null, false), bindingComponent);
    }
    public static ActivityBindBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's marker; any other view is rejected with a
        // RuntimeException that names the tag it had.
        if (!"layout/activity_bindbank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindBankBinding(bindingComponent, view);
    }
}
