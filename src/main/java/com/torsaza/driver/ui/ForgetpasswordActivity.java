/*
 * Inflates activity_forgetpassword and leaves initViews empty, so any behavior beyond the layout
 * comes from ForgetPasswordPresenter, created in createPresenter with this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ForgetPasswordBinding;
import com.torsaza.driver.presenter.ForgetPasswordPresenter;

/**
 * Password reset by SMS code.
 */
public class ForgetpasswordActivity extends BaseActivity<ForgetPasswordBinding, ForgetPasswordPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }
}
