/*
 * Binds the score screen's views to three observable variables (a ScorePresenter, a
 * ScoreInfoResponse and a TitleBarViewModel) and sends three view clicks to the presenter. Setters
 * and change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose masks match. The
 * toolbar layout is included as a nested ToolbarBinding, so invalidation, pending-binding checks
 * and execution are each passed on to it. Instances come from the static inflate and bind methods,
 * which require the root view of the activity_score layout.
 */
package com.torsaza.driver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.presenter.ScorePresenter;
import com.torsaza.driver.presenter.TitleBarViewModel;

/**
 * Implements the click Listener interface so the three OnClickListener objects can route every
 * click back into _internalCallbackOnClick together with their source id.
 */
public class ScoreActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all; slot 6 holds the included toolbar layout's binding rather
        // than a plain view.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[] {"toolbar"},
            new int[] {6},
            new int[] {com.torsaza.driver.R.layout.toolbar});
        // The time and week views are found by id at slots 7 and 8. They are exposed as public
        // fields, but nothing in executeBindings writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torsaza.driver.R.id.time, 7);
        sViewsWithIds.put(com.torsaza.driver.R.id.week, 8);
    }
    // views
    public final ImageView ivLeft;
    public final ImageView ivRight;
    private final ToolbarBinding container;
    private final LinearLayout layoutTotal;
    private final LinearLayout layoutClick;
    private final TextView tvOrderNum;
    private final TextView tvSumMoney;
    public final TextView tvTime;
    public final TextView tvWeek;
    // variables
    private ScorePresenter presenter;
    /**
     * Each variable is observed in its own registration slot: presenter 0, response 1, wallet 2.
     */
    private com.torsaza.driver.entity.response.ScoreInfoResponse response;
    private TitleBarViewModel wallet;
    // bits of the pending rebinds
    private long dirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickLayout;
    /**
     * Each listener carries the id handed to _internalCallbackOnClick: 3 for layoutClick, 2 for
     * ivLeft, 1 for ivRight.
     */
    private final View.OnClickListener clickIvLeft;
    private final View.OnClickListener clickIvRight;

    public ScoreActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable local fields, matching registration slots 0 to 2 used
        // by the three setters.
        super(bindingComponent, root, 3);
        // Fills slots 0 to 8 from the root's hierarchy; the casts below depend on this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds);
        this.ivLeft = (ImageView) bindings[2];
        // Views located through binding tags get their tag cleared here; tvTime and tvWeek, found
        // through sViewsWithIds, are left untouched.
        this.ivLeft.setTag(null);
        this.ivRight = (ImageView) bindings[1];
        this.ivRight.setTag(null);
        this.container = (ToolbarBinding) bindings[6];
        // Registers the included toolbar as a child binding of this one.
        setContainedBinding(this.container);
        this.layoutTotal = (LinearLayout) bindings[0];
        this.layoutTotal.setTag(null);
        this.layoutClick = (LinearLayout) bindings[3];
        this.layoutClick.setTag(null);
        this.tvOrderNum = (TextView) bindings[4];
        this.tvOrderNum.setTag(null);
        this.tvSumMoney = (TextView) bindings[5];
        this.tvSumMoney.setTag(null);
        this.tvTime = (TextView) bindings[7];
        this.tvWeek = (TextView) bindings[8];
        setRootTag(root);
        // These ids must agree with the cases in _internalCallbackOnClick, or clicks reach the
        // wrong presenter method.
        this.clickLayout = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickIvLeft = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickIvRight = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets dirtyFlags to 0x20 so the first executeBindings attaches the listeners and fills
        // every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because every mask tested in executeBindings includes that
                // bit.
                dirtyFlags = 0x20L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
        container.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then the included toolbar; pending work in either one
            // counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4 :
                setResponse((com.torsaza.driver.entity.response.ScoreInfoResponse) variable);
                break;
            case 31 :
                setPresenter((ScorePresenter) variable);
                break;
            case 48 :
                setWallet((TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setPresenter(ScorePresenter Presenter) {
        // Slot 0 ties this presenter's change events to onFieldChange with localFieldId 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x1 belongs to no mask in executeBindings; the click handler reads presenter
            // directly at click time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public ScorePresenter getPresenter() {
        return presenter;
    }
    public void setResponse(com.torsaza.driver.entity.response.ScoreInfoResponse Response) {
        // Bit 0x2 is part of both text masks, so replacing the response recomputes both labels.
        updateRegistration(1, Response);
        this.response = Response;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.torsaza.driver.entity.response.ScoreInfoResponse getResponse() {
        return response;
    }
    public void setWallet(TitleBarViewModel Wallet) {
        // Bit 0x4 appears only in the toolbar mask 0x24.
        updateRegistration(2, Wallet);
        this.wallet = Wallet;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public TitleBarViewModel getWallet() {
        return wallet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((ScorePresenter) object, fieldId);
            case 1 :
                return onChangeResponse((com.torsaza.driver.entity.response.ScoreInfoResponse) object, fieldId);
            case 2 :
                return onChangeWallet((TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(ScorePresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and marks both labels, while 19 and 43 each mark
     * one label. For example, fieldId 19 sets 0x8. In executeBindings, 0x8 & 0x2a is non-zero but
     * 0x8 & 0x32 is zero, so only tvOrderNum is refreshed.
     */
    private boolean onChangeResponse(com.torsaza.driver.entity.response.ScoreInfoResponse Response, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWallet(TitleBarViewModel Wallet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a change that arrives while views
        // are updating sets a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String responseGetSum_money2 = null;
        java.lang.String responseGetOrder_num3 = null;
        // Fields are copied into locals once so that every expression in this pass sees the same
        // objects.
        com.torsaza.driver.presenter.ScorePresenter presenter = this.presenter;
        com.torsaza.driver.entity.response.ScoreInfoResponse response = this.response;
        java.lang.String responseGetSum_moneyTvSumMoneyResourcesGetStringRmb6 = null;
        com.torsaza.driver.presenter.TitleBarViewModel wallet = this.wallet;
        java.lang.String responseGetOrder_numTvOrderNumResourcesGetStringOrdernum7 = null;

        // 0x3a gathers every bit that affects a text label. When it is clear, both strings stay
        // null, but the setText calls below are guarded by sub-masks of it and are skipped too.
        if ((dirtyFlags & 0x3aL) != 0) {

                // 0x32 is response, field 43 or full invalidation.
                if ((dirtyFlags & 0x32L) != 0) {

                        // A null response leaves the sum null, and string concatenation then
                        // writes the text null in front of the rmb suffix.
                        if (response != null) {
                            // read response.getSum_money()
                            responseGetSum_money2 = response.getSum_money();
                        }
                        // read response.getSum_money() + @string/rmb
                        responseGetSum_moneyTvSumMoneyResourcesGetStringRmb6 = responseGetSum_money2 + tvSumMoney.getResources().getString(R.string.rmb);
                }
                // 0x2a is response, field 19 or full invalidation.
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (response != null) {
                            // read response.getOrder_num()
                            responseGetOrder_num3 = response.getOrder_num();
                        }
                        // read response.getOrder_num() + @string/ordernum
                        responseGetOrder_numTvOrderNumResourcesGetStringOrdernum7 = responseGetOrder_num3 + tvOrderNum.getResources().getString(R.string.ordernum);
                }
        }
        // Listeners are attached only on full invalidation because the listener objects are final
        // and never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivLeft.setOnClickListener(clickIvLeft);
            this.ivRight.setOnClickListener(clickIvRight);
            this.layoutClick.setOnClickListener(clickLayout);
        }
        // 0x24 means the wallet was replaced or everything was invalidated.
        if ((dirtyFlags & 0x24L) != 0) {

            this.container.setViewModel(wallet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNum, responseGetOrder_numTvOrderNumResourcesGetStringOrdernum7);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSumMoney, responseGetSum_moneyTvSumMoneyResourcesGetStringRmb6);
        }
        // Runs the toolbar's pending bindings after its view model may have been set above.
        executeBindingsOn(container);
    }
    /**
     * Called by the three listeners with the id given to them in the constructor.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // localize variables for thread safety
        com.torsaza.driver.presenter.ScorePresenter presenter = this.presenter;
        // Reading the field once means the null check and the call use the same presenter even if
        // setPresenter runs in between. With no presenter, the click does nothing. Id 1 (ivRight)
        // calls previousWeek, id 2 (ivLeft) calls nextWeek, and id 3 (layoutClick) calls
        // openRouterList.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.previousWeek();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.nextWeek();
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openRouterList();
                }
                break;
            }
        }
    }
    /**
     * Uses DataBindingUtil's default binding component.
     */
    public static ScoreActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScoreActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag.
        return (ScoreActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_score, root, attachToRoot, bindingComponent);
    }
    public static ScoreActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScoreActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the root tag check in bind applies.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_score, null, false), bindingComponent);
    }
    public static ScoreActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScoreActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the activity_score root carries this tag. Any other view, or a null tag, is
        // rejected before the constructor reads its children.
        if (!"layout/activity_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScoreActivityBinding(bindingComponent, view);
    }
}
