/*
 * Displays city rows taken from fastjson JSONObjects. Each row shows the "cityName" string, and
 * the distance icon appears only when "isDistance" is true. Holders get the adapter's click
 * listener when they are created and report taps with the row view and adapter position.
 * updateList swaps in a new list and redraws all rows. Item IDs are simply positions.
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

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ViewHolder>{
    private Context context;
    private List<JSONObject> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    public SelectCityAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    public List<JSONObject> getList(){
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_city_list_item, parent, false);
        // The holder reads the listener only here, so set it before the RecyclerView creates rows.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mListener) {
        this.mClickListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        JSONObject object = list.get(position);
        if(null != object && null != viewHolder){
            // getBooleanValue yields false for a missing key, so rows without the flag hide the
            // icon. Both branches are needed because holders are recycled, and a row that once
            // showed the icon would otherwise keep it.
            boolean isDistance = object.getBooleanValue("isDistance");
            if(isDistance){
                UiUtil.visible(viewHolder.showDistance);
            } else {
                UiUtil.gone(viewHolder.showDistance);
            }
            viewHolder.showCity.setText(object.getString("cityName"));
        }
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    public void updateList(List<JSONObject> list){
        // The caller's list object is kept as is, so later changes the caller makes show up on the
        // next redraw. A null list gives zero items through getItemCount.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // IDs follow position, so an item that moves to another index gets a different ID.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private OnAdapterItemClickListener mListener = null;
        @BindView(R.id.select_city_list_item_show_distance) public ImageView showDistance;
        @BindView(R.id.select_city_list_item_show_city) public TextView showCity;

        public ViewHolder(View view, OnAdapterItemClickListener mListener) {
            super(view);
            this.mListener = mListener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.select_city_list_item_parent_layout)
        public void clickParent(){
            if(null != mListener){
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
