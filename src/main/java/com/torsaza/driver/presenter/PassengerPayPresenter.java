/*
 * Shows a list of passenger payment records that the launching activity passes as the serializable
 * "PassengerList" extra. initView wires the title bar, whose accept and reject actions both close
 * the screen, and a pull-to-refresh list. Refresh and load-more complete at once without fetching
 * anything. onResume pushes the list into the adapter each time, and onReceive only dismisses the
 * loading dialog when a "chauffeurwalletlist" push arrives.
 */
package com.torsaza.driver.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.PassengerPayListAdapter;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.response.PersonPayInfoResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.PassengerPayListActivity;

import java.util.ArrayList;
import java.util.List;

public class PassengerPayPresenter extends BasePresenter<PassengerPayListActivity> {
    private LoadingDialog loadingDialog;
    /**
     * The empty list is replaced by the intent extra in the constructor, so its contents come
     * wholly from the caller.
     */
    private List<PersonPayInfoResponse.PersonPay> passengerList = new ArrayList<>();
    private PassengerPayListAdapter adapter;


    public PassengerPayPresenter(PassengerPayListActivity mActivity) {
        super(mActivity);
        // Unchecked cast: the extra must hold a serializable List of PersonPay items.
        passengerList = (List<PersonPayInfoResponse.PersonPay>) mActivity.getIntent()
                .getSerializableExtra("PassengerList");
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(activity);
        activity.binding.setModel(new TitleBarViewModel(activity, "乘客支付", null, false, new StateCallback() {
            @Override
            public void onAccept() {
                activity.finish();
            }

            @Override
            public void onReject() {
                activity.finish();
            }

            @Override
            public void onReset() {

            }
        }));

        adapter = new PassengerPayListAdapter(activity);
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(adapter);
        // Both callbacks only end the spinner, so pulling or scrolling never changes the data.
        activity.binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                activity.binding.recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                activity.binding.recyclerView.refreshComplete();
            }
        });


    }

    /**
     * Resets the adapter's items on every resume, so the list is rebuilt from the same intent data
     * each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.setItems(passengerList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {

    }

    /**
     * Other response types are ignored, and any exception is caught and printed.
     */
    @Override
    public void onReceive(Base response) {
        try {
            if ("chauffeurwalletlist".equals(response.getType())) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSizeChanged(final int w, final int h) {
    }

}
