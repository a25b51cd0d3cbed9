/*
 * Shows a bottom-anchored, undimmed panel that lists a video's comments, with a count header, an
 * input box and three actions on each row. Callers must set the comment list through the chained
 * setters before show(), because onCreate reads allCommentList for the count and for the adapter;
 * the grass id and activity are optional. Tapping a row opens a SendCommentDialog that hints a
 * reply to that author. Tapping thumbs-up marks the comment liked and raises its count in place.
 * Tapping the info area opens a PlayVideoCommentInfoDialog, and closing that dialog also dismisses
 * this list. A panel scroll of magnitude 200 or more dismisses the panel.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.CommentBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ReboundFrameLayout;
import com.ixrotro.smell.ui.adapter.WantToBuyCommentListAdapter;
import com.ixrotro.smell.util.UiUtil;

import java.util.List;

public class PlayVideoCommentListDialog extends BaseDialog {
    /**
     * Threshold for the drag-to-dismiss check in onCreate; it is compared with the absolute
     * scrollY, so a drag in either direction counts.
     */
    private final int SCROLL_Y_MAX = 200;
    @BindView(R.id.play_video_comment_list_dialog_layout_parent_layout)
    public ReboundFrameLayout parentLayout;
    @BindView(R.id.play_video_comment_list_dialog_layout_comment_sum)
    public TextView commentSum;
    @BindView(R.id.play_video_comment_list_dialog_layout_edit_comment)
    public EditText editComment;
    @BindView(R.id.play_video_comment_list_dialog_layout_show_comment_list)
    public RecyclerView commentList;
    /**
     * Shared by the adapter and all three row listeners; onCreate calls size() on it, so it must
     * be set before the dialog is shown or that call throws NullPointerException.
     */
    private List<CommentBean> allCommentList = null;
    private WantToBuyCommentListAdapter commentListAdapter = null;
    /**
     * 视频所属的种草 id 和页面，评论详情用它们发送评论
     */
    private long grassId = -1L;
    /**
     * Only forwarded, together with grassId, to the info dialog opened from a row; it stays null
     * until setGrassId is called.
     */
    private Activity activity = null;

    public PlayVideoCommentListDialog(@NonNull Context context) {
        super(context);
    }

    public PlayVideoCommentListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The send button runs the same blank-text check as the keyboard send action and ignores its
     * boolean result.
     */
    @OnClick(R.id.play_video_comment_list_dialog_layout_send_comment)
    public void sendComment() {
        if (editComment != null) {
            editCommentOver(editComment);
        }
    }

    @OnClick(R.id.play_video_comment_list_dialog_layout_close)
    public void closeDialog(View v) {
        dismiss();
    }

    /**
     * Stores the caller's list reference as is, so thumbs-up changes made here update the caller's
     * CommentBean objects.
     */
    public PlayVideoCommentListDialog setCommentList(List<CommentBean> allCommentList) {
        this.allCommentList = allCommentList;
        return this;
    }

    /**
     * Defaults are -1 and null when this is not called; neither value is read anywhere except in
     * the info dialog hand-off.
     */
    public PlayVideoCommentListDialog setGrassId(long grassId, Activity activity) {
        this.grassId = grassId;
        this.activity = activity;
        return this;
    }

    @OnEditorAction(R.id.play_video_comment_list_dialog_layout_edit_comment)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action is handled; the returned flag tells the TextView whether the
        // action was consumed, which is true only when the text is blank.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (editComment != null) {
                return editCommentOver(editComment);
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video_comment_list_dialog_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setWindowAnimations(R.style.BottomDialogInOutAnim);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置dialog的背景色透明度（0.0-1.0  0表示完全透明， 1表示完全不透明）
        win.setDimAmount(0.0f);
        // The gravity change takes effect only once it is written back through setAttributes.
        WindowManager.LayoutParams lp = win.getAttributes();
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
        }
        // The header shows the count in parentheses; for example, twelve comments display as
        // "(12)".
        commentSum.setText("(" + allCommentList.size() + ")");
        commentListAdapter = new WantToBuyCommentListAdapter(getContext(), allCommentList);
        commentList.setAdapter(commentListAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));

        commentListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null entry is ignored; otherwise the reply dialog's hint is 回复 followed by the
                // author's nickname.
                CommentBean commentBean = allCommentList.get(position);
                if (commentBean == null) {
                    return;
                } else {
                    SendCommentDialog dialog = new SendCommentDialog(getContext(), "回复" + commentBean.getNickName());
                    dialog.setOnClickSendListener(new SendCommentDialog.OnClickSendListener() {
                        @Override
                        public boolean send(EditText ev) {
                            if (ev == null) {
                                return true;
                            }
                            if (ProductUtil.isNull(ev.getText().toString())) {
                                UiUtil.toast(getContext(), "评论内容不能为空");
                                return true;
                            }
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        });

        commentListAdapter.setClickThumbsUpListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rejects positions outside the list, such as -1, before indexing.
                if (position < 0 || position >= allCommentList.size()) {
                    return;
                } else {
                    CommentBean commentBean = allCommentList.get(position);
                    // A comment that is already liked is left alone, so repeated taps add at most
                    // one; for example, a count of 5 becomes 6 and stays 6.
                    if (commentBean != null && !commentBean.isThumbsUpComment()) {
                        commentBean.setThumbsUpComment(true);
                        commentBean.setThumbsUpCommentSum(commentBean.getThumbsUpCommentSum() + 1);
                        // A full refresh redraws every row, not just the tapped one.
                        commentListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        commentListAdapter.setClickCommentInfoListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0 || position >= allCommentList.size()) {
                    return;
                } else {
                    CommentBean commentBean = allCommentList.get(position);
                    if (commentBean != null) {
                        PlayVideoCommentInfoDialog dialog = new PlayVideoCommentInfoDialog(getContext());
                        dialog.setCommentBean(commentBean);
                        dialog.setGrassId(grassId);
                        dialog.setActivity(activity);
                        // Closing the info dialog also dismisses this list, so both panels leave
                        // together.
                        dialog.setOnCloseClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });

        // Hands the list to the ReboundFrameLayout, whose scroll reports drive the listener below.
        parentLayout.setScrollView(commentList);
        parentLayout.setOnScrollPanelListener(new ReboundFrameLayout.OnScrollPanelListener() {
            @Override
            public boolean onScrollY(int scrollY) {
                // For example, a scrollY of -250 has magnitude 250, which is at least 200, so the
                // panel dismisses and true is returned; -150 returns false.
                if (Math.abs(scrollY) >= SCROLL_Y_MAX) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Uses ProductUtil.isNull on the text: blank text shows a toast and returns true, anything
     * else returns false. The keyboard path passes this result on as its consumed flag.
     */
    private boolean editCommentOver(EditText ev) {
        if (ProductUtil.isNull(ev.getText().toString())) {
            UiUtil.toast(getContext(), "评论内容不能为空");
            return true;
        }
        return false;
    }

}
