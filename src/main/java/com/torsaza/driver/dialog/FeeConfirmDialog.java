/*
 * Confirmation dialog built on the common_dialog layout, with an optional fee-entry section for
 * highway, parking and other costs. Constructors only record settings, and views are bound in
 * onCreate, so the message, title and button texts must be set before the first show. Ok and
 * cancel report through FeeCallback and then dismiss. The separate okBt button, shown by the
 * isOrderStart constructor, reports through ConfirmCallback and leaves dismissing to the caller.
 * The window is resized to a fraction of the screen, and it is larger when the fee section is
 * shown.
 */
package com.torsaza.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsaza.driver.R;
import com.torsaza.driver.utils.OrderFeeUtils;

public class FeeConfirmDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Context context;
	private String message, titleText, okText, cancelText;

	/**
	 * Constructors that don't set showButtons leave it false, so the (context, theme, message) and
	 * (context, theme, message, feeCallback) forms hide both ok and cancel.
	 */
	private boolean showButtons, canceledOnTouchOutside, showOkLayout;
	private boolean showOtherCost;//显示其他费用
	private TextView titleView, messageView;
	private Button okButton,cancelButton,extraOkButton;
	private ConfirmCallback callback;
	private FeeCallback feeCallback;
	/**
	 * Only the isOrderStart constructor clears this, so every other form can still be cancelled
	 * with the back key.
	 */
	private boolean cancelable = true;

	private LinearLayout okLayout,otherCostLayout;
	private EditText highwayFeeEdit;
	private EditText stopCarFeeEdit;
	private EditText otherFeeEdit;

	public FeeConfirmDialog(Context context) {
		super(context);
		this.context = context;
	}

	public FeeConfirmDialog(Context context, int theme,
							FeeCallback feeCallback) {
		super(context, theme);
		this.context = context;
		this.message = "";
		this.showButtons = true;
		this.canceledOnTouchOutside = false;
		this.showOtherCost = true;
		this.feeCallback = feeCallback;
	}

	public FeeConfirmDialog(Context context, int theme,
							String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}

	public FeeConfirmDialog(Context context, int theme,
							String message, FeeCallback feeCallback) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.feeCallback = feeCallback;
	}

	public FeeConfirmDialog(Context context, int theme,
							String message, boolean showOtherCost, FeeCallback feeCallback) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.showButtons = true;
		this.canceledOnTouchOutside = false;
		this.showOtherCost = showOtherCost;
		this.feeCallback = feeCallback;
	}

	public FeeConfirmDialog(Context context, int theme,
							String message, 
							boolean showButtons, 
							boolean canceledOnTouchOutside,
							FeeCallback feeCallback) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.showButtons = showButtons;
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		this.feeCallback = feeCallback;
	}

	/**
	 * When isOrderStart is false, no button is visible and the dialog can't be cancelled, so it
	 * closes only when code calls dismiss.
	 */
	public FeeConfirmDialog(Context context, int theme, boolean isOrderStart,
							String message, ConfirmCallback callback) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.showButtons = false;
		this.showOkLayout = isOrderStart;
		this.canceledOnTouchOutside = false;
		this.cancelable = false;
		this.showOtherCost = false;
		this.callback = callback;
	}

	protected FeeConfirmDialog(Context context, boolean cancelable,
							   OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	/**
	 * These texts are read only in bindViews, which runs once in onCreate, so a call after the
	 * first show has no effect.
	 */
	public FeeConfirmDialog setTitleText(String titleText) {
		this.titleText = titleText;
		return this;
	}

	public FeeConfirmDialog setOkText(String okText) {
		this.okText = okText;
		return this;
	}

	public FeeConfirmDialog setCancelText(String cancelText) {
		this.cancelText = cancelText;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog);
		// Applied here rather than in the constructors, so these values replace any setCancelable
		// call a caller made before the first show.
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		setCancelable(cancelable);
		bindViews();
		if(showOtherCost){
			// Ratios are of the display size: on a 1080x1920 screen, 0.8 and 0.4 give 864x768
			// pixels, while 0.85 and 0.3 give 918x576.
			resizeWindow(this, 0.8, 0.4);//调大otherCostLayout
		}else{
			resizeWindow(this, 0.85, 0.3);
		}
	}

	private void bindViews() {
		titleView = (TextView) this.findViewById(R.id.title);
		messageView = (TextView) this.findViewById(R.id.msg);
		messageView.setTextSize(16);
		okButton = (Button) this.findViewById(R.id.ok);
		highwayFeeEdit = (EditText) this.findViewById(R.id.et_highwayFee);
		stopCarFeeEdit = (EditText) this.findViewById(R.id.et_stopcarFee);
		otherFeeEdit = (EditText) this.findViewById(R.id.et_otherFee);
		otherCostLayout = (LinearLayout) this.findViewById(R.id.ly_otherCost);
		okButton.setOnClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.cancle);
		cancelButton.setOnClickListener(this);
		okLayout = (LinearLayout) this.findViewById(R.id.ly_ok);
		extraOkButton = (Button) this.findViewById(R.id.okBt);
		extraOkButton.setOnClickListener(this);

		// A null message and an empty message both hide the message line.
		if (TextUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
		}

		if (! TextUtils.isEmpty(okText)) {
			okButton.setText(okText);
		}
		if (! TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}
		if (! TextUtils.isEmpty(titleText)) {
			titleView.setText(titleText);
		}

		// Visibility is applied after every view is found; the public setButtonsVisible likewise
		// works only after onCreate, when the button fields are set.
		setButtonsVisible(showButtons);
		setOtherCostVisible(showOtherCost);
		setOkLayoutVisible(showOkLayout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok:
				if (feeCallback != null) {
					// isShown is true only when the section and all its ancestors are visible and
					// attached, so the fee path runs only when the fee section is on screen.
					if(otherCostLayout.isShown()) {
						String str_highwayFee = highwayFeeEdit.getText().toString();
						String str_stopcarFee = stopCarFeeEdit.getText().toString();
						String str_otherFee = otherFeeEdit.getText().toString();

						// Blank fields count as zero, so the driver can confirm with only some
						// fees filled in; e.g. highway "12" with the others empty reports "12",
						// "0", "0".
						if(TextUtils.isEmpty(str_highwayFee))str_highwayFee = "0";
						if(TextUtils.isEmpty(str_stopcarFee))str_stopcarFee = "0";
						if(TextUtils.isEmpty(str_otherFee))str_otherFee = "0";

						if(!OrderFeeUtils.isPositiveNumber(str_highwayFee) || !OrderFeeUtils.isPositiveNumber(str_stopcarFee) || !OrderFeeUtils.isPositiveNumber(str_otherFee)){		//输入金额包括非数字或负数
							Toast.makeText(context, "请输入正确金额!", Toast.LENGTH_LONG).show();
							// 金额无效时保持对话框打开
							break;
						}else{
							// The fees are passed on as the typed strings, not as parsed numbers.
							feeCallback.onConfirmWithFees(FeeConfirmDialog.this, true, str_highwayFee,str_stopcarFee,str_otherFee);
						}
					}else{
						feeCallback.onConfirm(FeeConfirmDialog.this, true);
					}
				}
				// With no FeeCallback, ok simply dismisses the dialog.
				dismiss();
				break;
			case R.id.cancle:
				if (feeCallback != null) {
					feeCallback.onConfirm(FeeConfirmDialog.this, false);
				}
				dismiss();
				break;
			case R.id.okBt:
				// Unlike ok and cancel, this path does not dismiss; the callback is given the
				// dialog so it can close it.
				if (callback != null) {
					callback.onConfirm(FeeConfirmDialog.this, true);
				}
				break;
			default:
				break;
		}
	}

	/** 改变dialog大小 */
	private void resizeWindow(Dialog dialog, double w, double h) {
		Window dialogWindow = dialog.getWindow();
		WindowManager m = dialogWindow.getWindowManager();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		Display d = m.getDefaultDisplay();
		p.width = (int) (d.getWidth() * w); // 宽度为屏幕宽度的 w 倍
		p.height = (int)(d.getHeight() * h); // 高度为屏幕高度的 h 倍
		p.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(p);
	}

	public void setButtonsVisible(boolean show) {
		if (show) {
			okButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			okButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
	}

	private void setOkLayoutVisible(boolean show) {
		if (show) {
			okLayout.setVisibility(View.VISIBLE);
		} else {
			okLayout.setVisibility(View.GONE);
		}
	}
	private void setOtherCostVisible(boolean show) {
		if (show) {
			otherCostLayout.setVisibility(View.VISIBLE);
		} else {
			otherCostLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * onConfirm reports ok true or false for confirm or cancel when fees are not shown;
	 * onConfirmWithFees is called only on confirm with valid fees, so its ok is always true.
	 */
	public interface FeeCallback {
		void onConfirm(Dialog dialog, boolean ok);
		void onConfirmWithFees(Dialog dialog, boolean ok, String highwayFee, String stopCarFee, String otherFee);
	}
	/**
	 * Receives only ok true, from the okBt button.
	 */
	public interface ConfirmCallback {
		void onConfirm(Dialog dialog, boolean ok);
	}

}
