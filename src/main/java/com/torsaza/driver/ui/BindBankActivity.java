package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.presenter.BindBankPresenter;

/**
 * Uses the raw BaseActivity type. The screen's behaviour lives in BindBankPresenter, so initViews
 * has nothing to set up.
 */
public class BindBankActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindbank;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        return createBindBankPresenter();
    }

    public BindBankPresenter createBindBankPresenter() {

        return new BindBankPresenter(this);

    }
}
