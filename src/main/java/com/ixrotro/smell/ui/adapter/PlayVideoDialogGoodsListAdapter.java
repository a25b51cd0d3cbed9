/*
 * Feeds the goods list inside a video playback dialog, one row per good with an image, a name, a
 * price and a divider. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder,
 * which hides the divider only on the last row. Taps reach the listener held when each holder was
 * built. updateList swaps the list and rebinds every row, which also places the divider correctly
 * again.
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
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放视频商品列表弹窗DialogAdapter
 */
public class PlayVideoDialogGoodsListAdapter extends RecyclerView.Adapter<PlayVideoDialogGoodsListAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor overwrites this, so a null argument makes the list null; getItemCount covers
     * that case.
     */
    private List<GoodInfoBean> list = new ArrayList<>();
    /**
     * Handed to each holder when it is created, so a later change does not reach rows that already
     * exist.
     */
    private OnAdapterItemClickListener mClickListener = null;

    public PlayVideoDialogGoodsListAdapter(Context context, List<GoodInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<GoodInfoBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public PlayVideoDialogGoodsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.play_video_dialog_list_item
                , parent, false);
        return new PlayVideoDialogGoodsListAdapter.ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        mClickListener = listener;
    }

    // 数据填充
    @Override
    public void onBindViewHolder(@NonNull PlayVideoDialogGoodsListAdapter.ViewHolder holder, int position) {
        GoodInfoBean bean = list.get(position);
        // A null entry leaves the recycled row with its old contents.
        if (bean != null && holder != null) {

            // 做相应的UI赋值操作，展示数据
            GlideUtil.show(getContext(), holder.goodImage, bean.getImage());
            holder.goodName.setText(bean.getName());
            // The price is appended to the yuan sign as its plain string form, e.g. 25.5 becomes
            // "¥25.5", with no rounding or decimal padding here.
            holder.goodPrice.setText("¥" + bean.getPrice());
            // With 3 goods, position 2 hides its divider and positions 0 and 1 show theirs. Both
            // branches are needed because a reused row, or a row that was last before updateList,
            // may carry the wrong visibility.
            if (position == list.size() - 1) {
                UiUtil.gone(holder.line);
            } else {
                UiUtil.visible(holder.line);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<GoodInfoBean> list) {
        // Rebinding every row also moves the hidden divider to the new last row.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not tied to particular goods.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.play_video_dialog_list_item_line)
        public View line;
        @BindView(R.id.play_video_dialog_list_item_good_price)
        public TextView goodPrice;
        @BindView(R.id.play_video_dialog_list_item_good_name)
        public TextView goodName;
        @BindView(R.id.play_video_dialog_list_item_good_image)
        public ImageView goodImage;

        private OnAdapterItemClickListener mListener = null;

        /**
         * mListener is set before bind, so a click can never see it unset.
         */
        public ViewHolder(View itemView, OnAdapterItemClickListener listener) {
            super(itemView);
            mListener = listener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.play_video_dialog_list_item_parent_layout})
        public void clickParent(View view) {
            if (mListener != null) {
                // getAdapterPosition may be NO_POSITION (-1) while the row is being removed; it is
                // passed on unchanged.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
