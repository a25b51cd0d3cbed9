/*
 * Shows the message screen: a conversation list from the IM UIKit's ConversationLayout plus fixed
 * entries for new fans, comments, likes, notifications and interactive messages, each opening
 * another fragment through mainActivityUtil when canUserUtil allows it. onLoad inflates and binds
 * the layout, configures the conversation list and registers it with the main activity's scroll
 * handling, which onFinish undoes. Tapping a conversation opens CustomServiceActivity;
 * long-pressing one shows a two-action popup (pin or unpin, delete) placed beside the row and
 * closed on selection or after ten seconds. An event-bus flag reloads the list.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.CustomServiceActivity;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class InformationFragment extends ShowFragment {
    @BindView(R.id.information_frag_conversation_layout)
    public ConversationLayout conversationLayout;
    @BindView(R.id.information_farg_notification_message_show_hint)
    public View notificationMessageHint;
    @BindView(R.id.information_farg_notification_message_show_content)
    public TextView notificationMessageContent;
    @BindView(R.id.information_farg_notification_message_show_time)
    public TextView notificationMessageTime;
    @BindView(R.id.information_farg_interactive_news_show_hint)
    public View interactiveNewsHint;
    @BindView(R.id.information_farg_interactive_news_show_content)
    public TextView interactiveNewsContent;
    @BindView(R.id.information_farg_interactive_news_show_time)
    public TextView interactiveNewsTime;

    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    /**
     * Filled by initPopMenuAction and renamed and shown by showItemPopMenu; its order is the order
     * of the popup rows, so row i runs action i.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    /**
     * Root of the layout inflated in onLoad; it also anchors the popup and posts its delayed
     * dismissal.
     */
    private View mBaseView;

    @BindView(R.id.information_frag_recycler_view_layout)
    public LinearLayout recyclerViewLayout;

    @OnClick(R.id.information_frag_back)
    public void fragBack(View view) {
        this.back();
    }

    /**
     * 新的粉丝
     */
    @OnClick(R.id.information_frag_new_fans_layout)
    public void newFansLayout(View view) {
        // Each navigation entry is guarded by canUserUtil, so a tap while it returns false does
        // nothing.
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(NewFansFragment.newInstance());
        }
    }

    /**
     * 评论转发
     */
    @OnClick(R.id.information_frag_comment_retransmission_layout)
    public void commentRetransmissionLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(CommentRetransmissionFragment.newInstance());
        }
    }

    /**
     * 赞和收藏
     */
    @OnClick(R.id.information_frag_thumbs_up_collection_layout)
    public void thumbsUpCollectionLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(ThumbsUpCollectionFragment.newInstance());
        }
    }

    /**
     * 通知消息
     */
    @OnClick(R.id.information_frag_notification_message_layout)
    public void notificationMessageLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(NotificationMessageFragment.newInstance());
        }
    }

    /**
     * 互动消息
     */
    @OnClick(R.id.information_frag_interactive_news_layout)
    public void interactiveNewsLayout(View view) {
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(InteractiveNewsFragment.newInstance());
        }
    }

    @OnClick(R.id.information_frag_close_all)
    public void fragCloseAll(View view) {
        // AppUtil.cancleMenuBack runs before close(), whereas onFinish calls AppUtil.menuBack
        // after its own cleanup.
        AppUtil.cancleMenuBack();
        close();
    }

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    public static InformationFragment newInstance(Intent intent) {
        InformationFragment informationFragment = new InformationFragment();
        // A null intent leaves the fragment without arguments; otherwise
        // ProductUtil.intentToBundle turns the intent into the arguments bundle.
        if (intent != null) {
            informationFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return informationFragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (this.canUserUtil()) {
            // Undoes the addListScrollView registration from onLoad, under the same canUserUtil
            // guard.
            this.mainActivityUtil.removeScrollViewFragment(this);
        }
        AppUtil.menuBack();
    }

    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        // functionFlag must not be null, since a Java switch on a null String throws
        // NullPointerException; flags other than UPDATE_IM_MESSAGE_LIST are left to the base
        // class.
        String functionFlag = mainThreadBean.getFunctionFlag();
        switch (functionFlag) {
            case "UPDATE_IM_MESSAGE_LIST":
                // 获取与TIM数据
                conversationLayout.initDefault();
                break;
            default:
                break;
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against a container; ButterKnife.bind has to come before init, which reads
        // conversationLayout.
        mBaseView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_information, null);
        ButterKnife.bind(this, mBaseView);
        init();
        // 自己制造的一些数据
        int notificationMessageHintIsVisible = AppUtil.nextInt(0, 1);
        if (notificationMessageHintIsVisible == 0) {
            UiUtil.visible(notificationMessageHint);
        } else {
            UiUtil.gone(notificationMessageHint);
        }
        int interactiveNewsHintIsVisible = AppUtil.nextInt(0, 1);
        if (interactiveNewsHintIsVisible == 0) {
            UiUtil.visible(interactiveNewsHint);
        } else {
            UiUtil.gone(interactiveNewsHint);
        }
        notificationMessageContent.setText("欢迎加入周鱼APP~");
        interactiveNewsContent.setText("欢迎加入周鱼APP~");
        notificationMessageTime.setText("09:58");
        interactiveNewsTime.setText("09:58");
        if (this.canUserUtil()) {
            // Runs after init, so the conversation list being registered is already configured.
            this.mainActivityUtil.addListScrollView(conversationLayout.getConversationList(), this);
        }
        return mBaseView;
    }

    private void init() {
        initIM();
    }

    private void initIM() {
        // Actions are built before the list loads, so they exist before any long press can reach
        // showItemPopMenu.
        initPopMenuAction();
        conversationLayout.initDefault();
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        ConversationListLayout conversationListLayout = conversationLayout.getConversationList();
        conversationListLayout.setItemTopTextSize(16);
        conversationListLayout.setItemBottomTextSize(12);
        conversationListLayout.setItemDateTextSize(10);
        conversationListLayout.enableItemRoundIcon(true);
        conversationListLayout.disableItemUnreadDot(false);
        conversationListLayout.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // The id and title travel as the CUSTOM_SERVICE_ACT_TARGET_ID and
                // CUSTOM_SERVICE_ACT_TARGET_NAME extras, so CustomServiceActivity must read the
                // same keys.
                String targetId = conversationInfo.getId();
                String targetName = conversationInfo.getTitle();
                Intent chatIntent = new Intent(getContext(), CustomServiceActivity.class);
                chatIntent.putExtra("CUSTOM_SERVICE_ACT_TARGET_ID", targetId);
                chatIntent.putExtra("CUSTOM_SERVICE_ACT_TARGET_NAME", targetName);
                startActivity(chatIntent);
            }
        });
        conversationListLayout.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                startPopShow(view, position, conversationInfo);
            }
        });
    }

    private void initPopMenuAction() {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // This handler runs whether the row reads as pin or unpin; showItemPopMenu changes
                // only the label, and the call gets the list position and conversation captured at
                // the long press.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(action);
        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName("删除聊天");
        actions.add(action);
        // Clearing before addAll keeps the list at exactly two actions if this method runs again.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }

    private void showItemPopMenu(final int index, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions there is nothing to show, so no popup is created.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the popup row and matches the index in mConversationPopActions because the
                // adapter is given that same list; index is the conversation's list position.
                PopMenuAction action = mConversationPopActions.get(i);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(index, conversationInfo);
                }
                // The popup closes after any row is chosen, even when that action has no listener.
                mConversationPopWindow.dismiss();
            }
        });
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // Labels are rewritten on the shared action objects and so carry over between popups;
            // both branches are needed so a pinned conversation shows the unpin label and an
            // unpinned one gets the pin label back. Matching is by exact label text, so changing
            // either string in initPopMenuAction must be mirrored here.
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // The float coordinates from startPopShow are truncated to int before placing the popup
        // relative to mBaseView.
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, mBaseView, (int) x, (int) y);

        // Auto-dismiss after 10 000 ms. The runnable holds the popup created here, so it closes
        // only that popup. Dismissing a window that is already closed
        // has no effect.
        final PopupWindow popWindow = mConversationPopWindow;
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10 * 1000);
    }

    public void startPopShow(View itemView, int position, ConversationInfo conversationInfo) {
        int[] locations = new int[2];
        // 获取在窗口内的坐标
        itemView.getLocationInWindow(locations);
        // Only the vertical position comes from window coordinates; x is the item's offset within
        // its parent, from getX.
        int heightFromTitle = locations[1];
        int itemHeight = itemView.getHeight();
        float x = itemView.getX();
        // itemHeight / 2 is integer division done before widening to float: a row whose window top
        // is 300 with height 121 gives y = 300 + 60 = 360, its vertical middle rounded down.
        float y = heightFromTitle + itemHeight / 2;
        // 弹框
        showItemPopMenu(position, conversationInfo, x, y);
    }
}
