/*
 * Binds the withdrawal screen's views to a WithdrawPresenter, a DriverInfo and a
 * TitleBarViewModel. The constructor maps 24 views, including an embedded toolbar binding, and
 * schedules a full rebind. Setters and observed field changes OR bits into mDirtyFlags, and
 * executeBindings reads a snapshot of those bits to recompute only the affected texts, visibility
 * and enabled state from the DriverInfo. The ten click listeners made in the constructor all
 * report to _internalCallbackOnClick, which forwards each click to a presenter method read at
 * click time. The view model is handed down to the toolbar binding, and every pass ends by running
 * the toolbar's own pending bindings.
 */
package com.torsaza.driver.binding;

import android.view.View;

import com.torsaza.driver.R;

/**
 * Implements the click-listener callback so the listener objects built in the constructor can
 * report clicks back here by a numeric source id.
 */
public class ActivityWithdrawBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Sized for 24 bound views; the static block records that the root layout at index 0 embeds
     * the toolbar layout, whose binding is stored at index 19.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(24);
	
    /**
     * Lists views that have no binding tag and are found by id instead; they take indices 20 to
     * 23, so the constructor does not clear their tags.
     */
    private static final android.util.SparseIntArray viewsWithIds;
	
    static  {
        includes.setIncludes(0, new java.lang.String[] {"toolbar"}, new int[] {19}, new int[] {com.torsaza.driver.R.layout.toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.torsaza.driver.R.id.background, 20);
        viewsWithIds.put(com.torsaza.driver.R.id.canwithdraw, 21);
        viewsWithIds.put(com.torsaza.driver.R.id.withdrawmoney, 22);
        viewsWithIds.put(com.torsaza.driver.R.id.money, 23);
    }
    // views
    private final android.widget.LinearLayout accountLayout;
    private final android.widget.TextView accountText;
    public final android.widget.RelativeLayout withdrawSheetLayout;
    public final android.widget.RelativeLayout withdrawPanelLayout;
    public final android.widget.ImageView backgroundImage;
    private final android.widget.LinearLayout bankCardLayout;
    private final android.widget.TextView bankCardText;
    private final android.widget.TextView changeBankText;
    public final android.widget.TextView canWithdrawText;
    private final android.widget.TextView freezeAmountText;
    private final android.widget.RelativeLayout freezeLayout;
    private final android.widget.RelativeLayout headerLayout;
    private final android.widget.TextView remainMoneyText;
    private final android.widget.TextView withdrawRuleButton;
    private final android.widget.TextView submitButton;
    public final com.torsaza.driver.binding.ToolbarBinding toolbar;
    public final android.widget.TextView totalMoneyLabel;
    private final android.widget.TextView totalMoneyText;
    private final android.widget.TextView withdrawRecordsButton;
    private final android.widget.TextView withdrawButton;
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView withdrawMoneyText;
    private final android.widget.TextView availableMoneyText;
    public final android.widget.EditText edtWithdrawMoney;
    // variables
    private com.torsaza.driver.presenter.WithdrawPresenter mPresenter;
    private com.torsaza.driver.entity.response.DriverInfo mDriverInfo;
    private com.torsaza.driver.presenter.TitleBarViewModel mViewModel;
    /**
     * Bit set of pending work: 0x1 presenter, 0x2 driver info, 0x4 toolbar change, 0x8 view model,
     * 0x10 and 0x20 driver info fields 18 and 10, 0x40 full rebind; higher bits are set only on
     * the local copy inside executeBindings. It starts with every bit set (-1) until invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener1;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener2;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener3;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener4;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener5;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener6;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener7;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener8;
    private final android.view.View.OnClickListener mAndroidViewViewOnClickListener9;

    public ActivityWithdrawBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Fills an array of 24 views from their tags and from the id table; each cast below
        // assumes the layout puts that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, includes, viewsWithIds);
        this.accountLayout = (android.widget.LinearLayout) bindings[1];
        // Tagged views have their mapping tag cleared once mapped; the views at indices 20 to 23
        // were looked up by id and keep their own tags.
        this.accountLayout.setTag(null);
        this.accountText = (android.widget.TextView) bindings[9];
        this.accountText.setTag(null);
        this.withdrawSheetLayout = (android.widget.RelativeLayout) bindings[15];
        this.withdrawSheetLayout.setTag(null);
        this.withdrawPanelLayout = (android.widget.RelativeLayout) bindings[14];
        this.withdrawPanelLayout.setTag(null);
        this.availableMoneyText = (android.widget.TextView) bindings[17];
        this.availableMoneyText.setTag(null);
        this.backgroundImage = (android.widget.ImageView) bindings[20];
        this.bankCardLayout = (android.widget.LinearLayout) bindings[7];
        this.bankCardLayout.setTag(null);
        this.bankCardText = (android.widget.TextView) bindings[8];
        this.bankCardText.setTag(null);
        this.changeBankText = (android.widget.TextView) bindings[10];
        this.changeBankText.setTag(null);
        this.canWithdrawText = (android.widget.TextView) bindings[21];
        this.edtWithdrawMoney = (android.widget.EditText) bindings[23];
        this.freezeAmountText = (android.widget.TextView) bindings[6];
        this.freezeAmountText.setTag(null);
        this.freezeLayout = (android.widget.RelativeLayout) bindings[3];
        this.freezeLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.remainMoneyText = (android.widget.TextView) bindings[5];
        this.remainMoneyText.setTag(null);
        this.withdrawRuleButton = (android.widget.TextView) bindings[13];
        this.withdrawRuleButton.setTag(null);
        this.submitButton = (android.widget.TextView) bindings[18];
        this.submitButton.setTag(null);
        this.toolbar = (com.torsaza.driver.binding.ToolbarBinding) bindings[19];
        // Links the toolbar binding to this one so that invalidating and checking pending work
        // below can reach it.
        setContainedBinding(this.toolbar);
        this.totalMoneyLabel = (android.widget.TextView) bindings[2];
        this.totalMoneyLabel.setTag(null);
        this.totalMoneyText = (android.widget.TextView) bindings[4];
        this.totalMoneyText.setTag(null);
        this.withdrawRecordsButton = (android.widget.TextView) bindings[12];
        this.withdrawRecordsButton.setTag(null);
        this.withdrawButton = (android.widget.TextView) bindings[11];
        this.withdrawButton.setTag(null);
        this.cancelButton = (android.widget.TextView) bindings[16];
        this.cancelButton.setTag(null);
        this.withdrawMoneyText = (android.widget.TextView) bindings[22];
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mAndroidViewViewOnClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Each listener carries the source id that _internalCallbackOnClick switches on; the
        // unsuffixed listener field uses id 10.
        mAndroidViewViewOnClickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mAndroidViewViewOnClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mAndroidViewViewOnClickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mAndroidViewViewOnClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mAndroidViewViewOnClickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mAndroidViewViewOnClickListener8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mAndroidViewViewOnClickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mAndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        mAndroidViewViewOnClickListener9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        // Sets up the first binding pass, which fills the views and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Resets the flags to 0x40, a bit that every mask in executeBindings includes, so the next
     * pass recomputes all texts and reattaches the listeners; the toolbar binding is invalidated
     * as well because it keeps its own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    
    /**
     * Reports pending work when this binding has dirty bits or the embedded toolbar does; the lock
     * guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a numeric variable id to its typed setter: 31 presenter, 4 driver info, 48 view
     * model. Any other id returns false, and a value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setPresenter((com.torsaza.driver.presenter.WithdrawPresenter) variable);
        }
        else if (4 == variableId) {
            setDriverInfo((com.torsaza.driver.entity.response.DriverInfo) variable);
        }
        else if (48 == variableId) {
            setViewModel((com.torsaza.driver.presenter.TitleBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.torsaza.driver.presenter.WithdrawPresenter Presenter) {
        // Registers the presenter in observable slot 0 so its change notifications reach
        // onChangePresenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 matches only the masks 0x73 and 0x43 in executeBindings, so a new presenter
            // refreshes just the masked account text; the click handlers read mPresenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.WithdrawPresenter getPresenter() {
        return mPresenter;
    }

    public void setDriverInfo(com.torsaza.driver.entity.response.DriverInfo DriverInfo) {
        // Slot 1 observes the driver info; its change notifications arrive at onChangeDriverInfo.
        updateRegistration(1, DriverInfo);
        this.mDriverInfo = DriverInfo;
        synchronized(this) {
            // Bit 0x2 is in every driver info mask (0x72, 0x52, 0x62, 0x43, 0x42), so a new
            // DriverInfo recomputes all money, bank and withdraw-button state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.torsaza.driver.entity.response.DriverInfo getDriverInfo() {
        return mDriverInfo;
    }

    public void setViewModel(com.torsaza.driver.presenter.TitleBarViewModel ViewModel) {
        // Slot 3 observes the view model; slot 2 is handled as the toolbar in onFieldChange.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x48, which passes the view model down to the toolbar
            // binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.TitleBarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes a change notification from observable slot localFieldId to its handler; true marks
     * the binding for a rebind, false ignores the change, including for any unknown slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.torsaza.driver.presenter.WithdrawPresenter) object, fieldId);
            case 1 :
                return onChangeDriverInfo((com.torsaza.driver.entity.response.DriverInfo) object, fieldId);
            case 2 :
                return onChangeToolbar((com.torsaza.driver.binding.ToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((com.torsaza.driver.presenter.TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.torsaza.driver.presenter.WithdrawPresenter Presenter, int fieldId) {
        // Only a whole-object change (field id 0) sets the presenter bit; any other field id of
        // the presenter is ignored.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDriverInfo(com.torsaza.driver.entity.response.DriverInfo DriverInfo, int fieldId) {
        // Field id 0 marks the whole object with 0x2, while ids 18 and 10 set the narrower bits
        // 0x10 and 0x20. Example: id 18 sets 0x10, which matches masks 0x72 and 0x52, so only the
        // total, available and remaining amounts are recomputed, not the freeze amount or bank
        // fields. Other ids return false and cause no rebind.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 18 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 10 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(com.torsaza.driver.binding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    // The toolbar bit 0x4 is in none of the masks in executeBindings; a toolbar
                    // change takes effect only through executeBindingsOn(toolbar) at the end of
                    // the pass.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.torsaza.driver.presenter.TitleBarViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds every display value from the snapshot of dirty bits and applies each group of views
     * only when its mask matches, so one field change touches only the views that depend on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
        double driverInfoFreezemoney = 0;
        java.lang.String freezeMoneyText = null;
        java.lang.String maskedAccount = null;
        com.torsaza.driver.entity.response.DriverInfo driverInfo = mDriverInfo;
        com.torsaza.driver.presenter.TitleBarViewModel viewModel = mViewModel;
        java.lang.String totalMoneyLabelText = null;
        int bankNameVisibility;
        boolean driverInfoMoneyNotNull;
        boolean driverInfoBankNull;
        java.lang.String driverInfoMoney;
        boolean canWithdraw;
        java.lang.String totalMoney;
        java.lang.String withdrawText;
        java.lang.String driverInfoBank;

        // Mask 0x73 covers every bit that needs the driver info or the presenter; when none is
        // set, the else branch at the end clears all derived values.
        if ((dirtyFlags & 0x73L) != 0) {
            if ((dirtyFlags & 0x72L) != 0) {

                    if (driverInfo != null) {
                        driverInfoMoney = driverInfo.getMoney();
                    }
                    else {
                        driverInfoMoney = null;
                    }

                    driverInfoMoneyNotNull = driverInfoMoney != null;
                if ((dirtyFlags & 0x72L) != 0) {
                    // Adds bits to the local copy only. When money is present, 0x100 and 0x4000
                    // make the available and remaining amounts be computed from it further down;
                    // otherwise 0x80 and 0x2000 are set instead, and those amounts fall back to
                    // the bare rmb text.
                    if(driverInfoMoneyNotNull) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Mask 0x52 covers a new driver info, a field-18 change and a full rebind.
                if ((dirtyFlags & 0x52L) != 0) {
                    // Appends the rmb string to the money string; for example, money "120.5" gives
                    // "120.5" followed by that resource text.
                    totalMoney = driverInfoMoney + totalMoneyText.getResources().getString(R.string.rmb);
                    totalMoneyLabelText = driverInfoMoney + totalMoneyLabel.getResources().getString(R.string.rmb);
                }
                else {
                    totalMoney = null;
                }
            }
            else {
                // Reached when the presenter bit is the only bit in 0x73 that is set, so no money
                // values are needed.
                driverInfoMoney = null;
                driverInfoMoneyNotNull = false;
                totalMoney = null;
            }
                // Mask 0x62 covers a new driver info, a field-10 change and a full rebind. With no
                // driver info the freeze amount stays 0, and the text is round2 of 0 followed by
                // the rmb string.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (driverInfo != null) {
                        mDriverInfoFreezemoneyRead: {
                            driverInfoFreezemoney = driverInfo.getFreezemoney();
                        }
                    }
                    double roundedFreezemoney = com.torsaza.driver.utils.FormatUtils.round2(driverInfoFreezemoney);
                    freezeMoneyText = roundedFreezemoney + freezeAmountText.getResources().getString(R.string.rmb);
                }
                // Without a presenter, maskedAccount stays null and the account text is cleared;
                // without driver info, maskAccount receives null.
                if ((dirtyFlags & 0x43L) != 0) {
                    java.lang.String driverInfoBankaccount = driverInfo != null ? driverInfo.getBankaccount() : null;
                    if (presenter != null) {
                        maskedAccount = presenter.maskAccount(driverInfoBankaccount);
                    }
                }
                if ((dirtyFlags & 0x42L) != 0) {
                    java.lang.String driverInfoWithdrawalstips;
                    int driverInfoIfwithdrawals;
                    if (driverInfo != null) {
                        driverInfoWithdrawalstips = driverInfo.getWithdrawalstips();
                        driverInfoBank = driverInfo.getBank();
                        driverInfoIfwithdrawals = driverInfo.getIfwithdrawals();
                    }
                    else {
                        // With no driver info, ifwithdrawals reads as 0, so the withdraw button is
                        // disabled and the bank is treated as missing.
                        driverInfoIfwithdrawals = 0;
                        driverInfoBank = null;
                        driverInfoWithdrawalstips = null;
                    }
                    // The withdraw button label is the withdraw string, then b_brackets, then the
                    // tips text, with a_brackets appended below.
                    java.lang.String withdrawTextStart = withdrawButton.getResources().getString(R.string.withdraw)
                            + withdrawButton.getResources().getString(R.string.b_brackets) + driverInfoWithdrawalstips;
                    driverInfoBankNull = driverInfoBank == null;
                    // Only the exact value 1 enables withdrawing; 0, 2 or any other value disables
                    // the button.
                    canWithdraw = driverInfoIfwithdrawals == 1;
                    if(driverInfoBankNull) {
                        if ((dirtyFlags & 0x42L) != 0) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    else {
                        if ((dirtyFlags & 0x42L) != 0) {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }
                    withdrawText = withdrawTextStart + withdrawButton.getResources().getString(R.string.a_brackets);
                    bankNameVisibility = driverInfoBankNull ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                else {
                    // Reached when neither the driver info bit nor the full-rebind bit is set, for
                    // example after only a field-18 change; these placeholders go unused because
                    // the 0x42 block below is skipped.
                    withdrawText = null;
                    canWithdraw = false;
                    driverInfoBank = null;
                    driverInfoBankNull = false;
                    bankNameVisibility = 0;
                }
        }
        else {
            // Reached when only the toolbar or view model bits are set, so no view that reads
            // these values is updated.
            canWithdraw = false;
            driverInfoBank = null;
            totalMoney = null;
            driverInfoMoney = null;
            bankNameVisibility = 0;
            driverInfoMoneyNotNull = false;
            withdrawText = null;
            driverInfoBankNull = false;
        }
        // Without a bank the bank string is shown as a placeholder and changeBankText is hidden
        // (GONE).
        java.lang.String bankName = (dirtyFlags & 0x42L) != 0
                ? (driverInfoBankNull ? bankCardText.getResources().getString(R.string.bank) : driverInfoBank) : null;

        // Freezemoney is read again here because the earlier read runs only under 0x62. A field-18
        // change with money present sets 0x100 and 0x4000 but not 0x62, and the subtractions below
        // still need the current value.
        if ((dirtyFlags & 0x4100L) != 0) {
            if (driverInfo != null) {
                driverInfoFreezemoney = driverInfo.getFreezemoney();
            }
        }
        java.lang.String availableMoney;
        if ((dirtyFlags & 0x100L) != 0) {
            // Converts the money string to a double, subtracts freezemoney and shows the result
            // unrounded. Example: money "100" and freezemoney 20.5 give 79.5 followed by the rmb
            // string.
            double availableAmount = safeUnbox(java.lang.Double.valueOf(driverInfoMoney)) - driverInfoFreezemoney;
            availableMoney = availableAmount + availableMoneyText.getResources().getString(R.string.rmb);
        }
        else {
            availableMoney = null;
        }
        // The same subtraction, passed through FormatUtils.round2 before the rmb string is
        // appended; Double.parseDouble runs only when bit 0x4000 shows that money is non-null.
        java.lang.String remainMoney = (dirtyFlags & 0x4000L) != 0
                ? com.torsaza.driver.utils.FormatUtils.round2(java.lang.Double.parseDouble(driverInfoMoney) - driverInfoFreezemoney)
                + remainMoneyText.getResources().getString(R.string.rmb) : null;

        if ((dirtyFlags & 0x72L) != 0) {
            // without money both amounts show only the currency unit
            if(!driverInfoMoneyNotNull) {
                availableMoney = availableMoneyText.getResources().getString(R.string.rmb);
            }
            if(!driverInfoMoneyNotNull) {
                remainMoney = remainMoneyText.getResources().getString(R.string.rmb);
            }
        }
        else {
            // When 0x72 is not set these values are never applied, because the matching setText
            // block is skipped.
            remainMoney = null;
            availableMoney = null;
        }
        // Listeners are attached only on a full rebind (0x40), which the constructor triggers; the
        // listener objects are final, so a later full rebind reattaches the same ones.
        if ((dirtyFlags & 0x40L) != 0) {

            // Source ids: cancel 9 and panel 7 both call hidePanel, account 1 and freeze 2 both
            // call openWallet, withdraw 4 shows the panel, bank card 3 opens bank binding, sheet 8
            // calls onDismiss, and submit 10 calls submitWithdraw.
            this.cancelButton.setOnClickListener(mAndroidViewViewOnClickListener9);
            this.accountLayout.setOnClickListener(mAndroidViewViewOnClickListener1);
            this.withdrawButton.setOnClickListener(mAndroidViewViewOnClickListener4);
            this.withdrawRecordsButton.setOnClickListener(mAndroidViewViewOnClickListener5);
            this.withdrawRuleButton.setOnClickListener(mAndroidViewViewOnClickListener6);
            this.submitButton.setOnClickListener(mAndroidViewViewOnClickListener);
            this.freezeLayout.setOnClickListener(mAndroidViewViewOnClickListener2);
            this.bankCardLayout.setOnClickListener(mAndroidViewViewOnClickListener3);
            this.withdrawPanelLayout.setOnClickListener(mAndroidViewViewOnClickListener7);
            this.withdrawSheetLayout.setOnClickListener(mAndroidViewViewOnClickListener8);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.changeBankText.setVisibility(bankNameVisibility);
            // The button is enabled only when ifwithdrawals is exactly 1.
            this.withdrawButton.setEnabled(canWithdraw);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.withdrawButton, withdrawText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankCardText, bankName);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.availableMoneyText, availableMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remainMoneyText, remainMoney);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalMoneyLabel, totalMoneyLabelText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalMoneyText, totalMoney);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.freezeAmountText, freezeMoneyText);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountText, maskedAccount);
        }
        // Mask 0x48 covers a new view model and a full rebind.
        if ((dirtyFlags & 0x48L) != 0) {

            this.toolbar.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings on every pass, whatever the dirty bits, after its
        // view model has been set above.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mPresenter at click time, so a presenter set after binding is used, and
        // a click while it is null does nothing; an unknown source id falls through with no
        // action.
        switch(sourceId) {
            case 1: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openWallet();
                }
                break;
            }
            case 2: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openWallet();
                }
                break;
            }
            case 3: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openBindBank();
                }
                break;
            }
            case 4: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.showPanel();
                }
                break;
            }
            case 5: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openWithdrawRecords();
                }
                break;
            }
            case 6: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openWithdrawRule();
                }
                break;
            }
            case 7: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.hidePanel();
                }
                break;
            }
            case 8: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onDismiss();
                }
                break;
            }
            case 9: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.hidePanel();
                }
                break;
            }
            case 10: {
                com.torsaza.driver.presenter.WithdrawPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.submitWithdraw();
                }
                break;
            }
        }
    }
    /**
     * Inflates the withdraw layout with the default binding component; the overloads without a
     * parent inflate a detached view and pass it through bind, which checks the root tag.
     */
    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWithdrawBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
    }
    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_withdraw, null, false), bindingComponent);
    }
    public static ActivityWithdrawBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWithdrawBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_withdraw_0"; any other view, including the
        // root of a different layout, raises a RuntimeException naming the tag that was found.
        if (!"layout/activity_withdraw_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithdrawBinding(bindingComponent, view);
    }
}
