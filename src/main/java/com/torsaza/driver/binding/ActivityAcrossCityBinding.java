/*
 * Keeps the across-city screen in step with an AcrossCityModel, the AcrossCityLine entries of its
 * list and an AcrossCityPresenter. Setters and observable-field callbacks OR bits into mDirtyFlags
 * and ask the base class for a rebind. executeBindings() later takes and clears those bits under
 * the lock and derives each text and visibility, falling back to string resources when a value is
 * missing. It then writes the views whose masks match. The first two entries of the model's list
 * are observed one by one as local fields 0 and 1, and executeBindings() registers them while it
 * runs. Click listeners are attached on a full rebind and look up the presenter when a click
 * arrives, not when they are attached.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;

import com.torsaza.driver.R;
import com.torsaza.driver.entity.AcrossCityModel;
import com.torsaza.driver.entity.response.AcrossCityLine;
import com.torsaza.driver.presenter.AcrossCityPresenter;
import com.torsaza.driver.utils.TimeFormatter;

import java.util.List;

/**
 * Binds the activity_across_city layout to an AcrossCityModel and an AcrossCityPresenter. executeBindings()
 * writes the views, and only the groups whose bits are set in mDirtyFlags. Clicks on 17 wired
 * views reach the presenter through _internalCallbackOnClick(int, View), which switches on the callback id.
 */
public class ActivityAcrossCityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as the table of included layouts. Because it is null, no part of this
     * layout is bound through a nested binding object.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sBindingComponent = null;
    /**
     * Maps each plain view id to its slot in the array that mapBindings fills. Slots 29–56 hold
     * these id-only views, and slots 0–28 belong to views the layout tags for binding. A new
     * id-only view needs the next free slot, 57, and the slot count passed to mapBindings in the
     * constructor must be raised to 58.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.citycarbt, 29);
        sViewsWithIds.put(R.id.view1, 30);
        sViewsWithIds.put(R.id.city_orderdata, 31);
        sViewsWithIds.put(R.id.view4, 32);
        sViewsWithIds.put(R.id.pre_orderdata, 33);
        sViewsWithIds.put(R.id.view5, 34);
        sViewsWithIds.put(R.id.orderingbt, 35);
        sViewsWithIds.put(R.id.view2, 36);
        sViewsWithIds.put(R.id.historybt, 37);
        sViewsWithIds.put(R.id.view3, 38);
        sViewsWithIds.put(R.id.l1, 39);
        sViewsWithIds.put(R.id.ly_order, 40);
        sViewsWithIds.put(R.id.arrow, 41);
        sViewsWithIds.put(R.id.line, 42);
        sViewsWithIds.put(R.id.svclockbt, 43);
        sViewsWithIds.put(R.id.l2, 44);
        sViewsWithIds.put(R.id.arrow2, 45);
        sViewsWithIds.put(R.id.selectStartLoation2, 46);
        sViewsWithIds.put(R.id.selectEndLoation2, 47);
        sViewsWithIds.put(R.id.xrecycleview1, 48);
        sViewsWithIds.put(R.id.sv_startend, 49);
        sViewsWithIds.put(R.id.l3, 50);
        sViewsWithIds.put(R.id.xrecycleview2, 51);
        sViewsWithIds.put(R.id.l4, 52);
        sViewsWithIds.put(R.id.gridview, 53);
        sViewsWithIds.put(R.id.xrecycleview4, 54);
        sViewsWithIds.put(R.id.l5, 55);
        sViewsWithIds.put(R.id.xrecycleview5, 56);
    }
    // variables
    private AcrossCityPresenter mPresenter;
    /**
     * Read by executeBindings() on every model-derived pass and by click case 4 when the phone
     * icon is tapped. It is replaced through setModel, which also moves the observer registration,
     * so the old model no longer triggers rebinds.
     */
    private AcrossCityModel mModel;
    /**
     * Pending-update bits, always read and written under synchronized(this). 0x1 and 0x2 are the
     * first and second line; 0x10/0x20 are fields 41/8 of the first line, and 0x40/0x80 the same
     * fields of the second. 0x4 is the presenter and 0x8 the model. 0x100, 0x200, 0x400, 0x800,
     * 0x1000 and 0x2000 are model fields 15, 40, 7, 46, 36 and 16. 0x4000 is a full rebind. The
     * value starts at -1 (all bits set) until the constructor's call to invalidateAll() sets it to exactly
     * 0x4000. Bits from 0x8000 up are never stored here, because executeBindings() uses them on its local copy,
     * so new field bits must stay below 0x8000.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView arrowImage;
    public final android.widget.ImageView arrow2Image;
    public final android.widget.ImageView backImage;
    public final android.widget.Button submitButton;
    public final android.widget.TextView cityOrderData;
    public final android.widget.TextView cityCarButton;
    public final android.widget.ImageView callPhoneImage;
    public final android.widget.TextView endLocationText;
    public final android.widget.TextView endLocationText2;
    public final android.widget.GridView gridView;
    public final android.widget.TextView historyButton;
    public final android.widget.LinearLayout l1;
    public final android.widget.LinearLayout l2;
    public final android.widget.LinearLayout l3;
    public final android.widget.LinearLayout l4;
    public final android.widget.LinearLayout l5;
    public final android.widget.ImageView lineImage;
    public final android.widget.LinearLayout cityLineLayout;
    public final android.widget.LinearLayout lineTwoLayout;
    public final android.widget.LinearLayout orderLayout;
    private final android.widget.LinearLayout root;
    private final android.widget.RelativeLayout startEndLayout;
    private final android.widget.LinearLayout lineTwoEmptyLayout;
    private final android.widget.ImageView swapImage;
    private final android.widget.TextView startAddressText;
    private final android.widget.TextView endAddressText;
    private final android.widget.TextView startAddress2Text;
    private final android.widget.TextView endAddress2Text;
    private final android.widget.ImageView callImage;
    private final android.widget.LinearLayout lineOneLayout;
    private final android.widget.LinearLayout ordersLayout;
    private final android.widget.LinearLayout historyLayout;
    public final android.widget.TextView orderingButton;
    public final android.widget.TextView seatNumText;
    public final android.widget.LinearLayout seatLayout;
    public final android.widget.TextView preOrderData;
    public final android.widget.LinearLayout timeLayout;
    public final android.widget.LinearLayout clockLayout;
    public final android.widget.LinearLayout cityPickLayout;
    public final android.widget.LinearLayout carLayout;
    public final android.widget.LinearLayout selectEndLocation2Layout;
    public final android.widget.LinearLayout selectStartLocation2Layout;
    public final android.widget.LinearLayout pickupLayout;
    public final android.widget.TextView startLocationText;
    public final android.widget.TextView startLocationText2;
    public final ng.max.slideview.SlideView svStartEnd;
    public final ng.max.slideview.SlideView svClock;
    public final android.widget.TextView selectTimeText;
    public final android.view.View view1;
    public final android.view.View view2;
    public final android.view.View view3;
    public final android.view.View view4;
    public final android.view.View view5;
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView1;
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView2;
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView4;
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView5;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Builds the view fields from the slots that mapBindings returns, then creates the click
     * listeners and forces a full rebind. The 4 given to super is the number of observable slots.
     * It matches local field ids 0–3 (first line, second line, presenter, model) used by
     * updateRegistration and onFieldChange.
     */
    public ActivityAcrossCityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 4);
        // 57 is the slot count covering indexes 0–56. Each cast below must match the view in the
        // slot it reads, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 57, sBindingComponent, sViewsWithIds);
        this.arrowImage = (android.widget.ImageView) bindings[41];
        this.arrow2Image = (android.widget.ImageView) bindings[45];
        this.backImage = (android.widget.ImageView) bindings[1];
        // Tags are cleared on slots 0–28: the root and every view that executeBindings() or a listener writes
        // to. Id-only views in slots 29–56 keep theirs.
        this.backImage.setTag(null);
        this.submitButton = (android.widget.Button) bindings[28];
        this.submitButton.setTag(null);
        this.cityOrderData = (android.widget.TextView) bindings[31];
        this.cityCarButton = (android.widget.TextView) bindings[29];
        this.callPhoneImage = (android.widget.ImageView) bindings[4];
        this.callPhoneImage.setTag(null);
        this.endLocationText = (android.widget.TextView) bindings[14];
        this.endLocationText.setTag(null);
        this.endLocationText2 = (android.widget.TextView) bindings[27];
        this.endLocationText2.setTag(null);
        this.gridView = (android.widget.GridView) bindings[53];
        this.historyButton = (android.widget.TextView) bindings[37];
        this.l1 = (android.widget.LinearLayout) bindings[39];
        this.l2 = (android.widget.LinearLayout) bindings[44];
        this.l3 = (android.widget.LinearLayout) bindings[50];
        this.l4 = (android.widget.LinearLayout) bindings[52];
        this.l5 = (android.widget.LinearLayout) bindings[55];
        this.lineImage = (android.widget.ImageView) bindings[42];
        this.cityLineLayout = (android.widget.LinearLayout) bindings[20];
        this.cityLineLayout.setTag(null);
        this.lineTwoLayout = (android.widget.LinearLayout) bindings[23];
        this.lineTwoLayout.setTag(null);
        this.orderLayout = (android.widget.LinearLayout) bindings[40];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the layout root. Once its tag is cleared here, a later bind() of the same view
        // fails the layout tag check.
        this.root.setTag(null);
        this.startEndLayout = (android.widget.RelativeLayout) bindings[10];
        this.startEndLayout.setTag(null);
        this.lineTwoEmptyLayout = (android.widget.LinearLayout) bindings[19];
        this.lineTwoEmptyLayout.setTag(null);
        this.swapImage = (android.widget.ImageView) bindings[2];
        this.swapImage.setTag(null);
        this.startAddressText = (android.widget.TextView) bindings[21];
        this.startAddressText.setTag(null);
        this.endAddressText = (android.widget.TextView) bindings[22];
        this.endAddressText.setTag(null);
        this.startAddress2Text = (android.widget.TextView) bindings[24];
        this.startAddress2Text.setTag(null);
        this.endAddress2Text = (android.widget.TextView) bindings[25];
        this.endAddress2Text.setTag(null);
        this.callImage = (android.widget.ImageView) bindings[3];
        this.callImage.setTag(null);
        this.lineOneLayout = (android.widget.LinearLayout) bindings[5];
        this.lineOneLayout.setTag(null);
        this.ordersLayout = (android.widget.LinearLayout) bindings[8];
        this.ordersLayout.setTag(null);
        this.historyLayout = (android.widget.LinearLayout) bindings[9];
        this.historyLayout.setTag(null);
        this.orderingButton = (android.widget.TextView) bindings[35];
        this.seatNumText = (android.widget.TextView) bindings[18];
        this.seatNumText.setTag(null);
        this.seatLayout = (android.widget.LinearLayout) bindings[7];
        this.seatLayout.setTag(null);
        this.preOrderData = (android.widget.TextView) bindings[33];
        this.timeLayout = (android.widget.LinearLayout) bindings[6];
        this.timeLayout.setTag(null);
        this.clockLayout = (android.widget.LinearLayout) bindings[13];
        this.clockLayout.setTag(null);
        this.cityPickLayout = (android.widget.LinearLayout) bindings[47];
        this.carLayout = (android.widget.LinearLayout) bindings[17];
        this.carLayout.setTag(null);
        this.selectEndLocation2Layout = (android.widget.LinearLayout) bindings[11];
        this.selectEndLocation2Layout.setTag(null);
        this.selectStartLocation2Layout = (android.widget.LinearLayout) bindings[46];
        this.pickupLayout = (android.widget.LinearLayout) bindings[15];
        this.pickupLayout.setTag(null);
        this.startLocationText = (android.widget.TextView) bindings[12];
        this.startLocationText.setTag(null);
        this.startLocationText2 = (android.widget.TextView) bindings[26];
        this.startLocationText2.setTag(null);
        this.svStartEnd = (ng.max.slideview.SlideView) bindings[49];
        this.svClock = (ng.max.slideview.SlideView) bindings[43];
        this.selectTimeText = (android.widget.TextView) bindings[16];
        this.selectTimeText.setTag(null);
        this.view1 = (android.view.View) bindings[30];
        this.view2 = (android.view.View) bindings[36];
        this.view3 = (android.view.View) bindings[38];
        this.view4 = (android.view.View) bindings[32];
        this.view5 = (android.view.View) bindings[34];
        this.xRecyclerView1 = (com.example.xrecyclerview.XRecyclerView) bindings[48];
        this.xRecyclerView2 = (com.example.xrecyclerview.XRecyclerView) bindings[51];
        this.xRecyclerView4 = (com.example.xrecyclerview.XRecyclerView) bindings[54];
        this.xRecyclerView5 = (com.example.xrecyclerview.XRecyclerView) bindings[56];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 17);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 16);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 14);
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 15);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the 0x4000 bit and requests a rebind. The first pass then attaches every listener
        // and fills every text and visibility from whatever model and presenter are set by then,
        // including the null-model placeholders if no model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 4 :
                setModel((com.torsaza.driver.entity.AcrossCityModel) variable);
                break;
            case 31 :
                setPresenter((com.torsaza.driver.presenter.AcrossCityPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    /**
     * Observes the new presenter as local field 2 and marks 0x4. No view value depends on 0x4,
     * because the click handlers read mPresenter at click time. A new presenter is therefore
     * picked up by the next click without any view being rewritten.
     */
    public void setPresenter(com.torsaza.driver.presenter.AcrossCityPresenter Presenter) {
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding, which is itself observable, that the presenter variable
        // changed. The rebind request follows.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.AcrossCityPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Local field id 3 matches onModelChanged. 0x8 is in every model-derived mask, so replacing
     * the model refreshes every text and visibility but leaves the listeners alone. A null model
     * is allowed. executeBindings() then shows the placeholder strings, hides both phone icons and both line-two
     * layouts, and puts R.string.empty in the line texts.
     */
    public void setModel(com.torsaza.driver.entity.AcrossCityModel Model) {
        // Moves the local-field-3 observer from the previous model to this one, so notifications
        // from a replaced model stop reaching onModelChanged.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.torsaza.driver.entity.AcrossCityModel getModel() {
        return mModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLine1Changed((com.torsaza.driver.entity.response.AcrossCityLine) object, fieldId);
            case 1 :
                return onLine2Changed((com.torsaza.driver.entity.response.AcrossCityLine) object, fieldId);
            case 2 :
                return onPresenterChanged((com.torsaza.driver.presenter.AcrossCityPresenter) object, fieldId);
            case 3 :
                return onModelChanged((com.torsaza.driver.entity.AcrossCityModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0, the whole-object change, marks 0x1, which reaches both line-one texts through masks
     * 0x6019 and 0x6029. Field 41 marks 0x10 and refreshes just the line-one start text (mask
     * 0x6019). Field 8 marks 0x20 and refreshes just the line-one end text (mask 0x6029). Any
     * other field returns false and causes no rebind.
     */
    private boolean onLine1Changed(com.torsaza.driver.entity.response.AcrossCityLine Line1, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 41:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same scheme for the entry at index 1. Field 0 marks 0x2, which reaches the size check and
     * both line-two texts. Field 41 marks 0x40 for the line-two start text (mask 0x604a), and
     * field 8 marks 0x80 for the line-two end text (mask 0x608a).
     */
    private boolean onLine2Changed(com.torsaza.driver.entity.response.AcrossCityLine Line2, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 8:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 41:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only the whole-object change counts. Because 0x4 is outside every view-writing mask, the
     * rebind this asks for writes nothing and simply clears the bit.
     */
    private boolean onPresenterChanged(com.torsaza.driver.presenter.AcrossCityPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 0 marks 0x8, which is in every model-derived mask. The other fields each touch one
     * view group: 7 the two end-location texts, 15 the visibility of both phone icons, 16 the
     * list-driven line layouts and texts, 36 the seat text, 40 the two start-location texts and 46
     * the time text.
     */
    private boolean onModelChanged(com.torsaza.driver.entity.AcrossCityModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 7:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 15:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 16:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 36:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 40:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 46:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them under one lock means that a change landing while views
        // are being written sets a fresh bit. That change then triggers another pass instead of
        // being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long modelTime = 0L;
        String modelEndLocation = null;
        String line1StartText = null;
        String line2EndAddress = null;
        String line1EndText = null;
        String modelStartLocation = null;
        int hasSeatNum = 0;
        String startLocation2Value = null;
        int hasStartLocation = 0;
        int lineListVisibility = 0;
        String seatNumWithUnit = null;
        int listSize = 0;
        int lineTwoVisibility = 0;
        String line1EndAddress = null;
        int listSizeNotTwo = 0;
        AcrossCityPresenter presenter = mPresenter;
        int listSizeIsZero = 0;
        String endLocationValue = null;
        AcrossCityModel model = mModel;
        String startLocationValue = null;
        String endLocation2Value = null;
        int seatNum = 0;
        List<AcrossCityLine> lineList = null;
        int hasEndLocation;
        int phoneVisibility;
        int hasTime;
        int listIsEmpty;
        // 0x7ffb is every stored bit except the presenter's 0x4. A presenter-only change therefore
        // skips all value computation and falls to the else branch, whose defaults no write below
        // uses.
        if ((0x7ffbL & dirtyFlags) != 0L) {
            // A time of 0 counts as no time and shows the select_time hint. 0x100000000 records a
            // nonzero time, so TimeFormatter.formatYmdHm runs only then.
            if ((0x4808L & dirtyFlags) != 0L) {
                if (model != null) {
                    modelTime = model.getTime();
                }
                if (modelTime != 0L) {
                    hasTime = 1;
                } else {
                    hasTime = 0;
                }
                if ((0x4808L & dirtyFlags) != 0L) {
                    if (hasTime != 0) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                hasTime = 0;
            }
            // A null end location, or a null model, puts the R.string.end_location text in both
            // end-location views. A non-null value, even an empty string, is shown as it is.
            if ((0x4408L & dirtyFlags) != 0L) {
                if (model != null) {
                    modelEndLocation = model.getEndLocation();
                }
                if (modelEndLocation != null) {
                    hasEndLocation = 1;
                } else {
                    hasEndLocation = 0;
                }
                if ((0x4408L & dirtyFlags) != 0L) {
                    if (hasEndLocation != 0) {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x4000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x2000000000L;
                    }
                }
            } else {
                hasEndLocation = 0;
            }
            // A null model or a null line phone gives 8, View.GONE, for both phone icons. Any
            // non-null phone gives 0, View.VISIBLE.
            if ((0x4108L & dirtyFlags) != 0L) {
                int hasPhone;
                if ((model != null ? model.getLine_phone() : null) != null) {
                    hasPhone = 1;
                } else {
                    hasPhone = 0;
                }
                if ((0x4108L & dirtyFlags) != 0L) {
                    if (hasPhone != 0) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                phoneVisibility = hasPhone != 0 ? 0 : 8;
            } else {
                phoneVisibility = 0;
            }
            // Works like the end location: a null start location, or a null model, shows
            // R.string.start_location in both start-location views.
            if ((0x4208L & dirtyFlags) != 0L) {
                if (model != null) {
                    modelStartLocation = model.getStartLocation();
                }
                if (modelStartLocation != null) {
                    hasStartLocation = 1;
                } else {
                    hasStartLocation = 0;
                }
                if ((0x4208L & dirtyFlags) != 0L) {
                    if (hasStartLocation != 0) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x400000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x200000000L;
                    }
                }
            }
            // A seat count of 0 counts as none and shows R.string.seat_num. A nonzero count sets
            // the 0x1000000 marker, which builds the count-plus-unit text.
            if ((0x5008L & dirtyFlags) != 0L) {
                if (model != null) {
                    seatNum = model.getSeatNum();
                }
                if (seatNum != 0) {
                    hasSeatNum = 1;
                } else {
                    hasSeatNum = 0;
                }
                if ((0x5008L & dirtyFlags) != 0L) {
                    if (hasSeatNum != 0) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            // The list of lines feeds several views. This block runs for a change to the list
            // itself (0x2000), to the model (0x8), for a full rebind, or for any field of the
            // first two entries (0x1, 0x2, 0x10, 0x20, 0x40, 0x80), because every line text
            // depends on the list size as well as on the entry.
            if ((0x60fbL & dirtyFlags) != 0L) {
                if (model != null) {
                    lineList = model.getList();
                }
                // Mask 0x60db leaves out 0x20, so a field-8 change on the first entry does not
                // compute listSize here. The empty check further down measures the list itself for
                // that case. A null list counts as size 0.
                if ((0x60dbL & dirtyFlags) != 0L) {
                    if (lineList != null) {
                        listSize = lineList.size();
                    }
                    // Exactly two entries show line two, and any other size hides it. For example,
                    // 3 entries give listSizeNotTwo 1, so lineTwoLayout becomes 8 (GONE) and both
                    // line-two texts get R.string.empty. Two entries give 0, visibility 0, and the
                    // texts from index 1.
                    if ((0x60caL & dirtyFlags) != 0L) {
                        if (listSize != 2) {
                            listSizeNotTwo = 1;
                        } else {
                            listSizeNotTwo = 0;
                        }
                        if ((0x6008L & dirtyFlags) != 0L) {
                            if (listSizeNotTwo != 0) {
                                dirtyFlags |= 0x4000000L;
                            } else {
                                dirtyFlags |= 0x2000000L;
                            }
                        }
                        // The 0x20000000 and 0x800000000 markers are set only for a two-entry
                        // list. Later they allow reading index 1 for the start text and the end
                        // text.
                        if ((0x604aL & dirtyFlags) != 0L) {
                            if (listSizeNotTwo != 0) {
                                dirtyFlags |= 0x40000000L;
                            } else {
                                dirtyFlags |= 0x20000000L;
                            }
                        }
                        if ((0x608aL & dirtyFlags) != 0L) {
                            if (listSizeNotTwo != 0) {
                                dirtyFlags |= 0x1000000000L;
                            } else {
                                dirtyFlags |= 0x800000000L;
                            }
                        }
                        if ((0x6008L & dirtyFlags) != 0L) {
                            lineTwoVisibility = listSizeNotTwo != 0 ? 8 : 0;
                        }
                    }
                    // Size 0, from an empty or a null list, sets the 0x10000 marker and leads to
                    // R.string.empty in the line-one start text. A nonzero size sets 0x8000, which
                    // later allows reading index 0.
                    if ((0x6019L & dirtyFlags) != 0L) {
                        if (listSize == 0) {
                            listSizeIsZero = 1;
                        } else {
                            listSizeIsZero = 0;
                        }
                        if ((0x6019L & dirtyFlags) != 0L) {
                            if (listSizeIsZero != 0) {
                                dirtyFlags |= 0x10000L;
                            } else {
                                dirtyFlags |= 0x8000L;
                            }
                        }
                    }
                }
                // The null check drives lineTwoEmptyLayout. A null list gives 8 (GONE), while an
                // empty but non-null list still gives 0 (VISIBLE).
                if ((0x6008L & dirtyFlags) != 0L) {
                    int listIsNull;
                    if (lineList == null) {
                        listIsNull = 1;
                    } else {
                        listIsNull = 0;
                    }
                    if ((0x6008L & dirtyFlags) != 0L) {
                        if (listIsNull != 0) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    lineListVisibility = listIsNull != 0 ? 8 : 0;
                }
                // Same test as the zero-size check, but it measures the list directly, so it also
                // runs for a lone 0x20 bit. An empty result sets 0x40000 and puts R.string.empty
                // in the line-one end text. A non-empty result sets 0x20000, which allows reading
                // the end address at index 0.
                if ((0x6029L & dirtyFlags) != 0L) {
                    if ((lineList != null ? lineList.size() : 0) == 0) {
                        listIsEmpty = 1;
                    } else {
                        listIsEmpty = 0;
                    }
                    if ((0x6029L & dirtyFlags) != 0L) {
                        if (listIsEmpty != 0) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                } else {
                    listIsEmpty = 0;
                }
            } else {
                // With the list block skipped, these defaults are never written, since each
                // list-driven write needs a bit from 0x60fb.
                lineListVisibility = 0;
                lineTwoVisibility = 0;
                listSizeNotTwo = 0;
                listIsEmpty = 0;
                listSizeIsZero = 0;
                lineList = null;
            }
        } else {
            // Reached when the stored bits were 0x4 alone or zero. None of these defaults is
            // written.
            listSizeNotTwo = 0;
            listIsEmpty = 0;
            listSizeIsZero = 0;
            hasEndLocation = 0;
            modelEndLocation = null;
            modelTime = 0L;
            seatNum = 0;
            lineList = null;
            phoneVisibility = 0;
            modelStartLocation = null;
            hasSeatNum = 0;
            hasStartLocation = 0;
            lineListVisibility = 0;
            lineTwoVisibility = 0;
            hasTime = 0;
        }
        if ((0x4208L & dirtyFlags) != 0L) {
            // Both start-location views show the same value. The two ternaries test the flag in
            // opposite ways but choose alike: the model's start location when non-null, otherwise
            // R.string.start_location.
            startLocation2Value = hasStartLocation != 0 ? modelStartLocation : startLocationText2.getResources().getString(R.string.start_location);
            startLocationValue = hasStartLocation == 0 ? startLocationText.getResources().getString(R.string.start_location) : modelStartLocation;
        }
        // For example, seatNum 3 gives "3" followed by the R.string.seat text. The 0x1000000
        // marker exists only for a nonzero count, so this text is built only when it will be
        // shown.
        if ((0x1000000L & dirtyFlags) != 0L) {
            seatNumWithUnit = seatNum + seatNumText.getResources().getString(R.string.seat);
        }
        String line1StartAddress;
        // Mask 0x28000 joins the 0x20000 and 0x8000 markers, and each is set only when the list
        // has at least one entry. So lineList is non-null here and index 0 exists. Each branch
        // reads just the address its marker asked for.
        if ((0x28000L & dirtyFlags) != 0L) {
            AcrossCityLine firstLine;
            if (lineList != null) {
                firstLine = lineList.get(0);
            } else {
                firstLine = null;
            }
            // Moves the local-field-0 observer onto the entry now at index 0, so onLine1Changed
            // hears from the current first entry rather than one that was replaced or moved.
            updateRegistration(0, firstLine);
            if ((0x20000L & dirtyFlags) != 0L && firstLine != null) {
                line1EndAddress = firstLine.getEnd_address();
            }
            if ((0x8000L & dirtyFlags) != 0L && firstLine != null) {
                line1StartAddress = firstLine.getStart_address();
            } else {
                line1StartAddress = null;
            }
        } else {
            line1StartAddress = null;
            line1EndAddress = null;
        }
        String line2StartAddress;
        // Mask 0x820000000 joins the two markers that are set only for a list of exactly two
        // entries. Index 1 is therefore read just when it exists, and a longer list never reads
        // it.
        if ((0x820000000L & dirtyFlags) != 0L) {
            AcrossCityLine secondLine;
            if (lineList != null) {
                secondLine = lineList.get(1);
            } else {
                secondLine = null;
            }
            // Moves the local-field-1 observer onto the entry now at index 1, which feeds
            // onLine2Changed.
            updateRegistration(1, secondLine);
            if ((0x800000000L & dirtyFlags) != 0L && secondLine != null) {
                line2EndAddress = secondLine.getEnd_address();
            }
            if ((0x20000000L & dirtyFlags) != 0L && secondLine != null) {
                line2StartAddress = secondLine.getStart_address();
            } else {
                line2StartAddress = null;
            }
        } else {
            line2StartAddress = null;
            line2EndAddress = null;
        }
        // A null end location gives the R.string.end_location text for both views. Otherwise both
        // show the model's value.
        if ((0x4408L & dirtyFlags) != 0L) {
            endLocationValue = hasEndLocation != 0 ? modelEndLocation : endLocationText.getResources().getString(R.string.end_location);
            endLocation2Value = hasEndLocation != 0 ? modelEndLocation : endLocationText2.getResources().getString(R.string.end_location);
        }
        String timeDisplay = (0x100000000L & dirtyFlags) != 0L ? TimeFormatter.formatYmdHm(modelTime) : null;
        // For example, an empty list shows R.string.empty, while a one-entry list shows that
        // entry's start address, which may itself be null.
        if ((0x6019L & dirtyFlags) != 0L) {
            line1StartText = listSizeIsZero != 0 ? startAddressText.getResources().getString(R.string.empty) : line1StartAddress;
        }
        if ((0x6029L & dirtyFlags) != 0L) {
            line1EndText = listIsEmpty != 0 ? endAddressText.getResources().getString(R.string.empty) : line1EndAddress;
        }
        // The outer test decides whether the seat text is computed at all. The result is null when
        // its mask is clear, but then the text is not written. The inner test chooses between the
        // count-plus-unit text and the R.string.seat_num hint.
        String seatText = (0x5008L & dirtyFlags) != 0L
                ? hasSeatNum != 0 ? seatNumWithUnit : seatNumText.getResources().getString(R.string.seat_num) : null;
        // For any size other than 2, the line-two start text is R.string.empty. With two entries
        // it is the start address at index 1.
        String line2StartText = (0x604aL & dirtyFlags) != 0L
                ? listSizeNotTwo != 0 ? startAddress2Text.getResources().getString(R.string.empty) : line2StartAddress : null;
        // Null when the time mask is clear, but that same mask gates the write to selectTimeText,
        // so the null is never shown.
        String timeText = (0x4808L & dirtyFlags) != 0L
                ? hasTime != 0 ? timeDisplay : selectTimeText.getResources().getString(R.string.select_time) : null;
        // Mirrors the start text for the end address at index 1: R.string.empty unless the list
        // has exactly two entries.
        String line2EndText = (0x608aL & dirtyFlags) != 0L
                ? listSizeNotTwo != 0 ? endAddress2Text.getResources().getString(R.string.empty) : line2EndAddress : null;
        // Listeners are attached on a full rebind alone, so setting a new model or presenter does
        // not touch them. They do not need reattaching, because each click reads the current
        // fields.
        if ((dirtyFlags & 0x4000L) != 0) {
            backImage.setOnClickListener(mCallback1);
            submitButton.setOnClickListener(mCallback17);
            callPhoneImage.setOnClickListener(mCallback4);
            cityLineLayout.setOnClickListener(mCallback15);
            lineTwoLayout.setOnClickListener(mCallback16);
            startEndLayout.setOnClickListener(mCallback10);
            swapImage.setOnClickListener(mCallback2);
            callImage.setOnClickListener(mCallback3);
            lineOneLayout.setOnClickListener(mCallback5);
            ordersLayout.setOnClickListener(mCallback8);
            historyLayout.setOnClickListener(mCallback9);
            seatLayout.setOnClickListener(mCallback7);
            timeLayout.setOnClickListener(mCallback6);
            clockLayout.setOnClickListener(mCallback12);
            carLayout.setOnClickListener(mCallback14);
            selectEndLocation2Layout.setOnClickListener(mCallback11);
            pickupLayout.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x4108L) != 0) {
            // Both phone icons share one visibility, so a null phone hides callImage as well as
            // callPhoneImage.
            callPhoneImage.setVisibility(phoneVisibility);
            callImage.setVisibility(phoneVisibility);
        }
        if ((dirtyFlags & 0x4408L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches.
            // Rewriting on a broad bit such as 0x8 therefore does not disturb unchanged views.
            android.databinding.adapters.TextViewBindingAdapter.setText(endLocationText, endLocationValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(endLocationText2, endLocation2Value);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // The two layouts follow different tests. lineTwoLayout needs exactly two entries,
            // while lineTwoEmptyLayout is hidden just for a null list.
            lineTwoLayout.setVisibility(lineTwoVisibility);
            lineTwoEmptyLayout.setVisibility(lineListVisibility);
        }
        if ((dirtyFlags & 0x6019L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(startAddressText, line1StartText);
        }
        if ((dirtyFlags & 0x6029L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(endAddressText, line1EndText);
        }
        if ((dirtyFlags & 0x604aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(startAddress2Text, line2StartText);
        }
        if ((dirtyFlags & 0x608aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(endAddress2Text, line2EndText);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(seatNumText, seatText);
        }
        if ((dirtyFlags & 0x4208L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(startLocationText, startLocationValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(startLocationText2, startLocation2Value);
        }
        if ((dirtyFlags & 0x4808L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(selectTimeText, timeText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int __internalCallbackId, android.view.View view) {
        switch(__internalCallbackId) {
            case 1: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from backImage.
                    Presenter.close();
                }
                break;
            }
            case 12: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from clockLayout, and always passes the constant 1.
                    Presenter.loadEndLines(1);
                }
                break;
            }
            case 13: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from pickupLayout.
                    Presenter.showTimePicker();
                }
                break;
            }
            case 14: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from carLayout.
                    Presenter.showSeatSelector();
                }
                break;
            }
            case 15: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from cityLineLayout. Index 0 is the list entry whose addresses fill
                    // the line-one texts.
                    Presenter.selectLine(0);
                }
                break;
            }
            case 16: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from lineTwoLayout, which executeBindings() shows only for a
                    // two-entry list, so index 1 then names an existing entry.
                    Presenter.selectLine(1);
                }
                break;
            }
            case 17: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from submitButton.
                    Presenter.sendDepartAction();
                }
                break;
            }
            case 10: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from startEndLayout.
                    Presenter.acrossCityDriverAddOrder();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from swapImage, and called whenever a presenter is set.
                    Presenter.noOp();
                }
                break;
            }
            case 11: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from selectEndLocation2Layout, and always passes the constant 0.
                    Presenter.loadStartLines(0);
                }
                break;
            }
            case 5: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from lineOneLayout. The tab indexes do not follow callback order:
                    // ids 5, 8, 9, 6 and 7 pass 0, 1, 2, 3 and 4.
                    Presenter.switchTab(0);
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from callImage, which is hidden together with callPhoneImage when
                    // the model has no line phone.
                    Presenter.showSeatPicker();
                }
                break;
            }
            case 4: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;
                // model != null
                boolean mModelJavaLangObjectNull = false;
                // model
                com.torsaza.driver.entity.AcrossCityModel Model = mModel;


                // Both the presenter and the model must be set. The phone is read from the current
                // model at click time, so a model replaced after the last rebind is the one used.
                mPresenterJavaLangObjectNull = (Presenter) != (null);
                mModelJavaLangObjectNull = (Model) != (null);
                if (mPresenterJavaLangObjectNull && mModelJavaLangObjectNull) {


                    Presenter.callPassenger(Model.getLine_phone());
                }
                break;
            }
            case 6: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from timeLayout.
                    Presenter.switchTab(3);
                }
                break;
            }
            case 7: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from seatLayout.
                    Presenter.switchTab(4);
                }
                break;
            }
            case 8: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from ordersLayout.
                    Presenter.switchTab(1);
                }
                break;
            }
            case 9: {
                // presenter != null
                boolean mPresenterJavaLangObjectNull = false;
                // presenter
                com.torsaza.driver.presenter.AcrossCityPresenter Presenter = mPresenter;


                mPresenterJavaLangObjectNull = (Presenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    // Reached from historyLayout.
                    Presenter.switchTab(2);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component, and attachToRoot has its usual LayoutInflater meaning.
     */
    public static com.torsaza.driver.binding.ActivityAcrossCityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.torsaza.driver.binding.ActivityAcrossCityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding for the inflated layout, and the cast
        // expects it to be of this class.
        return (com.torsaza.driver.binding.ActivityAcrossCityBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_across_city, root, attachToRoot, bindingComponent);
    }
    public static com.torsaza.driver.binding.ActivityAcrossCityBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the default binding component with no parent view.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.torsaza.driver.binding.ActivityAcrossCityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds the new root. With no parent, the
        // root's layout_ attributes are not turned into LayoutParams.
        return bind(inflater.inflate(R.layout.activity_across_city, null, false), bindingComponent);
    }
    public static com.torsaza.driver.binding.ActivityAcrossCityBinding bind(android.view.View view) {
        // Uses the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.torsaza.driver.binding.ActivityAcrossCityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout root arrives with the tag "layout/activity_across_city_0". Any other view
        // fails here with a RuntimeException naming the tag it had. That includes a root already
        // bound, whose tag the constructor cleared.
        if (!"layout/activity_across_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The binding component is handed on to mapBindings and the base class.
        return new com.torsaza.driver.binding.ActivityAcrossCityBinding(bindingComponent, view);
    }
}
