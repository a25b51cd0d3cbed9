/*
 * Shows interactive news entries in a RecyclerView. Each row inflates interactive_news_list_item,
 * and onBindViewHolder fills the row from the InteractiveNewsBean at that position: two images
 * through GlideUtil, plus the nickname, time and content text. The adapter's click listener is
 * handed to each ViewHolder when the holder is created. A tap on the row's parent layout is then
 * reported with the row view and its adapter position. updateList swaps the whole backing list and
 * asks the RecyclerView to redraw every row.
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
import com.ixrotro.smell.bean.InteractiveNewsBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class InteractiveNewsAdapter extends RecyclerView.Adapter<InteractiveNewsAdapter.ViewHolder> {
    /**
     * The constructor overwrites this initial list, so the list is null if the caller passes null;
     * getItemCount handles that case.
     */
    private List<InteractiveNewsBean> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public InteractiveNewsAdapter(Context context, List<InteractiveNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<InteractiveNewsBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.interactive_news_list_item, parent, false);
        return new ViewHolder(v, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * Only holders created after this call get the new listener; holders that already exist keep
     * the listener they were given in onCreateViewHolder.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        //拿到数据
        InteractiveNewsBean bean = list.get(i);
        // A null bean leaves the row as it is, so a recycled holder keeps showing whatever it last
        // displayed.
        if (bean != null && viewHolder != null) {
            //显示图片
            GlideUtil.show(context, viewHolder.showUserImage, bean.getUserImage());
            GlideUtil.show(context, viewHolder.showGoodImage, bean.getGoodImage());

            //显示其他内容
            viewHolder.showNickName.setText(bean.getNickName());
            viewHolder.showTime.setText(bean.getTime());
            viewHolder.showContent.setText(bean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView never asks onBindViewHolder to read
        // from it.
        return list != null ? list.size() : 0;
    }

    public void updateList(List<InteractiveNewsBean> items) {
        // The list is stored as given, not copied, so the caller's later edits to items become
        // visible on the next redraw.
        list = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so the third row has id 2, and an entry's id changes
        // whenever its position changes.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.interactive_news_list_item_show_user_image)
        public ImageView showUserImage;

        @BindView(R.id.interactive_news_list_item_show_good_image)
        public ImageView showGoodImage;

        @BindView(R.id.interactive_news_list_item_show_content)
        public TextView showContent;

        @BindView(R.id.interactive_news_list_item_show_time)
        public TextView showTime;

        @BindView(R.id.interactive_news_list_item_show_nick_name)
        public TextView showNickName;

        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(@NonNull View itemView, OnAdapterItemClickListener mListener) {
            super(itemView);
            // Binding fills the annotated view fields and hooks the parent layout's click to
            // clickParent; those fields stay null until this returns.
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;
        }

        @OnClick(R.id.interactive_news_list_item_parent_layout)
        public void clickParent() {
            if (null != this.mListener) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example while
                // the row is being removed, and the listener receives that value unchanged.
                this.mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
