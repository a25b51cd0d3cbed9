/*
 * Shows a RecyclerView list of drafts, each row with an image, a title and a time taken from a
 * DraftBean. onCreateViewHolder gives every new ViewHolder the row-click and edit-click listeners
 * current at that moment. onBindViewHolder copies the bean at the row's position into the views,
 * and updateList replaces the list and redraws all rows. Clicks reach the listeners with the row
 * view and its adapter position.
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
import com.ixrotro.smell.bean.DraftBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息之 草稿箱 适配器
 */
public class UserInfoDraftAdapter extends RecyclerView.Adapter<UserInfoDraftAdapter.ViewHolder> {

    private Context context;

    /**
     * Replaced by the constructor and by updateList; a null list makes getItemCount return 0.
     */
    private List<DraftBean> list = new ArrayList<>();

    private OnAdapterItemClickListener mClickListener = null;

    private OnAdapterItemClickListener clickEditListener = null;

    public UserInfoDraftAdapter(Context context, List<DraftBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<DraftBean> getList() {
        return list;
    }


    @NonNull
    @Override
    public UserInfoDraftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_info_draft_item, viewGroup, false);
        // The listeners are copied into the holder here, so set them before the list is first
        // displayed; later changes do not reach holders that already exist.
        return new ViewHolder(view, mClickListener, clickEditListener);
    }

    /**
     * 设置Edit按钮监听
     *
     * @param clickEditListener
     */
    public void setOnClickEditListener(OnAdapterItemClickListener clickEditListener) {
        this.clickEditListener = clickEditListener;
    }

    /**
     * 获取集合item点击监听
     *
     * @return
     */
    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * 监听集合的item点击事件
     *
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoDraftAdapter.ViewHolder viewHolder, int i) {
        DraftBean bean = list.get(i);
        // A null bean returns early and leaves the recycled row showing the previous draft's image
        // and text.
        if (bean == null || viewHolder == null)
            return;

        /// 刷新显示数据
        GlideUtil.show(getContext(), viewHolder.showImage, bean.getImage());

        viewHolder.showTitle.setText(bean.getTitle());

        viewHolder.showTime.setText(bean.getTime());
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 更新列表
     *
     * @param list
     */
    public void updateList(List<DraftBean> list) {
        this.list = list;
        // notifyDataSetChanged rebinds every visible row, since no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so ids shift when rows move.
        return i;
    }

    /**
     * 列表项 ViewHolder
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private OnAdapterItemClickListener mListener = null;

        private OnAdapterItemClickListener clickEditListener = null;

        /// 显示图标
        @BindView(R.id.user_info_draft_item_show_image)
        public ImageView showImage;

        /// 显示的标题
        @BindView(R.id.user_info_draft_item_show_title)
        public TextView showTitle;

        /// 显示的时间
        @BindView(R.id.user_info_draft_item_show_time)
        public TextView showTime;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener, OnAdapterItemClickListener clickEditListener) {
            super(itemView);
            this.mListener = listener;
            this.clickEditListener = clickEditListener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.user_info_draft_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while a data change
                // awaits layout; the listener receives that value unchanged.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.user_info_draft_item_click_edit)
        public void clickEdit() {
            // Unlike the edit click in the collection adapter, this one has no visibility check;
            // it fires whenever a listener was set.
            if (clickEditListener != null) {
                clickEditListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
