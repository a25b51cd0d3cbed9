/*
 * Connects a QuestionFragment to its input field, its question list and three buttons, and
 * forwards editor actions and clicks to the fragment. The constructor looks up each required id in
 * source and writes the fields on the fragment. It keeps each view that gets a listener so unbind
 * can remove those listeners. After unbind the fragment's fields are null, and a second unbind
 * call throws.
 */
package com.ixrotro.smell.fragment;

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

public class QuestionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is what rejects a second unbind call.
   */
  private QuestionFragment target;

  /**
   * Each of these view fields holds one view that got a listener, kept only so unbind can detach
   * it.
   */
  private View view2131297190;

  private View view2131297191;

  private View view2131297188;

  private View view2131297189;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    // editQuestion is both a field and an editor-action source, so it is fetched once and reused.
    // The listener returns the fragment's result, which decides whether the action is consumed.
    view = Utils.findRequiredView(source, R.id.question_frag_edit_question, "field 'editQuestion' and method 'inputGroupEditOnEditorAction'");
    target.editQuestion = Utils.castView(view, R.id.question_frag_edit_question, "field 'editQuestion'", EditText.class);
    view2131297190 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.inputGroupEditOnEditorAction(p0, p1, p2);
      }
    });
    target.questionListView = Utils.findRequiredViewAsType(source, R.id.question_frag_show_question_list, "field 'questionListView'", RecyclerView.class);
    // The send, back and close-all buttons have no field; only their debounced clicks are bound,
    // and sendQuestion takes no argument.
    view = Utils.findRequiredView(source, R.id.question_frag_send_question, "method 'sendQuestion'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_frag_back, "method 'fragBack'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_frag_close_all, "method 'fragCloseAll'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
  }

  /**
   * Must be called once; it clears both fields and detaches all four listeners, which had captured
   * the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuestion = null;
    target.questionListView = null;

    ((TextView) view2131297190).setOnEditorActionListener(null);
    view2131297190 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
  }
}
