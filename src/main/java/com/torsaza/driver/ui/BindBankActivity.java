/*
 * Inflates activity_bindbank through BaseActivity and hands lifecycle callbacks and pushed
 * messages to a BindBankPresenter built from this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityBindBankBinding;
import com.torsaza.driver.presenter.BindBankPresenter;

/**
 * The screen's behaviour lives in BindBankPresenter, so initViews
 * has nothing to set up.
 */
public class BindBankActivity extends BaseActivity<ActivityBindBankBinding, BindBankPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindbank;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public BindBankPresenter createPresenter() {
        return createBindBankPresenter();
    }

    /**
     * Called once, from createPresenter during BaseActivity.onCreate, after the binding is already
     * set; the presenter receives this activity.
     */
    public BindBankPresenter createBindBankPresenter() {

        return new BindBankPresenter(this);

    }
}
