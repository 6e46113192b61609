package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityLoginBinding;
import com.torsaza.driver.presenter.LoginPresenter;

/**
 * Login screen: phone and password, with links to the join page and password reset.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginPresenter> {

    /**
     * True while the login screen is open. LoginPresenter clears it on a successful login.
     */
    public static boolean isActive;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        isActive = true;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }
}
