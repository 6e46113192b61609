/*
 * One ViewHolder type serves every adapter, keeping the item's binding so that bindHolder can set
 * variables and reach views through it.
 */
package com.torsaza.driver.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 通用的ViewHolder，持有item的DataBinding对象，
 * 适配器中使用泛型<T>，不用自定义多个的ViewHolder
 * 
 * @param <T> DataBinding类型
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

	private T binding;

	public BindingViewHolder(T binding) {
		// The binding's root becomes itemView.
		super(binding.getRoot());
		this.binding = binding;
	}

	/**
	 * 返回DataBinding对象
	 * */
	public T getBinding() {
		return binding;
	}

}
