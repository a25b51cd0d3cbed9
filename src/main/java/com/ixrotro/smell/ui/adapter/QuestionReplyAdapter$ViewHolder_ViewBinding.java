/*
 * Wires a QuestionReplyAdapter.ViewHolder to its row layout through ButterKnife. The constructor
 * looks up the reply content and time text views by id and sends parent-layout clicks to
 * clickParent. unbind clears both fields, detaches the listener and throws if called a second
 * time.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class QuestionReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuestionReplyAdapter.ViewHolder target;

    private View view7f0903b4;

    @UiThread
    public QuestionReplyAdapter$ViewHolder_ViewBinding(final QuestionReplyAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
        // quoted text names the field in that error.
        target.showReplyQuestionContent = Utils.findRequiredViewAsType(source, R.id.question_reply_list_item_show_reply_question_content, "field 'showReplyQuestionContent'", TextView.class);
        target.showReplyQuestionTime = Utils.findRequiredViewAsType(source, R.id.question_reply_list_item_show_reply_question_time, "field 'showReplyQuestionTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.question_reply_list_item_parent_layout, "method 'clickParent'");
        view7f0903b4 = view;
        // The debouncing listener drops rapid repeat clicks before it forwards one to clickParent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickParent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionReplyAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showReplyQuestionContent = null;
        target.showReplyQuestionTime = null;

        // Detaching the listener stops the row view from keeping a reference to the holder through
        // the anonymous listener.
        view7f0903b4.setOnClickListener(null);
        view7f0903b4 = null;
    }
}
