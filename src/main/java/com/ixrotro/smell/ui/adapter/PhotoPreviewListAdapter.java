/*
 * Feeds the bottom strip of a photo preview screen with one square thumbnail per photo. Each
 * thumbnail gets a selected or unselected frame based on that photo's flag. The constructor works
 * out the square side once from the display width, and each holder applies it as it is built. Taps
 * go to the listener set when each holder was created; no method here replaces the list.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.PhotoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览底部列表Adapter
 */
public class PhotoPreviewListAdapter extends RecyclerView.Adapter<PhotoPreviewListAdapter.ViewHolder> {

    private Context context;
    private List<PhotoBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    /**
     * Side length in pixels of each square row, set in the constructor from itemTag.
     */
    private int imageSize = 0;
    /**
     * Fraction of the display width given to one row: on a display 1080 px wide, 1080 × 0.15 gives
     * 162, so each row is 162 × 162 px.
     */
    private float itemTag = 0.15f;

    public PhotoPreviewListAdapter(Context context, List<PhotoBean> list) {
        this.context = context;
        this.list = list;
        // The int cast drops any fractional part of the product instead of rounding it.
        imageSize = (int) (ProductUtil.getDisplayWidth(context) * itemTag);
    }

    public Context getContext() {
        return context;
    }

    public List<PhotoBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public PhotoPreviewListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.photo_preview_list_item
                , parent, false);
        // The listener is copied into the holder here, so it must be set before rows are created.
        return new PhotoPreviewListAdapter.ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        mClickListener = listener;
    }

    // 数据填充
    @Override
    public void onBindViewHolder(@NonNull PhotoPreviewListAdapter.ViewHolder holder, int position) {
        PhotoBean photoBean = list.get(position);
        // A null entry leaves the recycled row with its previous image and frame.
        if (photoBean != null && holder != null) {

            // 做相应的UI赋值操作，展示数据
            GlideUtil.show(getContext(), holder.showImage, photoBean.getImagePath());
            // Both branches set a background because holders are reused; without the else, a row
            // last used for a selected photo would keep the selected frame.
            if (photoBean.isSelect()) {
                holder.showBackground.setBackgroundResource(R.drawable.photo_preview_list_item_select_background);
            } else {
                holder.showBackground.setBackgroundResource(R.drawable.photo_preview_list_item_unselect_background);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to particular photos.
        return position;
    }


    /**
     * Inner and non-static, which is what lets the constructor read the adapter's imageSize.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo_preview_list_item_parent_layout)
        public View parentLayout;
        @BindView(R.id.photo_preview_list_item_show_image)
        public ImageView showImage;
        @BindView(R.id.photo_preview_list_item_show_background)
        public View showBackground;

        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            mListener = listener;
            ButterKnife.bind(this, itemView);
            // Must come after bind, because parentLayout is null until the binding fills it; it
            // forces the row to an imageSize square whatever the layout file says.
            UiUtil.setViewWidthHeight(parentLayout,imageSize,imageSize);
        }

        @OnClick({R.id.photo_preview_list_item_parent_layout})
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition may be NO_POSITION (-1) during removal or before layout; it
                // is passed on unchanged.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
