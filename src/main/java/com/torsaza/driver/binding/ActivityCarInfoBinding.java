/*
 * Shows a driver's vehicle details and queue state on the car-info screen, and sends two button
 * clicks to the presenter. Each setter stores the new value, sets a dirty bit and requests a
 * rebind: 0x1 presenter, 0x2 driver info, 0x4 toolbar view model, 0x8 queue info, and 0x10 for a
 * full rebind. executeBindings snapshots and clears those bits and recomputes only the text and
 * visibility they cover. Driver info feeds the plate, car description, car type and payment day.
 * Queue info feeds the counts, entrance time and queue number, and its status chooses which views
 * are shown. The included toolbar binding is updated last in each pass.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.DriverQueueInfoResponse;
import com.torsaza.driver.presenter.CarInfoPresenter;
import com.torsaza.driver.presenter.TitleBarViewModel;
import com.torsaza.driver.utils.TimeFormatter;

public class ActivityCarInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The root at index 0 includes the toolbar layout, whose binding goes into slot 13.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The image view has an id but no binding expression, so it is placed at slot 14.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.TextView plateNumberText;
    public final android.widget.ImageView photoView;
    private final android.widget.TextView allAreasButton;
    private final android.widget.TextView queueCountText;
    private final android.widget.TextView carDescriptionText;
    private final android.widget.TextView carTypeText;
    private final android.widget.TextView paymentDayText;
    private final android.widget.TextView refreshButton;
    private final android.widget.TextView allNumText;
    private final android.widget.TextView entranceText;
    private final android.widget.TextView queueNumberText;
    public final android.widget.TextView positionText;
    public final com.example.xrecyclerview.XRecyclerView recyclerView;
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener allAreasClickListener;
    private CarInfoPresenter presenter;
    /**
     * Starts with all bits set, until the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    private long dirtyFlags = -1;
    private DriverInfo driverInfo;
    private final ToolbarBinding toolbar;
    private TitleBarViewModel toolbarViewModel;
    private DriverQueueInfoResponse queueInfo;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {13}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 14);
    }

    public ActivityCarInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: presenter 0, driver info 1 and toolbar view model 2. Queue info
        // has no slot.
        super(bindingComponent, root, 3);
        // Fifteen entries: the root at 0, the twelve views at 1 to 12, the toolbar binding at 13
        // and the image view at 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.photoView = (ImageView) bindings[14];
        this.toolbar = (ToolbarBinding) bindings[13];
        setContainedBinding(this.toolbar);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.plateNumberText = (TextView) bindings[1];
        this.plateNumberText.setTag(null);
        this.allAreasButton = (TextView) bindings[10];
        this.allAreasButton.setTag(null);
        this.queueCountText = (TextView) bindings[11];
        this.queueCountText.setTag(null);
        this.carDescriptionText = (TextView) bindings[2];
        this.carDescriptionText.setTag(null);
        this.carTypeText = (TextView) bindings[3];
        this.carTypeText.setTag(null);
        this.paymentDayText = (TextView) bindings[4];
        this.paymentDayText.setTag(null);
        this.refreshButton = (TextView) bindings[5];
        this.refreshButton.setTag(null);
        this.allNumText = (TextView) bindings[7];
        this.allNumText.setTag(null);
        this.entranceText = (TextView) bindings[8];
        this.entranceText.setTag(null);
        this.queueNumberText = (TextView) bindings[9];
        this.queueNumberText.setTag(null);
        this.positionText = (TextView) bindings[6];
        this.positionText.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[12];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select which presenter method _internalCallbackOnClick calls.
        this.refreshClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.allAreasClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 on its own makes every section of
            // executeBindings run.
            dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending; if none is set, the toolbar's own state decides.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setPresenter((CarInfoPresenter) variable);
                break;
            case 4 :
                setDriverInfo((DriverInfo) variable);
                break;
            case 48 :
                setToolbarViewModel((TitleBarViewModel) variable);
                break;
            case 6 :
                setQueueInfo((DriverQueueInfoResponse) variable);
                break;
            // An unknown id returns false, so the caller knows the variable is not part of this
            // layout.
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(CarInfoPresenter presenter) {
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public CarInfoPresenter getPresenter() {
        return presenter;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        // Slot 1 routes change events from the driver info to onChangeDriverInfo, which sets the
        // same 0x2 bit.
        updateRegistration(1, driverInfo);
        this.driverInfo = driverInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setToolbarViewModel(TitleBarViewModel toolbarViewModel) {
        updateRegistration(2, toolbarViewModel);
        this.toolbarViewModel = toolbarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public TitleBarViewModel getToolbarViewModel() {
        return toolbarViewModel;
    }

    public void setQueueInfo(DriverQueueInfoResponse queueInfo) {
        // No listener is registered, so changes inside the object are only shown after
        // setQueueInfo is called again.
        this.queueInfo = queueInfo;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public DriverQueueInfoResponse getQueueInfo() {
        return queueInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a slot to its handler; each handler sets its bit only for field id 0 and returns
        // false for any other property id.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((CarInfoPresenter) object, fieldId);
            case 1 :
                return onChangeDriverInfo((DriverInfo) object, fieldId);
            case 2 :
                return onChangeToolbarViewModel((TitleBarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(CarInfoPresenter Presenter, int fieldId) {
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
    private boolean onChangeDriverInfo(DriverInfo DriverInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(TitleBarViewModel ToolbarViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so updates made during binding schedule a
        // new pass; the copy may gain extra branch bits below without touching the field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CarInfoPresenter presenter = this.presenter;
        // These locals keep their null, false or 0 defaults when no mask selects their block, and
        // they are written to views only under the same masks.
        java.lang.String driverInfoCartypePaymentday = null;
        java.lang.String driverInfoCartypeBrand = null;
        java.lang.String driverInfoCartypeModel = null;
        com.torsaza.driver.entity.response.DriverInfo driverInfo = this.driverInfo;
        java.lang.String driverInfoPlateNumber = null;
        com.torsaza.driver.presenter.TitleBarViewModel toolbarViewModel = this.toolbarViewModel;
        java.lang.String driverInfoCartypeCartypename = null;
        com.torsaza.driver.entity.response.DriverQueueInfoResponse queueInfo = this.queueInfo;
        java.lang.String driverInfoCartypeVehicleColour = null;
        java.lang.String driverInfoCartypeBrandDriverInfoCartypeVehicleColourDriverInfoCartypeModel = null;
        java.lang.String allNumStringQueueInfoQueueallnum = null;
        java.lang.String positionTimeEntranceString = null;
        boolean queueInfoStatusEqualsOne = false;
        int visibilityQueueInfoStatusEqualsOne = 0;
        int visibilityQueueInfoStatusNotOne = 0;
        java.lang.String queueInfoQueuenumString = null;

        // 0x12 means new driver info or a full rebind. If driverInfo is null, all four strings
        // stay null and the four views are set to null text.
        if ((dirtyFlags & 0x12L) != 0) {
            DriverInfo.CartypeBean driverInfoCartype = null;
            if (driverInfo != null) {
                // read driverInfo.cartype
                driverInfoCartype = driverInfo.getCartype();
                driverInfoPlateNumber = driverInfo.getPlate_number();
            }
            // A missing cartype leaves description, type and payment day null while the plate is
            // still shown. The description joins brand, colour and model with no separator, for
            // example "X" + "red" + "Y" gives "XredY". Following Java concatenation, a null part
            // shows as the text null.
            if (driverInfoCartype != null) {
                driverInfoCartypePaymentday = driverInfoCartype.getPaymentday();
                driverInfoCartypeBrand = driverInfoCartype.getBrand();
                driverInfoCartypeModel = driverInfoCartype.getModel();
                driverInfoCartypeCartypename = driverInfoCartype.getCartypename();
                driverInfoCartypeVehicleColour = driverInfoCartype.getVehicleColour();
                // read driverInfo.cartype.brand + driverInfo.cartype.vehicleColour
                java.lang.String driverInfoCartypeBrandDriverInfoCartypeVehicleColour = (driverInfoCartypeBrand) + (driverInfoCartypeVehicleColour);
                // read driverInfo.cartype.brand + driverInfo.cartype.vehicleColour + driverInfo.cartype.model
                driverInfoCartypeBrandDriverInfoCartypeVehicleColourDriverInfoCartypeModel = (driverInfoCartypeBrandDriverInfoCartypeVehicleColour) + (driverInfoCartypeModel);
            }
        }
        // 0x18 means new queue info or a full rebind. A null queueInfo leaves every number at 0,
        // and status 0 is handled like any status other than 1.
        if ((dirtyFlags & 0x18L) != 0) {
            int queueInfoQueueallnum = 0;
            int queueInfoStatus = 0;
            long queueInfoCurrentPositionTime = 0L;
            if (queueInfo != null) {
                // read queueInfo.queueallnum
                queueInfoQueueallnum = queueInfo.getQueueallnum();
                // read queueInfo.status
                queueInfoStatus = queueInfo.getStatus();
                // read queueInfo.currentPositionTime
                queueInfoCurrentPositionTime = queueInfo.getCurrentPositionTime();
            }
            // Appends the count to the resource text; for example, a queueallnum of 12 shows that
            // text followed by 12.
            allNumStringQueueInfoQueueallnum = allNumText.getResources().getString(R.string.all_num) + queueInfoQueueallnum;
            // read queueInfo.status == 1
            queueInfoStatusEqualsOne = queueInfoStatus == 1;
            // read queueInfo.status != 1
            boolean queueInfoStatusNotOne = queueInfoStatus != 1;
            java.lang.String timeFormatterFormatHmQueueInfoCurrentPositionTime = TimeFormatter.formatHm(queueInfoCurrentPositionTime);
            // These checks repeat the outer mask and set branch bits 0x20 to 0x1000 only in the
            // local copy; 0x400, set when the status is 1, is the one read below.
            if ((dirtyFlags & 0x18L) != 0) {
                if (queueInfoStatusEqualsOne) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (queueInfoStatusNotOne) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Status 1 shows the count, total, entrance time
            // and list and hides queueNumberText; any other status does the reverse.
            if (queueInfoStatusEqualsOne) {
                visibilityQueueInfoStatusEqualsOne = 0;
            } else {
                visibilityQueueInfoStatusEqualsOne = 8;
            }
            if (queueInfoStatusNotOne) {
                visibilityQueueInfoStatusNotOne = 0;
            } else {
                visibilityQueueInfoStatusNotOne = 8;
            }
            // The time from TimeFormatter.formatHm, followed by the entrance resource text.
            positionTimeEntranceString = timeFormatterFormatHmQueueInfoCurrentPositionTime + entranceText.getResources().getString(R.string.entrance);
        }
        // Only the status-1 branch sets 0x400, so the queue number is read only when it will be
        // shown; a null queueInfo gives "0".
        if ((dirtyFlags & 0x400L) != 0) {
            // read queueInfo.queuenum
            queueInfoQueuenumString = "" + (queueInfo != null ? queueInfo.getQueuenum() : 0);
        }
        // For example, status 1 with queuenum 5 yields "5", and status 2 yields the empty string.
        // The null set in the else branch is never written to a view, because the same mask guards
        // its use.
        if ((dirtyFlags & 0x18L) != 0) {
            // read queueInfo.status == 1 ? queueInfo.queuenum : ""
            queueInfoQueuenumString = queueInfoStatusEqualsOne ? queueInfoQueuenumString : "";
        } else {
            queueInfoQueuenumString = null;
        }
        // 0x14 means a new toolbar view model or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbar.setViewModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.plateNumberText, driverInfoPlateNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.carDescriptionText, driverInfoCartypeBrandDriverInfoCartypeVehicleColourDriverInfoCartypeModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.carTypeText, driverInfoCartypeCartypename);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paymentDayText, driverInfoCartypePaymentday);
        }
        // The listeners are attached only on a full rebind; they read the presenter when clicked,
        // so they never need replacing.
        if ((dirtyFlags & 0x10L) != 0) {
            this.allAreasButton.setOnClickListener(this.allAreasClickListener);
            this.refreshButton.setOnClickListener(this.refreshClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // allAreasButton is made visible on every queue update, whatever the status.
            this.allAreasButton.setVisibility(0);
            this.queueCountText.setVisibility(visibilityQueueInfoStatusEqualsOne);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.allNumText, allNumStringQueueInfoQueueallnum);
            this.allNumText.setVisibility(visibilityQueueInfoStatusEqualsOne);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.entranceText, positionTimeEntranceString);
            this.entranceText.setVisibility(visibilityQueueInfoStatusEqualsOne);
            this.queueNumberText.setVisibility(visibilityQueueInfoStatusNotOne);
            // positionText shows the queue number only for status 1 and is empty otherwise.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, queueInfoQueuenumString);
            this.recyclerView.setVisibility(visibilityQueueInfoStatusEqualsOne);
        }
        // Runs the toolbar's bindings after its view model was set above, so both are updated in
        // the same pass.
        executeBindingsOn(toolbar);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg0) {
        // The id comes from the constructor's listeners: 1 is the refresh button and 2 is the
        // all-areas button. The presenter is read at click time, and a null presenter makes the
        // click do nothing.
        switch (callbackId) {
            case 1: {
                com.torsaza.driver.presenter.CarInfoPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.refreshQueue();
                }
                break;
            }
            case 2: {
                com.torsaza.driver.presenter.CarInfoPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.loadAllAreaQueue();
                }
                break;
            }
        }
    }
    public static ActivityCarInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when asked, and returns this
        // binding type.
        return (ActivityCarInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_carinfo, root, attachToRoot, bindingComponent);
    }
    public static ActivityCarInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the new root through bind.
        return bind(inflater.inflate(R.layout.activity_carinfo, null, false), bindingComponent);
    }
    public static ActivityCarInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's marker; any other view is rejected with a
        // RuntimeException that names the tag it had.
        if (!"layout/activity_carinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCarInfoBinding(bindingComponent, view);
    }
}
