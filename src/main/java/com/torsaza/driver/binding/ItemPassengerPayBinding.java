/*
 * Binds a PersonPayInfoResponse.PersonPay to the item_passengerpay layout, filling the start and
 * end addresses, the money text and the date text. setPersonPay stores the object and sets bit
 * 0x1, and invalidateAll sets 0x2. Either bit makes executeBindings rewrite all four text views.
 * The object is not observed, so changes inside the same instance show only after another
 * setPersonPay or invalidateAll. The start, end and finishpay layouts are only exposed as fields,
 * with no values bound to them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.PersonPayInfoResponse;
import com.torsaza.driver.utils.TimeFormatter;

public class ItemPassengerPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views sit at slots 5 to 7, after the root and the four bound text views at 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.end, 6);
        sViewsWithIds.put(R.id.finishpay, 7);
    }
    // views
    public final LinearLayout endLayout;
    public final LinearLayout finishPayLayout;
    private final RelativeLayout rootLayout;
    private final TextView startAddressText;
    private final TextView endAddressText;
    public final TextView moneyText;
    public final LinearLayout startLayout;
    public final TextView dateText;
    // variables
    private PersonPayInfoResponse.PersonPay personPay;
    // bits of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ItemPassengerPayBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so the PersonPay is never listened to.
        super(bindingComponent, root, 0);
        // Eight slots: root at 0, bound text views at 1 to 4, id-only layouts at 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.endLayout = (LinearLayout) bindings[6];
        this.finishPayLayout = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Bound views have their lookup tags cleared; the id-only layouts keep theirs.
        this.rootLayout.setTag(null);
        this.startAddressText = (TextView) bindings[3];
        this.startAddressText.setTag(null);
        this.endAddressText = (TextView) bindings[4];
        this.endAddressText.setTag(null);
        this.moneyText = (TextView) bindings[2];
        this.moneyText.setTag(null);
        this.startLayout = (LinearLayout) bindings[5];
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in the 0x3 mask, so the next pass rewrites all four views.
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
            // Variable id 4 is the only one accepted; any other id returns false.
            case 4:
                setPersonPay((PersonPayInfoResponse.PersonPay) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPersonPay(PersonPayInfoResponse.PersonPay personPay) {
        // Stored without registration, so later field changes on this object mark no bits.
        this.personPay = personPay;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public PersonPayInfoResponse.PersonPay getPersonPay() {
        return personPay;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here marks a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String personPayMoney = null;
        long personPayStart_time = 0L;
        String personPayEnd_address = null;
        String dateTextFormattedStartTime = null;
        String moneyTextAndroidStringRmbPersonPayMoney = null;
        String personPayStart_address = null;
        PersonPayInfoResponse.PersonPay personPay = this.personPay;

        // Mask 0x3 joins the setter bit and the invalidate bit, both leading to the same full
        // rebuild. Money is a String appended after rmb_: "30" gives rmb_ + "30". A null money
        // appends the text null, by Java string concatenation.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null personPay, start_time stays 0 and is still passed to formatYmdHm, and
                // both addresses and money stay null.
                if (personPay != null) {
                    // read personPay.money
                    personPayMoney = personPay.getMoney();
                    // read personPay.start_time
                    personPayStart_time = personPay.getStart_time();
                    // read personPay.end_address
                    personPayEnd_address = personPay.getEnd_address();
                    // read personPay.start_address
                    personPayStart_address = personPay.getStart_address();
                }


                // read (@string/rmb_) + (personPay.money)
                moneyTextAndroidStringRmbPersonPayMoney = (moneyText.getResources().getString(R.string.rmb_)) + (personPayMoney);
                // read TimeFormatter.formatYmdHm(personPay.start_time)
                dateTextFormattedStartTime = TimeFormatter.formatYmdHm(personPayStart_time);
        }
        // All four views are written together once every value is ready.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.startAddressText, personPayStart_address);
            TextViewBindingAdapter.setText(this.endAddressText, personPayEnd_address);
            TextViewBindingAdapter.setText(this.moneyText, moneyTextAndroidStringRmbPersonPayMoney);
            TextViewBindingAdapter.setText(this.dateText, dateTextFormattedStartTime);
        }
    }
    public static ItemPassengerPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPassengerPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns this binding type;
        // attachToRoot decides whether the view is added.
        return (ItemPassengerPayBinding)DataBindingUtil.inflate(inflater, R.layout.item_passengerpay, root, attachToRoot, bindingComponent);
    }
    public static ItemPassengerPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPassengerPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached and handed to bind, so the tag check runs here too.
        return bind(inflater.inflate(R.layout.item_passengerpay, null, false), bindingComponent);
    }
    public static ItemPassengerPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPassengerPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, throws a RuntimeException before the
        // constructor runs.
        if (!"layout/item_passengerpay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPassengerPayBinding(bindingComponent, view);
    }
}
