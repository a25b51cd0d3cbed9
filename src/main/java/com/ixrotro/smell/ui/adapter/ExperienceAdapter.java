/*
 * Shows JSON objects as experience_list_item rows, reading each object's title and time strings
 * into two text views. Holders capture the adapter's click listener when they are created and
 * report row taps with their adapter position. The divider under a row is hidden only at the last
 * position, so that choice depends on the list size at bind time. updateList swaps in a new list
 * and rebinds every row, which also recomputes which row is last.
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

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ViewHolder> {
    /**
     * The constructor and updateList replace this reference with the caller's list, and getList()
     * exposes it directly. A null list gives zero rows.
     */
    private List<JSONObject> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public ExperienceAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    public List<JSONObject> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.experience_list_item, viewGroup, false);
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        JSONObject ob = list.get(i);
        if (ob != null && viewHolder != null) {
            viewHolder.showTitle.setText(ob.getString("title"));
            viewHolder.showTime.setText(ob.getString("time"));
            // The last item has no divider line
            if (i == list.size() - 1) {
                UiUtil.gone(viewHolder.showLine);
            } else {
                // Restoring the line matters for recycled holders. With three items only index 2
                // hides its line, so a holder that showed index 2 and is reused for index 0 must
                // show the line again.
                UiUtil.visible(viewHolder.showLine);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<JSONObject> list) {
        this.list = list;
        // Rebinds all rows because any row's divider may change when the list size changes.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.experience_list_item_show_title)
        public TextView showTitle;
        @BindView(R.id.experience_list_item_show_time)
        public TextView showTime;
        @BindView(R.id.experience_list_item_show_line)
        public View showLine;
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(@NonNull View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            mListener = listener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.experience_list_item_parent_layout)
        public void clickSpeech() {
            if (mListener != null) {
                // May pass RecyclerView.NO_POSITION if the row is no longer in the adapter.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
