/*
 * Holds typed references to the QR dialog's root layout, two image views and two text views. It
 * binds no variables: setVariable rejects every id and executeBindings only clears the dirty
 * flags, so callers fill the views themselves.
 */
package com.torsaza.driver.binding;

import android.view.View;

/**
 * Has no click callbacks, so it implements no listener interface.
 */
public class DialogQrBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static  {
        // The four child views are found by id at indices 1 to 4; only the root at index 0 is
        // tagged.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.torsaza.driver.R.id.image, 1);
        viewsWithIds.put(com.torsaza.driver.R.id.name, 2);
        viewsWithIds.put(com.torsaza.driver.R.id.qr, 3);
        viewsWithIds.put(com.torsaza.driver.R.id.save_qr, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView qrCodeImage;
    public final android.widget.ImageView qrImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView saveQrText;
    private long mDirtyFlags = -1L;

    public DialogQrBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps five views in total: the root and the four id-listed children.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.nameText = (android.widget.TextView) bindings[2];
        this.qrCodeImage = (android.widget.ImageView) bindings[3];
        this.qrImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveQrText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // invalidateAll sets 0x1, so hasPendingBindings reports true until a pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; the snapshot only resets the flags so that no pending work is
        // reported.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DialogQrBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogQrBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogQrBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.dialog_qr, root, attachToRoot, bindingComponent);
    }
    public static DialogQrBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogQrBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsaza.driver.R.layout.dialog_qr, null, false), bindingComponent);
    }
    public static DialogQrBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogQrBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_qr_0"; otherwise a RuntimeException names the
        // tag that was found.
        if (!"layout/dialog_qr_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogQrBinding(bindingComponent, view);
    }
}
