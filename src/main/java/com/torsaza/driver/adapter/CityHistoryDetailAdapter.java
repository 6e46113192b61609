/*
 * Shows small-city history orders as CityOrderInfo rows, with a HistoryCallbacks object that the
 * layout uses to place calls. Rows with paytype 0 get an enabled yellow pay button; all others are
 * gray and disabled. Pressing the city_daishou view sets the row's pay status text to 未支付 and
 * passes the int order id to HistoryListener.onPayOrder, so setListener must run before a tap.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.CityListHistoryItemBinding;
import com.torsaza.driver.entity.response.CityOrderInfo;

/**
 * 小城市适配器：历史订单列表
 */
public class CityHistoryDetailAdapter extends BaseAdapter<CityOrderInfo, CityListHistoryItemBinding> {


    public interface HistoryListener {

        public void onPayOrder(int id);

        public void onCallPhone(String phone);
    }

    private HistoryListener listener;

    public HistoryListener getListener() {
        return listener;
    }

    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    public CityHistoryDetailAdapter(Context context) {
        super(context);

    }

    @Override
    public BindingViewHolder<CityListHistoryItemBinding>
    createHolder(ViewGroup parent, int viewType) {
        CityListHistoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(context), R.layout.city_list_history_item, parent, false);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public void bindHolder(final BindingViewHolder holder, final int position) {
        CityListHistoryItemBinding binding
                = (CityListHistoryItemBinding) holder.getBinding();


        // Data and callbacks are bound only when the position is in range and the item is
        // non-null.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setCallback(new HistoryCallbacks());
            binding.setOrderInfo(items.get(position));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Both outcomes set the background and the enabled flag, so a recycled row takes the new
        // order's state.
        if (items.get(position).getPaytype() != 0) {
            binding.daishouText.setBackgroundResource(R.drawable.city_bt_gray);
            binding.daishouText.setEnabled(false);
        } else {
            binding.daishouText.setBackgroundResource(R.drawable.city_bt_yellow);
            binding.daishouText.setEnabled(true);
        }


        holder.itemView.findViewById(R.id.city_daishou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay status view is looked up in this holder's itemView at click time, so the
                // text change reaches the row that was tapped.
                TextView payStatusText = (TextView) holder.itemView.findViewById(R.id.paystatus);
                payStatusText.setText("未支付");
                listener.onPayOrder(items.get(position).getOrderid());
            }
        });
    }


    public class HistoryCallbacks {

        public void onIgnore(int id) {
        }

        /**
         * The layout supplies the number, and it is forwarded to the listener as given.
         */
        public void callPhone(String phone) {

            listener.onCallPhone(phone);
        }
    }


}
