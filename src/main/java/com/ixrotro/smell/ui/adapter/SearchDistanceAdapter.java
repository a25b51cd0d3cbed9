/*
 * Shows distance-setting rows from fastjson JSONObject entries. Each row shows either a
 * placeholder text or a group with a name and info line. The USER_IS_SHOW flag chooses between
 * them at bind time, and each new holder starts in the placeholder state. The adapter keeps the
 * caller's list by reference, and updateList swaps in a new list and redraws every row.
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

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDistanceAdapter extends RecyclerView.Adapter<SearchDistanceAdapter.ViewHolder> {
    private Context                    context;
    private List<JSONObject>           list      = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    public SearchDistanceAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<JSONObject> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_distance_list_item, parent, false);
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject bean = list.get(position);
        if (bean != null && holder != null) {
            // A missing USER_IS_SHOW key reads as false, so such rows show the placeholder.
            if (bean.getBooleanValue("USER_IS_SHOW")) {
                UiUtil.gone(holder.notDisplayDistance);
                UiUtil.visible(holder.showDisplayDistance);
                // Missing DISTANCE_NAME or DISTANCE_INFO keys give null, which the text views show
                // as empty.
                holder.showDisplayDistanceName.setText(bean.getString("DISTANCE_NAME"));
                holder.showDisplayDistanceInfo.setText(bean.getString("DISTANCE_INFO"));
            } else {
                UiUtil.visible(holder.notDisplayDistance);
                UiUtil.gone(holder.showDisplayDistance);
                // The texts are cleared as well as hidden, so a recycled row carries no earlier
                // name or info.
                holder.showDisplayDistanceName.setText("");
                holder.showDisplayDistanceInfo.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }

    public void updateList(List<JSONObject> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_distance_list_item_not_display_distance)
        public  TextView                 notDisplayDistance;
        @BindView(R.id.search_distance_list_item_show_display_distance_name)
        public  TextView                 showDisplayDistanceName;
        @BindView(R.id.search_distance_list_item_show_display_distance_info)
        public  TextView                 showDisplayDistanceInfo;
        @BindView(R.id.search_distance_list_item_show_display_distance)
        public  ViewGroup                showDisplayDistance;
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            ButterKnife.bind(this, itemView);
            // These calls use the fields that ButterKnife.bind has just filled, so they must stay
            // after it. They put a new row into the same state as the false branch of
            // onBindViewHolder.
            UiUtil.visible(notDisplayDistance);
            UiUtil.gone(showDisplayDistance);
            showDisplayDistanceName.setText("");
            showDisplayDistanceInfo.setText("");
        }
    }
}
