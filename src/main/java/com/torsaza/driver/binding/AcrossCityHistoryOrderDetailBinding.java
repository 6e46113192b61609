/*
 * Binds one AcrossCityOrderData and a DetailCallback to the history-detail row layout. Order
 * fields become text for the phone, price, people, address, tag and pay-status views. Setters
 * record which input changed as a bit in mDirtyFlags and request a rebind; executeBindings then
 * snapshots and clears those bits, derives the display values and writes them to the views. The
 * data object is registered for change notification, so a change on its field id 0 marks the row
 * dirty again. The phone button's listener sends taps back through _internalCallbackOnClick, which
 * dials the same number the phone view shows.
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
import com.torsaza.driver.adapter.AcrossCityHistoryDetailAdapter;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.utils.SpanUtils;

public class AcrossCityHistoryOrderDetailBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Located by id in slot 9 and exposed publicly; executeBindings never writes to it.
     */
    public final TextView daishou;
    private final LinearLayout container;
    private final TextView phone;
    private final TextView price;
    private final ImageView phoneButton;
    private final TextView people;
    private final TextView startAddress;
    private final TextView endAddress;
    private final TextView tag;
    public final TextView payStatus;
    /**
     * Built once in the constructor with source id 1; it is attached to phoneButton only in a pass
     * that sees bit 4.
     */
    private final View.OnClickListener phoneClickListener;
    private AcrossCityHistoryDetailAdapter.DetailCallback callback;
    private AcrossCityOrderData data;
    /**
     * Bit 1 marks new data, bit 2 a new callback and bit 4 a full invalidation; higher bits are
     * set only on the local copy inside executeBindings to pick branches. The -1 start value is
     * replaced in the constructor by invalidateAll, and all access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.city_daishou, 9);
    }

    public AcrossCityHistoryOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved; setData uses slot 0 for the order object.
        super(bindingComponent, root, 1);
        // Ten slots are filled from the view tree: slots 0 to 8 carry binding expressions, and
        // slot 9 comes from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.daishou = (TextView) bindings[9];
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again.
        this.container.setTag(null);
        this.phone = (TextView) bindings[1];
        this.phone.setTag(null);
        this.price = (TextView) bindings[2];
        this.price.setTag(null);
        this.phoneButton = (ImageView) bindings[3];
        this.phoneButton.setTag(null);
        this.people = (TextView) bindings[4];
        this.people.setTag(null);
        this.startAddress = (TextView) bindings[5];
        this.startAddress.setTag(null);
        this.endAddress = (TextView) bindings[6];
        this.endAddress.setTag(null);
        this.tag = (TextView) bindings[8];
        this.tag.setTag(null);
        this.payStatus = (TextView) bindings[7];
        this.payStatus.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        this.phoneClickListener = new OnClickListener(this, 1);
        // Leaves only bit 4 set, so the first pass writes every text and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing them; bit 4 alone passes both the mask-5 text
            // test and the mask-4 listener test.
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
                setCallback((AcrossCityHistoryDetailAdapter.DetailCallback) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Only bit 2 is set, and no view write in executeBindings tests bit 2. The tap handler reads
     * this.callback at tap time, so a new callback is used on the next tap.
     */
    public void setCallback(AcrossCityHistoryDetailAdapter.DetailCallback callback) {
        this.callback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public AcrossCityHistoryDetailAdapter.DetailCallback getCallback() {
        return this.callback;
    }

    public void setData(AcrossCityOrderData data) {
        // Moves the slot-0 change listener from the previous data object to this one, so later
        // changes reach onFieldChange with localFieldId 0.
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
     * Only field id 0 marks the data dirty and returns true so a rebind follows; other field ids
     * are ignored.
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
        boolean tagIsNull;
        boolean unpaid;
        boolean hasSecondPhone;
        int peoplenum;
        int paytype;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String passengerPhone = null;
        AcrossCityHistoryDetailAdapter.DetailCallback callback = this.callback;
        SpannableString secondPhoneText = null;
        AcrossCityOrderData acrossCityOrderData = this.data;
        boolean isWholePhone = false;
        int length = 0;
        double chauffeurMoney = 0.0d;
        boolean hideTag = false;
        boolean tagBlank;
        String tag = null;
        String payStatusText = null;
        String endAddressText = null;
        SpannableString peopleText = null;
        SpannableString phoneText;
        String priceText = null;
        String startAddressText = null;
        String tagText = null;
        String secondphone = null;
        // Mask 5 means new data or a full invalidation; with only bit 2 set, nothing is derived
        // and no view is written.
        if ((5 & dirtyFlags) != 0) {
            if (acrossCityOrderData != null) {
                tag = acrossCityOrderData.getTag();
                paytype = acrossCityOrderData.getPaytype();
                peoplenum = acrossCityOrderData.getPeoplenum();
                endAddressText = acrossCityOrderData.getEnd_address();
                chauffeurMoney = acrossCityOrderData.getChauffeurmoney();
                startAddressText = acrossCityOrderData.getStart_address();
                secondphone = acrossCityOrderData.getSecondphone();
            } else {
                // With null data, strings stay null and both counts are 0, so paytype 0 later
                // selects the unpaid text.
                peoplenum = 0;
                paytype = 0;
            }
            if (tag == null) {
                tagIsNull = true;
            } else {
                tagIsNull = false;
            }
            if (paytype == 0) {
                unpaid = true;
            } else {
                unpaid = false;
            }
            peopleText = SpanUtils.formatPeopleNum(peoplenum);
            // The resource prefix is followed by the double's default string, so a chauffeurMoney
            // of 35 gives the prefix plus "35.0".
            priceText = this.price.getResources().getString(R.string.rmb_) + chauffeurMoney;
            if (secondphone != null) {
                hasSecondPhone = true;
            } else {
                hasSecondPhone = false;
            }
            // Records branch bits for later steps: 256/128 for a null or present tag, 16384/8192
            // for unpaid or paid, and 16/8 for a second phone present or absent. The nested mask
            // tests always pass inside this block.
            if ((5 & dirtyFlags) != 0) {
                if (tagIsNull) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (unpaid) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (hasSecondPhone) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (unpaid) {
                payStatusText = this.payStatus.getResources().getString(R.string.nopay);
            } else {
                payStatusText = this.payStatus.getResources().getString(R.string.pay);
            }
        } else {
            hasSecondPhone = false;
            tagIsNull = false;
        }
        // Only when a second phone exists: a length of exactly 11 counts as a whole number; for
        // example, a length of 8 leaves isWholePhone false.
        if ((16 & dirtyFlags) != 0) {
            if (secondphone != null) {
                length = secondphone.length();
            }
            if (length == 11) {
                isWholePhone = true;
            }
        }
        // Blank means null or the empty string. tagBlank is only tested when the tag is non-null.
        if ((128 & dirtyFlags) != 0 && tag != null) {
            tagBlank = tag.equals("");
        } else {
            tagBlank = false;
        }
        // A second round of branch bits: 4096 selects the second phone and 2048 the passenger
        // phone, while 64/32 record a blank or non-blank tag.
        if ((5 & dirtyFlags) != 0) {
            if (!hasSecondPhone) {
                isWholePhone = false;
            }
            if (tagIsNull) {
                tagBlank = true;
            }
            if ((5 & dirtyFlags) != 0) {
                if (isWholePhone) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (tagBlank) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        } else {
            tagBlank = false;
            isWholePhone = false;
        }
        // The second phone is formatted only when it will be shown.
        if ((4096 & dirtyFlags) != 0) {
            secondPhoneText = SpanUtils.formatPhone(secondphone);
        }
        // Bit 32 (non-blank tag) also hides a tag whose text is literally "null".
        if ((32 & dirtyFlags) != 0 && tag != null) {
            hideTag = tag.equals("null");
        }
        // The passenger phone is read and formatted only when the second phone is not used; with
        // null data the formatter gets null.
        if ((2048 & dirtyFlags) != 0) {
            if (acrossCityOrderData != null) {
                passengerPhone = acrossCityOrderData.getP_phone();
            }
            phoneText = SpanUtils.formatPhone(passengerPhone);
        } else {
            phoneText = null;
        }
        if ((5 & dirtyFlags) != 0) {
            if (tagBlank) {
                hideTag = true;
            }
            // An 11-digit second phone replaces the passenger phone
            if (isWholePhone) {
                phoneText = secondPhoneText;
            }
            if ((5 & dirtyFlags) != 0) {
                if (hideTag) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        } else {
            phoneText = null;
            hideTag = false;
        }
        // Tag trace: null, "" and "null" all become "", while any other text such as "A" is shown
        // as is.
        if ((5 & dirtyFlags) != 0) {
            if (hideTag) {
                tagText = "";
            } else {
                tagText = tag;
            }
        }
        if ((5 & dirtyFlags) != 0) {
            // All seven texts are written together, and only when data changed or all is invalid.
            TextViewBindingAdapter.setText(this.phone, phoneText);
            TextViewBindingAdapter.setText(this.price, priceText);
            TextViewBindingAdapter.setText(this.people, peopleText);
            TextViewBindingAdapter.setText(this.startAddress, startAddressText);
            TextViewBindingAdapter.setText(this.endAddress, endAddressText);
            TextViewBindingAdapter.setText(this.tag, tagText);
            TextViewBindingAdapter.setText(this.payStatus, payStatusText);
        }
        // The listener is attached only in passes that see bit 4, which after the constructor
        // happens only if invalidateAll runs again.
        if ((4 & dirtyFlags) != 0) {
            this.phoneButton.setOnClickListener(this.phoneClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean z = true;
        AcrossCityHistoryDetailAdapter.DetailCallback callback = this.callback;
        AcrossCityOrderData data = this.data;
        boolean z2 = data != null;
        if (z2) {
            String secondPhone = data.getSecondphone();
            boolean secondPhoneNotNull = secondPhone != null;
            if (secondPhoneNotNull) {
                boolean isWholePhone = secondPhone.length() == 11;
                if (isWholePhone) {
                    if (callback == null) {
                        z = false;
                    }
                    if (z) {
                        callback.callPhone(secondPhone);
                        return;
                    }
                    return;
                }
                if (callback == null) {
                    z = false;
                }
                if (z) {
                    callback.callPhone(data.getP_phone());
                    return;
                }
                return;
            }
            if (callback == null) {
                z = false;
            }
            if (z) {
                callback.callPhone(data.getP_phone());
            }
        }
    }

    /**
     * Uses the default binding component and inflates through DataBindingUtil, which returns this
     * binding type for the layout.
     */
    public static AcrossCityHistoryOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityHistoryOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AcrossCityHistoryOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.item_acrosscity_historyorder_detail, root, attachToRoot, bindingComponent);
    }

    public static AcrossCityHistoryOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityHistoryOrderDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the resulting root, so the caller must attach the
        // view itself.
        return bind(inflater.inflate(R.layout.item_acrosscity_historyorder_detail, null, false), bindingComponent);
    }

    public static AcrossCityHistoryOrderDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityHistoryOrderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag matches this layout; any other view makes bind throw a
        // RuntimeException that names the tag it found.
        if ("layout/item_acrosscity_historyorder_detail_0".equals(view.getTag())) {
            return new AcrossCityHistoryOrderDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
