/*
 * Shows one queue entry of a SiteCarInfoResponse as two text lines. setQueue stores the entry and
 * marks it dirty. executeBindings then writes the address followed by the colon resource, and the
 * car count followed by the car_unit resource. The entry is not observed, so changes made inside a
 * Queue after setQueue appear only after another setQueue or invalidateAll. mDirtyFlags is guarded
 * by the instance lock and cleared at the start of each pass.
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
import com.torsaza.driver.entity.response.SiteCarInfoResponse;

public class ItemSiteCarInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all three views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    public final TextView addressView;
    private final LinearLayout rootLayout;
    public final TextView carCountView;
    // variables
    private SiteCarInfoResponse.Queue queue;
    // runtime
    private long mDirtyFlags = -1;
    // runtime end

    public ItemSiteCarInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, matching that setQueue registers nothing.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the address at 1 and the car count at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addressView = (TextView) bindings[1];
        this.addressView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.carCountView = (TextView) bindings[2];
        this.carCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation and bit 0x1 a new queue; the single mask 0x3
            // covers both.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the only accepted id; other ids return false.
            case 4 :
                setQueue((SiteCarInfoResponse.Queue) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setQueue(SiteCarInfoResponse.Queue queue) {
        this.queue = queue;
        synchronized(this) {
            // Any new entry, including null, rebinds both views because they share mask 0x3.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public SiteCarInfoResponse.Queue getQueue() {
        return queue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed objects there are no field events to handle, so this always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a setQueue during the pass triggers another one.
            mDirtyFlags = 0;
        }
        SiteCarInfoResponse.Queue queue = this.queue;
        int queueNum = 0;
        String carCountViewAndroidStringCarUnit = null;
        String addressViewAndroidStringColonQueueAddress = null;
        String queueAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null queue the count stays 0 and the address stays null. Java string
            // concatenation then shows the count as 0 and the address as the text null before the
            // colon. A num of 3 gives 3 followed by the car_unit string.
            if (queue != null) {
                // read queue.num
                queueNum = queue.getNum();
                // read queue.address
                queueAddress = queue.getAddress();
            }

            // read (queue.num + carCountView.getResources().getString(R.string.car_unit))
            carCountViewAndroidStringCarUnit = (queueNum + carCountView.getResources().getString(R.string.car_unit));
            // read (queue.address + addressView.getResources().getString(R.string.colon))
            addressViewAndroidStringColonQueueAddress = (queueAddress + addressView.getResources().getString(R.string.colon));
        }

        // Uses the same mask as the computation, so both views are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressView, addressViewAndroidStringColonQueueAddress);
            TextViewBindingAdapter.setText(this.carCountView, carCountViewAndroidStringCarUnit);
        }
    }
    public static ItemSiteCarInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSiteCarInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSiteCarInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_site_car_info, root, attachToRoot, bindingComponent);
    }
    public static ItemSiteCarInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSiteCarInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_site_car_info, null, false), bindingComponent);
    }
    public static ItemSiteCarInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSiteCarInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_site_car_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSiteCarInfoBinding(bindingComponent, view);
    }
}
