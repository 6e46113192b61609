/*
 * Binds one cross-city order in progress (AcrossCityOrderData) and an OrderingHelper callback
 * object to a row of the item_acrosscity_ordering layout. The row shows the passenger phone, the
 * tag, the headcount, the start, end and real addresses, the departure time, the price and two
 * payment buttons. Setters and property-change notices only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later copies those bits and rewrites only the views they cover: 0x1
 * means data, 0x2 the listener, 0x4 a data property with id 13, and 0x8 a full invalidation.
 * Clicks on the phone icon and the cash button arrive in _internalCallbackOnClick, which reads the
 * data and listener as they are at click time.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.adapter.AcrossCityOrderingAdapter;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.utils.SpanUtils;
import com.torsaza.driver.utils.TimeFormatter;

/**
 * 城际出车中
 */

public class AcrossCityOrderingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // These two views have an id but no binding expression, so this table puts them at slots
        // 15 and 16 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.city_nai, 15);
        sViewsWithIds.put(R.id.showOnCar, 16);
    }

    /**
     * cityNaiText and showOnCarView are found only through the id table and are never written by
     * executeBindings; they are public for callers to use.
     */
    public final TextView cityNaiText;
    public final TextView payCashButton;
    public final TextView payOnlineButton;
    // root
    private final LinearLayout rootLayout;
    // 联系乘客
    private final TextView phoneText;
    // 标签
    private final TextView orderTagText;
    // 点击拨打电话
    private final ImageView phoneIcon;
    // 人数
    private final TextView peopleNumText;
    // 起点
    private final TextView startAddressText;
    // 真实起点
    private final TextView realStartAddressText;
    // 目的地
    private final TextView endAddressText;
    // 修改价格提示
    private final TextView priceHintText;
    // 真实终点
    private final TextView realEndAddressText;
    // 订单价格
    public final TextView payStatusButton;
    // 支付状态
    public final TextView payLabelText;
    public final TextView showOnCarView;
    // 出发时间
    public final TextView orderTimeText;
    /**
     * mData and mListener are read both by executeBindings and by the click callback, so a click
     * acts on whatever was last set, even before the next rebind has run.
     */
    private AcrossCityOrderData mData;
    private AcrossCityOrderingAdapter.OrderingHelper mListener;
    private final View.OnClickListener callbackPhone;
    private final View.OnClickListener callbackCall;
    /**
     * The value -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x8;
     * every read and write of this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public AcrossCityOrderingBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields this binding tracks; only the order data is
        // registered, at local field id 0 (see setData).
        super(bindingComponent, root, 1);
        // mapBindings fills a 17-slot array: slots 0 to 14 come from tagged views and slots 15 and
        // 16 from the id table. Clearing each tag afterwards removes the binding tags from the
        // live views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cityNaiText = (TextView) bindings[15];
        this.payCashButton = (TextView) bindings[12];
        this.payCashButton.setTag(null);
        this.payOnlineButton = (TextView) bindings[11];
        this.payOnlineButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneText = (TextView) bindings[1];
        this.phoneText.setTag(null);
        this.orderTagText = (TextView) bindings[14];
        this.orderTagText.setTag(null);
        this.phoneIcon = (ImageView) bindings[2];
        this.phoneIcon.setTag(null);
        this.peopleNumText = (TextView) bindings[3];
        this.peopleNumText.setTag(null);
        this.startAddressText = (TextView) bindings[4];
        this.startAddressText.setTag(null);
        this.realStartAddressText = (TextView) bindings[5];
        this.realStartAddressText.setTag(null);
        this.endAddressText = (TextView) bindings[6];
        this.endAddressText.setTag(null);
        this.priceHintText = (TextView) bindings[7];
        this.priceHintText.setTag(null);
        this.realEndAddressText = (TextView) bindings[9];
        this.realEndAddressText.setTag(null);
        this.payStatusButton = (TextView) bindings[8];
        this.payStatusButton.setTag(null);
        this.payLabelText = (TextView) bindings[13];
        this.payLabelText.setTag(null);
        this.showOnCarView = (TextView) bindings[16];
        this.orderTimeText = (TextView) bindings[10];
        this.orderTimeText.setTag(null);
        setRootTag(root);
        // listeners
        this.callbackPhone = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.callbackCall = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind, so the first executeBindings pass also attaches the click
        // listeners.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x8 falls inside every mask that executeBindings tests
            // (0x9, 0xb, 0xd and the listener block), so a full rebind rewrites all views.
            mDirtyFlags = 0x8L;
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
        // Variable id 31 is the listener and 4 is the order data; any other id returns false, so
        // the caller knows it was not consumed.
        boolean variableSet = true;
        switch (variableId) {
            case 31:
                setListener((AcrossCityOrderingAdapter.OrderingHelper) variable);
                break;
            case 4:
                setData((AcrossCityOrderData) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 0x2 is raised, and executeBindings tests it only in mask 0xb, so a new listener
     * re-runs formatMoney for the price text and changes nothing else.
     */
    public void setListener(AcrossCityOrderingAdapter.OrderingHelper listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public AcrossCityOrderingAdapter.OrderingHelper getListener() {
        return mListener;
    }

    public void setData(AcrossCityOrderData data) {
        // Registering the order under local field id 0 drops the observer on the previous order
        // and routes later property changes of this one to onFieldChange.
        updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AcrossCityOrderData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataField((AcrossCityOrderData) object, fieldId);
        }
        return false;
    }

    /**
     * Property id 0, the notice that all properties changed, sets 0x1 and redraws everything
     * derived from the order. Id 13 sets only 0x4, which lies only in masks 0xd and 0xf, so only
     * the cash and online button visibility is recomputed. Any other id returns false and
     * schedules nothing.
     */
    private boolean onChangeDataField(AcrossCityOrderData DataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AcrossCityOrderingAdapter.OrderingHelper listenerObj = this.mListener;
        AcrossCityOrderData dataObj = this.mData;
        // 默认值
        int changeVisi = 0;
        boolean ctPhoneValid = false;
        String orderTagValue = null;
        int payTypeValue = 0;
        String payBtLabelValue = null;
        String orderTimeValue = null;
        String priceValue = null;
        boolean ctPhnTag = false;
        boolean realEndVisiValue = false;
        boolean tagIsNull = false;
        boolean hideTag = false;
        Drawable payOnlineDrawable = null;
        Drawable payCashDrawable = null;
        int payOnlinVisiValue = 0;
        int payMoneVisiValue = 0;
        String realStartAddressValue = null;
        int peopleNumValue = 0;
        SpannableString orderPeopleValue = null;
        long departTimeValue = 0L;
        String orderTmValue = null;
        boolean payBarVisiBool = false;
        boolean payBtAbleBool = false;
        String realEndAddressValue = null;
        String orderTypeValue = null;
        String orderTagValue2 = null;
        boolean isXcxbool = false;
        String ctPhoneVal = null;
        int msgVisi = 0;
        boolean msgReal = false;
        String priceHintVal = null;

        String farEndValue = null;
        String farStartValue = null;

        SpannableString ctPhnVal = null;
        SpannableString phoneSpan = null;

        // Masks: 0x9 is data or full rebind, 0xb adds the listener, 0xd adds property 13, and 0xf
        // is any of the four.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null order every string stays null and every number 0. The tag is then
                // hidden, the real addresses are gone, the pay-type-0 branch is taken, and the
                // people and time formatters receive 0.
                if (dataObj != null) {
                    orderTagValue = dataObj.getTag();
                    payTypeValue = dataObj.getPaytype();
                    realEndAddressValue = dataObj.getRealend_address();
                    peopleNumValue = dataObj.getPeoplenum();
                    departTimeValue = dataObj.getDeparttime();
                    realStartAddressValue = dataObj.getRealstart_address();
                    orderTypeValue = dataObj.getOrdertype();
                    farEndValue = dataObj.getEnd_address();
                    farStartValue = dataObj.getStart_address();
                    ctPhoneVal = dataObj.getSecondphone();
                }
                tagIsNull = (orderTagValue == null);
                // Pay type 0 enables both pay buttons with the yellow background and the nopay
                // label; any other value disables them, gives them the gray background and uses
                // the pay label.
                payBarVisiBool = payTypeValue == 0;
                realEndVisiValue = realEndAddressValue != null;
                orderPeopleValue = SpanUtils.formatPeopleNum(peopleNumValue);
                orderTmValue = TimeFormatter.formatRelativeDay(departTimeValue);
                msgReal = (realStartAddressValue != null);
                ctPhnTag = (ctPhoneVal != null);
                // The higher bits set in these blocks record which branch each condition took.
                // Later steps test 0x20, 0x40000000, 0x400 and 0x800 to decide whether to run the
                // phone-length check and the tag check, and which phone to format.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (tagIsNull) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (payBarVisiBool) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (realEndVisiValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (msgReal) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (ctPhnTag) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // Only an ordertype equal to "xcxqr" enables payStatusButton and sets the price
                // hint text; a null ordertype counts as false, and the hint becomes an empty
                // string.
                if (orderTypeValue != null) {
                    isXcxbool = orderTypeValue.equals("xcxqr");
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (isXcxbool) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }

                payBtAbleBool = payBarVisiBool;
                if (payBarVisiBool) {
                    payCashDrawable = getDrawableFromResource(this.payCashButton, R.drawable.city_bt_yellow);
                } else {
                    payCashDrawable = getDrawableFromResource(this.payCashButton, R.drawable.city_bt_gray);
                }
                if (payBarVisiBool) {
                    payBtLabelValue = this.payLabelText.getResources().getString(R.string.nopay);  //未支付
                } else {
                    payBtLabelValue = this.payLabelText.getResources().getString(R.string.pay);  //支付
                }
                if (payBarVisiBool) {
                    payOnlineDrawable = getDrawableFromResource(this.payOnlineButton, R.drawable.city_bt_yellow);
                } else {
                    payOnlineDrawable = getDrawableFromResource(this.payOnlineButton, R.drawable.city_bt_gray);
                }
                changeVisi = ((realEndVisiValue) ? android.view.View.VISIBLE : android.view.View.GONE);
                // The formatRelativeDay result is appended after the city_order_time string, so
                // even a null order shows that prefix, followed by whatever formatRelativeDay
                // returns for 0.
                orderTimeValue = this.orderTimeText.getResources().getString(R.string.city_order_time) + orderTmValue;
                msgVisi = (msgReal) ? android.view.View.VISIBLE : android.view.View.GONE;
                priceHintVal = (isXcxbool) ? "修改价格:" : "";
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // A null order reads as iscash 0. Example: iscash 0 shows payCashButton and hides
                // payOnlineButton, while iscash 1 does the reverse. This block also runs on bit
                // 0x4 alone, which is how a property-13 notice updates just these two
                // visibilities.
                boolean isCashZero = (dataObj != null ? dataObj.getIscash() : 0) == 0;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isCashZero) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                payOnlinVisiValue = ((isCashZero) ? android.view.View.GONE : android.view.View.VISIBLE);
                payMoneVisiValue = ((isCashZero) ? android.view.View.VISIBLE : android.view.View.GONE);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (listenerObj != null) {
                    // With no listener the price text is set to null; the order passed to
                    // formatMoney may itself be null.
                    priceValue = listenerObj.formatMoney(dataObj);
                }
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // The secondary phone counts as valid only when it is non-null (bit 0x20) and exactly
            // 11 characters long.
            ctPhoneValid = (ctPhoneVal != null ? ctPhoneVal.length() : 0) == 11;
        }
        // Runs only for a non-null tag; a null tag is forced hidden in the next step anyway.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (orderTagValue != null) {
                // 内容为 "null" 的标签不显示
                hideTag = orderTagValue.equals("null");
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Merges the branches: a null secondary phone forces the invalid result, and a null
            // tag forces the tag to be hidden.
            ctPhoneValid = (ctPhnTag) ? ctPhoneValid : false;
            hideTag = (tagIsNull) ? true : hideTag;
            if ((dirtyFlags & 0x9L) != 0) {
                if (ctPhoneValid) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (hideTag) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            // Without the data or full-rebind bits, none of the views that depend on these values
            // is written, so they are only reset.
            hideTag = false;
            ctPhoneValid = false;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            orderTagValue2 = (hideTag) ? "" : orderTagValue;
        }
        // Example: an 11-character secondphone sets 0x800 and is formatted for display. A null or
        // 10-character secondphone sets 0x400 instead, and the order's p_phone is formatted; that
        // read is null-guarded for a missing order.
        if ((dirtyFlags & 0x800L) != 0) {
            ctPhnVal = SpanUtils.formatPhone(ctPhoneVal);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            phoneSpan = SpanUtils.formatPhone(dataObj != null ? dataObj.getP_phone() : null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (ctPhoneValid) {
                phoneSpan = ctPhnVal;
            }
        } else {
            phoneSpan = null;
        }
        // Listeners are attached only on a full rebind, after construction or invalidateAll, and
        // not on each data change. The cash button gets callbackPhone (id 2) and the phone icon
        // gets callbackCall (id 1).
        if ((dirtyFlags & 0x8L) != 0) {
            this.payCashButton.setOnClickListener(callbackPhone);
            this.phoneIcon.setOnClickListener(callbackCall);
        }

        // Whenever the data changed or everything was invalidated, all order-derived text,
        // backgrounds and enabled states are written together; the real start and end addresses
        // are visible only when non-null.
        if ((dirtyFlags & 0x9L) != 0) {
            this.payCashButton.setEnabled(payBtAbleBool);
            ViewBindingAdapter.setBackground(this.payCashButton, payCashDrawable);
            this.payOnlineButton.setEnabled(payBtAbleBool);
            ViewBindingAdapter.setBackground(this.payOnlineButton, payOnlineDrawable);
            TextViewBindingAdapter.setText(this.phoneText, phoneSpan);
            TextViewBindingAdapter.setText(this.orderTagText, orderTagValue2);
            TextViewBindingAdapter.setText(this.peopleNumText, orderPeopleValue);
            TextViewBindingAdapter.setText(this.startAddressText, farStartValue);
            this.realStartAddressText.setVisibility(msgVisi);
            TextViewBindingAdapter.setText(this.realStartAddressText, realStartAddressValue);
            TextViewBindingAdapter.setText(this.endAddressText, farEndValue);
            TextViewBindingAdapter.setText(this.priceHintText, priceHintVal);
            this.realEndAddressText.setVisibility(changeVisi);
            TextViewBindingAdapter.setText(this.realEndAddressText, realEndAddressValue);
            this.payStatusButton.setEnabled(isXcxbool);
            TextViewBindingAdapter.setText(this.payLabelText, payBtLabelValue);
            TextViewBindingAdapter.setText(this.orderTimeText, orderTimeValue);
        }

        // The price text is rewritten when the data, the listener or everything changed, because
        // formatMoney depends on both the order and the listener.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.payStatusButton, priceValue);
        }
        // Button visibility is written whenever iscash could have changed, including after a
        // property-13 notice alone.
        if ((dirtyFlags & 0xdL) != 0) {
            this.payCashButton.setVisibility(payMoneVisiValue);
            this.payOnlineButton.setVisibility(payOnlinVisiValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            // Phone icon: calls the secondary phone when it is exactly 11 characters long,
            // otherwise the order's p_phone. Nothing happens without an order or a listener.
            // Example: a 10-character secondphone falls back to p_phone.
            case 1: {
                final AcrossCityOrderingAdapter.OrderingHelper callback = mListener;
                final AcrossCityOrderData cacheData = mData;
                final boolean hasCacheData = cacheData != null;
                if (hasCacheData) {
                    String secondphone = cacheData.getSecondphone();
                    boolean hasPhone = secondphone != null;
                    if (hasPhone) {
                        boolean isValid = secondphone.length() == 11;
                        if (isValid) {
                            boolean hasListener = callback != null;
                            if (hasListener) {
                                callback.callPhone(secondphone);
                            }
                        } else {
                            // 号码无效时拨打主号码
                            boolean hasListener = callback != null;
                            if (hasListener) {
                                callback.callPhone(cacheData.getP_phone());
                            }
                        }
                    } else {
                        // 无副号码时拨打主号码
                        boolean hasListener = callback != null;
                        if (hasListener) {
                            callback.callPhone(cacheData.getP_phone());
                        }
                    }

                }
                break;
            }
            // Cash button: whenever a listener is set, the current order is passed to
            // predispatchClick, even when that order is null.
            case 2: {
                // listener
                final AcrossCityOrderingAdapter.OrderingHelper callback = mListener;
                // handler cacheData value
                final AcrossCityOrderData cacheData = mData;
                final boolean hasListener = callback != null;
                if (hasListener) {
                    callback.predispatchClick(cacheData);
                }

                break;
            }
        }
    }


    /**
     * Overloads without a component use DataBindingUtil's default component; the two without a
     * parent inflate a detached view.
     */
    public static AcrossCityOrderingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityOrderingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AcrossCityOrderingBinding) DataBindingUtil.inflate(inflater, R.layout.item_acrosscity_ordering, root, attachToRoot, bindingComponent);
    }

    public static AcrossCityOrderingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityOrderingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_acrosscity_ordering, null, false), bindingComponent);
    }

    public static AcrossCityOrderingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcrossCityOrderingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view that carries this layout's tag is accepted, and any other view throws
        // RuntimeException, so the view must be inflated from item_acrosscity_ordering.
        if (!"layout/item_acrosscity_ordering_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AcrossCityOrderingBinding(bindingComponent, view);
    }
}
