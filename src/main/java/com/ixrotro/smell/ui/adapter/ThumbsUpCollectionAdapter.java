/*
 * Feeds a RecyclerView list of thumbs-up and collection events. Each row is inflated from one item
 * layout and wrapped in a ViewHolder whose views ButterKnife binds. onBindViewHolder reads the
 * bean at the position and fills the avatar, picture, nickname, title and content, plus a time
 * line and an operation line chosen by the bean's operation type. The item click listener is
 * copied into each holder when that holder is created. updateList swaps the whole backing list and
 * redraws every row.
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
import com.ixrotro.smell.bean.ThumbsUpCollectionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ThumbsUpCollectionAdapter extends RecyclerView.Adapter<ThumbsUpCollectionAdapter.ViewHolder>{
    private Context context;
    private List<ThumbsUpCollectionBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    /**
     * The caller's list is stored as given, not copied, so later changes to it appear after the
     * next notify call.
     */
    public ThumbsUpCollectionAdapter(Context context,List<ThumbsUpCollectionBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the live backing list; edits made through it reach the screen only after a notify
     * call.
     */
    public List<ThumbsUpCollectionBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.thumbs_up_collection_list_item,viewGroup,false);
        // The holder keeps whatever listener is set at this moment, so a listener set later
        // reaches only holders created after that.
        return new ViewHolder(view,this.mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ThumbsUpCollectionBean thumbsUpCollectionBean = list.get(i);
        // A null entry skips binding entirely, and the row keeps whatever an earlier bind put in
        // it.
        if (thumbsUpCollectionBean == null || viewHolder == null)
            return;
        // 参数1:上下文;参数2:展示头像ImageView;参数3:http:// 或 本地路径
        AppUtil.showUserImage(this.context,viewHolder.showUserImage,thumbsUpCollectionBean.getUserImage());
        // 参数1:上下文;参数2:展示ImageView;参数3:http:// 或 本地路径
        GlideUtil.show(this.context,viewHolder.showImage,thumbsUpCollectionBean.getImage());
        // 展示用户昵称
        viewHolder.showUserNickName.setText(thumbsUpCollectionBean.getUserNickName());
        // 状态类型
        switch (thumbsUpCollectionBean.getOperationType()){
            // The time text and the operation text are both picked by type; for example a
            // THUMBS_UP bean whose time text is T shows T followed by 点赞, and the line below it
            // reads 点赞了这条种草.
            case THUMBS_UP:
                // 点赞
                viewHolder.showTime.setText(thumbsUpCollectionBean.getTime() + "点赞");
                viewHolder.showOperationType.setText("点赞了这条种草");
                break;
            case COLLECTION:
                // 收藏
                viewHolder.showTime.setText(thumbsUpCollectionBean.getTime() + "收藏");
                viewHolder.showOperationType.setText("收藏了这条种草");
                break;
        }
        // 内容
        viewHolder.showContent.setText(thumbsUpCollectionBean.getContent());
        // 标题
        viewHolder.showTile.setText(thumbsUpCollectionBean.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    public void updateList(List<ThumbsUpCollectionBean> list){
        this.list = list;
        // Redraws every row because no changed positions are given.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes whenever rows above it are
        // added or removed.
        return (long) position;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbs_up_collection_list_item_show_user_image)
        public ImageView showUserImage; // 展示用户头像
        @BindView(R.id.thumbs_up_collection_list_item_show_user_nick_name)
        public TextView showUserNickName; // 展示用户昵称
        @BindView(R.id.thumbs_up_collection_list_item_show_operation_time)
        public TextView showTime; // 时间
        @BindView(R.id.thumbs_up_collection_list_item_show_operation_type)
        public TextView showOperationType; // 状态(点赞/收藏了种草)
        @BindView(R.id.thumbs_up_collection_list_item_show_image)
        public ImageView showImage; // 展示的图片
        @BindView(R.id.thumbs_up_collection_list_item_show_title)
        public TextView showTile; // 标题
        @BindView(R.id.thumbs_up_collection_list_item_show_content)
        public TextView showContent; // 内容

        /**
         * Set once in the constructor; when it is null, taps on the row do nothing.
         */
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(@NonNull View itemView,OnAdapterItemClickListener listener) {
            super(itemView);
            // 将这个实例化的view和这个类绑定在一起
            ButterKnife.bind(this,itemView);
            // 初始化监听类
            this.mListener = listener;
        }

        @OnClick(R.id.thumbs_up_collection_list_item_parent_layout)
        public void clickParent(){
            // getAdapterPosition can return NO_POSITION (-1), for example while the row is being
            // removed, and the listener receives that value unchanged.
            if (mListener != null) mListener.onItemClick(itemView,getAdapterPosition());
        }
    }
}
