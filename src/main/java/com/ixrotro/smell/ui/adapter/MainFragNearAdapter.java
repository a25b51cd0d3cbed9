/*
 * Lists NearBean entries in a RecyclerView using near_item_layout. Each row shows an image loaded
 * by GlideUtil from the bean's images value, the official event name, and the browse volume as
 * formatted by ShowTextUtil. The adapter's click listener is passed into each holder when it is
 * created. A tap on the row's parent layout reports the row view and its adapter position. The
 * list is set only in the constructor, so callers change rows through the list returned by getList
 * and then notify the adapter themselves.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.ui.NiceImageView;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.NearBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

public class MainFragNearAdapter extends RecyclerView.Adapter<MainFragNearAdapter.ViewHolder> {
    private List<NearBean> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public MainFragNearAdapter(Context context, List<NearBean> list) {
        this.context = context;
        // Stored without copying, so getList returns this same instance, and edits made through it
        // appear after a notify call.
        this.list = list;

        init();
    }

    public Context getContext() {
        return context;
    }

    public List<NearBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.near_item_layout, parent, false);
        // The holder keeps the listener that is current at creation; a later
        // setOnAdapterItemClickListener does not reach holders that already exist.
        return new ViewHolder(v, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final NearBean bean = list.get(i);
        // A null bean leaves a recycled row showing its previous content.
        if (bean != null && viewHolder != null) {
            GlideUtil.show(getContext(), viewHolder.nearShowImage, bean.getImgs());
            viewHolder.nearShowTitle.setText(bean.getOfficialEventsName());
            // The browse volume goes through ShowTextUtil rather than being set directly, so its
            // display format is decided there.
            viewHolder.nearShowPageView.setText(ShowTextUtil.showBrowseVolume(bean.getBrowseVolume()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return list != null ? list.size() : 0;
    }

    private void init() {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.near_item_show_image)
        public NiceImageView nearShowImage;

        @BindView(R.id.near_item_show_title)
        public TextView nearShowTitle;

        @BindView(R.id.near_item_show_page_view)
        public TextView nearShowPageView;
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(@NonNull View itemView, OnAdapterItemClickListener mListener) {
            super(itemView);
            // The listener is stored before binding here; either order works, because clickParent
            // reads mListener only when a click arrives after the constructor has returned.
            this.mListener = mListener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.near_parent_layout)
        public void clickParent() {
            if (null != this.mListener) {
                // The position may be NO_POSITION (-1) if the row is being removed when the click
                // lands.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
