/*
 * Shows place suggestions as RecyclerView rows, each built from a fastjson JSONObject rather than
 * a typed bean. onBindViewHolder reads the isDistance flag to choose the icon size, icon and name
 * colour, then fills in the poiName and streetName strings. A row click passes the row's adapter
 * position from the holder to the OnAdapterItemClickListener. Each holder copies the listener when
 * it is created, so the listener must be set before the first layout.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviseCityAdapter extends RecyclerView.Adapter<ReviseCityAdapter.ViewHolder> {
    private Context                    context;
    /**
     * Overwritten by the constructor. The adapter keeps the caller's list by reference, so changes
     * to it appear only after updateList or another notify call.
     */
    private List<JSONObject>           list      = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    public ReviseCityAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    public List<JSONObject> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.revise_city_list_item, parent, false);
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
            // getBooleanValue yields false when the key is missing, so a row without isDistance
            // gets the nearby style.
            if (bean.getBooleanValue("isDistance")) {
                // Both branches set the size, icon and colour, so a recycled row never keeps the
                // other style. Distance rows use an 11 by 15 dp icon, and other rows use 11 by 11.
                UiUtil.setViewDpWidthHeight(holder.showImage, 11, 15);
                GlideUtil.show(context, holder.showImage, R.drawable.revise_city_list_item_distance_icon);
                holder.showPoiName.setTextColor(Color.parseColor("#0CCCCC"));
            } else {
                UiUtil.setViewDpWidthHeight(holder.showImage, 11, 11);
                GlideUtil.show(context, holder.showImage, R.drawable.revise_city_list_item_nearby_icon);
                holder.showPoiName.setTextColor(Color.parseColor("#666666"));
            }
            // getString returns null for a missing key, and setText shows that as empty text.
            holder.showPoiName.setText(bean.getString("poiName"));
            holder.showStreetName.setText(bean.getString("streetName"));
            // The divider is hidden only on the final row. With 4 items, position 3 hides it.
            if (position == list.size() - 1) {
                UiUtil.gone(holder.showLine);
            } else {
                UiUtil.visible(holder.showLine);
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
        @BindView(R.id.revise_city_list_item_show_image)
        public  ImageView                showImage;
        @BindView(R.id.revise_city_list_item_show_poi_name)
        public  TextView                 showPoiName;
        @BindView(R.id.revise_city_list_item_show_street_name)
        public  TextView                 showStreetName;
        @BindView(R.id.revise_city_list_item_show_line)
        public  View                     showLine;
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.revise_city_list_item_parent_layout)
        public void clickSpeech() {
            // The click is dropped when no listener had been set by the time this holder was
            // created.
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
