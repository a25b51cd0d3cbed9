/*
 * Shows a wheel at the bottom of the screen with two sex labels, preselecting the one that matches
 * the user's stored sex value. On confirm it passes the chosen label string to the registered
 * listener and then closes.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.picker.StringPicker;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>###用户选择性别。</p>
 */
public class UserSelectSexDialog extends BaseDialog{

    /** ButterKnife ########################################################### Start **/
    @BindView(R.id.user_select_sex_dialog_layout_string_picker)
    public StringPicker stringPicker;

    // 点击取消。
    @OnClick(R.id.user_select_sex_dialog_layout_click_cancle)
    public void clickCancle(View view){
        dismiss();
    }

    // 点击确定。
    @OnClick(R.id.user_select_sex_dialog_layout_click_confirm)
    public void clickConfirm(View view){
        try{
            // Reads the label at the wheel's current position. A position outside the list throws
            // and ends in the catch, which logs and leaves the dialog open.
            String string =stringPicker.getDataList().get(stringPicker.getCurrentPosition());
            // When ProductUtil.isNull accepts the label, confirm returns without calling back and
            // without closing.
            if(ProductUtil.isNull(string)){
                return;
            }

            if(onClickSelectBackListener != null){
                // The callback receives the displayed label itself, not a numeric code.
                onClickSelectBackListener.clickBack(
                        string
                );
            }
            dismiss();
        }catch (Exception e){
            Clog.e(e);
        }
    }
    /** ButterKnife ############################################################# End **/

    /**
     * <p>###用户选择的回调接口。</p>
     * */
    private OnClickSelectBackListener onClickSelectBackListener =null;

    /**
     * <p>###初始化。</p>
     * @param context   上下文。
     * */
    public UserSelectSexDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * <p>###设置用户选择的回调接口。</p>
     * @param clickBack         用户选择的回调接口。
     * */
    public void setOnClickSelectBackListener(OnClickSelectBackListener clickBack) {
        this.onClickSelectBackListener = clickBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs this content view in place to find stringPicker.
        setContentView(R.layout.user_select_sex_dialog_layout);
        // ButterKnife。
        ButterKnife.bind(this);
        // 宽度全屏。
        Window window= getWindow();
        window.setWindowAnimations(R.style.BottomDialogInOutAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params= window.getAttributes();
        if(params != null){
            params.gravity= Gravity.BOTTOM;
            window.setAttributes(params);
        }

        // Position 0 holds the first label and position 1 the second. The preselection below
        // depends on this order.
        List<String> list =new ArrayList<String>();
        list.add("男");
        list.add("女");

        // 设置数据。
        stringPicker.setDataList(list);
        // A stored sex of 1 selects position 1. Any other value, including 0 or an unknown one,
        // selects position 0.
        stringPicker.setCurrentPosition(
                UserUtil.getUserSex() != 1 ?
                        0 : 1
        );
    }

    public interface OnClickSelectBackListener{
        /**
         * <p>###用户选择的回调接口。</p>
         * @param sex          返回选择的性别。
         * */
        public void clickBack(String sex);
    }
}
