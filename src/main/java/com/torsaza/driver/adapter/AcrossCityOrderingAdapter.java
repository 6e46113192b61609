/*
 * Lists the driver's across-city orders in progress, one row per AcrossCityOrderData, with buttons
 * to show the order on the car, navigate, collect cash and open the money view. bindHolder binds
 * the data and an OrderingHelper for layout expressions. It sets each button's enabled look from
 * the order's status and start coordinates. It then attaches click handlers that pass the order,
 * or its id string, to the OrderingListener. The listener is read at click time, so setListener
 * must come before user taps.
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
import com.torsaza.driver.binding.AcrossCityOrderingBinding;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.utils.FormatUtils;

public class AcrossCityOrderingAdapter extends BaseAdapter<AcrossCityOrderData, AcrossCityOrderingBinding> {


    public interface OrderingListener{
        void onItemClick(AcrossCityOrderData bean);
        void onCallPhone(String phone);
        void onPredispatchClick(AcrossCityOrderData bean);

        void onShowOnCar(String id);

        void onCollectCash(String id);

        void onMoneyClick(String id);

    }

    private OrderingListener listener;

    public OrderingListener getListener() {
        return listener;
    }

    public void setListener(OrderingListener listener) {
        this.listener = listener;
    }

    public AcrossCityOrderingAdapter(Context context) {
        super(context);

    }


    @Override
    public BindingViewHolder<AcrossCityOrderingBinding> createHolder(ViewGroup parent, int viewType) {
        AcrossCityOrderingBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(context), R.layout.item_acrosscity_ordering, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void bindHolder(BindingViewHolder holder, final int position) {
        AcrossCityOrderingBinding binding = (AcrossCityOrderingBinding) holder.getBinding();
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setData(items.get(position));
            binding.setListener(new OrderingHelper());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Status 2 or higher grays out and disables the show-on-car view; lower statuses, such as
        // 0 or 1, get the yellow enabled style. Both branches run so that recycled rows are reset.
        if (items.get(position).getStatus()>=2){
            binding.showOnCarView.setBackgroundResource(R.drawable.city_bt_gray);
            binding.showOnCarView.setEnabled(false);
        }else {
            binding.showOnCarView.setBackgroundResource(R.drawable.city_bt_yellow);
            binding.showOnCarView.setEnabled(true);
        }

        // Without start coordinates the navigation button is gray and disabled; with any non-empty
        // value it is green and enabled.
        if (TextUtils.isEmpty(items.get(position).getStart_lnglat())){
            binding.cityNaiText.setBackgroundResource(R.drawable.city_bt_gray);
            binding.cityNaiText.setEnabled(false);
        }else {
            binding.cityNaiText.setBackgroundResource(R.drawable.city_bt_green);
            binding.cityNaiText.setEnabled(true);
        }

        // Each button handler captures the bind-time position and reads the order from items when
        // clicked, passing its order id as the raw string.
        holder.itemView.findViewById(R.id.daishou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectCash(items.get(position).getOrderid());
            }
        });

        holder.itemView.findViewById(R.id.showOnCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowOnCar(items.get(position).getOrderid());
            }
        });

        holder.itemView.findViewById(R.id.city_nai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the order status at error level before the order is forwarded as an item
                // click for navigation.
                Log.e("导航", "onClick: " + items.get(position).getStatus());
                listener.onItemClick(items.get(position));
            }
        });

        holder.itemView.findViewById(R.id.money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMoneyClick(items.get(position).getOrderid());

            }
        });


    }

    /**
     * Gives the layout's binding expressions access to the listener. callPhone, showOnCar,
     * collectCash, itemClick and predispatchClick pass their argument unchanged to the matching
     * listener method, and formatMoney builds the price label.
     */
    public class OrderingHelper{

        public void onIgnore(AcrossCityOrderData bean){

        }

        public void callPhone(String phone){
            listener.onCallPhone(phone);
        }

        public void showOnCar(String id){
            listener.onShowOnCar(id);
        }

        public void collectCash(String id){
            listener.onCollectCash(id);
        }

        public void itemClick(AcrossCityOrderData data){
            listener.onItemClick(data);
        }

        public void predispatchClick(AcrossCityOrderData data){
            listener.onPredispatchClick(data);
        }





        public String formatMoney(AcrossCityOrderData data){
            double money = 0;
            if (data.getSource().equals("chauffeur")){
                money=FormatUtils.round2(Double.parseDouble(data.getMoney())-data.getDiscountmoney());
            }else if (data.getSource().equals("company")) {
                money = Double.parseDouble(data.getMoney());
            }else {
                money = Double.parseDouble(data.getMoney());
            }
            if (money<0) return "¥ 0";
            return "¥ "+ money +"元";
        }
    }


}
