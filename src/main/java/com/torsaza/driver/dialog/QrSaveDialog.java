/*
 * Shows a car QR code, or an image loaded from a URL, in the dialog_qr layout, with the same width
 * rule as DriverQrDialog, and saves the QR to the gallery when the user long-presses it.
 * showQrCode builds a 200x200 bitmap from a fixed URL plus the car id and keeps it in qrBitmap for
 * the long-press handler. saveBitmap writes a JPEG under DCIM/Camera, adds it to MediaStore and
 * asks the media scanner to index the file.
 */
package com.torsaza.driver.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torsaza.driver.R;
import com.torsaza.driver.binding.DialogQrBinding;
import com.torsaza.driver.utils.DensityUtils;
import com.torsaza.driver.utils.QrCodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrSaveDialog extends AlertDialog {

	private Context context;
	/**
	 * Kept so that a long press saves the bitmap from the latest showQrCode call.
	 */
	private Bitmap qrBitmap;
	DialogQrBinding binding;
	public QrSaveDialog(@NonNull Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public QrSaveDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView(context);
	}

	public QrSaveDialog(@NonNull Context context, boolean cancelable,
						@Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initView(context);
	}
	private void initView(Context context) {
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_qr, null, false);
		setCustomTitle(binding.getRoot());
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	@Override
	public void show() {
		super.show();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = displayMetrics.widthPixels - DensityUtils.dp2px(context, 60);
		getWindow().setAttributes(params);
	}

	public void showImageWithName(String name, String icon_url){
		if(name != null) {
			binding.nameText.setText(name);
		}
		// Glide loads into the same image view the QR code uses, but this path sets no long-press
		// handler, so there is nothing to save.
		Glide.with(context)
				.load(icon_url)
				.into(binding.qrCodeImage);
	}

	public void showQrCode(String carId) {
		qrBitmap = QrCodeUtils.createQrBitmap("http://www.shuntu.example/weixin/scantaxi/?carid=" + carId, 200, 200);
		binding.qrCodeImage.setImageBitmap(qrBitmap);
		binding.qrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// The name is always driverQR, so each save overwrites the previous file.
				saveBitmap(qrBitmap, "driverQR");
				return true;
			}
		});
	}
	public void saveBitmap(Bitmap bm, String picName) {
		FileOutputStream fos = null;
		File file  = null;
		String path = null;
		try {
			 file = new File(Environment.getExternalStorageDirectory()+ File.separator + Environment.DIRECTORY_DCIM+ File.separator + "Camera" + File.separator, picName + ".jpg");
			path = file.toString();
			fos = new FileOutputStream(path);
			if (fos != null) {
				// Quality 100 is the highest JPEG setting.
				bm.compress(Bitmap.CompressFormat.JPEG, 100,fos);
			}

		} catch (Exception e) {
			// If the write fails, for example without storage access, the error is logged and the
			// method returns before the gallery insert and the success toast.
			e.printStackTrace();
			return;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// insertImage stores a second copy through MediaStore alongside the file written above;
		// the scan broadcast then indexes that file.
		MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, path, null);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
		Toast.makeText(context,"图片保存成功!",Toast.LENGTH_LONG).show();
	}



}
