/*
 * Lists common problems for a product, each row showing the problem text and a count formatted
 * through a string resource. The format string is read once from the context when the adapter is
 * built, and onBindViewHolder fills each row from the bean at that position. A tap on a row's
 * parent layout reports the row view and its adapter position to the listener that holder received
 * at creation. updateList swaps in a new list and redraws every row.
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
import com.ixrotro.smell.bean.GoodInfoProblemBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-常见问题列表适配器
 */
public class GoodInfoProblemAdapter extends RecyclerView.Adapter<GoodInfoProblemAdapter.ViewHolder> {
    private Context context;
    private List<GoodInfoProblemBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    /**
     * Holds the count format pattern, loaded once so that binding does not read the resource for
     * every row.
     */
    private String problemSum = "";
    public GoodInfoProblemAdapter(Context context, List<GoodInfoProblemBean> list) {
        this.context = context;
        this.list = list;
        // The resource is read at construction, so the context must be non-null here or the
        // constructor throws a NullPointerException.
        this.problemSum = context.getString(R.string.good_info_problem_list_item_problem_sum);
    }

    public Context getContext() {
        return context;
    }

    public List<GoodInfoProblemBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.good_info_problem_list_item, viewGroup, false);
        // The listener is captured per holder, so it must be set before the first rows are
        // created.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // list.get throws if the list shrank without a notify call, and a null bean leaves the
        // row's old text in place.
        GoodInfoProblemBean bean = list.get(i);
        if (bean != null && viewHolder != null) {
            viewHolder.showTitle.setText(bean.getContent());
            // String.format uses the default locale. The resource needs a specifier that accepts
            // getNum()'s value, or the call throws IllegalFormatException at bind time.
            viewHolder.showProblemSum.setText(String.format(problemSum, bean.getNum()));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<GoodInfoProblemBean> list) {
        // Keeps the caller's list itself, and notifyDataSetChanged redraws all rows from it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow slots rather than beans.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_info_problem_list_item_show_title)
        public TextView showTitle;
        @BindView(R.id.good_info_problem_list_item_show_problem_sum)
        public TextView showProblemSum;
        /**
         * This field shadows the adapter field of the same name and is fixed when the holder is
         * built.
         */
        private OnAdapterItemClickListener mClickListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener mClickListener) {
            super(itemView);
            this.mClickListener = mClickListener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.good_info_problem_list_item_parent_layout)
        public void clickParentLayout() {
            if (mClickListener != null) {
                mClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
