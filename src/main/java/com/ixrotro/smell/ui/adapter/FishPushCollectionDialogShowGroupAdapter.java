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

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.LikeGroupBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示分组的适配器
 */
public class FishPushCollectionDialogShowGroupAdapter extends RecyclerView.Adapter<FishPushCollectionDialogShowGroupAdapter.ViewHolder> {

    // Define listener member variable
    private OnAdapterItemClickListener mClickListener = null;

    /**
     * Replaced by the constructor argument, which may be null.
     */
    private List<LikeGroupBean> list = new ArrayList<>();

    private Context context;


    /**
     * Keeps the caller's list by reference; edits to it show after updateList or another notify
     * call.
     */
    public FishPushCollectionDialogShowGroupAdapter(Context context, List<LikeGroupBean> list){
        this.context = context;
        this.list = list;
    }



    public List<LikeGroupBean> getList(){
        return list;
    }
    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public FishPushCollectionDialogShowGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                 int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.fish_push_collection_dialog_show_group_item, parent, false);

        // The holder copies the listener now. A later setOnAdapterItemClickListener does not reach
        // holders that already exist.
        return new FishPushCollectionDialogShowGroupAdapter.ViewHolder(v,mClickListener);
    }

    //声明监听器
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener){
        mClickListener = listener;
    }

    /**
     * Returns the adapter's current listener; holders created earlier may still use a previous
     * one.
     */
    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull FishPushCollectionDialogShowGroupAdapter.ViewHolder holder, int position) {

        LikeGroupBean bean = list.get(position);

        // A null entry returns without touching the holder.
        if (bean == null || holder == null){

            return;
        }


        String title = bean.getTitle();

        // TextView treats a null title as empty text.
        holder.showGroupTitle.setText(title);

    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null?list.size():0;
    }

    /**
     * 更新list
     */
    public void updateList(List<LikeGroupBean> list){

        // Swaps the reference and rebinds every visible row without per-item animations.
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when entries move.
        return position;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        private OnAdapterItemClickListener mListener = null;

        @BindView(R.id.fish_push_collection_dialog_show_group_show_group_title)
        public TextView showGroupTitle;//显示分组的标题

        public ViewHolder(View itemView,OnAdapterItemClickListener listener) {
            super(itemView);
            mListener = listener;
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.fish_push_collection_dialog_show_group_show_parent_layout)
        public void clickSpeech(){
            // The position may be RecyclerView.NO_POSITION (-1) during an update or after removal.
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }


    }


}
