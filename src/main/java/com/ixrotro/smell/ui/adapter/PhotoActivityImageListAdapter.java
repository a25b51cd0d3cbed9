/*
 * Shows photos in a RecyclerView. Each cell displays an image and, when its bean is selected, a
 * highlighted frame with its selection-order number. One row-click listener set on the adapter is
 * handed to each ViewHolder at creation, and it receives the row view and the adapter position on
 * each tap. Selection state lives in each PhotoBean and is only displayed here. updateList copies
 * new data into the adapter's own list and redraws all rows.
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
import com.ixrotro.smell.bean.PhotoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 照片第一次页面图片列表适配器
 */
public class PhotoActivityImageListAdapter extends RecyclerView.Adapter<PhotoActivityImageListAdapter.ViewHolder>{
    private Context context = null;
    /**
     * The constructor replaces this with the caller's list. updateList then clears and refills
     * that same list in place, so the list must be non-null and modifiable once updateList is
     * used.
     */
    private List<PhotoBean> list = new ArrayList<PhotoBean>();
    private OnAdapterItemClickListener mClickListener = null;

    public Context getContext() {
        return context;
    }

    public List<PhotoBean> getList() {
        return list;
    }

    public PhotoActivityImageListAdapter(Context context, List<PhotoBean> list)
    {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private OnAdapterItemClickListener mListener = null;

        @BindView(R.id.photo_act_image_list_item_show_image)
        public ImageView showImage = null;

        @BindView(R.id.photo_act_image_list_item_show_select)
        public ViewGroup showSelect = null;

        @BindView(R.id.photo_act_image_list_item_show_select_num)
        public TextView showSelectNum = null;

        public ViewHolder(View view, OnAdapterItemClickListener mListener) {
            super(view);
            this.mListener = mListener;
            ButterKnife.bind(this, view);

            // Puts every new row in the unselected look, so a cell never shows a selection number
            // before its first bind.
            this.showSelect.setBackgroundResource(R.drawable.photo_act_image_item_unselect_background);
            UiUtil.gone(this.showSelectNum);
            this.showSelectNum.setText("");
        }

        @OnClick(R.id.photo_act_image_list_item_parent_layout)
        public void clickParent()
        {
            if(null != mListener)
            {
                // The position can be RecyclerView.NO_POSITION (-1) if the row was removed before
                // the tap was handled.
                mListener.onItemClick(this.itemView, this.getAdapterPosition());
            }
        }
    }

    @NonNull
    @Override
    public PhotoActivityImageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.photo_act_image_list_item, parent, false);
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener()
    {
        return this.mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener)
    {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoActivityImageListAdapter.ViewHolder holder, int position) {
        PhotoBean bean = this.list.get(position);

        if(null != bean && null != holder)
        {
            //显示图片
            GlideUtil.show(this.getContext(), holder.showImage, bean.getImagePath());

            // The selected position is printed as the badge text; for example, a bean with
            // selectPosition 3 shows "3". The else branch restores the plain frame and hides and
            // empties the badge, because the row may be reused from a selected one.
            if(bean.isSelect())//选中
            {
                //显示选中
                holder.showSelect.setBackgroundResource(R.drawable.photo_act_image_item_select_background);

                //显示选中位置
                UiUtil.visible(holder.showSelectNum);

                //显示选中位置
                holder.showSelectNum.setText(bean.getSelectPosition()+"");
            }
            else//未选中
            {
                //显示未选中
                holder.showSelect.setBackgroundResource(R.drawable.photo_act_image_item_unselect_background);

                //隐藏选中位置
                UiUtil.gone(holder.showSelectNum);

                //清空选中位置
                holder.showSelectNum.setText("");
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot and not the photo.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one.
        return null != list?list.size():0;
    }

    public void updateList(List<PhotoBean> list)
    {
        // Copies first because the argument may be this.list itself, and clearing before copying
        // would then empty both and leave zero rows. With a separate list of 5 photos, the copy
        // holds 5, clear empties the adapter's list, and addAll puts the 5 back. A null argument
        // throws NullPointerException from the ArrayList copy.
        List<PhotoBean> items = new ArrayList<PhotoBean>(list);
        this.list.clear();
        this.list.addAll(items);
        this.notifyDataSetChanged();
    }
}
