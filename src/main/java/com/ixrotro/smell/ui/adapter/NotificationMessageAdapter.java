/*
 * Shows notification messages in a RecyclerView. Each row inflates notification_message_list_item,
 * and onBindViewHolder fills it from the NotificationMessageBean at that position: the image
 * through GlideUtil, plus the time, title and content text. The adapter's click listener is handed
 * to each ViewHolder at creation, and a tap on the row's parent layout reports the row view and
 * its adapter position. updateList swaps the backing list and asks the RecyclerView to redraw all
 * rows.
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
import com.ixrotro.smell.bean.NotificationMessageBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list, which may be null;
     * getItemCount treats null as zero rows.
     */
    private List<NotificationMessageBean> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public NotificationMessageAdapter(Context context, List<NotificationMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<NotificationMessageBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.notification_message_list_item, parent, false);
        // The listener is fixed into the holder here, so a holder created before a
        // setOnAdapterItemClickListener call keeps the older listener, or null.
        return new ViewHolder(v, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    /**
     * Affects only holders created from now on, as explained at onCreateViewHolder.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        //拿到数据
        NotificationMessageBean bean = list.get(i);
        // A null bean skips the update, so a recycled row keeps its previous image and text.
        if (bean != null && viewHolder != null) {
            //显示图片
            GlideUtil.show(context, viewHolder.showImage, bean.getImage());

            //显示其他内容
            viewHolder.showTime.setText(bean.getTime());
            viewHolder.showTitle.setText(bean.getTitle());
            viewHolder.showContent.setText(bean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // With a null list this returns 0, and the RecyclerView asks for no rows.
        return list != null ? list.size() : 0;
    }

    public void updateList(List<NotificationMessageBean> items) {
        // The caller's list is kept as is, so later edits to it show up on the next redraw without
        // copying.
        list = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, for example 4 for the fifth row, so ids shift whenever entries
        // are inserted or removed ahead of a row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_message_list_item_show_title)
        public TextView showTitle;

        @BindView(R.id.notification_message_list_item_show_time)
        public TextView showTime;

        @BindView(R.id.notification_message_list_item_show_image)
        public ImageView showImage;

        @BindView(R.id.notification_message_list_item_show_content)
        public TextView showContent;

        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(@NonNull View itemView, OnAdapterItemClickListener mListener) {
            super(itemView);
            // Binding fills the four view fields and links the parent layout's click to
            // clickParent; the fields are null until it returns.
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;
        }

        @OnClick(R.id.notification_message_list_item_parent_layout)
        public void clickParent() {
            if (null != this.mListener) {
                // A click during a pending change can carry NO_POSITION (-1), which the listener
                // receives unchanged.
                this.mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
