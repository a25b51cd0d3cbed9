/*
 * Shows a list of VideoInfoBean entries as video items. Each ViewHolder shows author image and
 * name, label, caption, follow state, and collection, thumbs-up and comment counts, and holds a
 * TXCloudVideoView and a seek bar. Click callbacks registered on the adapter are copied into each
 * holder when it is created, so only holders made after a setter call see that listener. Item
 * clicks are not handled here; they only report itemView and the adapter position. The caption
 * starts as a short preview. A pre-draw pass then measures both text forms and builds a
 * MarginTopAnimation that slides the content layout between them while fading showMongolia.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.VideoInfoBean;
import com.ixrotro.smell.ui.MarginTopAnimation;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.ReadMoreTextView;
import com.ixrotro.smell.ui.VideoScrollView;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.ViewHolder> {

    private Context context = null;
    /**
     * Backing data. The constructor and updateList keep the caller's reference as is. A null list
     * yields zero items, so onBindViewHolder is never reached with it.
     */
    private List<VideoInfoBean> list = new ArrayList<>();

    /**
     * Per-action callbacks that onCreateViewHolder passes to each new holder. Changing one later
     * does not reach holders that already exist.
     */
    private OnAdapterItemClickListener onClickCollectionListener = null;
    private OnAdapterItemClickListener onClickThumbsUpListener = null;
    private OnAdapterItemClickListener onClickCommentListener = null;
    private OnAdapterItemClickListener onClickGoodListener = null;
    private OnAdapterItemClickListener onClickVideoListener = null;

    public VideoPlayAdapter(Context context, List<VideoInfoBean> list){
        super();
        this.context = context;
        this.list = list;
    }

    public List<VideoInfoBean> getList() {
        return list;
    }

    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every item uses the same layout, so the view type argument is ignored. attachToRoot is
        // false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_play_layout_item, viewGroup, false);
        return new ViewHolder(itemView,
                onClickCollectionListener,
                onClickThumbsUpListener,
                onClickCommentListener,
                onClickGoodListener,
                onClickVideoListener
        );
    }

    public OnAdapterItemClickListener getOnClickCollectionListener() {
        return onClickCollectionListener;
    }

    public void setOnClickCollectionListener(OnAdapterItemClickListener onClickCollectionListener) {
        this.onClickCollectionListener = onClickCollectionListener;
    }

    public OnAdapterItemClickListener getOnClickThumbsUpListener() {
        return onClickThumbsUpListener;
    }

    public void setOnClickThumbsUpListener(OnAdapterItemClickListener onClickThumbsUpListener) {
        this.onClickThumbsUpListener = onClickThumbsUpListener;
    }

    public OnAdapterItemClickListener getOnClickCommentListener() {
        return onClickCommentListener;
    }

    public void setOnClickCommentListener(OnAdapterItemClickListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    public OnAdapterItemClickListener getOnClickGoodListener() {
        return onClickGoodListener;
    }

    public void setOnClickGoodListener(OnAdapterItemClickListener onClickGoodListener) {
        this.onClickGoodListener = onClickGoodListener;
    }

    public OnAdapterItemClickListener getOnClickVideoListener() {
        return onClickVideoListener;
    }

    public void setOnClickVideoListener(OnAdapterItemClickListener onClickVideoListener) {
        this.onClickVideoListener = onClickVideoListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        VideoInfoBean videoInfoBean = list.get(i);
        // A null entry is skipped without touching the holder.
        if(videoInfoBean == null || viewHolder == null){
            return;
        }
        // The caption is reset first because holders are recycled. setContentText restores the
        // collapsed state and measures again for this item's text.
        viewHolder.setContentText(videoInfoBean.getContext(), i);
        viewHolder.updateSeekBar(0, 0, 100);

        GlideUtil.show(getContext(), viewHolder.userImage, videoInfoBean.getUserHeadImage());
        GlideUtil.show(getContext(), viewHolder.showPlaying, R.drawable.play_video_frag_play_icon);

        viewHolder.labelName.setText(videoInfoBean.getLabel());

        viewHolder.userNickName.setText(videoInfoBean.getUserName());

        viewHolder.updateCollection(videoInfoBean);
        viewHolder.updateThumbsUp(videoInfoBean);

        int commentSum = videoInfoBean.getCommentSum();
        // A zero or negative count hides the view but still writes "0", so a hidden view never
        // keeps a previous item's number.
        if(commentSum <= 0){
            UiUtil.gone(viewHolder.showCommentSum);
            viewHolder.showCommentSum.setText("0");
        } else {
            UiUtil.visible(viewHolder.showCommentSum);
            viewHolder.showCommentSum.setText(commentSum + "");
        }

        // Picks one of two drawables from isFollow and loads it through GlideUtil, the same way
        // the collection and thumbs-up icons are chosen.
        if(videoInfoBean.isFollow()){
            GlideUtil.show(getContext(), viewHolder.showFollow, R.drawable.play_video_frag_follow_icon);
        } else {
            GlideUtil.show(getContext(), viewHolder.showFollow, R.drawable.play_video_frag_not_follow_icon);
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return list != null ? list.size() : 0;
    }


    public void updateList(List<VideoInfoBean> list) {
        this.list = list;
        // No finer change is reported, so every visible item is bound again.
        notifyDataSetChanged();
    }

    public boolean canUserPos(int pos){
        // True only for an index inside a non-empty list. For example, size 3 accepts 0 to 2 and
        // rejects -1 and 3. The -1 case covers RecyclerView.NO_POSITION, which getAdapterPosition
        // can return and which the holders pass on unchanged.
        return list != null && list.size() > 0 && pos >= 0 && pos < list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they name a slot rather than a video. This class never calls
        // setHasStableIds.
        return position;
    }

    /**
     * One video item. It holds the bound views, the click callbacks copied from the adapter, and
     * the caption expand/collapse state. That state is measured per bind in setContentText and
     * driven by marginTopAnimation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_play_layout_item_is_playing) public ImageView showPlaying = null;
        @BindView(R.id.video_play_layout_item_user_image) public ImageView userImage = null;
        @BindView(R.id.video_play_layout_item_is_follow) public ImageView showFollow = null;
        @BindView(R.id.video_play_layout_item_user_nick_name) public TextView userNickName = null;

        @BindView(R.id.video_play_layout_item_show_content) public TextView showContent = null;
        @BindView(R.id.video_play_layout_item_show_lines_content) public ReadMoreTextView showLinesContent = null;
        @BindView(R.id.video_play_layout_item_label_name) public TextView labelName = null;
        @BindView(R.id.video_play_layout_item_seek_bar) public SeekBar seekBar = null;

        @BindView(R.id.video_play_layout_item_show_collection) public ImageView showCollection = null;
        @BindView(R.id.video_play_layout_item_show_thumbs_up) public ImageView showThumbsUp = null;

        @BindView(R.id.video_play_layout_item_show_content_scroll_view) public VideoScrollView scrollView = null;

        @BindView(R.id.video_play_layout_item_show_content_parent) public ViewGroup showContentParent = null;
        @BindView(R.id.video_play_layout_item_show_content_layout) public ViewGroup showContentLayout = null;
        @BindView(R.id.video_play_layout_item_show_shrink_text) public View showShrinkText = null;
        @BindView(R.id.video_play_layout_item_show_mongolia) public View showMongolia = null;

        @BindView(R.id.video_play_layout_item_show_collection_text) public TextView showCollectionSum = null;
        @BindView(R.id.video_play_layout_item_show_thumbs_up_text) public TextView showThumbsUpSum = null;
        @BindView(R.id.video_play_layout_item_show_comment_text) public TextView showCommentSum = null;

        @BindView(R.id.video_play_layout_item_video_player_view) public TXCloudVideoView txCloudVideoView = null;

        /**
         * Copies of the adapter's listeners taken at construction. A null one makes its click
         * handler do nothing.
         */
        private OnAdapterItemClickListener onClickCollectionListener = null;
        private OnAdapterItemClickListener onClickThumbsUpListener = null;
        private OnAdapterItemClickListener onClickCommentListener = null;
        private OnAdapterItemClickListener onClickGoodListener = null;
        private OnAdapterItemClickListener onClickVideoListener = null;

        /**
         * Content layout heights for the collapsed preview (minLayout) and the expanded text
         * (maxLayout). They are written by the pre-draw pass in setContentText and turned into top
         * margins there.
         */
        private int minLayout = 0;
        private int maxLayout = 0;
        /**
         * Built by createAnimation. openContent and clickShowContent do nothing while it is null.
         */
        private MarginTopAnimation marginTopAnimation = null;

        public ViewHolder(@NonNull View itemView,
                          OnAdapterItemClickListener onClickCollectionListener,
                          OnAdapterItemClickListener onClickThumbsUpListener,
                          OnAdapterItemClickListener onClickCommentListener,
                          OnAdapterItemClickListener onClickGoodListener,
                          OnAdapterItemClickListener onClickVideoListener
        ) {
            super(itemView);
            // Must run before the lines below, which dereference views that only exist once they
            // are bound.
            ButterKnife.bind(this, itemView);
            this.onClickCollectionListener = onClickCollectionListener;
            this.onClickThumbsUpListener = onClickThumbsUpListener;
            this.onClickCommentListener = onClickCommentListener;
            this.onClickGoodListener = onClickGoodListener;
            this.onClickVideoListener = onClickVideoListener;

            updateSeekBar(0, 0, 100);

            // Tapping the read-more part of the preview text expands the caption through
            // openContent.
            showLinesContent.setOnClickMoreTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openContent();
                }
            });
        }

        /**
         * Always returns true, so the bound touch listener consumes every touch and the bar only
         * shows progress.
         */
        @OnTouch(R.id.video_play_layout_item_seek_bar) public boolean touchSeekBar(){
            return true;
        }

        /**
         * Passes itemView and getAdapterPosition to the listener. The position can be
         * RecyclerView.NO_POSITION while the item is being removed, and canUserPos rejects that
         * value.
         */
        @OnClick(R.id.video_play_layout_item_video_player_view) public void clickVideoView(View v){
            if(onClickVideoListener != null){
                onClickVideoListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        /**
         * Empty on purpose as far as this code goes. Having a click listener makes the bottom
         * layout clickable, so its taps are consumed there.
         */
        @OnClick({R.id.video_play_layout_item_bottom_layout}) public void clickBottomLayout(View view){

        }

        /**
         * Collapses the caption. The listener is replaced on each call so the collapse callbacks,
         * not openContent's, react to this run. The scroll view gets scrollTop at the start. At
         * the end the full text is hidden, the preview is shown and stopScroll is called.
         */
        @OnClick(R.id.video_play_layout_item_show_shrink_text) public void clickShowContent(View v){
            if(marginTopAnimation != null){
                marginTopAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        scrollView.scrollTop();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        UiUtil.invisible(showContent);
                        UiUtil.gone(showShrinkText);
                        UiUtil.visible(showLinesContent);
                        scrollView.stopScroll();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                marginTopAnimation.shrink();
            }
        }

        /**
         * Both the collection icon and its count text lead here.
         */
        @OnClick({R.id.video_play_layout_item_show_collection, R.id.video_play_layout_item_show_collection_text}) public void clickCollection(View v){
            if(onClickCollectionListener != null){
                onClickCollectionListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        @OnClick({R.id.video_play_layout_item_show_thumbs_up, R.id.video_play_layout_item_show_thumbs_up_text}) public void clickThumbsUp(View v){
            if(onClickThumbsUpListener != null){
                onClickThumbsUpListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        @OnClick({R.id.video_play_layout_item_click_good_list}) public void clickGoodList(View v){
            if(onClickGoodListener != null){
                onClickGoodListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        /**
         * Both the comment area and the comment count text lead here.
         */
        @OnClick({R.id.video_play_layout_item_click_comment, R.id.video_play_layout_item_show_comment_text}) public void clickComment(View v){
            if(onClickCommentListener != null){
                onClickCommentListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        /**
         * Puts a possibly recycled holder into a state that can be measured. The full text is
         * visible so its height can be read, the top margin is 0, the scroll is reset and the
         * overlay is transparent. Both text views receive the same content.
         */
        private void setContentText(String content, int pos){
            UiUtil.visible(showContent);
            UiUtil.gone(showShrinkText);
            UiUtil.visible(showLinesContent);

            UiUtil.setMarginTop(showContentLayout, 0);
            scrollView.scrollTop();
            scrollView.stopScroll();
            showMongolia.setAlpha(0f);

            showContent.setText(content);
            showLinesContent.setText(content);
            // Heights are known only after layout, so measuring waits for the next pre-draw. The
            // listener removes itself so it runs once per bind.
            showLinesContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    showLinesContent.getViewTreeObserver().removeOnPreDrawListener(this);

                    int parentHeight = showContentParent.getHeight();
                    int layoutHeight = showContentLayout.getHeight();
                    int scrollHeight = scrollView.getHeight();

                    int contentHeight = showContent.getHeight();
                    int linesContentHeight = showLinesContent.getHeight();

                    int maxContextHeight = getContext().getResources().getDimensionPixelSize(R.dimen.video_play_frag_max_context_height);

                    // Caps the full text height at the dimension
                    // video_play_frag_max_context_height. Example: layout 500, scroll area 200,
                    // preview 60, full text 400 and a cap of 300 give contentHeight 300, minLayout
                    // 500-200+60=360 and maxLayout 500-200+300=600. A parent of 800 then gives a
                    // collapsed margin of 440 and an expanded margin of 200.
                    contentHeight = contentHeight < maxContextHeight ? contentHeight : maxContextHeight;

                    minLayout = layoutHeight - scrollHeight + linesContentHeight;
                    maxLayout = layoutHeight - scrollHeight + contentHeight;

                    int min = parentHeight - minLayout;
                    int max = parentHeight - maxLayout;

                    // Starts collapsed at the larger margin, which pushes the layout down so only
                    // the preview height fits above the parent's bottom.
                    UiUtil.setMarginTop(showContentLayout, min);
                    createAnimation(min, max);

                    // invisible rather than gone keeps the full text's space in the layout, so the
                    // measured heights stay valid for the animation.
                    UiUtil.invisible(showContent);
                    UiUtil.gone(showShrinkText);
                    UiUtil.visible(showLinesContent);

                    return true;
                }
            });
        }

        /**
         * Expands the caption. At the start the full text and shrink control are shown and the
         * preview is removed. scrollView.startScroll runs only once the slide has finished.
         */
        private void openContent(){
            if(marginTopAnimation != null){
                marginTopAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        UiUtil.visible(showContent);
                        UiUtil.visible(showShrinkText);
                        UiUtil.gone(showLinesContent);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        scrollView.startScroll();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                marginTopAnimation.open();
            }
        }

        /**
         * Equal margins mean the preview and capped full text have the same height, so no
         * animation is built.
         */
        private void createAnimation(int top, int bottom){

            if(top == bottom){
                return ;
            }

            marginTopAnimation = new MarginTopAnimation(showContentLayout, top, bottom);

            // fillAfter keeps the end state after the 300 ms run.
            marginTopAnimation.setFillAfter(true);
            marginTopAnimation.setDuration(300);
            // Returns v unchanged, so timing stays linear. It serves as a per-frame hook to fade
            // showMongolia. When isOpen() is true, alpha follows v; otherwise it is 1 - v. For
            // example, at v=0.25 alpha is 0.25 in the first case and 0.75 in the second.
            marginTopAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float v) {
                    float arf = v;
                    if(marginTopAnimation.isOpen()){
                        arf = v;
                    } else {
                        arf = 1 - v;
                    }
                    showMongolia.setAlpha(arf);
                    return v;
                }
            });
        }

        /**
         * Sets max first so the progress values that follow are applied within the new range.
         */
        public void updateSeekBar(int secondaryProgress, int progress, int max){
            setSeekBarMax(max);
            setSeekBarProgress(progress);
            setSeekBarSecondaryProgress(secondaryProgress);
        }

        /**
         * Ignores non-positive or unchanged max values. On a change, it sets each progress to 1
         * and then 0, so each value really changes and both end at 0 for the new scale.
         */
        public void setSeekBarMax(int max) {
            if(max > 0){
                if(seekBar.getMax() != max){
                    seekBar.setMax(max);
                    seekBar.setSecondaryProgress(1);
                    seekBar.setSecondaryProgress(0);
                    seekBar.setProgress(1);
                    seekBar.setProgress(0);
                }
            }
        }


        /**
         * Applies only positive values that differ from the current one. Zero never reaches the
         * bar here; a max change is what resets it.
         */
        public void setSeekBarProgress(int progress) {
            if(progress > 0){
                if(seekBar.getProgress() != progress) {
                    seekBar.setProgress(progress);
                }
            }
        }

        /**
         * Same rule as setSeekBarProgress, applied to the secondary progress.
         */
        public void setSeekBarSecondaryProgress(int secondaryProgress) {
            if(secondaryProgress > 0){
                if(seekBar.getSecondaryProgress() != secondaryProgress) {
                    seekBar.setSecondaryProgress(secondaryProgress);
                }
            }
        }

        /**
         * Hides the play icon; updateStop shows it again.
         */
        public void updatePlay(){
            UiUtil.gone(showPlaying);
        }

        public void updateStop(){
            UiUtil.visible(showPlaying);
        }

        /**
         * Count and icon follow the same rules as the comment count in onBindViewHolder: hidden
         * with "0" when the count is not positive, and the icon chosen by isCollection.
         */
        public void updateCollection(VideoInfoBean videoInfoBean){
            int collectionSum = videoInfoBean.getCollectionSum();
            if(collectionSum <= 0){
                UiUtil.gone(showCollectionSum);
                showCollectionSum.setText("0");
            } else {
                UiUtil.visible(showCollectionSum);
                showCollectionSum.setText(collectionSum + "");
            }

            if(videoInfoBean.isCollection()){
                GlideUtil.show(getContext(), showCollection, R.drawable.play_video_frag_collection_icon);
            } else {
                GlideUtil.show(getContext(), showCollection, R.drawable.play_video_frag_not_collection_icon);
            }
        }

        /**
         * Same handling as updateCollection, using the thumbs-up count and isThumbsUp.
         */
        public void updateThumbsUp(VideoInfoBean videoInfoBean){
            int thumbsUpSum = videoInfoBean.getThumbsUpSum();

            if(thumbsUpSum <= 0){
                UiUtil.gone(showThumbsUpSum);
                showThumbsUpSum.setText("0");
            }else{
                UiUtil.visible(showThumbsUpSum);
                showThumbsUpSum.setText(thumbsUpSum + "");
            }


            if(videoInfoBean.isThumbsUp()){
                GlideUtil.show(getContext(), showThumbsUp, R.drawable.play_video_frag_thumbs_up_icon);
            } else {
                GlideUtil.show(getContext(), showThumbsUp, R.drawable.play_video_frag_not_thumbs_up_icon);
            }
        }

        /**
         * Releases the player view through TXCloudVideoView.onDestroy. Nothing in this file calls
         * it, so the code that owns the holder has to.
         */
        public void destroyVideo() {
            txCloudVideoView.onDestroy();
        }
    }
}
