/*
 * Shows a site's car queue as a list inside an AlertDialog. The Activity constructor inflates the
 * data-bound layout, gives the layout a DismissHandler to close the dialog, and attaches a
 * SiteCarInfoAdapter over an initially empty list. setResponse later swaps in the queue from a
 * SiteCarInfoResponse and refreshes the adapter. Pull-to-refresh and load-more are disabled, so
 * the list changes only through setResponse.
 */
package com.torsaza.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.torsaza.driver.R;
import com.torsaza.driver.adapter.SiteCarInfoAdapter;
import com.torsaza.driver.base.App;
import com.torsaza.driver.binding.SiteCarInfoDialogBinding;
import com.torsaza.driver.entity.response.SiteCarInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class SiteCarInfoDialog extends AlertDialog implements DialogInterface.OnDismissListener {
    private Activity activity;
    private App app;
    private SiteCarInfoDialogBinding binding;
    private SiteCarInfoAdapter adapter;
    private List<SiteCarInfoResponse.Queue> queueList = new ArrayList<>();

    public SiteCarInfoDialog(Activity activity) {
        super(activity);
        initView(activity);
    }

    /**
     * The protected constructors skip initView and leave the adapter null, so setResponse needs a
     * dialog built with the Activity constructor.
     */
    protected SiteCarInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SiteCarInfoDialog(@NonNull Context context, boolean cancelable, @Nullable
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Keeps the response's own list in queueList rather than a copy, and passes that list to the
     * adapter before notifying it.
     */
    public void setResponse(SiteCarInfoResponse response) {
        this.queueList = response.getQueue();
        adapter.setItems(queueList);
        adapter.notifyDataSetChanged();
    }

    private void initView(Activity activity) {
        this.activity = activity;
        this.app = (App) this.activity.getApplication();
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.site_carinfo_dialog, null, false);
        binding.setListener(new DismissHandler());
        setView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
        adapter = new SiteCarInfoAdapter(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setItems(queueList);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Given to the layout binding so a view in the layout can close the dialog. The qualified call
     * reaches the outer dialog's dismiss.
     */
    public class DismissHandler {
        public void dismiss() {
            SiteCarInfoDialog.this.dismiss();
        }
    }
}
