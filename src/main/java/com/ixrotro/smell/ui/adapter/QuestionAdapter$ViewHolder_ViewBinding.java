/*
 * Wires a QuestionAdapter.ViewHolder to its row layout through ButterKnife. The constructor looks
 * up ten views by id: the question text, the inline first reply, the reply-count row, the
 * expandable reply list and its arrow. It stores them in the holder's public fields and routes
 * clicks on the parent layout to clickParent. unbind clears every field and the listener, and may
 * run only once.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuestionAdapter.ViewHolder target;

    private View view7f0903a9;

    @UiThread
    public QuestionAdapter$ViewHolder_ViewBinding(final QuestionAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The arrow is fetched as a plain View with no type check, which is enough for the
        // rotation calls the adapter makes on it.
        target.replyQuestionMoreArrow = Utils.findRequiredView(source, R.id.question_list_item_show_reply_question_more_arrow, "field 'replyQuestionMoreArrow'");
        target.showQuestionContent = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_question_content, "field 'showQuestionContent'", TextView.class);
        target.showQuestionTime = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_question_time, "field 'showQuestionTime'", TextView.class);
        target.showReplyQuestionContent = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_reply_question_content, "field 'showReplyQuestionContent'", TextView.class);
        target.showReplyQuestionTime = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_reply_question_time, "field 'showReplyQuestionTime'", TextView.class);
        target.showReplyQuestionSum = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_reply_question_more_sum, "field 'showReplyQuestionSum'", TextView.class);
        // These layouts are typed only as ViewGroup, so any container type in the layout satisfies
        // the check.
        target.showAllReplyQuestionLayout = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_all_reply_question_layout, "field 'showAllReplyQuestionLayout'", ViewGroup.class);
        target.showReplyQuestionLayout = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_reply_question_more_layout, "field 'showReplyQuestionLayout'", ViewGroup.class);
        target.replyQuestionMoreListLayout = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_reply_question_more_list_layout, "field 'replyQuestionMoreListLayout'", ViewGroup.class);
        // This must be a RecyclerView, because QuestionAdapter installs a nested
        // QuestionReplyAdapter on it.
        target.replyQuestionMoreList = Utils.findRequiredViewAsType(source, R.id.question_list_item_show_reply_question_more_list, "field 'replyQuestionMoreList'", RecyclerView.class);
        // Only the parent layout gets a click binding here. The expand toggle on the count row is
        // attached in onBindViewHolder instead.
        view = Utils.findRequiredView(source, R.id.question_list_item_parent_layout, "method 'clickParent'");
        view7f0903a9 = view;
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
        QuestionAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so a field added to the holder needs
        // a line in both places.
        target.replyQuestionMoreArrow = null;
        target.showQuestionContent = null;
        target.showQuestionTime = null;
        target.showReplyQuestionContent = null;
        target.showReplyQuestionTime = null;
        target.showReplyQuestionSum = null;
        target.showAllReplyQuestionLayout = null;
        target.showReplyQuestionLayout = null;
        target.replyQuestionMoreListLayout = null;
        target.replyQuestionMoreList = null;

        // Detaching the listener stops the row view from keeping a reference to the holder through
        // the anonymous listener.
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
    }
}
