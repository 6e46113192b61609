/*
 * Collects a phone number, a passenger count and a price for a new cross-city order and hands them
 * to an OnAddOrderListener. onCreate inflates the layout, looks up the views and then attaches the
 * click handlers. setListener and setMaxPersonNum must therefore be called before any button is
 * pressed. The passenger count exists only as the text of personNumText: the minus and plus
 * handlers parse it, step it within 0..maxPersonNum and write it back, and confirm parses it
 * again. The close icon does not dismiss the dialog itself; it only reports onClose to the
 * listener.
 */
package com.torsaza.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaza.driver.R;
import com.torsaza.driver.utils.ToastUtils;

import java.util.regex.Pattern;

public class AcrossCityAddOrderDialog extends Dialog{
    private Context context;
    private TextView minusButton;
    private TextView plusButton;
    private TextView personNumText;
    /**
     * This is the upper bound for the plus button. It stays 0 until setMaxPersonNum is called, and
     * while it is 0 plus never raises the count.
     */
    private int maxPersonNum;
    private Button confirmButton;
    private ImageView closeButton;
    private EditText phoneEdit;
    private EditText priceEdit;
    private OnAddOrderListener listener;
    public AcrossCityAddOrderDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_acrosscity_addorder);
        setCanceledOnTouchOutside(false);
        bindViews();
        initData();
        bindClickListeners();
    }

    private void bindViews() {
        confirmButton = (Button) findViewById(R.id.yes);
        closeButton = (ImageView) findViewById(R.id.close);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        minusButton = (TextView) findViewById(R.id.personnum_sub);
        plusButton = (TextView) findViewById(R.id.personnum_add);
        personNumText = (TextView) findViewById(R.id.personnum);
        priceEdit = (EditText) findViewById(R.id.et_value);
    }

    private void initData() {

    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone=phoneEdit.getText().toString().trim();
                // The count is read back from the label, so the label text must always be a plain
                // integer; the minus and plus handlers only ever write integers into it.
                int personNum=Integer.parseInt(personNumText.getText().toString());
                double preValue;
                try {
                    // An empty or non-numeric price falls back to 0, which the check below treats
                    // the same as a missing price.
                    preValue=Double.parseDouble(priceEdit.getText().toString());
                } catch (NumberFormatException e) {
                    preValue=0;
                }
                // This accepts exactly 11 digits starting with 1, for example 13800000000.
                // Surrounding spaces were already removed by trim above.
                boolean isPhone=Pattern.matches("^1\\d{10}$",phone);
                if(isPhone) {
                    // Even with a valid phone, confirm also needs a non-zero count and a non-zero
                    // price before the listener is called.
                    if (!TextUtils.isEmpty(phone) && personNum != 0 && preValue != 0) {
                        listener.onConfirm(phone,personNum,preValue);
                    } else {
                        ToastUtils.showToast(context, "请输入正确的电话号码，人数或者价格!");
                    }
                }else{
                    ToastUtils.showToast(context,"请检查手机号是否正确!");
                }
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int personNum=Integer.parseInt(personNumText.getText().toString());
                // At 0 the text is rewritten as 0, so the count never goes below zero.
                if(personNum==0){
                    personNumText.setText("0");
                }else if(personNum>0){
                    --personNum;
                    personNumText.setText(personNum+"");
                }

            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int personNum=Integer.parseInt(personNumText.getText().toString());
                // If the shown count is above the bound (for example 4 shown with a max of 2),
                // plus clamps it to 2. Below the bound it adds one, and at the bound nothing
                // changes.
                if(personNum>maxPersonNum){
                    personNumText.setText(maxPersonNum+"");
                }else if(personNum<maxPersonNum){
                    ++personNum;
                    personNumText.setText(personNum+"");
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClose();
            }
        });
    }

    /**
     * This can be called before or after show, because the plus handler reads the field on every
     * click.
     */
    public void setMaxPersonNum(int maxPersonNum){
        this.maxPersonNum=maxPersonNum;
    }
    public void setListener(OnAddOrderListener listener){
        this.listener=listener;
    }
    public interface OnAddOrderListener {
         void onConfirm(String phone,int personNumNum,double price);
        void onClose();
    }
}
