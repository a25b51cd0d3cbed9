/*
 * Opens a one-to-one IM chat with the user whose id comes in the Intent, built on the chat layout
 * of the Tencent IM UIKit. onCreate closes the page unless the IM client is logged in, binds the
 * views, starts a storage, audio and camera permission request through the generated dispatcher,
 * and then runs init without waiting for the answer. init reads the target, notifies the main
 * page, initializes the chat layout, restyles it in initView and attaches the conversation. The
 * annotated permission methods are the callbacks the dispatcher setup expects.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.im.IMUtil;

import io.reactivex.annotations.NonNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * description: 在线客服页面
 */
@RuntimePermissions
public class CustomServiceActivity extends BaseActivity {

    /**目标用户id（String 必传）*/
    private String targetId = "";

    /**目标用户昵称（String）*/
    private String targetName = "";

    @BindView(R.id.custom_service_act_chat_layout)
    public ChatLayout chatLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service);
        // The login check comes before binding and the permission request, so a logged-out user
        // sees no permission prompt.
        if(!IMUtil.getInstance().isLogin()){
            UiUtil.toast(this, "连接聊天服务器失败，请稍后重试");
            finish();
            return;
        }
        ButterKnife.bind(this);
        CustomServiceActivityPermissionsDispatcher.toPermissionInitWithPermissionCheck(this);

        init();
    }

    /**
     * Re-runs the permission check, so denying any one permission asks for all three again until
     * they are granted or blocked for good.
     */
    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void showRecordDenied() {
        UiUtil.toast(this, "拒绝存储权限将无法发送图片");
        CustomServiceActivityPermissionsDispatcher.toPermissionInitWithPermissionCheck(this);
    }

    @OnNeverAskAgain({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void onRecordNeverAskAgain() {
        UiUtil.toast(this, "拒绝存储权限将无法发送图片，请在设置中允许权限");
    }

    @OnPermissionDenied({"android.permission.RECORD_AUDIO"})
    void showRecordDeniedRecordAudio() {
        UiUtil.toast(this, "拒绝录音权限将无法发送语音");
        CustomServiceActivityPermissionsDispatcher.toPermissionInitWithPermissionCheck(this);
    }

    @OnNeverAskAgain({"android.permission.RECORD_AUDIO"})
    void onRecordNeverAskAgainRecordAudio() {
        UiUtil.toast(this, "拒绝录音权限将无法发送语音，请在设置中允许权限");
    }

    @OnPermissionDenied({"android.permission.CAMERA"})
    void showRecordDeniedCamera() {
        UiUtil.toast(this, "拒绝拍照权限将无法拍照摄像");
        CustomServiceActivityPermissionsDispatcher.toPermissionInitWithPermissionCheck(this);
    }

    @OnNeverAskAgain({"android.permission.CAMERA"})
    void onRecordNeverAskAgainCamera() {
        UiUtil.toast(this, "拒绝拍照权限将无法拍照摄像，请在设置中允许权限");
    }


    /**
     * Runs only when all three permissions are granted; its body is empty, so chat setup in init
     * does not depend on the answer.
     */
    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"})
    public void toPermissionInit() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its request code and call
        // toPermissionInit on success.
        CustomServiceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 初始化聊天页面
     */
    private void initView() {

        TitleBarLayout titleBarLayout = chatLayout.getTitleBar();
        // Hides the title bar's right-hand group, leaving only the back icon and the title.
        titleBarLayout.getRightGroup().setVisibility(View.GONE);
        //设置标题栏背景色
        titleBarLayout.setBackgroundColor(Color.RED);
        ImageView leftIcon = titleBarLayout.getLeftIcon();
        TextView leftTitle = titleBarLayout.getLeftTitle();
        // The back icon is set to 24×30dp with 8dp padding, and the title gets 48dp margins on
        // both sides; one line ending in an ellipsis keeps a long name from wrapping.
        UiUtil.setViewDpWidthHeight(leftIcon, 24, 30);
        UiUtil.setViewPadding(leftIcon, ProductUtil.dpToPxInt(this, 8));
        leftIcon.setImageResource(R.drawable.custom_service_tx_act_back);
        leftTitle.setLines(1);
        leftTitle.setEllipsize(TextUtils.TruncateAt.END);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        UiUtil.setMarginLeftRight(leftTitle, ProductUtil.dpToPxInt(this,48), ProductUtil.dpToPxInt(this, 48));
        // Looked up on the activity, not through chatLayout, so the page layout must contain
        // page_title_layout or the next line throws.
        View titleLayout = findViewById(R.id.page_title_layout);
        //设置标题栏背景色
        titleLayout.setBackgroundColor(Color.WHITE);

        MessageLayout messageLayout = chatLayout.getMessageLayout();
        //设置消息体背景色
        messageLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
        // Moves the list's bottom margin into bottom padding and sets the margin to 0; with
        // clipToPadding off, messages can scroll into that padded strip instead of stopping above
        // it.
        UiUtil.setViewPaddingBottom(messageLayout, UiUtil.getMarginBottom(messageLayout));
        UiUtil.setMarginBottom(messageLayout, 0);
        messageLayout.setClipChildren(true);
        messageLayout.setClipToPadding(false);
        //设置头像圆角大小
        messageLayout.setAvatarRadius(50);

        InputLayout inputLayout = chatLayout.getInputLayout();
        //设置输入框底部背景色
        inputLayout.setBackgroundColor(Color.parseColor("#F1F1F1"));
        //关闭输入区域更多里文件点击功能
        inputLayout.disableSendFileAction(true);

        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            /**
             * 消息内容长按回调
             */
            @Override
            public void onMessageLongClick(View view,  int position,  MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            /**
             *用户头像点击回调
             */
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Taps on avatars of messages without an underlying TIM message are ignored.
                if (null == messageInfo || messageInfo.getTIMMessage() == null) {
                    return;
                }

                new ChatInfo();
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {

        Intent intent = getIntent();
        if(null != intent){
            // Both extras may be missing; only the target id is required, and the name may stay
            // null.
            targetId = intent.getStringExtra("CUSTOM_SERVICE_ACT_TARGET_ID");
            targetName = intent.getStringExtra("CUSTOM_SERVICE_ACT_TARGET_NAME");
        }

        // An empty target id closes the page after only a log line, with no toast.
        if(ProductUtil.isNull(targetId)){
            Clog.i("聊天的目标用户ID不能为空");
            finish();
            return;
        }

        // 通知主页面更新所有会话列表
        EventBusManager eventBusManager = EventBusManager.getInstance();
        // Sent before the chat is built, so the main page is asked to refresh its conversation
        // list even if later setup fails.
        MainThreadBean mainThreadBean = new MainThreadBean(MainUserActivity.class, "MAIN_SHOP_ACTIVITY_NEED_UPDATE_IM_ALL");
        eventBusManager.post(mainThreadBean);

        //构造聊天信息
        chatLayout.initDefault();
        initView();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(targetName);
        chatInfo.setId(targetId);
        // C2C makes this a one-to-one conversation with targetId, not a group chat.
        chatInfo.setType(TIMConversationType.C2C);
        //传入聊天信息，开始聊天
        chatLayout.setChatInfo(chatInfo);
    }
}
