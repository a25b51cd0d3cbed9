/*
 * Tells the user the most photos they may add, using the count passed to the constructor. Tapping
 * the acknowledge button closes it, and touches outside do not.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;

public class PhotoSelectMaxDialog extends BaseDialog {


    @BindView(R.id.photo_select_max_dialog_layout_show_title)
    public TextView showTile ;

    public PhotoSelectMaxDialog(Context context , int sum) {
        super(context);
        this.sum = sum ;
    }




    /**
     * The constructor's value survives, because field initializers run before the constructor
     * body.
     */
    private int sum = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A count of zero or less, such as 0, dismisses the dialog before any layout is set or
        // bound.
        if (sum <= 0 ){
            dismiss();
            return ;
        }
        setContentView(R.layout.photo_select_max_dialog_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        showTile.setText("最多只能添加" + sum + "张照片哦~");
    }

    @OnClick(R.id.photo_select_max_dialog_layout_click_know)
    public void clickKnow(View view){
        dismiss();
    }
}
