/*
 * Binds the activity_city layout to a CityModel and a CityPresenter. The constructor maps the
 * layout's views into fields and creates fourteen numbered click listeners. Setters, field-change
 * callbacks and invalidateAll record what changed as bits in dirtyFlags. Each pass of
 * executeBindings takes and clears those bits and reads only the CityModel values whose bits are
 * set. It turns them into display text, falling back to string resources, and writes that text to
 * the views. Clicks come back through _internalCallbackOnClick, which maps a listener's number to
 * a CityPresenter call; the static inflate and bind methods create instances.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;
import com.torsaza.driver.entity.CityModel;
import com.torsaza.driver.presenter.CityPresenter;
import com.torsaza.driver.utils.TimeFormatter;

import ng.max.slideview.SlideView;

/**
 * Implements the click-callback listener interface so every listener created in the constructor
 * reports back to _internalCallbackOnClick with its own number.
 */
public class CityActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 21 to 38 of the array mapBindings returns; these views are only
     * exposed as fields and are never written in executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.citycarbt, 21);
        sViewsWithIds.put(R.id.view1, 22);
        sViewsWithIds.put(R.id.orderingbt, 23);
        sViewsWithIds.put(R.id.view2, 24);
        sViewsWithIds.put(R.id.historybt, 25);
        sViewsWithIds.put(R.id.view3, 26);
        sViewsWithIds.put(R.id.l1, 27);
        sViewsWithIds.put(R.id.ly_order, 28);
        sViewsWithIds.put(R.id.arrow, 29);
        sViewsWithIds.put(R.id.line, 30);
        sViewsWithIds.put(R.id.svclockbt, 31);
        sViewsWithIds.put(R.id.l2, 32);
        sViewsWithIds.put(R.id.arrow2, 33);
        sViewsWithIds.put(R.id.selectStartLoation2, 34);
        sViewsWithIds.put(R.id.selectEndLoation2, 35);
        sViewsWithIds.put(R.id.xrecycleview1, 36);
        sViewsWithIds.put(R.id.l3, 37);
        sViewsWithIds.put(R.id.xrecycleview2, 38);
    }

    /**
     * Holds one bit per tracked input, as listed in the flag mapping at the end of the class; the
     * value -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1;
    public final android.widget.ImageView ivArrow;
    public final android.widget.ImageView ivArrow2;
    public final android.widget.ImageView ivBack;
    private final ImageView ivBackHome;
    public final android.widget.Button btnCityCar;
    public final android.widget.TextView tvCityCar;
    private final LinearLayout llCityCar;
    public final android.widget.ImageView ivCityIcon;
    public final android.widget.Button btnOrdering;
    public final android.widget.Button btnHistory;
    public final android.widget.TextView tvStartLocation;
    public final android.widget.TextView tvEndLocation;
    public final android.widget.TextView tvHistory;
    private final LinearLayout llOrdering;
    private final LinearLayout llHistory;
    public final LinearLayout llL1;
    public final LinearLayout llL2;
    public final LinearLayout llL3;
    public final android.widget.ImageView ivLine;
    public final LinearLayout llOrder;
    private final LinearLayout llRoot;
    private final RelativeLayout relativeLayout;
    public final android.widget.TextView tvOrdering;
    public final android.widget.TextView tvSeatNum;
    public final LinearLayout llSelectTime;
    public final LinearLayout llSelectEnd;
    public final LinearLayout llSeat;
    public final LinearLayout llSelectRoute;
    public final LinearLayout llSelectStart;
    public final LinearLayout llSvcLock;
    public final TextView tvStartAddr;
    public final TextView tvEndAddr;
    public final SlideView slideView;

    public final android.widget.TextView tvTime;
    public final android.view.View viewDivider1;
    public final android.view.View viewDivider2;
    public final android.view.View viewDivider3;
    public final XRecyclerView recyclerView1;
    public final XRecyclerView recyclerView2;
    // 需要的数据model
    private CityModel city;
    // 需要实现的点击监听
    private CityPresenter handler;
    /**
     * Each listener holds this binding and a fixed number; the constructor fixes the numbers and
     * _internalCallbackOnClick decides what each number does.
     */
    private final android.view.View.OnClickListener onCityCarClick;
    private final android.view.View.OnClickListener onOrderingClick;
    private final android.view.View.OnClickListener onSvcLockClick;
    private final android.view.View.OnClickListener onBackClick;
    private final android.view.View.OnClickListener onCallClick;
    private final android.view.View.OnClickListener onLocateClick;
    private final android.view.View.OnClickListener onBackHomeClick;
    private final android.view.View.OnClickListener onSelectRouteClick;
    private final android.view.View.OnClickListener onSeatClick;
    private final android.view.View.OnClickListener onHistoryCallClick;
    private final android.view.View.OnClickListener onHistoryClick;
    private final android.view.View.OnClickListener onSelectTimeClick;
    private final android.view.View.OnClickListener onRootClick;
    private final android.view.View.OnClickListener onSelectStartClick;

    /**
     * The 2 passed to super is the number of observable local fields, with handler as 0 and city
     * as 1. mapBindings fills a 39-slot array: slots 0 to 20 come from views tagged in the layout,
     * and slots 21 to 38 come from sViewsWithIds.
     */
    public CityActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.ivArrow = (android.widget.ImageView) bindings[29];
        this.ivArrow2 = (android.widget.ImageView) bindings[33];
        this.ivBack = (android.widget.ImageView) bindings[1];
        // Views that executeBindings writes to have their tag cleared once they are mapped.
        this.ivBack.setTag(null);
        this.btnCityCar = (android.widget.Button) bindings[19];
        this.btnCityCar.setTag(null);
        this.tvCityCar = (android.widget.TextView) bindings[21];
        this.ivCityIcon = (android.widget.ImageView) bindings[3];
        this.ivCityIcon.setTag(null);
        this.btnOrdering = (android.widget.Button) bindings[16];
        this.btnOrdering.setTag(null);
        this.btnHistory = (android.widget.Button) bindings[20];
        this.btnHistory.setTag(null);
        this.tvStartLocation = (android.widget.TextView) bindings[11];
        this.tvStartLocation.setTag(null);
        this.tvEndLocation = (android.widget.TextView) bindings[18];
        this.tvEndLocation.setTag(null);
        this.tvHistory = (android.widget.TextView) bindings[25];
        this.llL1 = (LinearLayout) bindings[27];
        this.llL2 = (LinearLayout) bindings[32];
        this.llL3 = (LinearLayout) bindings[37];
        this.ivLine = (android.widget.ImageView) bindings[30];
        this.llOrder = (LinearLayout) bindings[28];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivBackHome = (ImageView) bindings[2];
        this.ivBackHome.setTag(null);
        this.llCityCar = (LinearLayout) bindings[4];
        this.llCityCar.setTag(null);
        this.llOrdering = (LinearLayout) bindings[5];
        this.llOrdering.setTag(null);
        this.llHistory = (LinearLayout) bindings[6];
        this.llHistory.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[7];
        this.relativeLayout.setTag(null);
        this.tvOrdering = (android.widget.TextView) bindings[23];
        this.tvSeatNum = (android.widget.TextView) bindings[15];
        this.tvSeatNum.setTag(null);
        this.llSelectTime = (LinearLayout) bindings[10];
        this.llSelectTime.setTag(null);
        this.llSelectEnd = (LinearLayout) bindings[35];
        this.llSeat = (LinearLayout) bindings[14];
        this.llSeat.setTag(null);
        this.llSelectRoute = (LinearLayout) bindings[8];
        this.llSelectRoute.setTag(null);
        this.llSelectStart = (LinearLayout) bindings[34];
        this.llSvcLock = (LinearLayout) bindings[12];
        this.llSvcLock.setTag(null);
        this.tvStartAddr = (TextView) bindings[9];
        this.tvStartAddr.setTag(null);
        this.tvEndAddr = (TextView) bindings[17];
        this.tvEndAddr.setTag(null);
        this.slideView = (SlideView) bindings[31];
        this.tvTime = (android.widget.TextView) bindings[13];
        this.tvTime.setTag(null);
        this.viewDivider1 = (android.view.View) bindings[22];
        this.viewDivider2 = (android.view.View) bindings[24];
        this.viewDivider3 = (android.view.View) bindings[26];
        this.recyclerView1 = (XRecyclerView) bindings[36];
        this.recyclerView2 = (XRecyclerView) bindings[38];
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        this.onCityCarClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onOrderingClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.onSvcLockClick = new android.databinding.generated.callback.OnClickListener(this, 14);
        this.onBackClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.onCallClick = new android.databinding.generated.callback.OnClickListener(this, 13);
        this.onLocateClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onBackHomeClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onSelectRouteClick = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.onSeatClick = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.onHistoryCallClick = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.onHistoryClick = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.onSelectTimeClick = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.onRootClick = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.onSelectStartClick = new android.databinding.generated.callback.OnClickListener(this, 10);
        // The listeners must exist before the first pass, because the 0x40 bit set here makes
        // executeBindings attach them.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, which every mask in executeBindings includes, so the next pass
     * recomputes all text and reattaches all listeners. It overwrites pending bits instead of
     * ORing them, and nothing is lost because every mask that tests a lower bit also tests 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting; executeBindings clears all of them at the start
     * of its pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns a variable by its id: 31 goes to setHandler and 4 goes to setCity, matching the ids
     * those setters pass to notifyPropertyChanged. Any other id returns false, telling the caller
     * this layout has no such variable. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 31:
                setHandler((CityPresenter) variable);
                break;
            case 4:
                setCity((CityModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the presenter as observable local field 0, so its change notifications return
     * through onFieldChange. It then marks bit 0x1 and requests a rebind. No mask in
     * executeBindings tests 0x1, so a new handler changes no view; clicks pick it up because
     * _internalCallbackOnClick reads this field at click time.
     */
    public void setHandler(CityPresenter Handler) {
        updateRegistration(0, Handler);
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public CityPresenter getHandler() {
        return handler;
    }

    /**
     * Registers the model as observable local field 1 and marks bit 0x2. That bit is part of every
     * text mask (0x52, 0x4a, 0x46, 0x62), so the next pass refreshes the time, both locations and
     * the seat count but does not reattach listeners.
     */
    public void setCity(CityModel City) {
        updateRegistration(1, City);
        this.city = City;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CityModel getCity() {
        return city;
    }

    /**
     * Routes an observable's change to the method for its local field id. Returning true tells the
     * base class the change matters and a rebind is scheduled; returning false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHandlerChanged((CityPresenter) object, fieldId);
            case 1:
                return onCityChanged((CityModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 stands for a change to the whole object and is treated like setting it again; any
     * other property id returns false.
     */
    private boolean onHandlerChanged(CityPresenter Handler, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each known property sets only its own bit, so one property change refreshes only the views
     * that depend on it. For example, field 46 sets 0x10, which only mask 0x52 matches, so only
     * tvTime is rewritten. Field 0 marks the whole model, as setCity does, and unknown ids return
     * false.
     */
    private boolean onCityChanged(CityModel City, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // city.time
            case 46: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            // city.seatNum
            case 36: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            // city.endLocation
            case 7: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // city.startLocation
            case 40: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock. Changes that arrive during the pass
     * set fresh bits and are handled by a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when city is null: time 0, seat count 0 and null locations, all of
        // which lead to the placeholder strings.
        long cityTime = 0L;
        String cityEndLocation = null;
        CityPresenter handler = this.handler;
        String tvStartLocationText = null;
        String tvTimeText = null;
        String cityStartLocation = null;
        boolean hasSeatNum = false;
        String tvEndAddrText = null;
        boolean hasStartLocation = false;
        CityModel city = this.city;
        String tvStartAddrText = null;
        boolean hasEndLocation = false;
        String tvEndLocationText = null;
        int citySeatNum = 0;
        boolean hasTime = false;

        // 0x7e is every bit that can require a city value; the handler bit 0x1 is not part of it.
        if ((dirtyFlags & 0x7eL) != 0) {
            // 0x52 combines invalidate-all, city and city.time. The branch bits 0x400 and 0x200
            // record which case the text step below takes, and only 0x400 makes it format the
            // time.
            if ((dirtyFlags & 0x52L) != 0) {
                if (city != null) {
                    cityTime = city.getTime();
                }
                // Zero counts as no time chosen: if getTime() returns 0, tvTime shows the
                // select_time string.
                hasTime = cityTime != 0L;
                if ((dirtyFlags & 0x52L) != 0) {
                    if (hasTime) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x4a combines invalidate-all, city and city.endLocation; a null location selects the
            // end_location placeholder string.
            if ((dirtyFlags & 0x4aL) != 0) {
                if (city != null) {
                    cityEndLocation = city.getEndLocation();
                }
                hasEndLocation = cityEndLocation != null;
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (hasEndLocation) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x20000L;
                    }
                }
            }
            // 0x46 combines invalidate-all, city and city.startLocation; a null location selects
            // the start_location placeholder string.
            if ((dirtyFlags & 0x46L) != 0) {
                if (city != null) {
                    cityStartLocation = city.getStartLocation();
                }
                hasStartLocation = cityStartLocation != null;
                if ((dirtyFlags & 0x46L) != 0) {
                    if (hasStartLocation) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    }
                }
            }
            // 0x62 combines invalidate-all, city and city.seatNum; a count of zero selects the
            // seat_num placeholder string.
            if ((dirtyFlags & 0x62L) != 0) {
                if (city != null) {
                    citySeatNum = city.getSeatNum();
                }
                hasSeatNum = citySeatNum != 0;
                if ((dirtyFlags & 0x62L) != 0) {
                    if (hasSeatNum) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        // Each text is the model value when it is present, otherwise a string resource read
        // through the target view's own resources.
        if ((dirtyFlags & 0x4aL) != 0) {
            tvStartLocationText = hasEndLocation ? cityEndLocation : tvStartLocation.getResources().getString(R.string.end_location);
            tvEndLocationText = !hasEndLocation ? tvEndLocation.getResources().getString(R.string.end_location) : cityEndLocation;
        }
        if ((dirtyFlags & 0x46L) != 0) {
            tvEndAddrText = hasStartLocation ? cityStartLocation : tvEndAddr.getResources().getString(R.string.start_location);
            tvStartAddrText = hasStartLocation ? cityStartLocation : tvStartAddr.getResources().getString(R.string.start_location);
        }
        // Formatting runs only when the time is non-zero, so formatMdHm never receives 0 from this
        // call.
        String formattedTime = (dirtyFlags & 0x400L) != 0 ? TimeFormatter.formatMdHm(cityTime) : null;
        // Seat text is the count followed by the seat string: a count of 3 becomes 3 directly
        // followed by the seat resource text.
        String seatText = (dirtyFlags & 0x10000L) != 0 ? citySeatNum + tvSeatNum.getResources().getString(R.string.seat) : null;
        if ((dirtyFlags & 0x52L) != 0) {
            tvTimeText = !hasTime ? tvTime.getResources().getString(R.string.select_time) : formattedTime;
        }
        // This stays null when the seat bits are clean. It is only used inside the matching mask
        // below, so the null never reaches the view.
        String tvSeatNumText = (dirtyFlags & 0x62L) != 0
                ? hasSeatNum ? seatText : tvSeatNum.getResources().getString(R.string.seat_num) : null;

        // Listeners are attached only on a full invalidate, meaning in the constructor and on
        // explicit invalidateAll calls. setCity and setHandler do not reattach them, which is
        // enough because the handler is looked up at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivBack.setOnClickListener(this.onBackClick);
            this.btnCityCar.setOnClickListener(this.onCallClick);
            this.ivCityIcon.setOnClickListener(this.onLocateClick);
            this.btnOrdering.setOnClickListener(this.onHistoryCallClick);
            this.btnHistory.setOnClickListener(this.onSvcLockClick);
            this.ivBackHome.setOnClickListener(this.onBackHomeClick);
            this.llCityCar.setOnClickListener(this.onCityCarClick);
            this.llOrdering.setOnClickListener(this.onOrderingClick);
            this.llHistory.setOnClickListener(this.onHistoryClick);
            this.relativeLayout.setOnClickListener(this.onRootClick);
            this.llSelectTime.setOnClickListener(this.onSelectTimeClick);
            this.llSeat.setOnClickListener(this.onSeatClick);
            this.llSelectRoute.setOnClickListener(this.onSelectRouteClick);
            this.llSvcLock.setOnClickListener(this.onSelectStartClick);
        }
        // Each view is written only when its own input bits are dirty, so views whose inputs did
        // not change keep their text.
        if ((dirtyFlags & 0x4aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartLocation, tvStartLocationText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndLocation, tvEndLocationText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeatNum, tvSeatNumText);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartAddr, tvStartAddrText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndAddr, tvEndAddrText);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeText);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // Every case copies the handler field into a local and does nothing when it is null,
            // so clicks that arrive before setHandler are dropped.
            case 1: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.closePage();
                }
                break;
            }
            case 2: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.openQrCode();
                }
                break;
            }
            // This case needs both the handler and the city; the phone number is read from the
            // current model at click time.
            case 3: {
                CityPresenter handler = this.handler;
                CityModel city = this.city;
                if (handler != null && city != null) {
                    handler.callPhone(city.getLine_phone());
                }
                break;
            }
            // Cases 4 to 6 differ only in the tab index they pass to switchTab: 0, 1 and 2.
            case 4: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.switchTab(0);
                }
                break;
            }
            case 5: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.switchTab(1);
                }
                break;
            }
            case 6: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.switchTab(2);
                }
                break;
            }
            case 7: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.openOrderList();
                }
                break;
            }
            // Cases 8 and 9 pass the fixed arguments 0 and 1 to the two line loaders.
            case 8: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.loadStartLines(0);
                }
                break;
            }
            case 9: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.loadEndLines(1);
                }
                break;
            }
            case 10: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.showTimePicker();
                }
                break;
            }
            case 11: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.showSeatPicker();
                }
                break;
            }
            case 12: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.clockIn();
                }
                break;
            }
            case 13: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.startOrEndTrip();
                }
                break;
            }
            case 14: {
                CityPresenter handler = this.handler;
                if (handler != null) {
                    handler.endTrip();
                }
                break;
            }
        }
    }

    // Inflate and Binding methods
    public static CityActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overloads that take a component let the caller
        // supply its own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the activity_city layout and returns the binding created for it;
     * the view is attached to root only when attachToRoot is true.
     */
    public static CityActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CityActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_city, root, attachToRoot, bindingComponent);
    }

    public static CityActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against a
     * container, and then binds the result through bind.
     */
    public static CityActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_city, null, false), bindingComponent);
    }

    public static CityActivityBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view carrying the activity_city root tag. Any other view, including one with
     * no tag, throws a RuntimeException instead of being bound.
     */
    public static CityActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CityActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): city
        flag 2 (0x4L): city.startLocation
        flag 3 (0x8L): city.endLocation
        flag 4 (0x10L): city.time
        flag 5 (0x20L): city.seatNum
        flag 6 (0x40L): null
        flag 7 (0x80L) and flag 17 (0x20000L): city.endLocation == null
        flag 8 (0x100L) and flag 18 (0x40000L): city.endLocation != null
        flag 9 (0x200L): city.time == 0
        flag 10 (0x400L): city.time != 0
        flag 11 (0x800L) and flag 13 (0x2000L): city.startLocation == null
        flag 12 (0x1000L) and flag 14 (0x4000L): city.startLocation != null
        flag 15 (0x8000L): city.seatNum == 0
        flag 16 (0x10000L): city.seatNum != 0
    flag mapping end*/
}
