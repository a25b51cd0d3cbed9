/*
 * Backs a RecyclerView with a list of fastjson JSONObject entries, inflating
 * want_to_by_goods_list_item for each row. The row count follows the list size, and a null list
 * counts as empty. updateList replaces the list wholesale and redraws every row. Item ids are the
 * row positions. A click listener can be stored and read back through the getter and setter.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ViewHolder> {
    /**
     * The constructor argument replaces this initial list; a null argument makes getItemCount
     * return zero.
     */
    private List<JSONObject> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public ModeAdapter(Context context, List<JSONObject> list) {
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.want_to_by_goods_list_item, parent, false);
        // Holders here take no listener, so a listener set through setOnAdapterItemClickListener
        // is only kept by the adapter and returned by the getter.
        return new ViewHolder(v);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        JSONObject object = list.get(i);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<JSONObject> items) {
        // notifyDataSetChanged makes the RecyclerView rebind the rows from the new list; without
        // it, visible rows would keep old content while getItemCount already reports the new size.
        list = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the first row has id 0, and an entry's id changes whenever its
        // position changes.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
