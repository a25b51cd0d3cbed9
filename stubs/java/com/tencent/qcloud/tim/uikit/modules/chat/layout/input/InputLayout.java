/* Stand-in for Tencent TUIKit's InputLayout (stubs/, not the real SDK: no IM server here). A text box, a picture button that asks the system's picker for an image (the host must be a FragmentActivity), and a send button. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 输入区
 */
public class InputLayout extends LinearLayout {
    private final EditText input;
    private MessageHandler messageHandler;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button picture = new Button(context);
        picture.setText("图片");
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PickImageFragment pick = new PickImageFragment();
                pick.inputLayout = InputLayout.this;
                ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(pick, "pick_image").commitNow();
                pick.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PickImageFragment.REQUEST_IMAGE);
            }
        });
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                send(new TIMMessage(TUIKit.getLoginUser(), text));
                input.setText("");
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** 这里没有发送文件的入口 */
    public void disableSendFileAction(boolean disable) {
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    private void send(TIMMessage message) {
        if (messageHandler != null) messageHandler.sendMessage(new MessageInfo(message));
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /**
     * 接收图片选择结果，发出图片消息后移除自己
     */
    public static class PickImageFragment extends Fragment {
        static final int REQUEST_IMAGE = 1011;
        InputLayout inputLayout;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && inputLayout != null) {
                // This stub sends the picture as a content URI string without uploading it, so it
                // only resolves on this device. TUIKit sends the image through the IM SDK, which
                // uploads it.
                inputLayout.send(new TIMMessage(TUIKit.getLoginUser(), null, "[图片]", data.getData().toString()));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
