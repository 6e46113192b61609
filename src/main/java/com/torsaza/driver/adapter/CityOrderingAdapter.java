/*
 * Shows in-progress city orders, each row with collect, on-car and navigate buttons. The look and
 * enabled state of those buttons come from the order's pay type, status and real start address.
 * Button taps reach the OrderingActionListener in two ways: through click listeners set here on
 * the daishou, showOnCar and city_nai views, and through an ActionBridge handed to the layout as
 * its callback. setListener must be called before any button is tapped, since both paths call the
 * listener directly.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.CityOrderItemBinding;
import com.torsaza.driver.entity.response.CityOrderInfo;

public class CityOrderingAdapter extends BaseAdapter<CityOrderInfo, CityOrderItemBinding> {

    /**
     * Single receiver for row actions, shared by every row's click listeners and by every
     * ActionBridge instance.
     */
    private OrderingActionListener listener;

    public CityOrderingAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<CityOrderItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        CityOrderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_cityorder, parent, false);
        return new BindingViewHolder<CityOrderItemBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<CityOrderItemBinding> holder, final int position) {
        CityOrderItemBinding binding = holder.getBinding();
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setOrder(items.get(position));
            // A fresh ActionBridge is made on each bind. It has no state of its own and reads the
            // adapter's listener at call time, so a later setListener also applies to rows already
            // bound.
            binding.setCallback(new ActionBridge());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //数据绑定判断
        if (items.get(position).getPaytype() == 0) {
            binding.tvCollect.setBackgroundResource(R.drawable.city_bt_yellow);
            binding.tvCollect.setEnabled(true);
        } else {
            binding.tvCollect.setBackgroundResource(R.drawable.city_bt_gray);
            binding.tvCollect.setEnabled(false);
        }

        // Status 2 or higher disables the on-car button; lower statuses keep it enabled. For
        // example, status 1 shows yellow and status 3 shows gray.
        if (items.get(position).getStatus() >= 2) {
            binding.tvShowOnCar.setBackgroundResource(R.drawable.city_bt_gray);
            binding.tvShowOnCar.setEnabled(false);
        } else {
            binding.tvShowOnCar.setBackgroundResource(R.drawable.city_bt_yellow);
            binding.tvShowOnCar.setEnabled(true);
        }
        // Navigation needs a real start address; TextUtils.isEmpty treats null and "" alike, and
        // both disable the button.
        if (TextUtils.isEmpty(items.get(position).getRealstart_address())) {
            binding.tvCityNai.setBackgroundResource(R.drawable.city_bt_gray);
            binding.tvCityNai.setEnabled(false);
        } else {
            binding.tvCityNai.setBackgroundResource(R.drawable.city_bt_green);
            binding.tvCityNai.setEnabled(true);
        }

        // 代收
        holder.itemView.findViewById(R.id.daishou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is read at click time from the position captured at bind, so the id
                // sent belongs to whatever entry sits at that index when tapped.
                listener.onCashCollect(items.get(position).getOrderid());
            }
        });

        // 上车
        holder.itemView.findViewById(R.id.showOnCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowOnCar(items.get(position).getOrderid());
            }
        });

        // 导航
        holder.itemView.findViewById(R.id.city_nai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("导航", "onClick: " + items.get(position).getStatus());
                listener.onNavigate(items.get(position));
            }
        });
    }

    /**
     * onTextAction is reached only through ActionBridge.relayText; the other three callbacks are
     * called both by the row click listeners and by the bridge.
     */
    public static interface OrderingActionListener {
        void onTextAction(String content);

        void onShowOnCar(int orderId);

        void onCashCollect(int orderId);

        void onNavigate(CityOrderInfo cityOrderInfo);
    }

    public OrderingActionListener getListener() {
        return listener;
    }

    public void setListener(OrderingActionListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so its relay methods forward to the enclosing adapter's current
     * listener; onBindViewHolder sets an instance as the layout's callback.
     */
    public class ActionBridge {

        public void relayText(String content) {
            listener.onTextAction(content);
        }

        public void relayShowOnCar(int orderId) {
            listener.onShowOnCar(orderId);
        }

        public void relayCashCollect(int orderId) {
            listener.onCashCollect(orderId);
        }

        public void relayNavigate(CityOrderInfo cityOrderInfo) {
            listener.onNavigate(cityOrderInfo);
        }

    }


}
