/*
 * Shows SmellWantToBuyBean rows in a RecyclerView. Each row has a title image, a user image, a
 * title, a nick name, an optional distance, a thumbs-up count, a collected or uncollected icon and
 * a video marker. onCreateViewHolder gives each new holder the row listener and the collection
 * listener current at that moment. onBindViewHolder fills the views and installs a long-press
 * handler that reports the bean's user id. Rows are recycled, so each branch in onBindViewHolder
 * sets both the shown and the hidden state, and updateList swaps the data and redraws all rows.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.SmellWantToBuyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class WantToBuySmellAdapter extends RecyclerView.Adapter<WantToBuySmellAdapter.ViewHolder> {

    private Context context;
    /**
     * Either constructor overwrites this with the caller's list, stored as given. A null list
     * makes getItemCount return 0.
     */
    private List<SmellWantToBuyBean> list = new ArrayList<>();

    public WantToBuySmellAdapter(Context context, List<SmellWantToBuyBean> list) {
        this.context = context;
        this.list = list;
    }

    private final float WIDTH_GREATER_EQUAL_HEIGHT_IMAGE_HEIGHT = 1;
    private final float WIDTH_LESS_HEIGHT_IMAGE_HEIGHT = 1.25f;

    /**
     * Only the three-argument constructor can turn distance display off. The two-argument one
     * keeps this default of true, because field initializers run before the constructor body.
     */
    private boolean isShowDistance = true;

    /**
     * @param context        适配器上下文
     * @param list           适配器数据
     * @param isShowDistance 是否显示距离
     */
    public WantToBuySmellAdapter(Context context, List<SmellWantToBuyBean> list, boolean isShowDistance) {
        this.context = context;
        this.list = list;
        this.isShowDistance = isShowDistance;
    }

    public Context getContext() {
        return context;
    }

    public List<SmellWantToBuyBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.want_to_buy_smell, parent, false);

        // Both listeners are captured here, so setOnAdapterItemClickListener and
        // setCollectionListener must be called before rows are created for those rows to report
        // clicks.
        return new WantToBuySmellAdapter.ViewHolder(view, this.mClickListener, this.collectionListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener collectionListener = null;

        @BindView(R.id.want_to_buy_smell_show_video_icon)
        public View showVideoIcon;
        @BindView(R.id.want_to_buy_smell_show_title_image)
        public ImageView showTitleImage;
        @BindView(R.id.want_to_buy_smell_show_user_image)
        public ImageView showUserImage;
        @BindView(R.id.want_to_buy_smell_click_collection)
        public ImageView clickCollection;
        @BindView(R.id.want_to_buy_smell_show_title)
        public TextView showTitle;
        @BindView(R.id.want_to_buy_smell_show_nick_name)
        public TextView showNickName;
        @BindView(R.id.want_to_buy_smell_show_distance)
        public TextView showDistance;
        @BindView(R.id.want_to_buy_smell_show_collection_sum)
        public TextView showCollectionSum;
        @BindView(R.id.want_to_buy_smell_show_distance_icon)
        public View showDistanceIcon;

        public ViewHolder(View view, OnAdapterItemClickListener listener, OnAdapterItemClickListener collectionListener) {
            super(view);
            this.mListener = listener;
            this.collectionListener = collectionListener;

            ButterKnife.bind(this, view);
        }

        /**
         * A tap on the title image or anywhere on the row reports a row click through mListener.
         */
        @OnClick({R.id.want_to_buy_smell_show_title_image, R.id.want_to_buy_smell_parent_layout})
        public void clickParent() {
            if (this.mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row has no
                // current position, and it is passed on as is.
                this.mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.want_to_buy_smell_click_collection)
        public void clickCollection() {
            if (this.collectionListener != null) {
                // The collection listener gets the whole row view, not the icon, along with the
                // position.
                this.collectionListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    private OnAdapterItemClickListener mClickListener = null;
    private OnAdapterItemClickListener collectionListener = null;

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return this.mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setCollectionListener(OnAdapterItemClickListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    /**
     * 长按触发
     */
    public interface OnLongClickListener {
        void onLongClick(long userId);
    }

    /**
     * This field is read when a long press happens, not when the row is bound, so a listener set
     * later still applies to rows already on screen.
     */
    private OnLongClickListener mOnLongClickListener = null;

    public void setOnLongClickListener(OnLongClickListener mOnLongClickListener) {
        this.mOnLongClickListener = mOnLongClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so a null list never reaches this
        // line.
        SmellWantToBuyBean item = this.list.get(position);

        // A null bean skips the whole bind, leaving the recycled row's earlier content in place.
        if (item != null && holder != null) {
            GlideUtil.show(this.getContext(), holder.showTitleImage, item.getTitleImage());
            AppUtil.showUserImage(this.getContext(), holder.showUserImage, item.getUserImage());

            holder.showTitleImage.setClickable(false);
            // Reports the user id of the bean bound at this position. The long press is consumed
            // when a listener handles it, so no row click follows.
            holder.showTitleImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnLongClickListener != null)
                        mOnLongClickListener.onLongClick(item.getUserId());
                    return mOnLongClickListener != null;
                }
            });
            holder.showTitle.setText(item.getTitle());
            holder.showNickName.setText(item.getNickName());

            // The distance text is cleared as well as hidden, so a recycled row never keeps a
            // stale distance.
            if (isShowDistance) {
                UiUtil.visible(holder.showDistance);
                UiUtil.visible(holder.showDistanceIcon);
                holder.showDistance.setText(ShowTextUtil.showDistance(item.getDistance()));
            } else {
                UiUtil.gone(holder.showDistance);
                UiUtil.gone(holder.showDistanceIcon);
                holder.showDistance.setText("");
            }

            long thumbsUpSum = item.getThumbsUpSum();

            // Zero or less hides the count. For example, 0 sets "0" and hides the view, while 5
            // shows whatever ShowTextUtil.showCollectionSum returns for 5.
            if (thumbsUpSum > 0) {
                holder.showCollectionSum.setText(ShowTextUtil.showCollectionSum(thumbsUpSum));
                UiUtil.visible(holder.showCollectionSum);
            } else {
                holder.showCollectionSum.setText("0");
                UiUtil.gone(holder.showCollectionSum);
            }

            // The icon is reloaded on every bind because a recycled row may still show the other
            // state.
            if (item.isLike()) {
                GlideUtil.show(this.getContext(), holder.clickCollection, R.drawable.fish_follow_nearby_collection_icon);
            } else {
                GlideUtil.show(this.getContext(), holder.clickCollection, R.drawable.fish_follow_nearby_uncollection_icon);
            }

            // Visibility is set in both branches so that a recycled video row does not keep its
            // marker.
            if (item.isVideo()) {
                UiUtil.visible(holder.showVideoIcon);
            } else {
                UiUtil.gone(holder.showVideoIcon);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.list != null) {
            return this.list.size();
        } else {
            return 0;
        }
    }

    /**
     * The new list replaces the reference, and notifyDataSetChanged rebinds every visible row,
     * since no finer-grained change is reported.
     */
    public void updateList(List<SmellWantToBuyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves with the slot when beans shift.
        return position;
    }
}
