/*
 * Shows a small, centred loading indicator with an optional message. The Context constructor
 * inflates the layout and starts its frame animation at once. show() then sizes the window to a
 * square one fifth of the screen width and removes the dim behind it. The other two constructors
 * skip that setup, leaving binding null, so showWithMessage needs the Context constructor.
 */
package com.torsaza.driver.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.LoadingBinding;

public class LoadingDialog extends AlertDialog {
    private LoadingBinding binding;
    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        setupView(context);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    private void setupView(Context context) {
        this.context = context;
        binding = (LoadingBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.loading, null, false);
        ((AnimationDrawable) binding.ivLoading.getBackground()).start();
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        binding.getRoot().setLayoutParams(params);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setView(binding.getRoot());
    }

    /**
     * A null message keeps whatever text the view already shows.
     */
    public void showWithMessage(String message) {
        if (message != null) {
            binding.tvLoadString.setText(message);
        }
        show();
    }

    @Override
    public void show() {
        super.show();
        // For example, a 1080-pixel-wide screen gives a 216 by 216 pixel window, because the
        // height is also taken from the width.
        DisplayMetrics dp = new DisplayMetrics();

        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dp);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        // 设置对话框的宽高为屏幕宽度的五分之一
        lp.width = dp.widthPixels / 5;
        lp.height =  dp.widthPixels / 5;
        this.getWindow().setAttributes(lp);

        WindowManager.LayoutParams bl = this.getWindow().getAttributes();

        // 背景遮罩设为全透明
        bl.dimAmount = 0.0f;
        this.getWindow().setAttributes(bl);
    }
}
