/*
 * Binds the login layout's six views to a LoginPresenter and a LoginRequest. executeBindings
 * copies the request's phone and password into the two EditTexts, and two inverse listeners write
 * typed text back into whichever request is bound at that moment. Setters and field-change
 * callbacks OR bits into dirtyFlags under the object lock and then request a rebind.
 * executeBindings takes and clears those bits and updates only the views whose mask matches. Three
 * click listeners made in the constructor send clicks through _internalCallbackOnClick to
 * presenter methods, and static inflate and bind methods create instances after checking the root
 * view's layout tag.
 */
package com.torsaza.driver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaza.driver.entity.request.LoginRequest;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * There are no included layouts and no id-only views, so every view this class holds comes
     * from a tagged slot filled by mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout loginLayout;
    private final EditText phoneInput;
    private final EditText passwordInput;
    private final TextView forgotPasswordText;
    private final TextView loginText;
    private final TextView joinText;
    /**
     * This is the inverse half of the two-way phone binding. After the phone EditText's text
     * changes, it reads the text and stores it in the LoginRequest bound at that moment. With no
     * request bound, the edit is dropped.
     */
    private android.databinding.InverseBindingListener phoneListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneText = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // The field is copied to a local so that the null check and the setter call use the
            // same reference even if setLoginRequest runs in between.
            LoginRequest currentLoginRequest = loginRequest;

            if (currentLoginRequest != null) {
                currentLoginRequest.setPhone(phoneText);
            }

        }
    };
    /**
     * Works the same way as phoneListener but for the password EditText, writing through
     * setPassword.
     */
    private android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordText = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            LoginRequest currentLoginRequest = loginRequest;

            if (currentLoginRequest != null) {
                currentLoginRequest.setPassword(passwordText);
            }

        }
    };
    // variables
    private com.torsaza.driver.presenter.LoginPresenter loginHandler;
    private com.torsaza.driver.entity.request.LoginRequest loginRequest;
    private com.torsaza.driver.presenter.TitleBarViewModel userHandler;
    // listeners
    private final android.view.View.OnClickListener joinListener;
    private final android.view.View.OnClickListener forgotPasswordListener;
    private final android.view.View.OnClickListener loginListener;
    /**
     * Holds the pending-update bits, guarded by this: 0x1 handler, 0x2 request replaced or fully
     * changed, 0x4 user-handler change, 0x8 request field 28, 0x10 request field 26, 0x20 full
     * invalidation. It starts as all ones, and the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Six slots are used, and the tagged views land at indices 0 to 5. Each tag is cleared
        // once its view is captured.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loginLayout = (android.widget.LinearLayout) bindings[0];
        this.loginLayout.setTag((Object) null);
        this.phoneInput = (android.widget.EditText) bindings[1];
        this.phoneInput.setTag((Object) null);
        this.passwordInput = (android.widget.EditText) bindings[2];
        this.passwordInput.setTag((Object) null);
        this.forgotPasswordText = (android.widget.TextView) bindings[3];
        this.forgotPasswordText.setTag((Object) null);
        this.loginText = (android.widget.TextView) bindings[4];
        this.loginText.setTag((Object) null);
        this.joinText = (android.widget.TextView) bindings[5];
        this.joinText.setTag((Object) null);
        setRootTag(root);
        // These numbers are source ids for _internalCallbackOnClick: join sends 3, forgot-password
        // sends 1, login sends 2.
        this.joinListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.forgotPasswordListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.loginListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Needed for the first pass, because watchers and click listeners are installed only when
        // bit 0x20 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone passes every mask in executeBindings
            // (0x3a, 0x2a, 0x32 and 0x20), so all views refresh.
            dirtyFlags = 0x20L;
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
        // Ids 31, 4 and 48 go to their typed setters, and a non-null value of the wrong type fails
        // the cast with ClassCastException. Any other id returns false, which tells the caller
        // this layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 31:
                setLoginHandler((com.torsaza.driver.presenter.LoginPresenter) variable);
                break;
            case 4:
                setLoginRequest((com.torsaza.driver.entity.request.LoginRequest) variable);
                break;
            case 48:
                setUserHandler((com.torsaza.driver.presenter.TitleBarViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setLoginHandler(com.torsaza.driver.presenter.LoginPresenter LoginHandler) {
        // Slot 0 sends later property changes of the handler to onFieldChange. Bit 0x1 is in no
        // mask of executeBindings: the click callbacks read loginHandler at click time, so a new
        // handler needs no view update.
        this.updateRegistration(0, LoginHandler);
        this.loginHandler = LoginHandler;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public com.torsaza.driver.presenter.LoginPresenter getLoginHandler() {
        return loginHandler;
    }

    public void setLoginRequest(com.torsaza.driver.entity.request.LoginRequest LoginRequest) {
        // Slot 1 sends the request's property changes to onLoginRequestChanged. Bit 0x2 is in both
        // the phone mask 0x2a and the password mask 0x32, so a new request rewrites both
        // EditTexts. A null request sets both to null text.
        this.updateRegistration(1, LoginRequest);
        this.loginRequest = LoginRequest;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public com.torsaza.driver.entity.request.LoginRequest getLoginRequest() {
        return loginRequest;
    }

    public void setUserHandler(com.torsaza.driver.presenter.TitleBarViewModel UserHandler) {
        this.userHandler = UserHandler;
    }

    public com.torsaza.driver.presenter.TitleBarViewModel getUserHandler() {
        return userHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onLoginHandlerChanged((com.torsaza.driver.presenter.LoginPresenter) object, fieldId);
            case 1:
                return onLoginRequestChanged((com.torsaza.driver.entity.request.LoginRequest) object, fieldId);
            case 2:
                return onUserHandlerChanged((com.torsaza.driver.presenter.TitleBarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onLoginHandlerChanged(com.torsaza.driver.presenter.LoginPresenter LoginHandler, int fieldId) {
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

    private boolean onLoginRequestChanged(com.torsaza.driver.entity.request.LoginRequest LoginRequest, int fieldId) {
        // fieldId 0 means every property changed, so it sets the same bit as replacing the
        // request. Field 28 sets 0x8, which only the phone mask 0x2a contains, and field 26 sets
        // 0x10, which only the password mask 0x32 contains. Other ids return false and cause no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onUserHandlerChanged(com.torsaza.driver.presenter.TitleBarViewModel UserHandler, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means that a change arriving during
        // this pass sets fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaza.driver.presenter.LoginPresenter loginHandler = this.loginHandler;
        java.lang.String loginRequestPhone = null;
        com.torsaza.driver.entity.request.LoginRequest loginRequest = this.loginRequest;
        java.lang.String loginRequestPassword = null;

        // Example: after field 26 changes, the flags are 0x10. 0x10 & 0x3a is nonzero, 0x10 & 0x2a
        // is 0 so the phone is not read, and 0x10 & 0x32 is nonzero so only the password is read
        // and written.
        if ((dirtyFlags & 0x3aL) != 0) {



            if (((dirtyFlags & 0x2aL) != 0) && (loginRequest != null)) {
                // read loginRequest.phone
                loginRequestPhone = loginRequest.getPhone();
            }
            if (((dirtyFlags & 0x32L) != 0) && (loginRequest != null)) {
                // read loginRequest.password
                loginRequestPassword = loginRequest.getPassword();
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, loginRequestPhone);
        }
        // Watchers and click listeners are attached only on full invalidation. The listener
        // objects are final and read the current fields when they fire, so they never need
        // re-attaching.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, passwordListener);
            this.forgotPasswordText.setOnClickListener(this.forgotPasswordListener);
            this.loginText.setOnClickListener(this.loginListener);
            this.joinText.setOnClickListener(this.joinListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, loginRequestPassword);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // loginHandler != null
        boolean loginHandlerJavaLangObjectNull = false;
        // loginHandler
        com.torsaza.driver.presenter.LoginPresenter loginHandler = this.loginHandler;

        // Each case uses the handler read once above. Before setLoginHandler is called, or with a
        // null handler, a click does nothing, and ids other than 1 to 3 match no case.
        switch (mSourceId) {
            case 1: {

                loginHandlerJavaLangObjectNull = (loginHandler) != (null);
                if (loginHandlerJavaLangObjectNull) {




                    loginHandler.openForgetPasswordPage();
                }
                break;
            }
            case 2: {

                loginHandlerJavaLangObjectNull = (loginHandler) != (null);
                if (loginHandlerJavaLangObjectNull) {




                    loginHandler.login();
                }
                break;
            }
            case 3: {

                loginHandlerJavaLangObjectNull = (loginHandler) != (null);
                if (loginHandlerJavaLangObjectNull) {




                    loginHandler.openJoinPage();
                }
                break;
            }
        }
    }

    /**
     * These overloads take no component and use DataBindingUtil's default component.
     */
    public static com.torsaza.driver.binding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static com.torsaza.driver.binding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_login, attaching it to root when attachToRoot is true,
        // and returns the binding it creates for it.
        return (com.torsaza.driver.binding.ActivityLoginBinding)DataBindingUtil.inflate(inflater, com.torsaza.driver.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static com.torsaza.driver.binding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static com.torsaza.driver.binding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag is checked
        // there.
        return bind(inflater.inflate(com.torsaza.driver.R.layout.activity_login, null, false), bindingComponent);
    }

    public static com.torsaza.driver.binding.ActivityLoginBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static com.torsaza.driver.binding.ActivityLoginBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the activity_login layout tag. Any other view, including one with no
        // tag, throws before a binding is constructed.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torsaza.driver.binding.ActivityLoginBinding(bindingComponent, view);
    }
}
