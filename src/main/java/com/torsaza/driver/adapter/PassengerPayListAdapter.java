/*
 * Follows the package's binding-adapter pattern for passenger payment records: onCreateViewHolder
 * inflates item_passengerpay as an ItemPassengerPayBinding wrapped in a BindingViewHolder, and
 * onBindViewHolder pushes the record at that position into the binding.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ItemPassengerPayBinding;
import com.torsaza.driver.entity.response.PersonPayInfoResponse;

/**
 * Binds each PersonPay to an item_passengerpay row through setPersonPay. The click listener
 * is empty, so taps have no effect.
 */
public class PassengerPayListAdapter extends BaseAdapter<PersonPayInfoResponse.PersonPay,ItemPassengerPayBinding>{
    public PassengerPayListAdapter(Context c) {
        super(c);
    }

    @Override
    public BindingViewHolder<ItemPassengerPayBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPassengerPayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_passengerpay, parent, false);
        return new BindingViewHolder<ItemPassengerPayBinding>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemPassengerPayBinding> holder, int position) {
        ItemPassengerPayBinding binding = holder.getBinding();
        // A null list, a position past the end or a null record skips the bind, so the holder
        // keeps whatever it showed last.
        if (items != null && items.size() > position && items.get(position) != null) {
            binding.setPersonPay(items.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
