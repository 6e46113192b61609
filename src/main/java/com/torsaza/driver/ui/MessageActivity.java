/*
 * Inflates activity_message_list with an empty initViews, so loading and paging come from
 * MessagePresenter, which createPresenter builds with this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.MessageListBinding;
import com.torsaza.driver.presenter.MessagePresenter;

/**
 * Paged list of the driver's messages.
 */
public class MessageActivity extends BaseActivity<MessageListBinding, MessagePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }
}
