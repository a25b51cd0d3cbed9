/*
 * Shows a short success message with a caller-supplied title and closes itself after a delay, 1600
 * ms unless a constructor gives another value. show() starts a java.util.Timer whose task runs on
 * the timer's own thread and posts a message to a Handler. The Handler calls dismiss() on the
 * thread that built the dialog. dismiss() cancels any pending timer first. A delay of zero or less
 * dismisses through the Handler straight away.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrotro.smell.R;

import java.util.Timer;
import java.util.TimerTask;

public class OperationSuccessfulDialog extends BaseDialog {


    @BindView(R.id.operation_successful_dialog_layout_show_title)
    public TextView showTitle ;
    private int autoCloseTime = 1600 ;
    public OperationSuccessfulDialog(@NonNull Context context , String title) {
        super(context);
        this.title = title ;
    }

    public OperationSuccessfulDialog(@NonNull Context context , String title , int autoCloseTime) {
        super(context);
        this.autoCloseTime = autoCloseTime ;
        this.title = title ;
    }

    /**
     * Declared after the constructors, but field initializers run before constructor bodies, so
     * the title set in a constructor is kept.
     */
    private String title = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_successful_dialog_layout);
        ButterKnife.bind(this);
        showTitle.setText(title);

    }

    private Timer timer = null ;
    /**
     * Bridges the timer thread back to the thread that created the dialog, since dismiss() touches
     * the window.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    @Override
    public void show() {
        super.show();
        if(autoCloseTime > 0){
            // Cancels a timer left by an earlier show(), so showing twice never leaves two pending
            // dismissals.
            closeTimer();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, autoCloseTime );
        }else{
            handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void dismiss() {
        closeTimer();
        super.dismiss();
    }

    private void closeTimer() {
        if(timer != null){
            timer.cancel();
            timer = null ;
        }
    }
}
