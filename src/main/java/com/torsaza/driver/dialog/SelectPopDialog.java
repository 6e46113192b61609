/*
 * A styled dialog for pop-up selections whose content is inflated from a layout the caller
 * supplies, found through its popwindow LinearLayout. showWithContent shows the dialog and then
 * inflates and sets the content; a backgroundStyle of 0 or 1 picks one of two background images.
 */
package com.torsaza.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torsaza.driver.R;

public class SelectPopDialog extends Dialog {

	private int layoutRes;// 布局
	private ListView listView;
	private View rootView;
	private Context context;
	private int backgroundStyle;
	LinearLayout popLayout;


	public SelectPopDialog(Context context, boolean cancelable,
						OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;

	}

	public SelectPopDialog(Context context, int layoutRes, int backgroundStyle) {
		// dialog自定义布局样式
		super(context, R.style.select_dialog);
		this.context = context;
		this.layoutRes = layoutRes;
		this.backgroundStyle = backgroundStyle;
	}



	/**
	 * 初始化
	 */
	public void inflateContent() {
		rootView = LayoutInflater.from(context).inflate(layoutRes, null);
		popLayout = (LinearLayout)rootView.findViewById(R.id.popwindow);
		// Any other value keeps the background defined in the layout itself.
		if(backgroundStyle == 0){
			popLayout.setBackgroundResource(R.mipmap.select_bg);
		}else if(backgroundStyle == 1){
			popLayout.setBackgroundResource(R.mipmap.select_right_bg);
		}
		setContentView(rootView);
	}

	public void showWithContent() {
		// Content is set after show, and each call inflates a fresh view tree that replaces the
		// last one; getRootView returns the newest.
		show();
		inflateContent();
	}

	public View getRootView() {
		return rootView;
	}

	public ListView getListView() {
		return listView;
	}

}
