/*
 * Shows message entries, each row with an image, a nick name, content text, a time string and a
 * hint marker whose visibility follows the bean's isHint flag. onCreateViewHolder inflates the row
 * and binds its views, and onBindViewHolder fills them from the bean at that position. updateList
 * replaces the list and redraws all rows, and this adapter attaches no click handling to rows.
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

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.InformationBean;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面数据列表适配器
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor argument replaces this empty list, and a null list yields zero rows.
     */
    private List<InformationBean> list = new ArrayList<>();
    public InformationAdapter(Context context, List<InformationBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<InformationBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.information_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // list.get throws if the list shrank without a notify call, and a null bean leaves the
        // recycled row unchanged.
        InformationBean bean = list.get(i);
        if (bean != null && viewHolder != null) {
            // The scale type is set on every bind, so each row crops its image to fill the view
            // whatever the layout declares.
            viewHolder.showImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.show(context, viewHolder.showImage, bean.getImage());
            viewHolder.showNickName.setText(bean.getNickName());
            viewHolder.showContent.setText(bean.getContent());
            viewHolder.showTime.setText(bean.getTime());
            // Both branches set visibility, because with recycled rows setting only one would
            // leave a previous message's hint showing.
            if (bean.isHint()) {
                UiUtil.visible(viewHolder.showHint);
            } else {
                UiUtil.gone(viewHolder.showHint);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<InformationBean> list) {
        this.list = list;
        // The list is held by reference, so the caller must call updateList again or notify after
        // changing it.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Returning the position ties each id to a slot, not to a message.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.information_list_item_show_image)
        public ImageView showImage;
        @BindView(R.id.information_list_item_show_hint)
        public View showHint;
        @BindView(R.id.information_list_item_show_nick_name)
        public TextView showNickName;
        @BindView(R.id.information_list_item_show_content)
        public TextView showContent;
        @BindView(R.id.information_list_item_show_time)
        public TextView showTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
