/*
 * Shows a join prompt with a close icon and a join button. Both dismiss the dialog, and the join
 * button then opens DriverJoinActivity through the context passed to the constructor.
 */
package com.torsaza.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.ui.DriverJoinActivity;

public class DriverJoinDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private ImageView closeButton;
    private TextView joinButton;
    public DriverJoinDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driver_join);
        closeButton=(ImageView)findViewById(R.id.close);
        joinButton=(TextView)findViewById(R.id.bt_join);
        joinButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.bt_join:
                // The dialog is dismissed before the activity starts, and the Intent is started
                // from the stored context rather than from the dialog.
                dismiss();
                Intent intent=new Intent(context, DriverJoinActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
