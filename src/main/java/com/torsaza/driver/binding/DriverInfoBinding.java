/*
 * Keeps the driver-info screen's views in step with a DriverInfo and a toolbar view model, and
 * turns taps on nine views into DriverInfoPresenter calls. Setters and observed-field callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings() later takes and clears
 * those bits under the lock, then refreshes just the views whose masks they hit. Click listeners
 * are attached once, on a full pass, and look up the presenter only when tapped. The included
 * toolbar binding is invalidated, queried and executed together with this one.
 */
package com.torsaza.driver.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.torsaza.driver.R;

/**
 * Binds activity_driverinfo to a DriverInfoPresenter, a DriverInfo and a TitleBarViewModel. The
 * dirty bits are 0x1 for the presenter, 0x2 for driverInfo and 0x4 for the toolbar model. 0x8 and
 * 0x10 are single DriverInfo fields, and 0x20 is the full rebind set by invalidateAll().
 */
public class DriverInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Seventeen binding slots. setIncludes below says the toolbar layout is included inside the
     * view in slot 0, and its binding lands in slot 15.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
    /**
     * Views found by resource id instead of by binding tag. Here that is only versionName, placed
     * in slot 16.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{15}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.versionName, 16);
    }

    /**
     * The number in each mboundView name is that view's index in the array returned by
     * mapBindings.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.LinearLayout mboundView11;
    private final android.widget.LinearLayout mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.LinearLayout mboundView14;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.LinearLayout mboundView9;
    /**
     * Occupies slot 8, which is why there is no mboundView8. It shows the order count followed by
     * the ordernum string.
     */
    public final android.widget.TextView orderNum;
    /**
     * Binding of the included toolbar layout. This binding hands it the toolbar view model and
     * cascades invalidation, pending checks and execution into it.
     */
    private final com.torsaza.driver.binding.ToolbarBinding mboundView15;
    /**
     * Located through sViewsWithIds, public, and never written by executeBindings().
     */
    public final android.widget.TextView versionName;
    // variables
    private com.torsaza.driver.presenter.DriverInfoPresenter mDriverPresenter;
    /**
     * Source of all four texts and the head image URL. While it is null, the texts are bound to
     * null, the order count reads 0 and loadImage gets a null URL.
     */
    private com.torsaza.driver.entity.response.DriverInfo mDriverInfo;
    /**
     * Forwarded to the included toolbar binding whenever bit 0x4 or the full-rebind bit is set.
     */
    private com.torsaza.driver.presenter.TitleBarViewModel mToolbarViewModel;
    /**
     * All bits stay set until the constructor's call to invalidateAll() replaces them with 0x20.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The digit in each callback name does not match the source id it is built with. For example,
     * mCallback2 uses id 8 and so opens the setting page, and mCallback4 uses id 9 and logs out.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Builds the binding around an already inflated root. It locates all 17 slots, clears their
     * binding tags, links the toolbar child binding, creates the nine click forwarders and finally
     * requests a full first pass.
     */
    public DriverInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observed variables, registered under ids 0, 1 and 2 in the setters and dispatched
        // by the same ids in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree and returns the located views and the included binding,
        // indexed by slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once mapBindings has found the view through it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        // Slot 15 holds a binding, not a view, so it is registered as a child instead of having a
        // tag cleared.
        this.mboundView15 = (com.torsaza.driver.binding.ToolbarBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.orderNum = (android.widget.TextView) bindings[8];
        this.orderNum.setTag(null);
        // versionName was found by id rather than by binding tag, so its tag is left untouched.
        this.versionName = (android.widget.TextView) bindings[16];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Placed last, after every field that the first pass reads has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any pending bits are replaced by 0x20. Every refresh
        // test in executeBindings() includes 0x20.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Cascades so the included toolbar is also fully rebound.
        mboundView15.invalidateAll();
        // Asks the base class to schedule executeBindings() rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The bits are read under the same lock that the setters and field callbacks use to write
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 31 :
            setDriverPresenter((com.torsaza.driver.presenter.DriverInfoPresenter) variable);
            break;
        case 4 :
            setDriverInfo((com.torsaza.driver.entity.response.DriverInfo) variable);
            break;
        case 48 :
            setToolbarViewModel((com.torsaza.driver.presenter.TitleBarViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Moves the slot 0 observer to the new presenter, and onFieldChange() dispatches that slot
     * back to onChangeDriverPresenter().
     */
    public void setDriverPresenter(com.torsaza.driver.presenter.DriverInfoPresenter DriverPresenter) {
        updateRegistration(0, DriverPresenter);
        // Only 0x1 is set for the presenter, and executeBindings() tests no mask containing it, because clicks
        // read mDriverPresenter at the moment they happen.
        this.mDriverPresenter = DriverPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable() accepts for the presenter.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.DriverInfoPresenter getDriverPresenter() {
        return mDriverPresenter;
    }
    /**
     * Slot 1 observer. The 0x2 bit matches every DriverInfo mask in executeBindings() (0x3a, 0x32,
     * 0x22, 0x2a), so replacing the object refreshes the money, the four texts and the head image.
     */
    public void setDriverInfo(com.torsaza.driver.entity.response.DriverInfo DriverInfo) {
        updateRegistration(1, DriverInfo);
        this.mDriverInfo = DriverInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.torsaza.driver.entity.response.DriverInfo getDriverInfo() {
        return mDriverInfo;
    }
    /**
     * Slot 2 observer. The 0x4 bit is tested only by the 0x24 mask, so a new toolbar model reaches
     * the toolbar binding without touching the driver views.
     */
    public void setToolbarViewModel(com.torsaza.driver.presenter.TitleBarViewModel ToolbarViewModel) {
        updateRegistration(2, ToolbarViewModel);
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.TitleBarViewModel getToolbarViewModel() {
        return mToolbarViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriverPresenter((com.torsaza.driver.presenter.DriverInfoPresenter) object, fieldId);
            case 1 :
                return onChangeDriverInfo((com.torsaza.driver.entity.response.DriverInfo) object, fieldId);
            case 2 :
                return onChangeToolbarViewModel((com.torsaza.driver.presenter.TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets the same bit as the setter, and every other field id on the presenter is
     * ignored.
     */
    private boolean onChangeDriverPresenter(com.torsaza.driver.presenter.DriverInfoPresenter DriverPresenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Unlike the other two handlers, this maps three field ids to three separate bits, so a change
     * to one field refreshes only the views that read it. Any other field id returns false.
     */
    private boolean onChangeDriverInfo(com.torsaza.driver.entity.response.DriverInfo DriverInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // marks the head image binding dirty
            case 11: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // marks the money binding dirty
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 re-marks the toolbar bit, and any other id is ignored.
     */
    private boolean onChangeToolbarViewModel(com.torsaza.driver.presenter.TitleBarViewModel ToolbarViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock. Bits set while the views are being
        // updated stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String driverInfoEvaluate = null;
        java.lang.String driverInfoHeadimgurl = null;
        java.lang.String driverInfoCertificateNo = null;
        // Fields are copied to locals once so that the whole pass works from one set of values.
        com.torsaza.driver.presenter.DriverInfoPresenter driverPresenter = mDriverPresenter;
        java.lang.String stringFormatString = null;
        java.lang.String driverInfoMoney = null;
        java.lang.String stringFormatString1 = null;
        com.torsaza.driver.entity.response.DriverInfo driverInfo = mDriverInfo;
        java.lang.String driverInfoFullname = null;
        com.torsaza.driver.presenter.TitleBarViewModel toolbarViewModel = mToolbarViewModel;
        int driverInfoOrderNum = 0;

        // 0x3a is the union of the three DriverInfo masks below, so no getter runs when only the
        // presenter or toolbar bit is set. Example: a change to field 18 sets only 0x10. Then 0x32
        // matches and the money text is rebuilt, but 0x22 and 0x2a do not match, so the names and
        // head image are left alone.
        if ((dirtyFlags & 0x3aL) != 0) {
            // For money "25" the text is "25" followed by the rmb string. A null driverInfo or
            // null money puts the word null in its place, as Java string concatenation does.
            if ((dirtyFlags & 0x32L) != 0) {
                if (driverInfo != null) {
                    // read driverInfo.money
                    driverInfoMoney = driverInfo.getMoney();
                }

                // read (driverInfo.money) + (@string/rmb)
                stringFormatString = (driverInfoMoney) + (mboundView10.getResources().getString(R.string.rmb));
            }
            // The order count stays 0 when driverInfo is null, so the text then starts with 0. For
            // an order_num of 12 it is "12" followed by the ordernum string.
            if ((dirtyFlags & 0x22L) != 0) {
                if (driverInfo != null) {
                    // read driverInfo.evaluate
                    driverInfoEvaluate = driverInfo.getEvaluate();
                    // read driverInfo.certificateNo
                    driverInfoCertificateNo = driverInfo.getCertificateNo();
                    // read driverInfo.order_num
                    driverInfoOrderNum = driverInfo.getOrder_num();
                    // read driverInfo.fullname
                    driverInfoFullname = driverInfo.getFullname();
                }

                // read (driverInfo.order_num) + (@string/ordernum)
                stringFormatString1 = (driverInfoOrderNum) + (orderNum.getResources().getString(R.string.ordernum));
            }
            // Only the URL is read here. The image itself is loaded further down under the same
            // 0x2a mask.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (driverInfo != null) {
                    // read driverInfo.headimgurl
                    driverInfoHeadimgurl = driverInfo.getHeadimgurl();
                }
            }
        }
        // The toolbar model is pushed only on its own bit or on a full rebind.
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView15.setViewModel(toolbarViewModel);
        }
        // Only a full rebind reaches this block, so the nine listeners are set after construction
        // and again after any later invalidateAll().
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView11.setOnClickListener(mCallback6);
            this.mboundView12.setOnClickListener(mCallback8);
            this.mboundView13.setOnClickListener(mCallback2);
            this.mboundView14.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback9);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView9.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The img_head_default drawable is passed alongside the URL on every head-image
            // refresh, including when the URL is null.
            com.torsaza.driver.utils.ImageBindingAdapters.loadImage(this.mboundView1, driverInfoHeadimgurl, getDrawableFromResource(mboundView1, R.drawable.img_head_default));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, stringFormatString);
        }
        // The three plain texts come straight from the getters, and a null driverInfo binds null
        // to each of them.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, driverInfoFullname);
            TextViewBindingAdapter.setText(this.mboundView3, driverInfoCertificateNo);
            TextViewBindingAdapter.setText(this.mboundView4, driverInfoEvaluate);
            TextViewBindingAdapter.setText(this.orderNum, stringFormatString1);
        }
        // Runs the toolbar binding's own pending work after this pass may have handed it a new
        // view model.
        executeBindingsOn(mboundView15);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // driverPresenter
        com.torsaza.driver.presenter.DriverInfoPresenter driverPresenter = mDriverPresenter;
        // driverPresenter != null
        boolean driverPresenterJavaLangObjectNull = false;



        driverPresenterJavaLangObjectNull = (driverPresenter) != (null);
        if (driverPresenterJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                        driverPresenter.pickAvatar();
                    break;
                }
                case 2: {
                        driverPresenter.showQrCode();
                    break;
                }
                case 3: {
                        driverPresenter.openSupplementPage();
                    break;
                }
                case 4: {
                        driverPresenter.openRouterPage();
                    break;
                }
                case 5: {
                        driverPresenter.openWithdrawPage();
                    break;
                }
                case 6: {
                        driverPresenter.openScorePage();
                    break;
                }
                case 7: {
                        driverPresenter.openMessagePage();
                    break;
                }
                case 8: {
                        driverPresenter.openSettingPage();
                    break;
                }
                case 9: {
                        driverPresenter.logout();
                    break;
                }
            }
        }
    }
    public static DriverInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DriverInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_driverinfo and creates the binding for it. The cast
        // assumes that binding is this class.
        return (DriverInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_driverinfo, root, attachToRoot, bindingComponent);
    }
    public static DriverInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DriverInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the new root's tag and binds it.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_driverinfo, null, false), bindingComponent);
    }
    public static DriverInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DriverInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected with a RuntimeException
        // that names the tag found. A matching view gets a new binding on every call.
        if (!"layout/activity_driverinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DriverInfoBinding(bindingComponent, view);
    }
}
