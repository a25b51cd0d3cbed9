/*
 * Shows a date wheel at the bottom of the screen for picking a birthday. The wheel starts at the
 * user's stored birthday and is capped at the current time. Confirm passes the year, month and day
 * to the registered listener as strings and closes the dialog; cancel just closes it.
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

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.picker.date.DatePicker;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UserUtil;

import java.util.Calendar;

/**
 * <p>###用户选择生日对话框。</p>
 */
public class UserSelectBirthdayDialog extends BaseDialog{

    /** ButterKnife ########################################################### Start **/
    @BindView(R.id.user_select_birthday_dialog_layout_date_picker)
    public DatePicker datePicker;

    // 点击取消。
    @OnClick(R.id.user_select_birthday_dialog_layout_click_cancle)
    public void clickCancle(View view){
        dismiss();
    }

    // 点击确定。
    @OnClick(R.id.user_select_birthday_dialog_layout_click_confirm)
    public void clickConfirm(View view){
        try{
            if(onClickSelectBackListener != null){
                // The year is passed unpadded, while month and day are zero-padded to two digits,
                // so March 5 gives "03" and "05". With no listener set the dialog simply closes;
                // an exception is logged and leaves it open.
                onClickSelectBackListener.clickBack(
                        "" + datePicker.getYear(),
                        String.format("%02d", datePicker.getMonth()),
                        String.format("%02d", datePicker.getDay())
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
    public UserSelectBirthdayDialog(@NonNull Context context) {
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
        // ButterKnife.bind must come after this, so that datePicker can be found in the window's
        // views.
        setContentView(R.layout.user_select_birthday_dialog_layout);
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

        // 最大日期。
        datePicker.setMaxDate(System.currentTimeMillis());

        // 当前日期。
        Calendar calendar =Calendar.getInstance();
        // The stored birthday is multiplied by 1000, so it is read as seconds and turned into the
        // milliseconds that setTimeInMillis expects.
        calendar.setTimeInMillis(UserUtil.getUserBirthday() * 1000L);
        // Calendar.MONTH counts from 0, so adding 1 passes March as 3. The day is the day of the
        // month in the device's default time zone.
        datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Receives the chosen year and the two-digit month and day.
     */
    public interface OnClickSelectBackListener{
        /**
         * <p>###用户选择的回调接口。</p>
         * @param year          返回选择的 年。
         * @param month         返回选择的 月。
         * @param day           返回选择的 日。
         * */
        public void clickBack(String year, String month, String day);
    }
}
