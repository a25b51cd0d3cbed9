/*
 * Wires PlayVideoCommentListDialog to its layout. The constructor looks up four required views by
 * id into the dialog's public fields. It also attaches listeners that forward the editor action,
 * the send click and the close click to the dialog's methods. The three listener views are kept in
 * fields so that unbind can detach them. unbind works once; a second call throws
 * IllegalStateException because target is cleared on the first call.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ReboundFrameLayout;

public class PlayVideoCommentListDialog_ViewBinding implements Unbinder {
    private PlayVideoCommentListDialog target;
    private View view7f090387;
    private View view7f090385;
    private View view7f090389;

    @UiThread
    public PlayVideoCommentListDialog_ViewBinding(PlayVideoCommentListDialog target) {
        // Searches the dialog window's decor view, so this must run after setContentView, as it
        // does when onCreate calls ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoCommentListDialog_ViewBinding(final PlayVideoCommentListDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the string only names the
        // field in that error.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.play_video_comment_list_dialog_layout_parent_layout, "field 'parentLayout'", ReboundFrameLayout.class);
        target.commentSum = Utils.findRequiredViewAsType(source, R.id.play_video_comment_list_dialog_layout_comment_sum, "field 'commentSum'", TextView.class);
        // The edit box is looked up once and serves both the field and the listener, which is why
        // the description names both.
        view = Utils.findRequiredView(source, R.id.play_video_comment_list_dialog_layout_edit_comment, "field 'editComment' and method 'inputGroupEditOnEditorAction'");
        target.editComment = Utils.castView(view, R.id.play_video_comment_list_dialog_layout_edit_comment, "field 'editComment'", EditText.class);
        view7f090387 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The dialog's boolean is returned unchanged as the TextView's consumed flag.
                return target.inputGroupEditOnEditorAction(v, actionId, event);
            }
        });
        target.commentList = Utils.findRequiredViewAsType(source, R.id.play_video_comment_list_dialog_layout_show_comment_list, "field 'commentList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.play_video_comment_list_dialog_layout_send_comment, "method 'sendComment'");
        view7f090389 = view;
        // The debouncing listener ignores a click that comes right after another before it resets,
        // so a quick double tap calls sendComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.play_video_comment_list_dialog_layout_close, "method 'closeDialog'");
        view7f090385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayVideoCommentListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later unbind fails on the check
        // above.
        this.target = null;

        target.parentLayout = null;
        target.commentSum = null;
        target.editComment = null;
        target.commentList = null;

        ((TextView) view7f090387).setOnEditorActionListener(null);
        view7f090387 = null;
        // Removing the listeners stops these views from holding the dialog through the anonymous
        // classes.
        view7f090389.setOnClickListener(null);
        view7f090389 = null;
        view7f090385.setOnClickListener(null);
        view7f090385 = null;
    }
}
