/*
 * Uses the package's binding-adapter pattern: onCreateViewHolder inflates item_site_car_info into
 * an ItemSiteCarInfoBinding held by a BindingViewHolder, and onBindViewHolder sets the queue entry
 * at that position as the binding's queue variable.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ItemSiteCarInfoBinding;
import com.torsaza.driver.entity.response.SiteCarInfoResponse;

/**
 * Shows each Queue entry as an item_site_car_info row. No click handling is attached.
 */
public class SiteCarInfoAdapter extends BaseAdapter<SiteCarInfoResponse.Queue, ItemSiteCarInfoBinding> {
    public SiteCarInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<ItemSiteCarInfoBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSiteCarInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_site_car_info, parent, false);
        return new BindingViewHolder<ItemSiteCarInfoBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemSiteCarInfoBinding> holder, int position) {
        ItemSiteCarInfoBinding binding = holder.getBinding();
        // A position past the end, a null list or a null entry skips the bind, so the holder keeps
        // its previous content.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setQueue(items.get(position));
        }
    }
}
