/*
 * Generic RecyclerView adapter that owns the context and the item list for the data-binding
 * adapters. RecyclerView's create and bind calls are routed to createHolder and bindHolder, which
 * subclasses override; the default createHolder returns null. The list helpers change items
 * without notifying RecyclerView, so callers must call a notify method afterwards.
 */
package com.torsaza.driver.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类<br/>
 * 包含：items<br/>
 *
 * @param <T> 数据源类型
 * @param <B> item的DataBinding类型
 */
public class BaseAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<B>> {

    public Context context;
    /**
     * Starts as an empty ArrayList and can become null only through setItems, which is why the
     * count and the list helpers check for null.
     */
    public List<T> items;

    public BaseAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder<B> createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindHolder(BindingViewHolder<B> holder, int position) {

    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Stores the given reference, so later changes to the caller's list show up here.
        this.items = items;
    }

    public void addItem(T item) {
        if (items != null) {
            items.add(item);
        } else {
            items = new ArrayList<T>();
            items.add(item);
        }
    }

    public void addItems(List<T> items) {
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = new ArrayList<T>();
            this.items.addAll(items);
        }
    }

    public void clear() {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<T>();
        }
    }


}
