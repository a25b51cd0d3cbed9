/*
 * Shows a RecyclerView list of labels: each row gives the label name and, unless the label was
 * added in the app, its formatted use count. The list given to the constructor or to updateList is
 * shown by reference, without copying. Each holder takes the item click listener when it is
 * created, and it reports the row view with its adapter position.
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

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.LabelBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.ShowTextUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchLabelAdapter extends RecyclerView.Adapter<SearchLabelAdapter.ViewHolder> {
    private Context context = null;
    /**
     * Overwritten by the constructor argument, which may be null; getItemCount then reports zero.
     */
    private List<LabelBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    public Context getContext() {
        return context;
    }

    public List<LabelBean> getList() {
        return list;
    }

    public SearchLabelAdapter(Context context, List<LabelBean> list) {
        this.context = context;
        this.list = list;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_lable_list_item,parent,false);
        // The holder captures mClickListener now, so a listener set after holders exist never
        // reaches them.
        return new ViewHolder(view,mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mListener) {
        this.mClickListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabelBean labelBean = list.get(position);
        if(labelBean!=null&&holder!=null){
            holder.showLabelName.setText(labelBean.getName());
            int hostSum = labelBean.getHotSum();
            boolean appAdd = labelBean.isAppAdd();
            // App-added labels keep the count's space (invisible, not gone) and reset its text to
            // 0, so a recycled row shows no old count.
            if(appAdd){
                UiUtil.invisible(holder.showUseSumLayout);
                holder.showUseSum.setText("0");
            }else{
                UiUtil.visible(holder.showUseSumLayout);
                holder.showUseSum.setText(ShowTextUtil.showHotSum(hostSum));
            }


        }
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    /**
     * Swaps in the given list by reference and redraws every row.
     */
    public void updateList(List<LabelBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.search_label_list_item_show_label_name)
        public TextView showLabelName;
        @BindView(R.id.search_label_list_item_show_use_sum)
        public TextView showUseSum;
        @BindView(R.id.search_label_list_item_show_use_sum_layout)
        public View showUseSumLayout;

        private OnAdapterItemClickListener mListener = null;


        /**
         * Reached through the binding's click listener on the parent layout; getAdapterPosition
         * can be NO_POSITION while the adapter is updating.
         */
        @OnClick(R.id.search_label_list_item_parent_layout)
        public void clickParent(){
            if(mListener!=null){
                mListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        /**
         * Gives the same report as clickParent, but this holder never registers itself as a click
         * listener.
         */
        @Override
        public void onClick(View v) {
            if(mListener!=null){
                mListener.onItemClick(itemView,getAdapterPosition());
            }
        }

        public ViewHolder(View itemView,OnAdapterItemClickListener mListener) {
            super(itemView);
            this.mListener = mListener;
            // The listener is stored first; the bound view fields stay null until this call.
            ButterKnife.bind(this,itemView);
        }

    }

    /**
     * Ids equal positions, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
