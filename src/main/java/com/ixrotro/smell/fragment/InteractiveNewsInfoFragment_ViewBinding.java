/*
 * Binds the views of an InteractiveNewsInfoFragment layout onto the fragment's fields and routes
 * user actions to its methods, then undoes both in unbind. The constructor looks up each required
 * view under the source view and writes it into a target field. For the four interactive views it
 * also keeps the view in a private field, so the listener can be removed later. Editor actions on
 * the question box go to inputGroupEditOnEditorAction, and clicks go through debouncing listeners
 * to sendQuestion, fragBack and fragCloseAll. unbind may run only once; a second call throws.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class InteractiveNewsInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private InteractiveNewsInfoFragment target;

  /**
   * Kept so unbind can detach the editor-action listener from the question input.
   */
  private View view2131296874;

  private View view2131296875;

  private View view2131296872;

  private View view2131296873;

  @UiThread
  public InteractiveNewsInfoFragment_ViewBinding(final InteractiveNewsInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.interactive_news_info_frag_edit_question, "field 'editQuestion' and method 'inputGroupEditOnEditorAction'");
    // castView checks that the found view really is an EditText before assigning it to the
    // fragment.
    target.editQuestion = Utils.castView(view, R.id.interactive_news_info_frag_edit_question, "field 'editQuestion'", EditText.class);
    view2131296874 = view;
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
          // The fragment's return value is passed straight back, so the fragment decides whether
          // the editor action counts as handled.
          return target.inputGroupEditOnEditorAction(textView, actionId, event);
        }
      });
    // findRequiredViewAsType combines lookup and type check; these display views get no listener,
    // so no private reference to them is kept.
    target.showQuestionContent = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_question_content, "field 'showQuestionContent'", TextView.class);
    target.showQuestionTime = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_question_time, "field 'showQuestionTime'", TextView.class);
    target.showAllReplyQuestionLayout = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_all_reply_question_layout, "field 'showAllReplyQuestionLayout'", LinearLayout.class);
    target.showReplyQuestionContent = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_reply_question_content, "field 'showReplyQuestionContent'", TextView.class);
    target.showReplyQuestionTime = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_reply_question_time, "field 'showReplyQuestionTime'", TextView.class);
    target.showReplyQuestionLayout = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_reply_question_more_layout, "field 'showReplyQuestionLayout'", LinearLayout.class);
    target.replyQuestionMoreListLayout = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_reply_question_more_list_layout, "field 'replyQuestionMoreListLayout'", RelativeLayout.class);
    target.showReplyQuestionSum = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_reply_question_more_sum, "field 'showReplyQuestionSum'", TextView.class);
    target.replyQuestionMoreArrow = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_reply_question_more_arrow, "field 'replyQuestionMoreArrow'", ImageView.class);
    target.replyQuestionMoreList = Utils.findRequiredViewAsType(source, R.id.interactive_news_info_frag_show_reply_question_more_list, "field 'replyQuestionMoreList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.interactive_news_info_frag_send_question, "method 'sendQuestion'");
    view2131296875 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.interactive_news_info_frag_back, "method 'fragBack'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // fragBack and fragCloseAll receive the clicked view, while sendQuestion takes no
        // argument.
        target.fragBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.interactive_news_info_frag_close_all, "method 'fragCloseAll'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragCloseAll(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveNewsInfoFragment target = this.target;
    // The first call nulls target, so a second call finds null here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be released while the fragment object
    // itself lives on.
    target.editQuestion = null;
    target.showQuestionContent = null;
    target.showQuestionTime = null;
    target.showAllReplyQuestionLayout = null;
    target.showReplyQuestionContent = null;
    target.showReplyQuestionTime = null;
    target.showReplyQuestionLayout = null;
    target.replyQuestionMoreListLayout = null;
    target.showReplyQuestionSum = null;
    target.replyQuestionMoreArrow = null;
    target.replyQuestionMoreList = null;

    ((TextView) view2131296874).setOnEditorActionListener(null);
    view2131296874 = null;
    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable through the views.
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
  }
}
