/*
 * Shows a bottom sheet for typing a comment, with its hint fixed at construction. Sending, by
 * button or by the keyboard's send action, asks the OnClickSendListener first; a true result keeps
 * the dialog open, and otherwise the button dismisses it. After the first layout, a Timer waits
 * the dialog animation time and then messages a Handler. The Handler shows the soft keyboard on
 * the edit box, so the keyboard appears once the slide-in has had time to finish.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ixrotro.smell.R;
import com.ixrotro.smell.util.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SendCommentDialog extends BaseDialog {
    public static final int COMMENT_MAX_LENGTH = 600;
    @BindView(R.id.send_comment_dialog_layout_edit_comment)
    public EditText commentEdit;
    /**
     * The Timer task runs on its own thread, so the keyboard request is passed through this
     * Handler to the thread that created the dialog; the message content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (commentEdit != null) {
                AppUtil.showSoftKeyBoard(commentEdit);
            }
        }
    };
    private OnClickSendListener onClickSendListener = null;
    /**
     * Default hint; the two-argument constructor replaces it, for example with a reply prompt.
     */
    private String hiniStr = "评论千万条，礼貌第一条";

    public SendCommentDialog(@NonNull Context context) {
        super(context);
    }

    public SendCommentDialog(@NonNull Context context, String hiniStr) {
        super(context);
        this.hiniStr = hiniStr;
    }

    @OnClick(R.id.send_comment_dialog_layout_send_comment)
    public void sendComment(View v) {
        // With no listener set, the button just dismisses.
        if (commentEdit != null) {
            if (onClickSendListener != null) {
                // A true result means the listener rejected the text or handled it itself, so the
                // dialog stays open.
                if (onClickSendListener.send(commentEdit)) {
                    return;
                }
            }
        }
        dismiss();
    }

    @OnEditorAction(R.id.send_comment_dialog_layout_edit_comment)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        // Unlike the button, the keyboard send never dismisses; it returns the listener's answer
        // as the consumed flag, or false when there is no listener.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (commentEdit != null) {
                if (onClickSendListener != null) {
                    return onClickSendListener.send(commentEdit);
                }
            }
        }
        return false;
    }

    public void setOnClickSendListener(OnClickSendListener onClickSendListener) {
        this.onClickSendListener = onClickSendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_comment_dialog_layout);
        ButterKnife.bind(this);
        Window win = getWindow();
        win.setWindowAnimations(R.style.BottomDialogInOutAnim);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
        }
        init();
        commentEdit.setHint(hiniStr);
        // Waiting for the first layout means the edit box is attached before the keyboard is
        // requested.
        commentEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that later layouts, such as the one the keyboard causes, do
                // not schedule the request again.
                commentEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (handler != null) {
                    // For example, a resource value of 300 makes the keyboard request fire 300 ms
                    // after the first layout.
                    int animTime = getContext().getResources().getInteger(R.integer.dialog_in_out_anim_time);
                    if (animTime > 0) {
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(1);
                                // Cancelling ends the Timer's background thread after its single
                                // run.
                                timer.cancel();
                            }
                        }, animTime);
                    } else {
                        // With an animation time of zero or less, the request is queued at once.
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    private void init() {

    }

    /**
     * Return true to keep the dialog open, for example when the input is rejected; return false to
     * let the send button dismiss it.
     */
    public interface OnClickSendListener {
        boolean send(EditText ev);
    }

}
