/*
 * Binds one AcrossCityHistoryOrderList entry to the history-list row layout, writing the start and
 * end address, people count, money text and a formatted time into five TextViews. setOrder stores
 * the order, sets bit 1 in mDirtyFlags and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the bits, then writes the views when either bit is set. The
 * order is not registered for change notification, so only another setOrder or invalidateAll call
 * refreshes the row.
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
import com.torsaza.driver.entity.response.AcrossCityHistoryOrderList;
import com.torsaza.driver.utils.FormatUtils;
import com.torsaza.driver.utils.TimeFormatter;

public class AcrossCityHistoryOrderItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout container;
    /**
     * Located by id in slot 6 and exposed publicly; no binding writes to it here.
     */
    public final TextView historyFinish;
    private AcrossCityHistoryOrderList order;
    /**
     * Bit 1 marks a new order and bit 2 a full invalidation; the -1 start value is replaced in the
     * constructor by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final TextView endAddress;
    private final TextView peopleCount;
    private final TextView remark;
    private final TextView departTime;
    private final TextView startAddress;

    static {
        sViewsWithIds.put(R.id.historyfinish, 6);
    }

    public AcrossCityHistoryOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because this row never watches the order for field changes.
        super(bindingComponent, root, 0);
        // Seven slots are filled: slots 0 to 5 come from binding expressions, and slot 6 comes
        // from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.historyFinish = (TextView) bindings[6];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.startAddress = (TextView) bindings[1];
        this.startAddress.setTag(null);
        this.endAddress = (TextView) bindings[2];
        this.endAddress.setTag(null);
        this.peopleCount = (TextView) bindings[3];
        this.peopleCount.setTag(null);
        this.remark = (TextView) bindings[4];
        this.remark.setTag(null);
        this.departTime = (TextView) bindings[5];
        this.departTime.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass writes all five texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 4:
                setOrder((AcrossCityHistoryOrderList) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Stores the order without registering it, so later changes inside the same object are not
     * picked up by themselves.
     */
    public void setOrder(AcrossCityHistoryOrderList order) {
        this.order = order;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AcrossCityHistoryOrderList getOrder() {
        return this.order;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so a setOrder call during the pass leaves a bit for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int totalpeoplenum = 0;
        long etime = 0;
        String stringFormateAcross = null;
        String endAddress = null;
        String startAddress = null;
        String peopleText = null;
        String etimeText = null;
        AcrossCityHistoryOrderList order = this.order;
        // Mask 3 covers both a new order and a full invalidation.
        if ((3 & dirtyFlags) != 0) {
            // With a null order, the people count and time stay 0 and the addresses stay null, yet
            // the money formatter is still called with the null order.
            if (order != null) {
                totalpeoplenum = order.getTotalpeoplenum();
                etime = order.getEtime();
                endAddress = order.getEnd_address();
                startAddress = order.getStart_address();
            }
            stringFormateAcross = FormatUtils.formatAcrossCityMoney(order);
            // The number's text comes first and the resource string follows it, so 3 people gives
            // "3" followed by that string.
            peopleText = totalpeoplenum + this.peopleCount.getResources().getString(R.string.ren);
            etimeText = TimeFormatter.formatYmdHm(etime);
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.startAddress, startAddress);
            TextViewBindingAdapter.setText(this.endAddress, endAddress);
            TextViewBindingAdapter.setText(this.peopleCount, peopleText);
            TextViewBindingAdapter.setText(this.remark, stringFormateAcross);
            TextViewBindingAdapter.setText(this.departTime, etimeText);
        }
    }

    public static AcrossCityHistoryOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with the given component, optionally attaching to root.
     */
    public static AcrossCityHistoryOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AcrossCityHistoryOrderItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_acrosscity_historyorder, root, attachToRoot, bindingComponent);
    }

    public static AcrossCityHistoryOrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityHistoryOrderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_acrosscity_historyorder, null, false), bindingComponent);
    }

    public static AcrossCityHistoryOrderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityHistoryOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is bound; any other tag throws a RuntimeException
        // that names the tag.
        if ("layout/item_acrosscity_historyorder_0".equals(view.getTag())) {
            return new AcrossCityHistoryOrderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
