/*
 * Binds one row of the city order history list to a CityOrderInfo and a HistoryCallbacks. Setting
 * either one stores it and sets a dirty bit. executeBindings copies the order's tag, addresses,
 * formatted people count, formatted phone and pay status into the row's text views. A click on the
 * call image passes the order's phone to the callback. Neither variable is observed, so edits
 * inside an order appear only after setOrderInfo is called again.
 */
package com.torsaza.driver.binding;

import android.view.View;

import com.torsaza.driver.R;
import com.torsaza.driver.utils.SpanUtils;

/**
 * Acts as the callback target for the single listener on the call image.
 */
public class CityListHistoryItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the daishou text view, found by id at index 8 and left untagged.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static  {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.torsaza.driver.R.id.city_daishou, 8);
    }
    // views
    private final android.widget.LinearLayout containerLayout;
    private final android.widget.ImageView callImage;
    private final android.widget.TextView endAddressText;
    private final android.widget.TextView peopleNumText;
    private final android.widget.TextView phoneText;
    private final android.widget.TextView startAddressText;
    private final android.widget.TextView tagText;
    public final android.widget.TextView daishouText;
    public final android.widget.TextView payStatusText;
    // variables
    private com.torsaza.driver.adapter.CityHistoryDetailAdapter.HistoryCallbacks mCallback;
    private com.torsaza.driver.entity.response.CityOrderInfo mOrderInfo;
    /**
     * Bits: 0x1 callback, 0x2 order info, 0x4 full rebind; every bit is set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener;

    public CityListHistoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange returns false and never triggers a
        // rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.callImage = (android.widget.ImageView) bindings[2];
        this.callImage.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.daishouText = (android.widget.TextView) bindings[8];
        this.endAddressText = (android.widget.TextView) bindings[5];
        this.endAddressText.setTag(null);
        this.payStatusText = (android.widget.TextView) bindings[6];
        this.payStatusText.setTag(null);
        this.peopleNumText = (android.widget.TextView) bindings[3];
        this.peopleNumText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[1];
        this.phoneText.setTag(null);
        this.startAddressText = (android.widget.TextView) bindings[4];
        this.startAddressText.setTag(null);
        this.tagText = (android.widget.TextView) bindings[7];
        this.tagText.setTag(null);
        setRootTag(root);
        // listeners
        mAndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass fills the row's texts and attaches the call listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 matches both the 0x6 text mask and the 0x4 listener mask, so a full rebind redoes
        // everything.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Id 31 sets the callback and id 4 the order; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setCallback((com.torsaza.driver.adapter.CityHistoryDetailAdapter.HistoryCallbacks) variable);
        }
        else if (4 == variableId) {
            setOrderInfo((com.torsaza.driver.entity.response.CityOrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(com.torsaza.driver.adapter.CityHistoryDetailAdapter.HistoryCallbacks Callback) {
        // Bit 0x1 matches no mask in executeBindings because the callback is read only when the
        // call image is clicked.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.torsaza.driver.adapter.CityHistoryDetailAdapter.HistoryCallbacks getCallback() {
        return mCallback;
    }

    public void setOrderInfo(com.torsaza.driver.entity.response.CityOrderInfo OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so a new order refreshes all six text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.torsaza.driver.entity.response.CityOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderInfoTagString = null;
        com.torsaza.driver.adapter.CityHistoryDetailAdapter.HistoryCallbacks callback = mCallback;
        android.text.SpannableString formattedPhone = null;
        java.lang.String payStatusText0N0pay = null;
        com.torsaza.driver.entity.response.CityOrderInfo orderInfo = mOrderInfo;
        java.lang.String orderInfoEndAddress = null;
        android.text.SpannableString formattedPeopleNum = null;
        java.lang.String orderInfoStartAddress = null;

        if ((dirtyFlags & 0x6L) != 0) {
                int orderInfoPeoplenum;
                int orderInfoPaytype;
                java.lang.String orderInfoPPhone;

                if (orderInfo != null) {
                    orderInfoTagString = orderInfo.getTag();
                    orderInfoPaytype = orderInfo.getPaytype();
                    orderInfoPeoplenum = orderInfo.getPeoplenum();
                    orderInfoEndAddress = orderInfo.getEnd_address();
                    orderInfoStartAddress = orderInfo.getStart_address();
                    orderInfoPPhone = orderInfo.getP_phone();
                }
                else {
                    orderInfoPPhone = null;
                    orderInfoStartAddress = null;
                    orderInfoEndAddress = null;
                    orderInfoPeoplenum = 0;
                    orderInfoPaytype = 0;
                }


                // read orderInfo.paytype == 0
                boolean paytypeInt0 = orderInfoPaytype == 0;
                // Both values go through SpanUtils; formatPhone receives null when there is no
                // order.
                formattedPeopleNum = SpanUtils.formatPeopleNum(orderInfoPeoplenum);
                formattedPhone = SpanUtils.formatPhone(orderInfoPPhone);
                if(paytypeInt0) {
                    if ((dirtyFlags & 0x6L) != 0) {
                        dirtyFlags |= 0x10L;
                    }
                }
                else {
                    if ((dirtyFlags & 0x6L) != 0) {
                        dirtyFlags |= 0x8L;
                    }
                }
                // Paytype 0 picks the nopay string; any other value, such as 1 or 2, picks the pay
                // string.
                payStatusText0N0pay = paytypeInt0 ? payStatusText.getResources().getString(R.string.nopay) : payStatusText.getResources().getString(R.string.pay);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.endAddressText, orderInfoEndAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payStatusText, payStatusText0N0pay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.peopleNumText, formattedPeopleNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, formattedPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startAddressText, orderInfoStartAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, orderInfoTagString);
        }
        // The call listener is attached only on a full rebind; it is final, so the same object is
        // reattached each time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.callImage.setOnClickListener(mAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is one listener, so sourceId is not checked. Both the order and the callback must
        // be non-null, and the phone is read from the current order at click time, so it matches
        // the most recently set order.
        com.torsaza.driver.adapter.CityHistoryDetailAdapter.HistoryCallbacks callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        com.torsaza.driver.entity.response.CityOrderInfo orderInfo = mOrderInfo;
        // orderInfo != null
        boolean orderInfoJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        orderInfoJavaLangObjectNull = (orderInfo) != (null);
        if (orderInfoJavaLangObjectNull) {
            if (callbackJavaLangObjectNull) {




                callback.callPhone(orderInfo.getP_phone());
            }
        }
    }
    /**
     * Inflates the history item layout with the default binding component; the parent-less
     * overloads inflate detached and go through bind.
     */
    public static CityListHistoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CityListHistoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CityListHistoryItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.city_list_history_item, root, attachToRoot, bindingComponent);
    }
    public static CityListHistoryItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CityListHistoryItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsaza.driver.R.layout.city_list_history_item, null, false), bindingComponent);
    }
    public static CityListHistoryItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CityListHistoryItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/city_list_history_item_0"; otherwise a
        // RuntimeException names the tag that was found.
        if (!"layout/city_list_history_item_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CityListHistoryItemBinding(bindingComponent, view);
    }
}
