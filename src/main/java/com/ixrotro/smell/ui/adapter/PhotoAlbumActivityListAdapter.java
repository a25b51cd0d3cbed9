/*
 * Feeds a RecyclerView with album entries, one row each with a cover image, a name and an image
 * count. onCreateViewHolder inflates rows and onBindViewHolder fills them from the current list.
 * Each row reports taps through the listener the adapter held when that holder was built.
 * updateList swaps the whole list and redraws every row.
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
import com.ixrotro.smell.bean.PhotoPathBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片相册选择Adapter
 */
public class PhotoAlbumActivityListAdapter extends RecyclerView.Adapter<PhotoAlbumActivityListAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves it
     * null and getItemCount then reports zero rows.
     */
    private List<PhotoPathBean> list = new ArrayList<>();
    /**
     * Copied into each holder when it is created, so set it before the RecyclerView first asks for
     * rows; holders made earlier keep the listener they got.
     */
    private OnAdapterItemClickListener mClickListener = null;

    public PhotoAlbumActivityListAdapter(Context context, List<PhotoPathBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<PhotoPathBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public PhotoAlbumActivityListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.photo_album_list_item
                , parent, false);
        return new PhotoAlbumActivityListAdapter.ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        mClickListener = listener;
    }

    // 数据填充
    @Override
    public void onBindViewHolder(@NonNull PhotoAlbumActivityListAdapter.ViewHolder holder, int position) {
        PhotoPathBean photoBean = list.get(position);
        // A null entry leaves the recycled row showing whatever an earlier position put there.
        if (photoBean != null && holder != null) {

            // 做相应的UI赋值操作，展示数据
            GlideUtil.show(getContext(), holder.showImage, photoBean.getImagePath());
            holder.showTitle.setText(photoBean.getName());
            // Concatenating with an empty string turns the count into text, so setText receives a
            // string, e.g. 12 becomes "12".
            holder.showImgaeSum.setText(photoBean.getSum() + "");
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<PhotoPathBean> list) {
        this.list = list;
        // Reports no specific positions, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow an entry that moves in the list.
        return position;
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_album_list_item_show_title)
        public TextView showTitle;
        @BindView(R.id.photo_album_list_item_show_image_sum)
        public TextView showImgaeSum;
        @BindView(R.id.photo_album_list_item_show_image)
        public ImageView showImage;

        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // Fills the annotated fields and hooks up the click; it runs after super so itemView
            // is already set.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.photo_album_list_item_parent_layout})
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or the data has changed but not yet been laid out; the listener receives
                // that value as it is.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
