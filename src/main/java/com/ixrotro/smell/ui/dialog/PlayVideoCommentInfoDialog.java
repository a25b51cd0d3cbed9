/*
 * A bottom-anchored dialog that shows one comment (avatar, nick name, time, text) and the list of
 * its replies. The user can post a comment through the edit box, by button or IME send action, or
 * tap a reply to open a SendCommentDialog aimed at that reply's author. Callers must call
 * setCommentBean before the dialog is created, setGrassId with a positive id before show(), and
 * setActivity so posting can run. Requests go through HttpUtil with a non-loading HttpHelper, and
 * success is reported by toast.
 */
package com.ixrotro.smell.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CommentBean;
import com.ixrotro.smell.bean.ReplyCommentBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.WantToByReplyCommentListAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PlayVideoCommentInfoDialog extends BaseDialog {

    @BindView(R.id.play_video_comment_info_dialog_layout_edit_comment)
    public EditText editComment;
    /**
     * comment回复的列表
     */
    @BindView(R.id.play_video_comment_info_dialog_layout_show_reply_comment_list)
    public RecyclerView showReplyCommentList;
    @BindView(R.id.play_video_comment_info_dialog_layout_show_image)
    public ImageView showImage;
    @BindView(R.id.play_video_comment_info_dialog_layout_show_nick_name)
    public TextView showNickName;
    @BindView(R.id.play_video_comment_info_dialog_layout_show_comment_time)
    public TextView showCommentTime;
    @BindView(R.id.play_video_comment_info_dialog_layout_show_comment_text)
    public TextView showCommentText;



    public long getGrassId() {
        return grassId;
    }

    public void setGrassId(long grassId) {
        this.grassId = grassId;
    }

    /**
     * -1 marks "not set": show() refuses to display while this is zero or less, and
     * editCommentOver sends nothing.
     */
    private long grassId = -1L;


    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Used as the context for HTTP helpers and for hiding the keyboard; while null,
     * editCommentOver returns without posting.
     */
    private Activity activity = null;

    public PlayVideoCommentInfoDialog(@NonNull Context context) {
        super(context);
    }

    public PlayVideoCommentInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @OnClick(R.id.play_video_comment_info_dialog_layout_send_comment)
    public void clickSendComment() {
        // The boolean result matters only for editor actions, so the button path ignores it.
        editCommentOver(editComment);
    }

    @OnClick(R.id.play_video_comment_info_dialog_layout_close_all)
    public void closeAll(View view) {
        // Runs the caller's close listener, if set, before dismissing; back() dismisses without
        // notifying anyone.
        if (onCloseClickListener != null) {
            onCloseClickListener.onClick(view);
        }
        dismiss();
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.play_video_comment_info_dialog_layout_back)
    public void back(View view) {
        dismiss();
    }

    @OnEditorAction(R.id.play_video_comment_info_dialog_layout_edit_comment)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action is handled; other actions return false so the editor keeps its
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (editComment != null) {
                return editCommentOver(editComment);
            }
        }
        return false;
    }


    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    private View.OnClickListener onCloseClickListener = null;

    /**
     * 评论的内容
     */
    private CommentBean commentBean = null;

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    private WantToByReplyCommentListAdapter replyCommentListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a comment there is nothing to render, so the dialog dismisses before any layout
        // or binding happens.
        if (commentBean == null) {
            dismiss();
            return;
        }
        final List<ReplyCommentBean> replyCommentList = commentBean.getReplyCommentList();
        // A comment with a null or empty reply list also dismisses here, so this dialog is never
        // shown for a comment without replies.
        if (replyCommentList == null || replyCommentList.size() <= 0) {
            dismiss();
            return;
        }
        setContentView(R.layout.play_video_comment_info_dialog_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(com.ixrotro.smell.R.style.BottomDialogInOutAnim);
        WindowManager.LayoutParams lp;
        window.setLayout(-1, -2); // full width, wrap height
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        window.setDimAmount(0);
        lp = window.getAttributes();
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        GlideUtil.show(getContext(), showImage, commentBean.getUserImage());
        showNickName.setText(commentBean.getNickName());
        showCommentTime.setText(commentBean.getTime());
        showCommentText.setText(commentBean.getContentText());

        // The adapter and the item click handler share the same list instance, so a click position
        // indexes the matching reply directly.
        replyCommentListAdapter = new WantToByReplyCommentListAdapter(getContext(), replyCommentList);
        showReplyCommentList.setAdapter(replyCommentListAdapter);
        showReplyCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        replyCommentListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ProductUtil.isNull(replyCommentList)) {
                    return;
                }
                // Null entries in the reply list are skipped, and no reply dialog opens for them.
                final ReplyCommentBean backFirst = replyCommentList.get(position);
                if (backFirst == null ){
                    return ;
                }
                SendCommentDialog sendCommentDialog = new SendCommentDialog(getContext(), "回复" + backFirst.getNickName());
                sendCommentDialog.setOnClickSendListener(new SendCommentDialog.OnClickSendListener() {
                    @Override
                    public boolean send(EditText editText) {
                        if (editText == null) {
                            return true;
                        }
                        String commentContent = editText.getText().toString();
                        if (ProductUtil.isNull(commentContent)) {
                            UiUtil.toast(getContext(), "评论内容不能为空");
                            return true;
                        }
                        // The reply targets the tapped reply's user id under this dialog's
                        // grassId, without waiting for the response before returning.
                        HttpUtil.addGreesCommentCallBack(getActivity(), grassId, backFirst.getUserId(), commentContent, new OnHttpCallBack(new HttpHelper(getActivity(), "评论").setShowLoading(false)) {

                            @Override
                            public void success(Call call, Response response, JSONObject returnJson, String msg) {
                                super.success(call, response, returnJson, msg);
                                UiUtil.toast(PlayVideoCommentInfoDialog.this.getContext(), "评论成功");
                            }
                        });
                        return false;
                    }
                });
                sendCommentDialog.show();

            }
        });
    }

    @Override
    public void show() {
        // With the default -1, for example, the dialog dismisses instead of showing until
        // setGrassId receives a positive id.
        if (grassId <= 0) {
            dismiss();
            return;
        }
        super.show();
    }

    /**
     * @param editText 评论输入框
     * @return true 评论内容为空，不处理键盘；否则 false
     */
    private boolean editCommentOver(EditText editText) {
        // Empty text gives a toast and true. A missing activity or grassId gives false and posts
        // nothing. Otherwise the text is sent to the comment's author, the keyboard is hidden at
        // once, and false is returned.
        String commentContent = editText.getText().toString();
        if (ProductUtil.isNull(commentContent)) {
            UiUtil.toast(getContext(), "评论内容不能为空");
            return true;
        }
        if (activity == null || grassId <= 0) {
            return false;
        }
        HttpUtil.addGreesCommentBack(getActivity(), grassId,commentBean.getUserId(), commentContent, new OnHttpCallBack(new HttpHelper(getActivity(), "评论").setShowLoading(false)) {

            @Override
            public void success(Call call, Response response, JSONObject returnJson, String msg) {
                super.success(call, response, returnJson, msg);
                UiUtil.toast(PlayVideoCommentInfoDialog.this.getContext(), "评论成功");
                // The input is cleared only on success, so text from a failed request stays for
                // another try.
                editComment.setText("");
            }
        });
        // Runs right after the request is queued, not when it completes.
        AppUtil.hideSoftKeyBoard(getActivity());
        return false;
    }

}
