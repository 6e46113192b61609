/*
 * Asks the driver for optional highway, parking and other fees and reports them as strings through
 * OnCostConfirmListener. A radio group records in addCostState whether the driver chose to add
 * fees or to skip them. The addcost button only shows or hides the fee inputs. On OK, empty inputs
 * become "0", and all three are forced to "0" when the driver declined. Each is then checked with
 * OrderFeeUtils.isPositiveNumber, and only then are they passed on and the dialog dismissed.
 * onCreate applies the cancel settings, binds the views and sizes the window to 85% of the screen
 * width.
 */
package com.torsaza.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torsaza.driver.R;
import com.torsaza.driver.utils.OrderFeeUtils;
import com.torsaza.driver.utils.ToastUtils;

public class AddCostDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView okButton;
    private TextView addCostButton;
    private TextView titleText;
    private TextView msgText;
    private LinearLayout otherCostLayout;
    private RadioButton yesAddButton;
    private RadioButton noAddButton;
    private EditText highwayFeeEdit;
    private EditText stopCarFeeEdit;
    private EditText otherFeeEdit;
    private RadioGroup addCostGroup;
    private boolean cancelOnTouchOutside;
    private String message;
    private String title;
    /**
     * Neither constructor changes this, so the dialog stays cancelable with the back key.
     */
    private boolean cancelable = true;
    private int addCostState=0;//0为初始状态，1为确认添加费用， 2为不添加费用
    private OnCostConfirmListener listener;
    /**
     * bindViews calls message.equals, so both constructors set message. Only the three-argument
     * constructor sets the listener.
     */
    public AddCostDialog(Context context) {
        super(context);
        this.context=context;
        message = "";
    }
    public AddCostDialog(Context context, int themeResId, OnCostConfirmListener listener) {
        super(context, themeResId);
        this.context = context;
        message = "";
        cancelOnTouchOutside = false;
        this.listener=listener;
    }

    public AddCostDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcost_dialog);

        // Both constructors end up with false here: the three-argument one sets it, and the
        // one-argument one keeps the field default.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setCancelable(cancelable);
        bindViews();
        setDialogSize(this,0.85,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void bindViews() {
        titleText=(TextView)findViewById(R.id.title);
        msgText=(TextView)findViewById(R.id.msg);
        msgText.setTextSize(16f);
        okButton=(TextView)findViewById(R.id.ok);
        highwayFeeEdit=(EditText)findViewById(R.id.et_highwayFee);
        stopCarFeeEdit=(EditText)findViewById(R.id.et_stopcarFee);
        otherFeeEdit=(EditText)findViewById(R.id.et_otherFee);
        otherCostLayout=(LinearLayout)findViewById(R.id.ly_otherCost);
        addCostButton=(TextView)findViewById(R.id.addcost);
        yesAddButton=(RadioButton)findViewById(R.id.yes_add);
        noAddButton=(RadioButton)findViewById(R.id.no_add);
        addCostGroup=(RadioGroup)findViewById(R.id.rg);
        addCostButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Choosing not to add clears all three inputs, while choosing to add keeps whatever was
        // typed.
        addCostGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.yes_add:
                        addCostState=1;
                        ToastUtils.showToast(context,"确认成功!");
                        break;
                    case R.id.no_add:
                        addCostState=2;
                        ToastUtils.showToast(context,"不添加附加费用!");
                        highwayFeeEdit.setText("");
                        stopCarFeeEdit.setText("");
                        otherFeeEdit.setText("");
                        break;
                }
            }
        });
        // Both constructors set message to an empty string and nothing in this class changes it,
        // so this branch hides the message view.
        if (message.equals("")) {
            msgText.setVisibility(View.GONE);
        } else {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(message);
        }
        // Without a setTitle call before the dialog is created, the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addcost:
                if(otherCostLayout.getVisibility()==View.VISIBLE){
                    otherCostLayout.setVisibility(View.GONE);
                }else{
                    otherCostLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ok:
                String highwayFee=highwayFeeEdit.getText().toString();
                String stopCarFee=stopCarFeeEdit.getText().toString();
                String otherFee=otherFeeEdit.getText().toString();
                // OK is blocked only when some fee was typed but neither radio choice was made.
                // For example, highway 20 with state 0 shows the toast. With all three inputs
                // empty and state 0, OK proceeds and reports zeros.
                if(!(TextUtils.isEmpty(highwayFee)
                        &&TextUtils.isEmpty(stopCarFee)
                        &&TextUtils.isEmpty(otherFee))
                        &&addCostState==0){
                    ToastUtils.showToast(context,"请点击确认添加费用或者暂不添加费用!");
                }else{
                    if(TextUtils.isEmpty(highwayFee)){
                        highwayFee="0";
                    }
                    if(TextUtils.isEmpty(stopCarFee)){
                        stopCarFee="0";
                    }
                    if(TextUtils.isEmpty(otherFee)){
                        otherFee="0";
                    }
                    // Declining overrides the inputs, so text typed after choosing not to add is
                    // still reported as zeros.
                    if(addCostState==2){
                        highwayFee="0";
                        stopCarFee="0";
                        otherFee="0";
                    }
                    // Each value, including any defaulted "0", must pass isPositiveNumber.
                    // Otherwise the dialog stays open and shows a toast.
                    boolean isHighwayFeeDigit= OrderFeeUtils.isPositiveNumber(highwayFee);
                    boolean isStopCarFeeDigit=OrderFeeUtils.isPositiveNumber(stopCarFee);
                    boolean isOtherFeeDigit=OrderFeeUtils.isPositiveNumber(otherFee);
                    if(isHighwayFeeDigit&&isStopCarFeeDigit&&isOtherFeeDigit){
                        // addCost is true on every confirm; choosing not to add fees sends zero
                        // amounts. The fees are passed on as unparsed strings.
                        if(listener!=null){
                            listener.onConfirm(this,true,highwayFee,stopCarFee,otherFee);
                        }
                        // The dialog dismisses even when no listener is set, so a dialog built
                        // with the one-argument constructor simply closes on valid input.
                        dismiss();
                    }else{
                        Toast.makeText(context,"请输入正确金额!",Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    public interface OnCostConfirmListener{
        void onConfirm(Dialog dialog,boolean addCost,String highwayFee,String stopCarFee,String otherFee);
    }

    /**
     * Width is the display width times widthScale, for example 1080 px × 0.85 = 918. The height is
     * cast from the double, so WRAP_CONTENT (-2) passes through unchanged.
     */
    private void setDialogSize(Dialog dialog, double widthScale, double height) {
        Window window = dialog.getWindow();
        WindowManager wDialog = window.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (wDialog.getDefaultDisplay().getWidth() * widthScale);
        p.height = (int) height;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }
}
