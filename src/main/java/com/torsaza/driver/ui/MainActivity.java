package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityMainBinding;
import com.torsaza.driver.presenter.MainPresenter;

/**
 * Launcher screen: work state, today's score, banner and the menu. MainPresenter also sets the
 * order listener that every dispatch push goes through.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }
}
