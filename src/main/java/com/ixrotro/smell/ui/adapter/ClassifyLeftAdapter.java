/*
 * Renders the left-hand list of top-level ClassifyBean names and marks one row as selected. The
 * selected row gets a white square background, a visible icon and the selected text colour. The
 * rows directly above and below it each get one rounded right corner. setSelectPosition changes
 * the selection and redraws all rows. When a RecyclerView has been passed to bindRecyclerView, it
 * also scrolls the new selection into view. Taps are forwarded by position to the listener each
 * holder captured at creation; a tap does not change the selection by itself.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.ui.RadiusClipRelativeLayout;
import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.ClassifyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyLeftAdapter extends RecyclerView.Adapter<ClassifyLeftAdapter.ViewHolder> {

    private Context context;
    private List<ClassifyBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    /**
     * -1 means nothing is selected; setSelectPosition never sets it back to -1.
     */
    private int selectPosition = -1;
    /**
     * Optional: without it, setSelectPosition still redraws but does not scroll.
     */
    private RecyclerView bindRecyclerView = null;
    /**
     * Corner radius in pixels, computed once in init from 12 dp; for example, 12 dp is 36 px at a
     * screen density of 3.0.
     */
    private int radius = 0;
    /**
     * When false, the neighbour rows are never rounded.
     */
    private boolean isRadius = true;

    public ClassifyLeftAdapter(Context context, List<ClassifyBean> list) {
        this(context, list, true);
    }

    public ClassifyLeftAdapter(Context context, List<ClassifyBean> list, boolean isRadius) {
        this.context = context;
        this.list = list;
        this.isRadius = isRadius;
        init();
    }

    public Context getContext() {
        return context;
    }

    private void init() {
        radius = ProductUtil.dpToPxInt(getContext(), 12);
    }

    public void setSelectPosition(int selectPosition) {
        // Out-of-range indexes and the current selection are ignored, so repeating the same index
        // causes no redraw and no scroll.
        if (selectPosition >= 0 && selectPosition < list.size() && selectPosition != this.selectPosition) {
            this.selectPosition = selectPosition;
            // A full redraw is needed because the old and new selections and both of their
            // neighbours all change appearance.
            notifyDataSetChanged();

            if (bindRecyclerView != null && bindRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) bindRecyclerView.getLayoutManager();

                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();

                // scroll only when the selection is not strictly inside the visible range
                if (!(firstPosition < selectPosition && selectPosition < lastPosition)) {
                    // With rows 3 to 9 visible, selecting 9 still scrolls, because first and last
                    // visible positions include rows that are only partly shown.
                    bindRecyclerView.smoothScrollToPosition(selectPosition);
                }
            }
        }
    }


    public void bindRecyclerView(RecyclerView view) {
        bindRecyclerView = view;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public List<ClassifyBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(
            @NonNull ViewGroup group, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.classify_left_item, group, false);
        // The holder captures the listener current at creation; later calls to
        // setOnAdapterItemClickListener do not reach existing holders.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ClassifyBean bean = list.get(position);
        if (bean != null && holder != null) {
            // The selected row clears all corner rounding so that it shows as a plain white block
            // between its rounded neighbours.
            if (position == selectPosition) {
                holder.parentLayout.setBackgroundColor(Color.WHITE);
                holder.parentLayout.setRadius(0);
                UiUtil.visible(holder.showIcon);
                holder.showName.setTextColor(ContextCompat.getColor(context, R.color.classify_left_select_color));
            } else {


                // Every unselected row resets its background, icon and colour, because a recycled
                // holder may have been the selected row before.
                holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.classify_left_defult_background));
                UiUtil.invisible(holder.showIcon);
                holder.showName.setTextColor(ContextCompat.getColor(context, R.color.classify_left_unselect_color));

                // round the corners of the neighbours of the selected item
                if (isRadius) {
                    // With the selection at 4, row 5 rounds its top-right corner and row 3 its
                    // bottom-right. With no selection (-1), no row matches and all corners are
                    // cleared.
                    if (selectPosition >= 0 && position - 1 == selectPosition) {
                        holder.parentLayout.setRightTopRadius(radius);
                    } else if (position + 1 == selectPosition) {
                        holder.parentLayout.setRightBottomRadius(radius);
                    } else {
                        holder.parentLayout.setRadius(0);
                    }
                } else {
                    holder.parentLayout.setRadius(0);
                }
            }
            // The name is set in both branches.
            holder.showName.setText(bean.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_left_item_parent_layout)
        public RadiusClipRelativeLayout parentLayout;
        @BindView(R.id.classify_left_item_show_icon)
        public View  showIcon;
        @BindView(R.id.classify_left_item_show_name)
        public TextView showName;

        private OnAdapterItemClickListener mListener = null;

        public ViewHolder(View view, OnAdapterItemClickListener listener) {
            super(view);
            mListener = listener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.classify_left_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // Only the position is reported; the selection and highlight change only when
                // setSelectPosition is called.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

    }

}
