/*
 * Lists across-city history orders, each an AcrossCityHistoryOrderList grouping sub-orders.
 * Binding sets the order on the row. A click opens AcrossCityHistoryDetailActivity with the
 * sub-order list as the "data" extra. The status label is derived from the sub-orders' paytype and
 * the order status.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.AcrossCityHistoryOrderItemBinding;
import com.torsaza.driver.entity.response.AcrossCityHistoryOrderList;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.ui.AcrossCityHistoryDetailActivity;

import java.io.Serializable;

public class AcrossCityHistoryOrderAdapter extends BaseAdapter<AcrossCityHistoryOrderList, AcrossCityHistoryOrderItemBinding> {


    public AcrossCityHistoryOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<AcrossCityHistoryOrderItemBinding> createHolder(
            ViewGroup parent, int viewType) {
        AcrossCityHistoryOrderItemBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(context), R.layout.item_acrosscity_historyorder, parent, false);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public void bindHolder(BindingViewHolder holder, final int position) {
        AcrossCityHistoryOrderItemBinding binding
                = (AcrossCityHistoryOrderItemBinding) holder.getBinding();
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setOrder(items.get(position));
        }
        // The listener captures the position given at bind time, so it opens whatever item sits
        // there when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, AcrossCityHistoryDetailActivity.class);
                // The cast only passes if the list returned by getOrderlist is Serializable at
                // runtime, as this kind of Intent extra needs.
                intent.putExtra("data", (Serializable) items.get(position).getOrderlist());
                context.startActivity(intent);
            }
        });

        // The first unpaid sub-order (paytype 0) shows 未支付 in red and ends the loop. Otherwise
        // status 4 shows 已完成 and any other status shows 未完成, also for an empty list.
        binding.historyFinish.setText(items.get(position).getStatus()==4 ? "已完成" : "未完成");
        // Gray is set up front so that an empty sub-order list, or a recycled row that was red,
        // shows the default color.
        binding.historyFinish.setTextColor(Color.parseColor("#d9d4d4"));
        // Example with status 4 and paytypes 1, 0, 1: index 0 writes 已完成, index 1 writes 未支付 in
        // red and breaks, so index 2 is never read.
        for (int i = 0; i < items.get(position).getOrderlist().size(); i++) {
            // Elements are cast to AcrossCityOrderData to read paytype, so the list must hold only
            // that type.
            if (((AcrossCityOrderData) items.get(position).getOrderlist().get(i)).getPaytype()==0){
                binding.historyFinish.setText("未支付");
                binding.historyFinish.setTextColor(Color.parseColor("#ff0000"));
                break;
            }else {
                if (items.get(position).getStatus()==4){
                    binding.historyFinish.setText("已完成");
                    binding.historyFinish.setTextColor(Color.parseColor("#d9d4d4"));
                }else {
                    binding.historyFinish.setText("未完成");
                    binding.historyFinish.setTextColor(Color.parseColor("#d9d4d4"));
                }
            }
        }


    }


}
