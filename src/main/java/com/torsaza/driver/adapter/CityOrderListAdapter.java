/*
 * Renders city orders in the package's binding-adapter pattern: onCreateViewHolder inflates
 * item_cityorder_list into an ItemCityOrderListBinding wrapped in a BindingViewHolder, and
 * onBindViewHolder hands the CityOrderInfo at that position to the binding through setCityOrder.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ItemCityOrderListBinding;
import com.torsaza.driver.entity.response.CityOrderInfo;

/**
 * Binds each CityOrderInfo to an item_cityorder_list row. The click listener is empty, so tapping a
 * row does nothing here.
 */
public class CityOrderListAdapter extends BaseAdapter<CityOrderInfo, ItemCityOrderListBinding> {
    public CityOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<ItemCityOrderListBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCityOrderListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_cityorder_list, parent, false);
        return new BindingViewHolder<ItemCityOrderListBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemCityOrderListBinding> holder, int position) {
        ItemCityOrderListBinding binding = holder.getBinding();
        // A null list, an out-of-range position or a null entry skips the bind, so a reused holder
        // keeps showing the order it last held.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setCityOrder(items.get(position));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
