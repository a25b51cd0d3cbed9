/*
 * Shows the share options as a RecyclerView list, one row per ShareBean with a title and an icon.
 * The icon image and its dp size are chosen by the bean's share type. onCreateViewHolder inflates
 * a row and hands the current item-click listener to the new holder. A tap on the row makes the
 * holder report the row view and its adapter position to that listener. Each holder captures the
 * listener when it is created, so the listener must be set before rows exist to reach every row.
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
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * App 分享弹窗 - 适配器
 */
public class AppShareAdapter extends RecyclerView.Adapter<AppShareAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this initial list with the caller's, which may be null;
     * getItemCount then reports zero rows.
     */
    private List<ShareBean> list = new ArrayList<>();

    /**
     * Read only in onCreateViewHolder, where each new holder keeps its own copy of the reference.
     */
    private OnAdapterItemClickListener mClickListener = null;

    public AppShareAdapter(Context context, List<ShareBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the list the adapter reads from, not a copy, so callers that change it must notify
     * the adapter themselves.
     */
    public List<ShareBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent lets
        // the row's own layout params resolve.
        View v = LayoutInflater.from(context).inflate(R.layout.fish_push_share_item, parent, false);
        return new ViewHolder(v, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * Holders that already exist keep the listener they were created with; only rows created
     * afterwards pick this one up.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShareBean bean = list.get(position);
        // A null bean is skipped, so a recycled holder keeps whatever title and icon it showed
        // before.
        if (bean != null && holder != null) {
            holder.showTitle.setText(bean.getTitle());

            // Each case sets the icon size before loading the image, because the drawables have
            // different proportions. For example, QQ_ZONE becomes 29 by 27 dp and SHARE_PICTURES
            // becomes 24 by 21 dp. A type with no case leaves the recycled holder's previous size
            // and image in place.
            switch (bean.getShareType()) {
                case WE_CHAT_FRIENDS:
                    UiUtil.setViewDpWidthHeight(holder.showImage, 30, 25);
                    GlideUtil.show(context, holder.showImage, R.drawable.fish_push_share_we_chat_friends_icon);
                    break;
                case WE_CHAT_FRIENDS_SHIP:
                    UiUtil.setViewDpWidthHeight(holder.showImage, 27, 27);
                    GlideUtil.show(context, holder.showImage, R.drawable.fish_push_share_we_chat_friends_ship_icon);
                    break;
                case QQ_FRIENDS:
                    UiUtil.setViewDpWidthHeight(holder.showImage, 26, 27);
                    GlideUtil.show(context, holder.showImage, R.drawable.fish_push_share_qq_friends_icon);
                    break;
                case QQ_ZONE:
                    UiUtil.setViewDpWidthHeight(holder.showImage, 29, 27);
                    GlideUtil.show(context, holder.showImage, R.drawable.fish_push_share_qq_zone_icon);
                    break;
                case REPORT:
                    UiUtil.setViewDpWidthHeight(holder.showImage, 27, 24);
                    GlideUtil.show(context, holder.showImage, R.drawable.fish_push_share_report_icon);
                    break;
                case REPLICATION_LINK:
                    UiUtil.setViewDpWidthHeight(holder.showImage, 26, 26);
                    GlideUtil.show(context, holder.showImage, R.drawable.fish_push_share_replication_link_icon);
                    break;
                case SHARE_PICTURES:
                    UiUtil.setViewDpWidthHeight(holder.showImage, 24, 21);
                    GlideUtil.show(context, holder.showImage, R.drawable.fish_push_share_share_pictures_icon);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * Swaps in the new list and redraws every row, since nothing compares the old list with the
     * new one.
     */
    public void updateList(List<ShareBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it marks a slot rather than an item and changes when
        // items shift.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fish_push_share_item_show_image)
        public ImageView showImage;
        @BindView(R.id.fish_push_share_item_show_title)
        public TextView showTitle;

        /**
         * Copied from the adapter at creation time and never updated afterwards.
         */
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener clickListener) {
            super(itemView);
            mListener = clickListener;
            // Binding fills showImage and showTitle and attaches the row click that calls
            // clickParent.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.fish_push_share_item_parent_layout)
        public void clickParent(){
            if(mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

    }

}
