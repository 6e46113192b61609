/*
 * Binds the activity_webview layout, whose root LinearLayout sits in slot 0, included toolbar in
 * slot 1 and WebView in slot 2, and forwards one TitleBarViewModel to the toolbar's own binding.
 * setViewModel, an observed change to that model and invalidateAll each set a bit in dirtyFlags
 * and ask for a rebind. executeBindings then reads and clears the flags and passes the model to
 * the toolbar when either bit is set. The static inflate and bind methods are the entry points,
 * and bind refuses a view whose tag does not match this layout.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torsaza.driver.R;
import com.torsaza.driver.presenter.TitleBarViewModel;

public class ActivityWebviewBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots are used, and slot 1 of the root (index 0) holds the included
        // toolbar layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by its id and placed in slot 2 of the mapped bindings.
        sViewsWithIds.put(R.id.webview, 2);
    }
    // views
    private final ToolbarBinding toolbarBinding;
    private final LinearLayout rootLayout;
    public final WebView webView;
    // variables
    private TitleBarViewModel viewModel;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything must be rebound; the
     * constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    private long dirtyFlags = -1L;

    public ActivityWebviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields, and the view model uses local field id 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing drops any pending 0x1, which is harmless
                // because executeBindings treats both bits alike.
                dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the included toolbar binding still has work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 48 is the only one this binding accepts; any other id returns false and
            // sets nothing.
            case 48 :
                setViewModel((TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(TitleBarViewModel viewModel) {
        // Registering under local field 0 routes later change events from this model to
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public TitleBarViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TitleBarViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only one that marks the model dirty here; other field ids return
            // false and trigger no rebind.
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
        // The flags are read and cleared in one synchronized block, so a change that arrives
        // afterwards sets a bit again and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleBarViewModel viewModel = this.viewModel;
        // Mask 0x3 tests both bits, so either a new model or a full invalidation pushes the model
        // to the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {
                this.toolbarBinding.setViewModel(viewModel);
        }
        // The toolbar binding is executed on every pass, even when nothing was pushed to it.
        executeBindingsOn(this.toolbarBinding);
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWebviewBinding>inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_webview, null, false), bindingComponent);
    }
    public static ActivityWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged exactly "layout/activity_webview_0" is accepted; any other tag, null
        // included, throws a RuntimeException.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
