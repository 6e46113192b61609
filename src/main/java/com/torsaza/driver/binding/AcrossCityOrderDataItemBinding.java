/*
 * Binds one AcrossCityOrderData and an OrderCallback to the order-list row layout. It fills texts
 * for the phone, tag, aliases, addresses, people count, departure time and a title, and sets the
 * visibility and enabled state of a left image button and a right text button. Setters mark bit 1
 * (data) or bit 2 (callback) in mDirtyFlags and request a rebind. executeBindings clears the bits,
 * recomputes the data-derived values only for new data or a full invalidation, and recomputes the
 * title on any change because it comes from callback.formatMoney. Taps on the buttons return
 * through _internalCallbackOnClick, which calls callCustomer for the left button and
 * clickPredispatch for the right one.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.adapter.AcrossCityOrderDataAdapter;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.utils.SpanUtils;
import com.torsaza.driver.utils.TimeFormatter;

public class AcrossCityOrderDataItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: all twelve views are found through binding slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView leftButton;
    public final TextView peopleCount;
    public final TextView rightButton;
    public final TextView departTime;
    private final LinearLayout container;
    private final TextView phone;
    private final TextView tag;
    private final TextView title;
    private final TextView startAlias;
    private final TextView startAddress;
    private final TextView endAlias;
    private final TextView endAddress;
    /**
     * Source id 2, routed to clickPredispatch.
     */
    private final View.OnClickListener rightClickListener;
    /**
     * Source id 1, routed to callCustomer.
     */
    private final View.OnClickListener leftClickListener;
    private AcrossCityOrderDataAdapter.OrderCallback callback;
    private AcrossCityOrderData data;
    /**
     * Bit 1 marks new data, bit 2 a new callback and bit 4 a full invalidation; bits from 8 upward
     * are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AcrossCityOrderDataItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by setData for the order object.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.phone = (TextView) bindings[1];
        this.phone.setTag(null);
        this.tag = (TextView) bindings[10];
        this.tag.setTag(null);
        this.title = (TextView) bindings[11];
        this.title.setTag(null);
        this.startAlias = (TextView) bindings[6];
        this.startAlias.setTag(null);
        this.startAddress = (TextView) bindings[7];
        this.startAddress.setTag(null);
        this.endAlias = (TextView) bindings[8];
        this.endAlias.setTag(null);
        this.endAddress = (TextView) bindings[9];
        this.endAddress.setTag(null);
        this.peopleCount = (TextView) bindings[3];
        this.peopleCount.setTag(null);
        this.leftButton = (ImageView) bindings[4];
        this.leftButton.setTag(null);
        this.rightButton = (TextView) bindings[5];
        this.rightButton.setTag(null);
        this.departTime = (TextView) bindings[2];
        this.departTime.setTag(null);
        setRootTag(root);
        this.rightClickListener = new OnClickListener(this, 2);
        this.leftClickListener = new OnClickListener(this, 1);
        // Leaves only bit 4 set, so the first pass writes every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
                setData((AcrossCityOrderData) variable);
                break;
            case 31:
                setCallback((AcrossCityOrderDataAdapter.OrderCallback) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Bit 2 alone still refreshes the title, because the title test uses mask 7.
     */
    public void setCallback(AcrossCityOrderDataAdapter.OrderCallback callback) {
        this.callback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public AcrossCityOrderDataAdapter.OrderCallback getCallback() {
        return this.callback;
    }

    public void setData(AcrossCityOrderData data) {
        // Moves the slot-0 change listener to the new data object so its field changes reach
        // onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AcrossCityOrderData getData() {
        return this.data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((AcrossCityOrderData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 1 and returns true; other field ids are ignored.
     */
    private boolean onChangeData(AcrossCityOrderData object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; setters running during this pass set bits for a
            // later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String endAddressText = null;
        AcrossCityOrderDataAdapter.OrderCallback callback = this.callback;
        boolean buttonsEnabled = false;
        boolean tagIsNull = false;
        int buttonVisibility = 0;
        String secondPhone = null;
        String tagText = null;
        String endAliasText = null;
        String startAliasText = null;
        String startAddressText = null;
        AcrossCityOrderData acrossCityOrderData = this.data;
        boolean hasSecondPhone = false;
        boolean isWholePhone = false;
        int length = 0;
        long departTime = 0L;
        String titleText = null;
        String departTimeText = null;
        String peopleCountText = null;
        boolean tagHidden = false;
        // Mask 7 means any input changed. The inner mask 5 limits the data-derived work to new
        // data or a full invalidation.
        if ((7 & dirtyFlags) != 0) {
            if ((5 & dirtyFlags) != 0) {
                String predispatchid;
                int peoplenum;
                if (acrossCityOrderData != null) {
                    tagText = acrossCityOrderData.getTag();
                    predispatchid = acrossCityOrderData.getPredispatchid();
                    peoplenum = acrossCityOrderData.getPeoplenum();
                    endAliasText = acrossCityOrderData.getSlend_alias();
                    startAliasText = acrossCityOrderData.getSlstart_alias();
                    departTime = acrossCityOrderData.getDeparttime();
                    endAddressText = acrossCityOrderData.getEnd_address();
                    startAddressText = acrossCityOrderData.getStart_address();
                    secondPhone = acrossCityOrderData.getSecondphone();
                } else {
                    // With null data, the predispatch id is null, so both buttons end up hidden
                    // and disabled, and the people count is 0.
                    predispatchid = null;
                    peoplenum = 0;
                }
                if (tagText == null) {
                    tagIsNull = true;
                }
                // A non-empty predispatch id shows both buttons (0 is View.VISIBLE) and enables
                // them. A null or empty id hides them (8 is View.GONE) and disables them.
                boolean isOrdered = !android.text.TextUtils.isEmpty(predispatchid);
                // The number comes first and the resource string follows it, so 2 people gives "2"
                // followed by that string.
                peopleCountText = peoplenum + this.peopleCount.getResources().getString(R.string.ren);
                departTimeText = TimeFormatter.formatRelativeDay(departTime);
                hasSecondPhone = secondPhone != null;
                // Branch bits: 16384/8192 for a null or present tag, 16+4096 or 8+2048 for the
                // predispatch case, and 64/32 for a second phone present or absent.
                if ((5 & dirtyFlags) != 0) {
                    if (tagIsNull) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if ((5 & dirtyFlags) != 0) {
                    if (isOrdered) {
                        dirtyFlags |= 16;
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 8;
                        dirtyFlags |= 2048;
                    }
                }
                if ((5 & dirtyFlags) != 0) {
                    if (hasSecondPhone) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                buttonsEnabled = isOrdered;
                if (isOrdered) {
                    buttonVisibility = 0;
                } else {
                    buttonVisibility = 8;
                }
            }
            // Without a callback, titleText stays null and the title is cleared. With a callback
            // but null data, formatMoney receives null.
            if (callback != null) {
                titleText = callback.formatMoney(acrossCityOrderData);
            }
        }
        // Bit 64 (second phone present): exactly 11 characters selects it; for example, 10
        // characters falls back to the passenger phone.
        if ((64 & dirtyFlags) != 0) {
            if (secondPhone != null) {
                length = secondPhone.length();
            }
            if (length == 11) {
                isWholePhone = true;
            }
        }
        // Bit 8192 (tag not null): a tag whose text is literally "null" is hidden.
        if ((8192 & dirtyFlags) != 0 && tagText != null) {
            tagHidden = tagText.equals("null");
        }
        // Sets bit 1024 to format the second phone or 512 for the passenger phone, then 256/128
        // for a hidden or shown tag.
        if ((5 & dirtyFlags) != 0) {
            if (!hasSecondPhone) {
                isWholePhone = false;
            }
            if (tagIsNull) {
                tagHidden = true;
            }
            if ((5 & dirtyFlags) != 0) {
                if (isWholePhone) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (tagHidden) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            tagHidden = false;
            isWholePhone = false;
        }
        // Tag trace: null and "null" become "", an empty tag stays empty, and any other text is
        // shown.
        if ((5 & dirtyFlags) != 0) {
            if (tagHidden) {
                tagText = "";
            }
        }
        SpannableString secondPhoneText = null;
        if ((1024 & dirtyFlags) != 0) {
            secondPhoneText = SpanUtils.formatPhone(secondPhone);
        }
        SpannableString phoneText = null;
        // The passenger phone is formatted only when the second phone is not shown; null data
        // passes null to the formatter.
        if ((512 & dirtyFlags) != 0) {
            phoneText = SpanUtils.formatPhone(acrossCityOrderData != null ? acrossCityOrderData.getP_phone() : null);
        }
        if ((5 & dirtyFlags) != 0) {
            // An 11-digit second phone replaces the passenger phone
            if (isWholePhone) {
                phoneText = secondPhoneText;
            }
        } else {
            phoneText = null;
        }
        // Data-derived views are written only under mask 5, so a callback-only change leaves them
        // untouched.
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.phone, phoneText);
            TextViewBindingAdapter.setText(this.tag, tagText);
            TextViewBindingAdapter.setText(this.startAlias, startAliasText);
            TextViewBindingAdapter.setText(this.startAddress, startAddressText);
            TextViewBindingAdapter.setText(this.endAlias, endAliasText);
            TextViewBindingAdapter.setText(this.endAddress, endAddressText);
            TextViewBindingAdapter.setText(this.peopleCount, peopleCountText);
            this.leftButton.setVisibility(buttonVisibility);
            this.leftButton.setEnabled(buttonsEnabled);
            this.rightButton.setVisibility(buttonVisibility);
            this.rightButton.setEnabled(buttonsEnabled);
            TextViewBindingAdapter.setText(this.departTime, departTimeText);
        }
        // Written on any change, including a callback-only one.
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Both listeners are attached only in a pass that sees bit 4.
        if ((4 & dirtyFlags) != 0) {
            this.leftButton.setOnClickListener(this.leftClickListener);
            this.rightButton.setOnClickListener(this.rightClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean z = true;
        AcrossCityOrderDataAdapter.OrderCallback callback;
        boolean z2;
        AcrossCityOrderData acrossCityOrderData;
        switch (sourceId) {
            case 1:
                callback = this.callback;
                acrossCityOrderData = this.data;
                // The inner callback check repeats this one, so it always passes.
                z2 = callback != null;
                if (z2) {
                    if (callback == null) {
                        z = false;
                    }
                    if (z) {
                        callback.callCustomer(acrossCityOrderData);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                callback = this.callback;
                acrossCityOrderData = this.data;
                z2 = callback != null;
                if (z2) {
                    if (callback == null) {
                        z = false;
                    }
                    if (z) {
                        callback.clickPredispatch(acrossCityOrderData);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static AcrossCityOrderDataItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with the given component, optionally attaching to root.
     */
    public static AcrossCityOrderDataItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AcrossCityOrderDataItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_acrosscity_orderdata, root, attachToRoot, bindingComponent);
    }

    public static AcrossCityOrderDataItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityOrderDataItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_acrosscity_orderdata, null, false), bindingComponent);
    }

    public static AcrossCityOrderDataItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityOrderDataItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is bound; any other tag throws a RuntimeException
        // that names the tag.
        if ("layout/item_acrosscity_orderdata_0".equals(view.getTag())) {
            return new AcrossCityOrderDataItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
