/*
 * Looks up the views of an InformationFragment layout, stores them in the fragment's fields, and
 * sends clicks on seven views to the fragment's handler methods. The constructor finds each view
 * by id under the given root and assigns eight fields on the target. It gives each clickable view
 * a debouncing click listener and keeps a reference to that view, so unbind can remove the
 * listener later. unbind may run only once after construction. It clears the target's view fields
 * and listeners, so the views no longer reach the fragment.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.ixrotro.smell.R;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private InformationFragment target;

  /**
   * Each of these view fields keeps one clicked view, so unbind can remove its listener. They are
   * private to the binding and the target never sees them.
   */
  private View view2131296664;

  private View view2131296854;

  private View view2131296859;

  private View view2131296866;

  private View view2131296863;

  private View view2131296856;

  private View view2131296670;

  /**
   * Runs on the UI thread. Every lookup is required: a missing id throws instead of returning
   * null, and the quoted text passed with each id names the field or method so the error can point
   * at it.
   */
  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    // The two hint fields take a plain View, while the other fields go through
    // findRequiredViewAsType, which also fails if the found view is not of the named class.
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.information_frag_recycler_view_layout, "field 'recyclerViewLayout'", LinearLayout.class);
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.information_frag_conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    target.notificationMessageHint = Utils.findRequiredView(source, R.id.information_farg_notification_message_show_hint, "field 'notificationMessageHint'");
    target.notificationMessageContent = Utils.findRequiredViewAsType(source, R.id.information_farg_notification_message_show_content, "field 'notificationMessageContent'", TextView.class);
    target.notificationMessageTime = Utils.findRequiredViewAsType(source, R.id.information_farg_notification_message_show_time, "field 'notificationMessageTime'", TextView.class);
    target.interactiveNewsHint = Utils.findRequiredView(source, R.id.information_farg_interactive_news_show_hint, "field 'interactiveNewsHint'");
    target.interactiveNewsContent = Utils.findRequiredViewAsType(source, R.id.information_farg_interactive_news_show_content, "field 'interactiveNewsContent'", TextView.class);
    target.interactiveNewsTime = Utils.findRequiredViewAsType(source, R.id.information_farg_interactive_news_show_time, "field 'interactiveNewsTime'", TextView.class);
    // view is a scratch variable. Each click target is looked up, saved to its own field and then
    // given its listener before view is reused for the next one.
    view = Utils.findRequiredView(source, R.id.information_frag_back, "method 'fragBack'");
    view2131296664 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls fragBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_frag_new_fans_layout, "method 'newFansLayout'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newFansLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_frag_comment_retransmission_layout, "method 'commentRetransmissionLayout'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentRetransmissionLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_frag_thumbs_up_collection_layout, "method 'thumbsUpCollectionLayout'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbsUpCollectionLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_frag_notification_message_layout, "method 'notificationMessageLayout'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationMessageLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_frag_interactive_news_layout, "method 'interactiveNewsLayout'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interactiveNewsLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_frag_close_all, "method 'fragCloseAll'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragCloseAll(p0);
      }
    });
  }

  /**
   * The target reference is cleared first, so a repeated call throws IllegalStateException instead
   * of working on fields that are already null. After that it clears the fragment's view fields,
   * then each stored view's listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its views without holding on to them.
    target.recyclerViewLayout = null;
    target.conversationLayout = null;
    target.notificationMessageHint = null;
    target.notificationMessageContent = null;
    target.notificationMessageTime = null;
    target.interactiveNewsHint = null;
    target.interactiveNewsContent = null;
    target.interactiveNewsTime = null;

    // The listener is removed before the reference is dropped. Otherwise the anonymous listener,
    // which captures target, could still call into the fragment on a later click.
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
