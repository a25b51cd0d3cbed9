/*
 * Wires each view of one video item into VideoPlayAdapter.ViewHolder, and is created by the
 * ButterKnife.bind call in that holder's constructor. The constructor looks up each id in the
 * inflated item view, casts it to the field's type and stores it on the holder. It also attaches
 * listeners that forward touches and clicks to holder methods. Views that get a listener are also
 * kept in this class's view fields, so unbind can later detach exactly those listeners. unbind
 * clears holder fields and listeners in one pass and works once; a second call throws.
 */
package com.ixrotro.smell.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ReadMoreTextView;
import com.ixrotro.smell.ui.VideoScrollView;

public class VideoPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is also the marker checked to detect
   * a second unbind.
   */
  private VideoPlayAdapter.ViewHolder target;

  /**
   * Each view field below keeps one view that got a listener in the constructor, so unbind can
   * remove it. Views bound only as holder fields, with no handler, are not kept here.
   */
  private View view2131297794;

  private View view2131297793;

  private View view2131297795;

  private View view2131297809;

  private View view2131297800;

  private View view2131297801;

  private View view2131297810;

  private View view2131297811;

  private View view2131297802;

  private View view2131297814;

  private View view2131297799;

  /**
   * Every lookup is a required one, so a layout missing any of these ids makes construction fail
   * instead of leaving a holder field null. The description strings name the field and method
   * involved so such a failure points to the right binding.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public VideoPlayAdapter$ViewHolder_ViewBinding(final VideoPlayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Plain field bindings find and cast in one call. Views with handlers are found first and cast
    // separately, so the same View reference can also receive a listener and be remembered for
    // unbind.
    target.showPlaying = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_is_playing, "field 'showPlaying'", ImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_user_image, "field 'userImage'", ImageView.class);
    target.showFollow = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_is_follow, "field 'showFollow'", ImageView.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_user_nick_name, "field 'userNickName'", TextView.class);
    target.showContent = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_show_content, "field 'showContent'", TextView.class);
    target.showLinesContent = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_show_lines_content, "field 'showLinesContent'", ReadMoreTextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_label_name, "field 'labelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_seek_bar, "field 'seekBar' and method 'touchSeekBar'");
    target.seekBar = Utils.castView(view, R.id.video_play_layout_item_seek_bar, "field 'seekBar'", SeekBar.class);
    view2131297799 = view;
    // The touch handler returns touchSeekBar's result. That method returns true, so every touch is
    // consumed here and the seek bar never gets to handle dragging itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchSeekBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_show_collection, "field 'showCollection' and method 'clickCollection'");
    target.showCollection = Utils.castView(view, R.id.video_play_layout_item_show_collection, "field 'showCollection'", ImageView.class);
    view2131297800 = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has run its
    // posted re-enable step, so a quick double tap does not run clickCollection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_show_thumbs_up, "field 'showThumbsUp' and method 'clickThumbsUp'");
    target.showThumbsUp = Utils.castView(view, R.id.video_play_layout_item_show_thumbs_up, "field 'showThumbsUp'", ImageView.class);
    view2131297810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThumbsUp(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_show_content_scroll_view, "field 'scrollView'", VideoScrollView.class);
    target.showContentParent = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_show_content_parent, "field 'showContentParent'", ViewGroup.class);
    target.showContentLayout = Utils.findRequiredViewAsType(source, R.id.video_play_layout_item_show_content_layout, "field 'showContentLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_show_shrink_text, "field 'showShrinkText' and method 'clickShowContent'");
    // showShrinkText is declared as a plain View, so it is stored without a cast.
    target.showShrinkText = view;
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShowContent(p0);
      }
    });
    // showMongolia has no handler, so it is bound directly and is not kept for unbind.
    target.showMongolia = Utils.findRequiredView(source, R.id.video_play_layout_item_show_mongolia, "field 'showMongolia'");
    // The count text shares clickCollection with the icon above, so tapping either reports the
    // same item position.
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_show_collection_text, "field 'showCollectionSum' and method 'clickCollection'");
    target.showCollectionSum = Utils.castView(view, R.id.video_play_layout_item_show_collection_text, "field 'showCollectionSum'", TextView.class);
    view2131297801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_show_thumbs_up_text, "field 'showThumbsUpSum' and method 'clickThumbsUp'");
    target.showThumbsUpSum = Utils.castView(view, R.id.video_play_layout_item_show_thumbs_up_text, "field 'showThumbsUpSum'", TextView.class);
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThumbsUp(p0);
      }
    });
    // The comment count shares clickComment with the separate comment area bound at the end, so
    // both lead to the same callback.
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_show_comment_text, "field 'showCommentSum' and method 'clickComment'");
    target.showCommentSum = Utils.castView(view, R.id.video_play_layout_item_show_comment_text, "field 'showCommentSum'", TextView.class);
    view2131297802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_video_player_view, "field 'txCloudVideoView' and method 'clickVideoView'");
    target.txCloudVideoView = Utils.castView(view, R.id.video_play_layout_item_video_player_view, "field 'txCloudVideoView'", TXCloudVideoView.class);
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoView(p0);
      }
    });
    // The bottom layout and the good-list area are bound only for their handlers. The holder has
    // no fields for them, so these view fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_bottom_layout, "method 'clickBottomLayout'");
    view2131297793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_click_good_list, "method 'clickGoodList'");
    view2131297795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoodList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_layout_item_click_comment, "method 'clickComment'");
    view2131297794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before any clearing, so a repeated call hits
   * the null check and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPlaying = null;
    target.userImage = null;
    target.showFollow = null;
    target.userNickName = null;
    target.showContent = null;
    target.showLinesContent = null;
    target.labelName = null;
    target.seekBar = null;
    target.showCollection = null;
    target.showThumbsUp = null;
    target.scrollView = null;
    target.showContentParent = null;
    target.showContentLayout = null;
    target.showShrinkText = null;
    target.showMongolia = null;
    target.showCollectionSum = null;
    target.showThumbsUpSum = null;
    target.showCommentSum = null;
    target.txCloudVideoView = null;

    // Each anonymous listener captures target, so detaching them stops the item views from keeping
    // the unbound holder reachable.
    view2131297799.setOnTouchListener(null);
    view2131297799 = null;
    view2131297800.setOnClickListener(null);
    view2131297800 = null;
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131297802.setOnClickListener(null);
    view2131297802 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131297794.setOnClickListener(null);
    view2131297794 = null;
  }
}
