/*
 * Lists reservation orders in item_reservation rows and opens ReservationDetailActivity for the
 * tapped one, passing only its order id under the "data" key.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ItemReservationBinding;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.ui.ReservationDetailActivity;

public class ReservatitonAdapter extends BaseAdapter<OrderInfo, ItemReservationBinding> {
    public ReservatitonAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<ItemReservationBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemReservationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_reservation, parent, false);
        return new BindingViewHolder<ItemReservationBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemReservationBinding> holder, final int position) {
        ItemReservationBinding binding = holder.getBinding();
        // Only in-range, non-null entries are bound; otherwise the binding keeps its earlier
        // order.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setOrderInfo(items.get(position));
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is read when the row is tapped, using the position captured at bind
                // time, so the detail screen gets whichever order holds that index at that moment.
                Intent intent = new Intent(context, ReservationDetailActivity.class);
                intent.putExtra("data", items.get(position).getOrderid());
                context.startActivity(intent);
            }
        });
    }
}
