/*
 * Binds the navigation screen layout to a NaviPresenter: two text views act as buttons, and an
 * AMapNaviView is left public for the caller to drive. The constructor maps the views, builds two
 * click listeners with source ids 1 and 2, then schedules a first pass. That pass, and any pass
 * after invalidateAll, installs the listeners. A click reaches _internalCallbackOnClick, which
 * reads the current presenter at that moment and calls it, so replacing the presenter needs no
 * view update.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.torsaza.driver.R;
import com.torsaza.driver.presenter.NaviPresenter;

public class NaviBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts; views are found by tag or by the id below.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The map view is found by id into slot 3, so its tag is never cleared.
        viewIds.put(R.id.navi_map, 3);
    }

    // 0x1: view model changed, 0x2: rebind everything
    private long dirtyFlags = -1L;
    private NaviPresenter viewModel;
    public final TextView arriveText;

    private final LinearLayout rootLayout;
    private final TextView exitNaviText;
    public final AMapNaviView naviView;

    private final View.OnClickListener exitNaviClickListener;
    private final View.OnClickListener arriveClickListener;

    public NaviBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object, the presenter, is registered in slot 0 by setViewModel.
        super(bindingComponent, root, 1);
        // Four slots: the root at 0, exitNaviText at 1, arriveText at 2 and the map view at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.arriveText = (TextView) bindings[2];
        this.arriveText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.exitNaviText = (TextView) bindings[1];
        this.exitNaviText.setTag(null);
        this.naviView = (AMapNaviView) bindings[3];
        setRootTag(root);
        // Each listener carries a source id that _internalCallbackOnClick switches on; 1 and 2
        // must match the cases there.
        this.exitNaviClickListener = new OnClickListener(this, 1);
        this.arriveClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit, which is the one bit executeBindings acts on; there is no
     * child binding to invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * There is no included binding, so only this binding's flags count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 31 is accepted, as a NaviPresenter; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setViewModel((NaviPresenter) variable);
                return true;
            default :
                return false;
        }
    }

    /**
     * Marks bit 0x1 and requests a rebind, but executeBindings ignores that bit, so a new
     * presenter leaves the views untouched and is picked up at the next click.
     */
    public void setViewModel(NaviPresenter viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public NaviPresenter getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NaviPresenter) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Only field id 0 sets the dirty bit; other field changes return false.
     */
    private boolean onChangeViewModel(NaviPresenter viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags under the lock and installs both listeners only when bit 0x2 is set.
     * Example: flags of 1 after setViewModel give 1 & 0x2 = 0, so nothing is touched; flags of 2
     * after invalidateAll give 2, so the listeners are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NaviPresenter viewModel = this.viewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            this.arriveText.setOnClickListener(this.arriveClickListener);
            this.exitNaviText.setOnClickListener(this.exitNaviClickListener);
        }
    }


    /**
     * Reads this.viewModel at click time; with no presenter set, either click does nothing, and
     * any other source id matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NaviPresenter viewModel;
        switch(sourceId) {
            // Listener 1 sits on exitNaviText and ends navigation.
            case 1: {
                viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.finishNavi();
                }
                break;
            }
            // Listener 2 sits on arriveText and shows the arrival dialog.
            case 2: {
                viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showArriveDialog();
                }
                break;
            }
        }
    }

    public static NaviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NaviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NaviBinding)DataBindingUtil.inflate(inflater, R.layout.activity_navi, root, attachToRoot, bindingComponent);
    }
    public static NaviBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NaviBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_navi, null, false), bindingComponent);
    }
    public static NaviBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NaviBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag throws a RuntimeException.
        if (!"layout/activity_navi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NaviBinding(bindingComponent, view);
    }
}
