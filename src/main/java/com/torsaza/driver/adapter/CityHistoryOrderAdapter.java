/*
 * Binds each CityDriverHistoryInfo to an item_city_historyorder row and opens
 * CityHistoryDetailActivity with that entry's order list when the row is tapped. Each row's status
 * label is derived from the entry's status and the pay types of its orders, and an unpaid order
 * takes precedence over completion.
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
import com.torsaza.driver.binding.CityHistoryOrderBinding;
import com.torsaza.driver.entity.response.CityDriverHistoryInfo;
import com.torsaza.driver.ui.CityHistoryDetailActivity;

import java.io.Serializable;

public class CityHistoryOrderAdapter extends BaseAdapter<CityDriverHistoryInfo, CityHistoryOrderBinding> {
    public CityHistoryOrderAdapter(Context c) {
        super(c);
    }

    @Override
    public BindingViewHolder<CityHistoryOrderBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        CityHistoryOrderBinding item = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_city_historyorder, parent, false);
        return new BindingViewHolder<CityHistoryOrderBinding>(item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<CityHistoryOrderBinding> holder, final int position) {
        CityHistoryOrderBinding binding = holder.getBinding();
        // The entry is bound to the layout only when the position is in range and the entry is
        // non-null.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setHistory(items.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情页面
                Intent intent = new Intent(context, CityHistoryDetailActivity.class);
                // The order list is cast to Serializable and sent under the key "data", so its
                // runtime list type has to be serializable.
                intent.putExtra("data", (Serializable) items.get(position).getOrderlist());
                context.startActivity(intent);
            }
        });
        //根据状态判断未支付标签显示
        binding.historyFinishText.setText(items.get(position).getStatus() == 4 ? "已完成" : "未完成");
        binding.historyFinishText.setTextColor(Color.parseColor("#d9d4d4"));
        // The loop stops at the first order with paytype 0 and marks the row unpaid (未支付) in red;
        // otherwise each pass rewrites the status-based label. Example: pay types [1, 0, 1] turn
        // red at the second order, while [1, 1] keep completed or not completed by status.
        for (int i = 0; i < items.get(position).getOrderlist().size(); i++) {
            if (items.get(position).getOrderlist().get(i).getPaytype() == 0) {
                binding.historyFinishText.setText("未支付");
                binding.historyFinishText.setTextColor(Color.parseColor("#ff0000"));
                break;
            } else {
                //已支付判断是否完成
                if (items.get(position).getStatus() == 4) {
                    binding.historyFinishText.setText("已完成");
                    binding.historyFinishText.setTextColor(Color.parseColor("#d9d4d4"));
                } else {
                    binding.historyFinishText.setText("未完成");
                    binding.historyFinishText.setTextColor(Color.parseColor("#d9d4d4"));
                }
            }
        }
    }

}
