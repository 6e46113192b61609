/*
 * Binds the main screen layout to a MainPresenter, a DriverInfo and a ScoreInfoResponse.
 * executeBindings fills the name text from the presenter's getToday, highlighted order-count and
 * money strings built by the presenter from score fields, the unread-dot visibility from msgnum,
 * and the head image through ImageBindingAdapters. Setters and field-change callbacks OR bits into
 * dirtyFlags under the object lock and request a rebind, and each view is rewritten only when its
 * mask overlaps the bits taken. Twelve click listeners send clicks to presenter methods through
 * _internalCallbackOnClick, and static inflate and bind methods create instances after checking
 * the root view's layout tag.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaza.driver.utils.ImageBindingAdapters;
import com.youth.banner.Banner;

public class ActivityMainBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression. The static block puts them in slots
     * 18 to 28, after the tagged slots 0 to 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public final Banner banner;
    public final ImageView centerImage;
    public final ImageView cityCarImage;
    public final ImageView dianRedImage;
    public final TextView profileText;
    public final ImageView img;
    public final LinearLayout infoLayout;
    private final ImageView menuImage;
    private final TextView driverNameText;
    private final ImageView noticeImage;
    private final TextView orderNumText;
    private final TextView moneyText;
    private final ImageView walletImage;
    private final ImageView unreadDotImage;
    private final ImageView callImage;
    private final LinearLayout scoreLayout;
    private final ImageView headImage;
    private final LinearLayout orderLayout;
    private final RelativeLayout bannerLayout;
    public final TextView noticeNum;
    public final TextView showPassengerPayInfo;
    public final TextView textStatus;
    public final ImageView autoOrderImage;
    public final RelativeLayout topLayout;
    public final ImageView wave1Image;
    public final ImageView wave2Image;
    public final ImageView wave3Image;
    public final ImageView workImage;
    // variables
    private com.torsaza.driver.presenter.MainPresenter mainHandler;
    private com.torsaza.driver.entity.response.DriverInfo driverInfo;
    private com.torsaza.driver.entity.response.ScoreInfoResponse scoreInfo;
    // listeners
    private final android.view.View.OnClickListener openAcrossCityListener;
    private final android.view.View.OnClickListener openPunishListener;
    private final android.view.View.OnClickListener openMessageListener;
    private final android.view.View.OnClickListener openScoreListener;
    private final android.view.View.OnClickListener openReservationListener;
    private final android.view.View.OnClickListener openDriverQrListener;
    private final android.view.View.OnClickListener refreshAutoGetOrderListener;
    private final android.view.View.OnClickListener riseWorkListener;
    private final android.view.View.OnClickListener openDriverInfoListener;
    private final android.view.View.OnClickListener openCarInfoListener;
    private final android.view.View.OnClickListener callDriverListener;
    private final android.view.View.OnClickListener openPassengerPayListener;
    /**
     * Holds the pending-update bits, guarded by this: 0x1 presenter, 0x2 driverInfo, 0x4
     * scoreInfo, 0x8 driverInfo field 11, 0x10 scoreInfo field 19, 0x20 scoreInfo field 43, 0x40
     * full invalidation. It starts as all ones, and the constructor's invalidateAll narrows it to
     * 0x40.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.torsaza.driver.R.id.top, 18);
        sViewsWithIds.put(com.torsaza.driver.R.id.center, 19);
        sViewsWithIds.put(com.torsaza.driver.R.id.showpassengerpayinfo, 20);
        sViewsWithIds.put(com.torsaza.driver.R.id.banner, 21);
        sViewsWithIds.put(com.torsaza.driver.R.id.img, 22);
        sViewsWithIds.put(com.torsaza.driver.R.id.dian_red, 23);
        sViewsWithIds.put(com.torsaza.driver.R.id.text_status, 24);
        sViewsWithIds.put(com.torsaza.driver.R.id.wave1, 25);
        sViewsWithIds.put(com.torsaza.driver.R.id.wave2, 26);
        sViewsWithIds.put(com.torsaza.driver.R.id.wave3, 27);
        sViewsWithIds.put(com.torsaza.driver.R.id.noticeNum, 28);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots, matching registration slots 0 to 2 used by the
        // setters.
        super(bindingComponent, root, 3);
        // 29 slots are used: 0 to 17 are tagged views, whose tags are cleared below, and 18 to 28
        // come from sViewsWithIds and are only captured.
        Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.banner = (com.youth.banner.Banner) bindings[21];
        this.centerImage = (android.widget.ImageView) bindings[19];
        this.cityCarImage = (android.widget.ImageView) bindings[17];
        this.cityCarImage.setTag((Object) null);
        this.dianRedImage = (android.widget.ImageView) bindings[23];
        this.profileText = (android.widget.TextView) bindings[10];
        this.profileText.setTag((Object) null);
        this.img = (android.widget.ImageView) bindings[22];
        this.infoLayout = (android.widget.LinearLayout) bindings[4];
        this.infoLayout.setTag((Object) null);
        this.menuImage = (android.widget.ImageView) bindings[1];
        this.menuImage.setTag((Object) null);
        this.driverNameText = (android.widget.TextView) bindings[11];
        this.driverNameText.setTag((Object) null);
        this.noticeImage = (android.widget.ImageView) bindings[12];
        this.noticeImage.setTag((Object) null);
        this.orderNumText = (android.widget.TextView) bindings[13];
        this.orderNumText.setTag((Object) null);
        this.moneyText = (android.widget.TextView) bindings[14];
        this.moneyText.setTag((Object) null);
        this.walletImage = (android.widget.ImageView) bindings[15];
        this.walletImage.setTag((Object) null);
        this.unreadDotImage = (android.widget.ImageView) bindings[2];
        this.unreadDotImage.setTag((Object) null);
        this.callImage = (android.widget.ImageView) bindings[3];
        this.callImage.setTag((Object) null);
        this.scoreLayout = (android.widget.LinearLayout) bindings[5];
        this.scoreLayout.setTag((Object) null);
        this.headImage = (android.widget.ImageView) bindings[6];
        this.headImage.setTag((Object) null);
        this.orderLayout = (android.widget.LinearLayout) bindings[7];
        this.orderLayout.setTag((Object) null);
        this.bannerLayout = (android.widget.RelativeLayout) bindings[8];
        this.bannerLayout.setTag((Object) null);
        this.noticeNum = (android.widget.TextView) bindings[28];
        this.showPassengerPayInfo = (android.widget.TextView) bindings[20];
        this.textStatus = (android.widget.TextView) bindings[24];
        this.autoOrderImage = (android.widget.ImageView) bindings[9];
        this.autoOrderImage.setTag((Object) null);
        this.topLayout = (android.widget.RelativeLayout) bindings[18];
        this.wave1Image = (android.widget.ImageView) bindings[25];
        this.wave2Image = (android.widget.ImageView) bindings[26];
        this.wave3Image = (android.widget.ImageView) bindings[27];
        this.workImage = (android.widget.ImageView) bindings[16];
        this.workImage.setTag((Object) null);
        setRootTag(root);
        // Source ids for _internalCallbackOnClick. executeBindings attaches them as: cityCarImage
        // 12, profileText 8, infoLayout 3, menuImage 1, noticeImage 9, walletImage 10, callImage
        // 2, scoreLayout 4, orderLayout 5, bannerLayout 6, autoOrderImage 7, workImage 11.
        this.openAcrossCityListener = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.openPunishListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.openMessageListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.openScoreListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.openReservationListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.openDriverQrListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.refreshAutoGetOrderListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.riseWorkListener = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.openDriverInfoListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.openCarInfoListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.callDriverListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.openPassengerPayListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Needed for the first pass, because all twelve click listeners are attached only when bit
        // 0x40 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone passes every mask in executeBindings
            // (0x75, 0x41, 0x65, 0x44, 0x55, 0x4a and 0x40), so everything is recomputed.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 32, 5 and 4 go to their typed setters, and a non-null value of the wrong type fails
        // the cast. Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 32:
                setMainHandler((com.torsaza.driver.presenter.MainPresenter) variable);
                break;
            case 5:
                setDriverInfo((com.torsaza.driver.entity.response.DriverInfo) variable);
                break;
            case 4:
                setScoreInfo((com.torsaza.driver.entity.response.ScoreInfoResponse) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMainHandler(com.torsaza.driver.presenter.MainPresenter MainHandler) {
        // Slot 0 sends presenter property changes to onMainHandlerChanged. Bit 0x1 is in masks
        // 0x41, 0x65 and 0x55, because the name text and both highlighted strings come from
        // presenter calls. A null presenter leaves all three texts null.
        this.updateRegistration(0, MainHandler);
        this.mainHandler = MainHandler;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public com.torsaza.driver.presenter.MainPresenter getMainHandler() {
        return mainHandler;
    }

    public void setDriverInfo(com.torsaza.driver.entity.response.DriverInfo DriverInfo) {
        // Slot 1 sends DriverInfo property changes to onDriverInfoChanged. Bit 0x2 appears only in
        // the head-image mask 0x4a.
        this.updateRegistration(1, DriverInfo);
        this.driverInfo = DriverInfo;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public com.torsaza.driver.entity.response.DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setScoreInfo(com.torsaza.driver.entity.response.ScoreInfoResponse ScoreInfo) {
        // Slot 2 sends score property changes to onScoreInfoChanged. Bit 0x4 is in masks 0x65,
        // 0x44 and 0x55, so a new score object refreshes the money text, the unread dot and the
        // order count together.
        this.updateRegistration(2, ScoreInfo);
        this.scoreInfo = ScoreInfo;

        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public com.torsaza.driver.entity.response.ScoreInfoResponse getScoreInfo() {
        return scoreInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMainHandlerChanged((com.torsaza.driver.presenter.MainPresenter) object, fieldId);
            case 1:
                return onDriverInfoChanged((com.torsaza.driver.entity.response.DriverInfo) object, fieldId);
            case 2:
                return onScoreInfoChanged((com.torsaza.driver.entity.response.ScoreInfoResponse) object, fieldId);
        }
        return false;
    }

    private boolean onMainHandlerChanged(com.torsaza.driver.presenter.MainPresenter MainHandler, int fieldId) {
        // Only fieldId 0, meaning every property changed, marks the presenter dirty. Its other
        // property ids are ignored.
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

    private boolean onDriverInfoChanged(com.torsaza.driver.entity.response.DriverInfo DriverInfo, int fieldId) {
        // Field 0 sets 0x2, the same as replacing the object. Field 11 sets 0x8, which only the
        // head-image mask 0x4a contains. Other fields return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 11: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onScoreInfoChanged(com.torsaza.driver.entity.response.ScoreInfoResponse ScoreInfo, int fieldId) {
        // Field 19 sets 0x10, read by the order-count mask 0x55. Field 43 sets 0x20, read by the
        // money mask 0x65. msgnum has no bit of its own, so unreadDotImage visibility refreshes only
        // on 0x4 or 0x40.
        switch (fieldId) {
            // Field 0 means every score property changed, so it sets the same bit as setScoreInfo.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 19: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means that a change arriving during
        // this pass sets fresh bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int scoreInfoMsgnumVisibility = 0;
        SpannableString sumMoneyHighLight = null;
        com.torsaza.driver.presenter.MainPresenter mainHandler = this.mainHandler;
        com.torsaza.driver.entity.response.DriverInfo driverInfo = this.driverInfo;
        com.torsaza.driver.entity.response.ScoreInfoResponse scoreInfo = this.scoreInfo;
        java.lang.String mainHandlerToday = null;
        SpannableString orderNumHighLight = null;
        java.lang.String driverInfoHeadimgurl = null;

        // 0x75 joins every bit that feeds a presenter- or score-derived value. The driverInfo bits
        // 0x2 and 0x8 are left out and handled after this block.
        if ((dirtyFlags & 0x75L) != 0) {
            // The name text comes from this presenter call, not from driverInfo, so it depends
            // only on bits 0x1 and 0x40.
            if (((dirtyFlags & 0x41L) != 0) && (mainHandler != null)) {
                // read mainHandler.getToday()
                mainHandlerToday = mainHandler.getToday();
            }
            // Worked case: sum_money 120 gives "120" followed by the rmb resource string, which
            // the presenter turns into a SpannableString. With scoreInfo null, the left operand is
            // null and Java concatenation starts the string with the text null. With no presenter,
            // the span stays null and moneyText is set to null.
            if ((dirtyFlags & 0x65L) != 0) {
                // read scoreInfo.sum_money + R.string.rmb
                java.lang.String sumMoneyString = (scoreInfo != null ? scoreInfo.getSum_money() : null)
                        + this.moneyText.getResources().getString(com.torsaza.driver.R.string.rmb);
                if (mainHandler != null) {
                    sumMoneyHighLight = mainHandler.buildHighlightTitle(sumMoneyString);
                }
            }
            // Example: msgnum 3 gives VISIBLE, while msgnum 0 or a missing scoreInfo counts as 0
            // and gives GONE.
            if ((dirtyFlags & 0x44L) != 0) {
                // read scoreInfo.msgnum > 0
                boolean scoreInfoHasMessages = (scoreInfo != null ? scoreInfo.getMsgnum() : 0) > 0;
                if ((dirtyFlags & 0x44L) != 0) {
                    if (scoreInfoHasMessages) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read scoreInfo.msgnum > 0 ? View.VISIBLE : View.GONE
                scoreInfoMsgnumVisibility = scoreInfoHasMessages ? View.VISIBLE : View.GONE;
            }
            // Built the same way as the money text, from order_num followed by the ordernum
            // resource string. It is null whenever the presenter is absent.
            if ((dirtyFlags & 0x55L) != 0) {
                // read scoreInfo.order_num + R.string.ordernum
                java.lang.String orderNumString = (scoreInfo != null ? scoreInfo.getOrder_num() : null)
                        + this.orderNumText.getResources().getString(com.torsaza.driver.R.string.ordernum);
                if (mainHandler != null) {
                    orderNumHighLight = mainHandler.buildHighlightTitle(orderNumString);
                }
            }
        }
        // Sits outside the 0x75 block because the head image depends only on driverInfo bits and
        // full invalidation. A null driverInfo leaves the url null, and the null url is still
        // passed to loadImage together with the default head drawable.
        if (((dirtyFlags & 0x4aL) != 0) && (driverInfo != null)) {
            // read driverInfo.headimgurl
            driverInfoHeadimgurl = driverInfo.getHeadimgurl();
        }
        // Click listeners are attached only on full invalidation. They are final and read
        // mainHandler when fired, so a presenter change needs no re-attachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.cityCarImage.setOnClickListener(this.openAcrossCityListener);
            this.profileText.setOnClickListener(this.openPunishListener);
            this.infoLayout.setOnClickListener(this.openPassengerPayListener);
            this.menuImage.setOnClickListener(this.openMessageListener);
            this.noticeImage.setOnClickListener(this.openScoreListener);
            this.walletImage.setOnClickListener(this.openDriverQrListener);
            this.callImage.setOnClickListener(this.callDriverListener);
            this.scoreLayout.setOnClickListener(this.openDriverInfoListener);
            this.orderLayout.setOnClickListener(this.openCarInfoListener);
            this.bannerLayout.setOnClickListener(this.openReservationListener);
            this.autoOrderImage.setOnClickListener(this.refreshAutoGetOrderListener);
            this.workImage.setOnClickListener(this.riseWorkListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameText, mainHandlerToday);
        }
        if ((dirtyFlags & 0x55L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumText, (CharSequence) orderNumHighLight);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, (CharSequence) sumMoneyHighLight);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.unreadDotImage.setVisibility(scoreInfoMsgnumVisibility);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // The default head drawable is looked up from resources on every pass that reaches
            // this line, and ImageBindingAdapters decides how the url and the fallback are used.
            ImageBindingAdapters.loadImage(this.headImage, driverInfoHeadimgurl, getDrawableFromResource(this.headImage, com.torsaza.driver.R.drawable.img_head_default));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainHandler != null
        boolean mainHandlerJavaLangObjectNull = false;
        // mainHandler
        com.torsaza.driver.presenter.MainPresenter mainHandler = this.mainHandler;

        // The source ids map to presenter calls as follows: 1 menuImage openMessage, 2 callImage
        // callDriver, 3 infoLayout openPassengerPay, 4 scoreLayout openDriverInfo, 5 orderLayout
        // openCarInfo, 6 bannerLayout openReservation, 7 autoOrderImage refreshAutoGetOrder, 8
        // profileText openPunish, 9 noticeImage openScore, 10 walletImage openDriverQr, 11
        // workImage toggleWork, 12 cityCarImage openAcrossCity. With no presenter set, every click
        // does nothing.
        switch (mSourceId) {
            case 1: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openMessage();
                }
                break;
            }
            case 2: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.callDriver();
                }
                break;
            }
            case 3: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openPassengerPay();
                }
                break;
            }
            case 4: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openDriverInfo();
                }
                break;
            }
            case 5: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openCarInfo();
                }
                break;
            }
            case 6: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openReservation();
                }
                break;
            }
            case 7: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.refreshAutoGetOrder();
                }
                break;
            }
            case 8: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openPunish();
                }
                break;
            }
            case 9: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openScore();
                }
                break;
            }
            case 10: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openDriverQr();
                }
                break;
            }
            case 11: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.toggleWork();
                }
                break;
            }
            case 12: {

                mainHandlerJavaLangObjectNull = (mainHandler) != (null);
                if (mainHandlerJavaLangObjectNull) {




                    mainHandler.openAcrossCity();
                }
                break;
            }
        }
    }

    /**
     * These overloads take no component and use DataBindingUtil's default component.
     */
    public static com.torsaza.driver.binding.ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static com.torsaza.driver.binding.ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_main, attaching it to root when attachToRoot is true,
        // and returns the binding it creates for it.
        return (com.torsaza.driver.binding.ActivityMainBinding)DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static com.torsaza.driver.binding.ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static com.torsaza.driver.binding.ActivityMainBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag is checked
        // there.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_main, null, false), bindingComponent);
    }

    public static com.torsaza.driver.binding.ActivityMainBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static com.torsaza.driver.binding.ActivityMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the activity_main layout tag. Any other view, including one with no
        // tag, throws before a binding is constructed.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torsaza.driver.binding.ActivityMainBinding(bindingComponent, view);
    }
}
