/*
 * Shows a QR code for the current driver in an AlertDialog whose custom title view holds the whole
 * dialog_qr layout. Each constructor inflates that layout right away, so binding is ready before
 * show. Callers build the dialog, call showDriverInfo to fill in the image and name, then call
 * show, which widens the window to the screen width minus 60dp. The QR text appends a fixed URL
 * with the driver id, the car id and a seconds timestamp, all passed through
 * DesJsonCodec.encryptWithPrefix, so codes built in different seconds differ.
 */
package com.torsaza.driver.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.binding.DialogQrBinding;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.utils.DensityUtils;

public class DriverQrDialog extends AlertDialog {

	private DriverInfo driverInfo;
	private Context context;
	DialogQrBinding binding;
	public DriverQrDialog(@NonNull Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public DriverQrDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView(context);
	}

	public DriverQrDialog(@NonNull Context context, boolean cancelable,
						  @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initView(context);
	}
	private void initView(Context context) {
		// Inflated with no parent and then handed to setCustomTitle, which puts the full layout in
		// the title slot instead of the content area.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_qr, null, false);
		setCustomTitle(binding.getRoot());
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	@Override
	public void show() {
		// Width is set only after super.show(); e.g. on a 1080px-wide screen where dp2px(60) gives
		// 180, the dialog becomes 900px wide.
		super.show();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = displayMetrics.widthPixels - DensityUtils.dp2px(context, 60);
		getWindow().setAttributes(params);
	}


	public void showDriverInfo(DriverInfo driverInfo) {
		this.driverInfo = driverInfo;
		try {
				if(driverInfo != null) {
					// The timestamp is Unix seconds (milliseconds divided by 1000), so two calls
					// in the same second encode the same text.
					String result = "www.shuntu.example/weixin/index.php?info=" + DesJsonCodec.encryptWithPrefix("{\"chauffeurid\":" + driverInfo.getChauffeurid() + ",\"carid\":" + driverInfo.getCarid() + ",\"timestamp\":" + System.currentTimeMillis()/1000L + "}");
					DisplayMetrics displayMetrics = new DisplayMetrics();
					getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
					// The image is square, and its side is the screen width minus 100dp, which is
					// 40dp narrower than the dialog.
					Bitmap bitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(result, displayMetrics.widthPixels - DensityUtils.dp2px(context, 100), displayMetrics.widthPixels - DensityUtils.dp2px(context, 100), null);
					binding.qrCodeImage.setImageBitmap(bitmap);
					if(driverInfo.getFullname() != null) {
						binding.nameText.setText(driverInfo.getFullname());
					}
				}else {
					DisplayMetrics displayMetrics = new DisplayMetrics();
					getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
					Bitmap bitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage("", displayMetrics.widthPixels - DensityUtils.dp2px(context, 100), displayMetrics.widthPixels - DensityUtils.dp2px(context, 100), null);
					// With no driver, an empty string is encoded and set on qrCodeImage.
					binding.qrCodeImage.setImageBitmap(bitmap);
				}
		}catch(Exception e){
			e.printStackTrace();
			// A failure anywhere in this method, including in encryption or image creation, clears
			// the image instead of leaving an older code on screen.
			binding.qrCodeImage.setImageBitmap(null);
		}
	}


}
