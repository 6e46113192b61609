/*
 * Two-way binds the forgot-password form: three EditTexts show the phone, password and phone-code
 * fields of a ForgetPasswordRequest, and text watchers write user edits back into the same
 * request. The dirty bits are 0x1 for the presenter, 0x2 for the request, 0x4 for the toolbar view
 * model and 0x8 for a full rebind. executeBindings() snapshots these bits and refreshes the
 * EditTexts on 0x2 or 0x8, and the included toolbar on 0x4 or 0x8. Two views forward taps to
 * ForgetPasswordPresenter, which is looked up at tap time. The watchers and click listeners are
 * attached only during a full rebind, which the constructor requests.
 */
package com.torsaza.driver.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.torsaza.driver.R;

public class ForgetPasswordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Seven binding slots. The toolbar layout is included inside the root view and its binding
     * takes slot 6.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        // No views are located by id, only by binding tag and through the include.
        sViewsWithIds = null;
    }

    /**
     * The number in each mboundView name is that view's index in the array returned by
     * mapBindings.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.EditText mboundView1;
    private final android.widget.EditText mboundView2;
    private final android.widget.EditText mboundView3;
    private final android.widget.TextView submitText;
    public final android.widget.TextView sendCodeText;
    /**
     * Included toolbar binding, driven from this binding's invalidateAll(), hasPendingBindings()
     * and executeBindings().
     */
    private final com.torsaza.driver.binding.ToolbarBinding mboundView6;
    // variables
    private com.torsaza.driver.presenter.ForgetPasswordPresenter mForgetPasswordPresenter;
    /**
     * Backs all three EditTexts in both directions. While it is null, typed text is not stored and
     * the fields are bound to null.
     */
    private com.torsaza.driver.entity.request.ForgetPasswordRequest mRequest;
    /**
     * Forwarded to the toolbar binding when bit 0x4 or the full-rebind bit is set.
     */
    private com.torsaza.driver.presenter.TitleBarViewModel mToolbarViewModel;
    /**
     * All bits stay set until the constructor's invalidateAll() replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener resetPasswordListener;
    /**
     * Source id 1, used by sendCodeListener, calls sendSmsCode(), and source id 2, used by
     * resetPasswordListener, calls resetPassword().
     */
    private final android.view.View.OnClickListener sendCodeListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener phoneInverseListener = new android.databinding.InverseBindingListener(){
        // Called by the text watcher on mboundView1 after its text changes. It reads the current
        // text and stores it as the request's phone.
        @Override
        public void onChange() {
            // Inverse of request.phone
            //         is request.setPhone((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // request != null
            boolean requestJavaLangObjectNull = false;
            // request
            com.torsaza.driver.entity.request.ForgetPasswordRequest request = mRequest;



            // mRequest is read once. If it is null, the typed text is stored nowhere.
            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {




                // Writes straight into the request without setting any dirty bit in this binding.
                request.setPhone(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Same steps as the phone listener, but it reads mboundView2 and stores the request's
     * password.
     */
    private android.databinding.InverseBindingListener passwordInverseListener = new android.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of request.password
            //         is request.setPassword((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // request != null
            boolean requestJavaLangObjectNull = false;
            // request
            com.torsaza.driver.entity.request.ForgetPasswordRequest request = mRequest;



            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {




                request.setPassword(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Same steps again, reading mboundView3 and storing the request's phone code.
     */
    private android.databinding.InverseBindingListener phoneCodeInverseListener = new android.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of request.phonecode
            //         is request.setPhonecode((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // request != null
            boolean requestJavaLangObjectNull = false;
            // request
            com.torsaza.driver.entity.request.ForgetPasswordRequest request = mRequest;



            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {




                request.setPhonecode(((java.lang.String) (text)));
            }
        }
    };

    /**
     * Locates the seven slots, clears their binding tags, links the toolbar child binding, builds
     * the two click forwarders and then requests a full first pass.
     */
    public ForgetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // With sViewsWithIds null, every view is found through its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.submitText = (android.widget.TextView) bindings[5];
        this.submitText.setTag(null);
        // sendCodeText sits in slot 4, which is why there is no mboundView4 field.
        this.sendCodeText = (android.widget.TextView) bindings[4];
        this.sendCodeText.setTag(null);
        this.mboundView6 = (com.torsaza.driver.binding.ToolbarBinding) bindings[6];
        // Slot 6 holds a binding rather than a view, so it is registered as a child instead of
        // having a tag cleared.
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        // listeners
        resetPasswordListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        sendCodeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Placed last, after the click forwarders and the inverse listeners that the first pass
        // attaches already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced by 0x8, which both the 0xa and 0xc tests in executeBindings()
            // include.
            mDirtyFlags = 0x8L;
        }
        // The toolbar child is fully invalidated along with this binding.
        mboundView6.invalidateAll();
        // Asks the base class to schedule executeBindings() rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included toolbar counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 31 :
            setForgetPasswordPresenter((com.torsaza.driver.presenter.ForgetPasswordPresenter) variable);
            break;
        case 4 :
            setRequest((com.torsaza.driver.entity.request.ForgetPasswordRequest) variable);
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

    public void setForgetPasswordPresenter(com.torsaza.driver.presenter.ForgetPasswordPresenter ForgetPasswordPresenter) {
        updateRegistration(0, ForgetPasswordPresenter);
        // Only 0x1 is set, and executeBindings() tests no mask containing it, since clicks read
        // mForgetPasswordPresenter at click time.
        this.mForgetPasswordPresenter = ForgetPasswordPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.torsaza.driver.presenter.ForgetPasswordPresenter getForgetPasswordPresenter() {
        return mForgetPasswordPresenter;
    }
    /**
     * Slot 1 observer on the request. Bit 0x2 matches the 0xa mask, so a new request refreshes all
     * three EditTexts.
     */
    public void setRequest(com.torsaza.driver.entity.request.ForgetPasswordRequest Request) {
        updateRegistration(1, Request);
        this.mRequest = Request;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.torsaza.driver.entity.request.ForgetPasswordRequest getRequest() {
        return mRequest;
    }
    /**
     * Slot 2 observer. Bit 0x4 matches only the 0xc toolbar mask.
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
                return onChangeForgetPasswordPresenter((com.torsaza.driver.presenter.ForgetPasswordPresenter) object, fieldId);
            case 1 :
                return onChangeRequest((com.torsaza.driver.entity.request.ForgetPasswordRequest) object, fieldId);
            case 2 :
                return onChangeToolbarViewModel((com.torsaza.driver.presenter.TitleBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 re-marks the presenter bit, which no mask in executeBindings() tests.
     */
    private boolean onChangeForgetPasswordPresenter(com.torsaza.driver.presenter.ForgetPasswordPresenter ForgetPasswordPresenter, int fieldId) {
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
     * Only field id 0 is acted on, marking all three EditTexts for refresh. A notification for any
     * other field id returns false and leaves them as they are.
     */
    private boolean onChangeRequest(com.torsaza.driver.entity.request.ForgetPasswordRequest Request, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
        // Snapshots and clears the bits under the lock, so bits set during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String requestPhone = null;
        java.lang.String requestPhonecode = null;
        java.lang.String requestPassword = null;
        com.torsaza.driver.presenter.ForgetPasswordPresenter forgetPasswordPresenter = mForgetPasswordPresenter;
        com.torsaza.driver.entity.request.ForgetPasswordRequest request = mRequest;
        com.torsaza.driver.presenter.TitleBarViewModel toolbarViewModel = mToolbarViewModel;

        // 0xa is the request bit plus the full bit. The three fields are read when either bit is
        // set, and a null request leaves all three null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (request != null) {
                    // read request.phone
                    requestPhone = request.getPhone();
                    // read request.phonecode
                    requestPhonecode = request.getPhonecode();
                    // read request.password
                    requestPassword = request.getPassword();
                }
        }
        // Runs only on a full rebind. It attaches the two click forwarders and the three text
        // watchers, giving each watcher only its inverse listener and null before, on and after
        // callbacks.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitText.setOnClickListener(resetPasswordListener);
            this.sendCodeText.setOnClickListener(sendCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneCodeInverseListener);
        }
        // 0xc is the toolbar bit plus the full bit.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView6.setViewModel(toolbarViewModel);
        }
        // Uses the same 0xa mask as the reads above, so it writes exactly the values read in this
        // pass.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, requestPhone);
            TextViewBindingAdapter.setText(this.mboundView2, requestPassword);
            TextViewBindingAdapter.setText(this.mboundView3, requestPhonecode);
        }
        // The toolbar binding executes after it may have received a new view model.
        executeBindingsOn(mboundView6);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // forgetPasswordPresenter
        com.torsaza.driver.presenter.ForgetPasswordPresenter forgetPasswordPresenter = mForgetPasswordPresenter;
        // forgetPasswordPresenter != null
        boolean forgetPasswordPresenterJavaLangObjectNull = false;



        forgetPasswordPresenterJavaLangObjectNull = (forgetPasswordPresenter) != (null);
        if (forgetPasswordPresenterJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                        forgetPasswordPresenter.sendSmsCode();
                    break;
                }
                case 2: {
                        forgetPasswordPresenter.resetPassword();
                    break;
                }
            }
        }
    }
    public static ForgetPasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForgetPasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_forgetpassword and creates the binding for it. The
        // cast assumes that binding is this class.
        return (ForgetPasswordBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_forgetpassword, root, attachToRoot, bindingComponent);
    }
    public static ForgetPasswordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForgetPasswordBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the new root's tag and binds it.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_forgetpassword, null, false), bindingComponent);
    }
    public static ForgetPasswordBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForgetPasswordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected with a RuntimeException
        // that names the tag found. A matching view gets a new binding on every call.
        if (!"layout/activity_forgetpassword_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForgetPasswordBinding(bindingComponent, view);
    }
}
