/*
 * Shows wallet records in item_wallet rows: onCreateViewHolder inflates the layout into an
 * ItemWalletBinding inside a BindingViewHolder, and onBindViewHolder sets the record at that
 * position through setWalletInfo. Each row also gets a click listener whose body is empty.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ItemWalletBinding;
import com.torsaza.driver.entity.response.WalletListResponse;

public class WalletAdapter extends BaseAdapter<WalletListResponse.WalletInfo, ItemWalletBinding> {
    public WalletAdapter(Context context) {
        super(context);
    }

    @Override
    public BindingViewHolder<ItemWalletBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWalletBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_wallet, parent, false);
        return new BindingViewHolder<ItemWalletBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemWalletBinding> holder, int position) {
        ItemWalletBinding binding = holder.getBinding();
        // The guard skips null lists, out-of-range positions and null records, leaving the
        // holder's earlier content in place.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setWalletInfo(items.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
