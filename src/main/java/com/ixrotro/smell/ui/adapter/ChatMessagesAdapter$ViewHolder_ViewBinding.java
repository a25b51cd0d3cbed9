/*
 * Connects a chat-row holder to its row view. It finds the two avatars, the content container, the
 * text, speech and image content views and the time label by id, and casts each to its field's
 * type. It also attaches listeners. Long presses on the text, speech and image areas call the
 * matching holder methods. A debounced tap on the speech area calls clickSpeech. The three views
 * that carry listeners are kept in fields so unbind can detach them; unbind also clears every
 * holder field and throws if called a second time.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiaqiao.product.ui.RadiusClipLinearLayout;

import com.ixrotro.smell.R;

public class ChatMessagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatMessagesAdapter.ViewHolder target;

  /**
   * This and the next two fields are held only so unbind can reach the views whose listeners it
   * must clear.
   */
  private View textContentLayoutView;

  private View speechContentLayoutView;

  private View imageContentLayoutView;

  @UiThread
  public ChatMessagesAdapter$ViewHolder_ViewBinding(final ChatMessagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.leftUserImage = Utils.findRequiredViewAsType(source, R.id.chat_message_list_item_left_user_image, "field 'leftUserImage'", ImageView.class);
    target.reightUserImage = Utils.findRequiredViewAsType(source, R.id.chat_message_list_item_right_user_image, "field 'reightUserImage'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_list_item_content_layout, "field 'contentLayout'", LinearLayout.class);
    // The view is fetched once and then cast, because it is used both as a holder field and as a
    // listener target. The description string names both uses, so a missing id reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.chat_message_list_item_text_content_layout, "field 'textContentLayout' and method 'longClickItemText'");
    target.textContentLayout = Utils.castView(view, R.id.chat_message_list_item_text_content_layout, "field 'textContentLayout'", FrameLayout.class);
    textContentLayoutView = view;
    // The holder's boolean result tells Android whether the long press was consumed; false means
    // the event was not handled here.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickItemText();
      }
    });
    target.textContent = Utils.findRequiredViewAsType(source, R.id.chat_message_list_item_text_content, "field 'textContent'", TextView.class);
    // The speech area is the only view here with both a tap and a long-press listener.
    view = Utils.findRequiredView(source, R.id.chat_message_list_item_speech_content_layout, "field 'speechContentLayout', method 'clickSpeech', and method 'longClickItemContent'");
    target.speechContentLayout = Utils.castView(view, R.id.chat_message_list_item_speech_content_layout, "field 'speechContentLayout'", RadiusClipLinearLayout.class);
    speechContentLayoutView = view;
    // Debounced, so a rapid double tap on a voice message reaches clickSpeech once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeech();
      }
    });
    // When this returns true, Android treats the long press as consumed and does not deliver the
    // tap on release, so the two handlers do not both fire.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickItemContent();
      }
    });
    // The two speech icons are stored as plain View, so no cast is needed.
    target.speechContentLeftIcon = Utils.findRequiredView(source, R.id.chat_message_list_item_speech_content_left_icon, "field 'speechContentLeftIcon'");
    target.speechContentRightIcon = Utils.findRequiredView(source, R.id.chat_message_list_item_speech_content_right_icon, "field 'speechContentRightIcon'");
    target.speechContentLength = Utils.findRequiredViewAsType(source, R.id.chat_message_list_item_speech_content_length, "field 'speechContentLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_message_list_item_image_content_layout, "field 'imageContentLayout' and method 'longClickItemImage'");
    // The image content is bound as an ImageView directly, not as a container layout.
    target.imageContentLayout = Utils.castView(view, R.id.chat_message_list_item_image_content_layout, "field 'imageContentLayout'", ImageView.class);
    imageContentLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickItemImage();
      }
    });
    // The time label has no listener; it is only filled and hidden by the adapter.
    target.time = Utils.findRequiredViewAsType(source, R.id.chat_message_list_item_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessagesAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after the fields below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftUserImage = null;
    target.reightUserImage = null;
    target.contentLayout = null;
    target.textContentLayout = null;
    target.textContent = null;
    target.speechContentLayout = null;
    target.speechContentLeftIcon = null;
    target.speechContentRightIcon = null;
    target.speechContentLength = null;
    target.imageContentLayout = null;
    target.time = null;

    // Each listener is removed before the view reference is dropped. The speech view needs both
    // its click and long-click listeners cleared.
    textContentLayoutView.setOnLongClickListener(null);
    textContentLayoutView = null;
    speechContentLayoutView.setOnClickListener(null);
    speechContentLayoutView.setOnLongClickListener(null);
    speechContentLayoutView = null;
    imageContentLayoutView.setOnLongClickListener(null);
    imageContentLayoutView = null;
  }
}
