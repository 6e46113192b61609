/*
 * Shows the sub-orders of one across-city history order as rows bound to AcrossCityOrderData
 * through data binding. Each bind sets a DetailCallback, which the layout calls for phone actions.
 * It then enables the pay button only for rows whose paytype is 0. Pressing it marks the row's pay
 * status text and hands the parsed order id to the DetailListener, which the host sets through
 * setListener before any click.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.AcrossCityHistoryOrderDetailBinding;
import com.torsaza.driver.entity.response.AcrossCityOrderData;

public class AcrossCityHistoryDetailAdapter extends BaseAdapter<AcrossCityOrderData, AcrossCityHistoryOrderDetailBinding> {

    public interface DetailListener {

        public void onPayOrder(int id);

        public void onCallPhone(String phone);
    }

    /**
     * Receives pay and phone actions; it is read at click time, so it may be set or swapped after
     * binding.
     */
    private DetailListener listener;

    public DetailListener getListener() {
        return listener;
    }

    public void setListener(DetailListener listener) {
        this.listener = listener;
    }

    public AcrossCityHistoryDetailAdapter(Context context) {
        super(context);

    }

    @Override
    public BindingViewHolder<AcrossCityHistoryOrderDetailBinding>
    createHolder(ViewGroup parent, int viewType) {
        AcrossCityHistoryOrderDetailBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(context), R.layout.item_acrosscity_historyorder_detail, parent, false);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public void bindHolder(final BindingViewHolder holder, final int position) {
        AcrossCityHistoryOrderDetailBinding binding
                = (AcrossCityHistoryOrderDetailBinding) holder.getBinding();


        // Data and callback are bound only for an in-range, non-null item.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setCallback(new DetailCallback());
            binding.setData(items.get(position));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Both branches set the background and the enabled state, so a recycled row never keeps
        // the previous order's look.
        if (items.get(position).getPaytype() != 0){
            binding.daishou.setBackgroundResource(R.drawable.city_bt_gray);
            binding.daishou.setEnabled(false);
        }else {
            binding.daishou.setBackgroundResource(R.drawable.city_bt_yellow);
            binding.daishou.setEnabled(true);
        }


        holder.itemView.findViewById(R.id.city_daishou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView payStatusText = (TextView) holder.itemView.findViewById(R.id.paystatus);
                payStatusText.setText("未支付");
                // The order id is held as a string and must parse as an int; otherwise parseInt
                // throws NumberFormatException inside the click.
                listener.onPayOrder(Integer.parseInt(items.get(position).getOrderid()));
            }
        });
    }


    public class DetailCallback {

        public void onIgnore(int id){
        }

        public void callPhone(String phone) {

            listener.onCallPhone(phone);
        }
    }
}
