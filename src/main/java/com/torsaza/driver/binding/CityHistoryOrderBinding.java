/*
 * Fills one city-driver history row from a CityDriverHistoryInfo: start and end addresses,
 * dispatch number, end time, a money string, and a used-seat count followed by a unit string.
 * setHistory raises bit 0x1 and invalidateAll raises bit 0x2. When either bit is set,
 * executeBindings reads the record once and writes all six texts. No observable fields are
 * registered, so edits to a record that is already set show only after setHistory or invalidateAll
 * runs again.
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
import com.torsaza.driver.entity.response.CityDriverHistoryInfo;
import com.torsaza.driver.utils.FormatUtils;
import com.torsaza.driver.utils.TimeFormatter;

public class CityHistoryOrderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // historyfinish has an id but no binding, so this table places it at slot 7.
        sViewsWithIds.put(R.id.historyfinish, 7);
    }

    /**
     * Found by id only and never written by executeBindings.
     */
    public final TextView historyFinishText;
    private final LinearLayout rootLayout;
    private final TextView startAddressText;
    private final TextView endAddressText;
    private final TextView usedSeatsText;
    private final TextView statusText;
    private final TextView dispatchNoText;
    private final TextView endTimeText;
    private CityDriverHistoryInfo mHistory;
    private long mDirtyFlags = -1L;

    public CityHistoryOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has eight slots: the root at 0, the six bound texts at 1 to 6, and
        // historyFinishText at 7; tags are cleared only on the bound views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        historyFinishText = (TextView) bindings[7];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        startAddressText = (TextView) bindings[1];
        startAddressText.setTag(null);
        endAddressText = (TextView) bindings[2];
        endAddressText.setTag(null);
        usedSeatsText = (TextView) bindings[3];
        usedSeatsText.setTag(null);
        statusText = (TextView) bindings[4];
        statusText.setTag(null);
        dispatchNoText = (TextView) bindings[5];
        dispatchNoText.setTag(null);
        endTimeText = (TextView) bindings[6];
        endTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits; mask 0x3 covers this bit and the setHistory
            // bit.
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
            // Variable id 4 is the history record; any other id returns false.
            case 4:
                setHistory((CityDriverHistoryInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHistory(CityDriverHistoryInfo History) {
        this.mHistory = History;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CityDriverHistoryInfo getHistory() {
        return mHistory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setHistory call during this pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long historyEndtime = 0;
        String historyDispatchno = null;
        String historyEndAddress = null;
        String historyMoneyStrings = null;
        String historyStartAddress = null;
        String historyEndtimeStrings = null;
        int historyUsedSeats = 0;
        String stringJavaLangStringHistoryUsedSeats = null;
        CityDriverHistoryInfo history = mHistory;

        // The money string comes from formatCityOrderMoney, which is given the record itself, so
        // it can receive null. The seat text is the count followed by R.string.ren: usedSeats 3
        // gives "3" plus that string, and a null record gives "0" plus it.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null record leaves the addresses and dispatch number null, the end time 0 and the
            // seat count 0.
            if (history != null) {
                // read history.endtime
                historyEndtime = history.getEndtime();
                // read history.dispatchno
                historyDispatchno = history.getDispatchno();
                // read history.end_address
                historyEndAddress = history.getEnd_address();
                // read history.start_address
                historyStartAddress = history.getStart_address();
                // read history.usedSeats
                historyUsedSeats = history.getUsedSeats();
            }
            // read FormatUtils.formatCityOrderMoney(history)
            historyMoneyStrings = FormatUtils.formatCityOrderMoney(history);
            // read TimeFormatter.formatYmdHm(history.endtime)
            historyEndtimeStrings = TimeFormatter.formatYmdHm(historyEndtime);
            // read history.usedSeats + usedSeats.getResources().getString(com.torsaza.driver.R.string.ren)
            stringJavaLangStringHistoryUsedSeats = historyUsedSeats
                    + this.usedSeatsText.getResources().getString(R.string.ren);
        }
        // statusText receives the money string; all six views are written together on either bit.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.endAddressText, historyEndAddress);
            TextViewBindingAdapter.setText(this.statusText, historyMoneyStrings);
            TextViewBindingAdapter.setText(this.endTimeText, historyEndtimeStrings);
            TextViewBindingAdapter.setText(this.dispatchNoText, historyDispatchno);
            TextViewBindingAdapter.setText(this.startAddressText, historyStartAddress);
            TextViewBindingAdapter.setText(this.usedSeatsText, stringJavaLangStringHistoryUsedSeats);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component; inflate without a
     * parent inflates a detached view.
     */
    public static CityHistoryOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CityHistoryOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CityHistoryOrderBinding) DataBindingUtil.inflate(inflater, R.layout.item_city_historyorder, root, attachToRoot, bindingComponent);
    }

    public static CityHistoryOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CityHistoryOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_city_historyorder, null, false), bindingComponent);
    }

    public static CityHistoryOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CityHistoryOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for item_city_historyorder is accepted; any other view throws
        // RuntimeException.
        if (!"layout/item_city_historyorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CityHistoryOrderBinding(bindingComponent, view);
    }
}
