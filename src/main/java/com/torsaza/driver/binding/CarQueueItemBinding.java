/*
 * Shows one queue entry: the plate number and current position time of a
 * DriverQueueInfoResponse.PrevChauffuer, in two TextViews of the item_carqueue layout.
 * setPrevChauffeur sets bit 0x1 and invalidateAll sets bit 0x2; either bit makes executeBindings
 * rewrite both texts. No observable fields are tracked, so changes inside the object show up only
 * after it is set again or the binding is invalidated.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.DriverQueueInfoResponse;
import com.torsaza.driver.utils.TimeFormatter;

public class CarQueueItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private DriverQueueInfoResponse.PrevChauffuer mPrevChauffeur;
    private long mDirtyFlags = -1L;

    public final TextView plateNumberText;
    public final TextView positionTimeText;

    public CarQueueItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // The array has three slots: the root at 0, the plate text at 1 and the time text at 2; no
        // id table is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.plateNumberText = (TextView) bindings[1];
        this.plateNumberText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionTimeText = (TextView) bindings[2];
        this.positionTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending bits; mask 0x3 in executeBindings covers both
            // this bit and the setter's 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the queue entry; any other id returns false.
            case 4:
                setPrevChauffeur((DriverQueueInfoResponse.PrevChauffuer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPrevChauffeur(DriverQueueInfoResponse.PrevChauffuer PrevChauffeur) {
        this.mPrevChauffeur = PrevChauffeur;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public DriverQueueInfoResponse.PrevChauffuer getPrevChauffeur() {
        return mPrevChauffeur;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a set that happens during this pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String prevChauffuarItemPosT = null;
        DriverQueueInfoResponse.PrevChauffuer prevChauffeur = mPrevChauffeur;
        long tm = 0;
        String prevChauffuarItemPosC = null;
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null entry the plate text becomes null and the time text is formatHm of 0.
            if (prevChauffeur != null) {
                tm = prevChauffeur.getCurrentPositionTime();
                prevChauffuarItemPosC = prevChauffeur.getPlate_number();

            }

            prevChauffuarItemPosT = TimeFormatter.formatHm(tm);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.plateNumberText, prevChauffuarItemPosC);
            TextViewBindingAdapter.setText(this.positionTimeText, prevChauffuarItemPosT);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component; inflate without a
     * parent inflates a detached view.
     */
    public static CarQueueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CarQueueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CarQueueItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_carqueue, root, attachToRoot, bindingComponent);
    }

    public static CarQueueItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CarQueueItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_carqueue, null, false), bindingComponent);
    }

    public static CarQueueItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CarQueueItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for item_carqueue is accepted; any other view throws
        // RuntimeException.
        if (!"layout/item_carqueue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarQueueItemBinding(bindingComponent, view);
    }
}
