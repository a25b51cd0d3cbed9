/*
 * Shows a list of report reasons as RecyclerView rows with single-choice selection. Each
 * ReportBean carries its own select flag. setSelectPos sets that flag on one index and clears the
 * rest, onBindViewHolder turns the flag into a checked or unchecked icon, and getSelect returns
 * the first flagged bean. A row click passes the adapter position from the holder to the
 * OnAdapterItemClickListener, which decides whether to call setSelectPos. Each holder copies the
 * listener when it is created, so the listener must be set before rows are laid out.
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
import com.ixrotro.smell.bean.ReportBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ViewHolder> {
    private Context                    context;
    /**
     * The empty-list initializer is replaced by the constructor argument, so the adapter works on
     * the caller's list by reference.
     */
    private List<ReportBean>           list      = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    public ReportListAdapter(Context context, List<ReportBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<ReportBean> getList() {
        return list;
    }

    /**
     * Out-of-range input, including -1, leaves every flag unchanged and skips the refresh. For
     * example, position 2 in a 4-item list clears items 0, 1 and 3, selects item 2, and then
     * redraws all rows.
     */
    public void setSelectPos(int position) {
        if (position >= 0 && position < list.size()) {
            for (int j = 0; j < list.size(); j++) {
                if (j == position) {
                    list.get(j).setSelect(true);
                } else {
                    list.get(j).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first bean whose flag is set, or null when the list is null, empty or has
     * nothing selected.
     */
    public ReportBean getSelect() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    return list.get(i);
                }
            }
            return null;
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.report_list_item, parent, false);
        // The holder keeps the listener it receives here, so a listener set later reaches only
        // holders created after that call.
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
        ReportBean bean = list.get(position);
        if (bean != null && holder != null) {
            // Only the last row hides its divider. In a 3-item list, position 2 hides it while
            // positions 0 and 1 show it.
            if (position == list.size() - 1) {
                UiUtil.gone(holder.showLine);
            } else {
                UiUtil.visible(holder.showLine);
            }
            // Maps each of the five report types to its fixed label text.
            switch (bean.getReportTypeBean()) {
                case UNFRIENDLU_CONTENT:
                    holder.showTitle.setText("不友善内容");
                    break;
                case LIIEGAL_AND_IRREGULAR_CONTENT:
                    holder.showTitle.setText("违法违规内容");
                    break;
                case PLAGIARISM:
                    holder.showTitle.setText("抄袭他人内容");
                    break;
                case FALSE_DATA_CONTENT:
                    holder.showTitle.setText("假数据内容");
                    break;
                case OTHER:
                    holder.showTitle.setText("其他");
                    break;
            }
            // The icon is set in both branches on every bind, so a recycled row never keeps the
            // previous item's checked state.
            if (bean.isSelect()) {
                GlideUtil.show(context, holder.showSelect, R.drawable.collection_frag_item_click_icon);
            } else {
                GlideUtil.show(context, holder.showSelect, R.drawable.collection_frag_item_unclick_icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }

    public void updateList(List<ReportBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.report_list_item_show_title)
        public  TextView                 showTitle;
        @BindView(R.id.report_list_item_click_select)
        public  ImageView                showSelect;
        @BindView(R.id.report_list_item_show_line)
        public  View                     showLine;
        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * getAdapterPosition is -1 (NO_POSITION) while the row has no current data position, and
         * setSelectPos ignores that value.
         */
        @OnClick(R.id.report_list_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
