package com.torsaza.driver.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter using one layout for every row; subclasses only fill a row in convert. The list
 * passed in is held by reference, so the edit methods below also change the caller's list.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

  private List<T> items;

  private int layoutId;

  /**
   * items starts null here and is created by the first add, insert or replace.
   */
  public CommonAdapter(){

  }

  public CommonAdapter(List<T> items, int layoutId) {
    this.items = items;
    // Every row uses this one layout, and ViewHolder reuse relies on that.
    this.layoutId = layoutId;
  }

  /**
   * 获取数据条数大小
   *
   * @return 数据数量
   */
  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  /**
   * 获取索引位置的数据
   *
   * @param position 索引位置
   * @return 对应的数据
   */
  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  /**
   * 获取某个位置的索引
   *
   * @param position 位置索引
   * @return item对应的位置索引
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * 获取view视图箱
   *
   * @param position    位置索引
   * @param convertView 缓存的view
   * @param parent      view的父ViewGroup
   * @return 返回对应的view
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = ViewHolder.obtain(parent.getContext(), convertView, parent, layoutId, position);
    convert(viewHolder, getItem(position));
    return viewHolder.getItemView();
  }

  /**
   * 暴露出去的将view与数据进行绑定的方法,由子类实现
   * @param holder 绑定的视图箱
   * @param item 绑定的数据
   */
  public abstract void convert(ViewHolder holder, T item);

  /**
   * 全部替换最新数据, 自动刷新
   *
   * @param list 数据列表
   */
  public void replaceAll(List<T> list) {
    if (items==null) items = new ArrayList<>();
    // Copied first, since list may be the same object as items and the clear below would empty it.
    List<T> source = list != null ? new ArrayList<>(list) : null;
    items.clear();
    // Each addItem also notifies, so replacing with 3 items sends 4 change notifications.
    if (source != null) for (int i = 0; i < source.size(); i++) { addItem(source.get(i)); }
    notifyDataSetChanged();
  }

  /**
   * 添加某一项数据,自动刷新
   *
   * @param item 数据项
   */
  public void addItem(T item) {
    if (items==null) items = new ArrayList<>();
    items.add(item);
    notifyDataSetChanged();
  }

  /**
   * 添加某一项数据,自动刷新
   *
   * @param item 数据项
   */
  public void insertItem(int position, T item) {
    if (items==null) items = new ArrayList<>();
    // position must be from 0 to the current size inclusive, else List.add throws.
    items.add(position, item);
    notifyDataSetChanged();
  }

  /**
   * 删除某一条数据，自动刷新
   * @param item 数据项
   */
  public void removeItem(T item) {
    if (items != null) items.remove(item);
    notifyDataSetChanged();
  }

  /**
   * 删除某一位置的数据，自动刷新
   * @param position 位置
   */
  public void removeItemAt(int position) {
    // Removes by index, while removeItem removes the first element equal to the item.
    if (items != null) items.remove(position);
    notifyDataSetChanged();
  }

  /**
   * 清空所有的数据，自动刷新
   */
  public void clear() {
    if (items != null) items.clear();
    notifyDataSetChanged();
  }

  /**
   * Caches the child views of one row by id. The holder is stored as the row's tag so a recycled
   * row hands its holder back.
   */
  @SuppressWarnings("unchecked")
  public static class ViewHolder {

    private Context context;

    private int position;

    private View itemView;

    private SparseArray<View> views;

    /**
     * 私有初始化方法, 初始化一个CommonAdapter所对应的Holder
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
      views  = new SparseArray<>();
      this.context = context;
      View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
      // obtain reads this tag back, so the root view's plain tag must not be overwritten.
      view.setTag(this);
      this.itemView = view;
    }

    /**
     * 用来获取所对应的Holder的静态方法, 相当于初始化Holder
     */
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
      ViewHolder holder = null;
      if (null==convertView) {
        holder = new ViewHolder(context, parent, layoutId);
      } else {
        // convertView must have been created by this class, since its tag is cast to ViewHolder.
        holder = (ViewHolder) convertView.getTag();
        holder.itemView = convertView;
      }
      // Refreshed on every call, because a reused holder may have shown another row.
      holder.position = position;
      return holder;
    }

    /**
     * 通过对应的viewId来找到对应的View
     * @param viewId 对应的控件id
     * @param <T> 泛型为View
     * @return 泛型转为View , 相当于findViewById()
     */
    public <T extends View> T findView(int viewId){
      View view = views.get(viewId);
      if (null==view) {
        view = itemView.findViewById(viewId);
        // An id that is not found is cached as null and is looked up again on the next call.
        views.put(viewId, view);
      }
      return (T) view;
    }

    /**
     * 获取整个ItemView
     */
    public View getItemView() {
      return itemView;
    }

    /**
     * 获取对应的加载ItemView所对应的位置
     */
    public int getPosition() {
      return position;
    }

    /**
     * 为TextView赋予文本数据
     * @param viewId view对应的id
     * @param text 文本
     */
    public ViewHolder setText2(int viewId, CharSequence text){
      View view = findView(viewId);
      if (view instanceof TextView) ((TextView) view).setText(text);
      return this;
    }

    /**
     * 为ImageView或者其它View赋予图片背景
     * @param viewId view对应的id
     * @param resId 资源图片id
     */
    public ViewHolder setImageOrBackground(int viewId, int resId) {
      View view = findView(viewId);
      // An ImageView gets the resource as its image, and any other view gets it as its background.
      if (view instanceof ImageView) ((ImageView) view).setImageResource(resId);
      else view.setBackgroundResource(resId);
      return this;
    }

    /**
     * 为view设置点击事件
     * @param viewId view对应的id
     * @param onClickListener 点击监听
     */
    public ViewHolder setOnClickListener2(int viewId, View.OnClickListener onClickListener) {
      findView(viewId).setOnClickListener(onClickListener);
      return this;
    }

    /**
     * 设置View对应的显示与隐藏
     * @param viewId view对应的id
     * @param visibility 对应的显示与隐藏状态
     */
    public ViewHolder setVisibility2(int viewId, int visibility) {
      findView(viewId).setVisibility(visibility);
      return this;
    }

    /**
     * 为View设定对应的Tag
     */
    public ViewHolder setTag2(int viewId, Object tag) {
      // Sets the tag on the child. Passing the root's own id would replace the holder tag that
      // obtain relies on.
      findView(viewId).setTag(tag);
      return this;
    }

  }

}
