/*
 * Lists across-city orders awaiting the driver, binding each AcrossCityOrderData plus an
 * OrderCallback that the layout uses for money text, predispatch taps and customer calls. Row
 * clicks go to OrderDataListener.onItemClick, and rows carrying a predispatch id are disabled. The
 * callback and the click handlers read the listener field when invoked, so setListener must run
 * before the user can tap.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.AcrossCityOrderDataItemBinding;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.utils.FormatUtils;

public class AcrossCityOrderDataAdapter extends BaseAdapter<AcrossCityOrderData, AcrossCityOrderDataItemBinding> {


    public interface OrderDataListener{
        void onItemClick(AcrossCityOrderData data);
        void onPredispatchClick(AcrossCityOrderData data);
        void onPhoneCall(String phone);
    }

    private OrderDataListener listener;

    public OrderDataListener getListener() {
        return listener;
    }

    public void setListener(OrderDataListener listener) {
        this.listener = listener;
    }

    public AcrossCityOrderDataAdapter(Context context) {
        super(context);

    }

    @Override
    public BindingViewHolder<AcrossCityOrderDataItemBinding> createHolder(ViewGroup parent, int viewType) {
        AcrossCityOrderDataItemBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(context), R.layout.item_acrosscity_orderdata, parent, false);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public void bindHolder(BindingViewHolder holder, final int position) {
        AcrossCityOrderDataItemBinding binding
                = (AcrossCityOrderDataItemBinding) holder.getBinding();
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setData(items.get(position));
            binding.setCallback(new OrderCallback());
        }
        // Captures the bind-time position; the item is looked up again when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(items.get(position));
            }
        });

        // A non-empty predispatch id disables the row, matching the check in clickPredispatch.
        // The else branch re-enables recycled views.
        if (!TextUtils.isEmpty(items.get(position).getPredispatchid())) {
            holder.itemView.setEnabled(false);
        }else {
            holder.itemView.setEnabled(true);
        }
    }


    public class OrderCallback {

        /**
         * Source "chauffeur" subtracts the discount from the parsed money and passes the result
         * through FormatUtils.round2; "company" and any other source use the money as is. Source
         * must be non-null and money a parsable number. Example: source "company" with money
         * "12.5" gives "¥ 12.5", and money "30" gives "¥ 30.0" because a double prints with a
         * decimal. Any negative result shows "¥ 0".
         */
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
            return "¥ "+ money;
        }

        public void clickPredispatch(AcrossCityOrderData data){
            if (!TextUtils.isEmpty(data.getPredispatchid())) {
                listener.onPredispatchClick(data);
            }
        }

        /**
         * The second phone wins only when it is non-empty, not "0" and exactly 11 characters. A
         * value of "0" or of another length falls back to p_phone, and if that is empty too, no
         * call is made.
         */
        public void callCustomer(AcrossCityOrderData data){
            if(!TextUtils.isEmpty(data.getSecondphone())
                    && !data.getSecondphone().equals("0")
                    && data.getSecondphone().length() == 11){
                listener.onPhoneCall(data.getSecondphone());
            }else if (!TextUtils.isEmpty(data.getP_phone())){
                listener.onPhoneCall(data.getP_phone());
            }
        }

    }
}
