/*
 * Dialog hosting a NumberProgressBar from its layout. It cannot be closed by the back key or an
 * outside tap, and updateProgress forwards each value to the bar.
 */
package com.torsaza.driver.update;

import android.app.Dialog;
import android.content.Context;

import com.torsaza.driver.R;

public class ProgressDialog extends Dialog {

    private NumberProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, R.style.Custom_Progress);
        initView();
    }

    public ProgressDialog(Context context, int theme) {
        super(context, R.style.Custom_Progress);
        initView();
    }

    private void initView() {
        setContentView(R.layout.update_progress_layout);
        // A transparent window background lets only the layout's own shapes show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressBar = findViewById(R.id.number_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
