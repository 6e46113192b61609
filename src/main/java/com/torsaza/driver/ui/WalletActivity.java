/*
 * Screen for R.layout.activity_wallet_list. createPresenter hands back the WalletPresenter that
 * registerDownloadReceiver creates for this activity, and initViews performs no additional setup.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.WalletListActivityBinding;
import com.torsaza.driver.presenter.WalletPresenter;

public class WalletActivity extends BaseActivity<WalletListActivityBinding, WalletPresenter> {

    @Override
    public WalletPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public WalletPresenter registerDownloadReceiver() {
        return new WalletPresenter(this);
    }
}
