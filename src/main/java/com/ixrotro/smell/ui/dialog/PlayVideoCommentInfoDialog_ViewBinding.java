/*
 * Butter Knife binding for the comment dialog: it fills the six view fields and wires the edit
 * box's editor action and three click views to the dialog's handler methods. The views that
 * received listeners are kept in fields, so unbind() can detach each listener and null all bound
 * fields. unbind() nulls target first, so a second call throws IllegalStateException.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class PlayVideoCommentInfoDialog_ViewBinding implements Unbinder {
  private PlayVideoCommentInfoDialog target;

  /**
   * These four views are held only so unbind() can remove the listeners set on them.
   */
  private View editCommentView;

  private View sendCommentView;

  private View closeAllView;

  private View backView;

  @UiThread
  public PlayVideoCommentInfoDialog_ViewBinding(PlayVideoCommentInfoDialog target) {
    // The decor view is the lookup root, so this must run after setContentView, as it does from
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoCommentInfoDialog_ViewBinding(final PlayVideoCommentInfoDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the editor-action method, so castView then checks that
    // the view is an EditText.
    view = Utils.findRequiredView(source, R.id.play_video_comment_info_dialog_layout_edit_comment, "field 'editComment' and method 'inputGroupEditOnEditorAction'");
    target.editComment = Utils.castView(view, R.id.play_video_comment_info_dialog_layout_edit_comment, "field 'editComment'", EditText.class);
    editCommentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passing the dialog's boolean back lets inputGroupEditOnEditorAction decide whether the
        // IME action is consumed.
        return target.inputGroupEditOnEditorAction(p0, p1, p2);
      }
    });
    target.showReplyCommentList = Utils.findRequiredViewAsType(source, R.id.play_video_comment_info_dialog_layout_show_reply_comment_list, "field 'showReplyCommentList'", RecyclerView.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.play_video_comment_info_dialog_layout_show_image, "field 'showImage'", ImageView.class);
    target.showNickName = Utils.findRequiredViewAsType(source, R.id.play_video_comment_info_dialog_layout_show_nick_name, "field 'showNickName'", TextView.class);
    target.showCommentTime = Utils.findRequiredViewAsType(source, R.id.play_video_comment_info_dialog_layout_show_comment_time, "field 'showCommentTime'", TextView.class);
    target.showCommentText = Utils.findRequiredViewAsType(source, R.id.play_video_comment_info_dialog_layout_show_comment_text, "field 'showCommentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_video_comment_info_dialog_layout_send_comment, "method 'clickSendComment'");
    sendCommentView = view;
    // Debounced, so rapid repeated taps do not send the same comment several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickSendComment takes no view, so the clicked view p0 is not passed on.
        target.clickSendComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_video_comment_info_dialog_layout_close_all, "method 'closeAll'");
    closeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_video_comment_info_dialog_layout_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoCommentInfoDialog target = this.target;
    // Reading and nulling target up front makes any later unbind() call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editComment = null;
    target.showReplyCommentList = null;
    target.showImage = null;
    target.showNickName = null;
    target.showCommentTime = null;
    target.showCommentText = null;

    ((TextView) editCommentView).setOnEditorActionListener(null);
    editCommentView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    closeAllView.setOnClickListener(null);
    closeAllView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
