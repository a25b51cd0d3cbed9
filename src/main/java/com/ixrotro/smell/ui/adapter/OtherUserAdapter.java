/*
 * Shows a RecyclerView list of OtherUserBean entries, one row per bean with an avatar, a name, two
 * count texts, a follow button styled from two follow flags, and a badge. Beans come from the list
 * given to the constructor or to updateList. Row clicks and follow-button clicks go to two
 * OnAdapterItemClickListener callbacks, each with the row's adapter position. Listeners are passed
 * to each ViewHolder when it is created, so they must be set before the RecyclerView builds its
 * rows; holders built earlier keep the older, possibly null, listener.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.ixrotro.smell.bean.OtherUserBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherUserAdapter extends RecyclerView.Adapter<OtherUserAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument. If that argument is null,
     * getItemCount reports zero, so onBindViewHolder never indexes it.
     */
    private List<OtherUserBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    private OnAdapterItemClickListener clickFollowListener = null;
    private Context context;

    public Context getContext() {
        return context;
    }

    public OtherUserAdapter(Context context, List<OtherUserBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickFollowListener(OnAdapterItemClickListener listener) {
        this.clickFollowListener = listener;
    }

    public List<OtherUserBean> getList() {
        return list;
    }

    @Override
    @NonNull
    public OtherUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_fans_follow_list_item, parent, false);
        // The current listener values are copied into the holder here; later calls to the setters
        // do not reach holders that already exist.
        return new OtherUserAdapter.ViewHolder(view, mClickListener, clickFollowListener);
    }
    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return this.mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull OtherUserAdapter.ViewHolder holder, int position) {
        OtherUserBean data = list.get(position);
        if (data != null && holder != null) {
            AppUtil.showUserImage(getContext(), holder.showImage, data.getImage());
            holder.showName.setText(data.getName());
            holder.showWantToBuySum.setText(ShowTextUtil.showAllGress(data.getWantToBuySum()));
            holder.showFansSum.setText(ShowTextUtil.showFans(data.getFansSum()));

            // The two flags form four combinations, and each branch handles one: only the user
            // follows, only the other follows, neither, or both. A mutual follow uses the same
            // background and grey color as a one-sided follow by the user and differs only in
            // label. Each branch sets text, background and color, because a recycled holder keeps
            // whatever the previous row set.
            if (!data.isOtherIsFollow() && data.isUserIsFollow()) {
                holder.clickFollow.setText("已关注");
                holder.clickFollow.setBackgroundResource(R.drawable.user_fans_follow_list_item_follow_frag);
                holder.clickFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_nine));
            } else if (data.isOtherIsFollow() && !data.isUserIsFollow()) {
                holder.clickFollow.setText("回粉");
                holder.clickFollow.setBackgroundResource(R.drawable.user_fans_follow_list_item_unfollow_frag);
                holder.clickFollow.setTextColor(ContextCompat.getColor(getContext(),R.color.user_fans_follow_list_item_follow_color));
            } else if (!data.isOtherIsFollow() && !data.isUserIsFollow()) {
                holder.clickFollow.setText("关注");
                holder.clickFollow.setBackgroundResource(R.drawable.user_fans_follow_list_item_other_frag);
                holder.clickFollow.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
            } else if (data.isOtherIsFollow() && data.isUserIsFollow()) {
                holder.clickFollow.setText("已互关");
                holder.clickFollow.setBackgroundResource(R.drawable.user_fans_follow_list_item_follow_frag);
                holder.clickFollow.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_nine));
            }

            // Both branches set visibility for the same recycling reason: a badge shown for an
            // earlier row would otherwise stay visible.
            if (data.isNews()) {
                UiUtil.visible(holder.showNew);
            } else {
                UiUtil.gone(holder.showNew);
            }
        }


    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Stores the caller's list by reference instead of copying it. notifyDataSetChanged makes
     * every visible row rebind from it.
     */
    public void updateList(List<OtherUserBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot in the list, not the user shown
        // in it.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener clickFollowListener = null;

        @BindView(R.id.user_fans_follow_list_item_show_image)
        public ImageView showImage;
        @BindView(R.id.user_fans_follow_list_item_show_name)
        public TextView showName;
        @BindView(R.id.user_fans_follow_list_item_show_want_to_buy_sum)
        public TextView showWantToBuySum;
        @BindView(R.id.user_fans_follow_list_item_show_fans_sum)
        public TextView showFansSum;
        @BindView(R.id.user_fans_follow_list_item_click_follow)
        public TextView clickFollow;
        @BindView(R.id.user_fans_follow_list_item_show_new)
        public ViewGroup showNew;

        public ViewHolder(View view, OnAdapterItemClickListener mListener, OnAdapterItemClickListener listener) {
            super(view);
            this.mListener = mListener;
            this.clickFollowListener = listener;
            // The listeners are stored before binding. The binding's click handlers call
            // clickParent and clickFollow below, which read them.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.user_fans_follow_list_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's
                // position is unknown, such as right after notifyDataSetChanged. In that case the
                // listener receives -1.
                mListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }

        @OnClick(R.id.user_fans_follow_list_item_click_follow)
        public void clickFollow() {
            if (clickFollowListener != null) {
                // This reports the same position as clickParent, so the follow listener must use
                // the position, not the view, to tell which user was tapped.
                clickFollowListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }
    }
}
