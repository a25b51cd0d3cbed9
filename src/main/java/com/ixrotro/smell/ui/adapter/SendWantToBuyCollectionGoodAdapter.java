/*
 * Lists WTBGoodBean items. Each row shows the bean's image loaded through GlideUtil, its title,
 * and its price formatted by ShowTextUtil.showPrice. There are two listeners, one for row taps and
 * one for the delete control, and each new ViewHolder receives both. Each listener reports the row
 * view and adapter position. updateList swaps in a new list and redraws every row, and item IDs
 * equal positions.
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
import com.ixrotro.smell.bean.WTBGoodBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.ShowTextUtil;

import java.util.ArrayList;
import java.util.List;

public class SendWantToBuyCollectionGoodAdapter extends RecyclerView.Adapter<SendWantToBuyCollectionGoodAdapter.ViewHolder>{
    private Context context;
    private List<WTBGoodBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;
    /**
     * This listener is kept apart from mClickListener, so taps on the delete view go only here.
     * Both listeners are captured by holders when they are created, so set both before rows exist.
     */
    private OnAdapterItemClickListener clickDeleteGoodListener = null;

    public SendWantToBuyCollectionGoodAdapter(Context context, List<WTBGoodBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext(){
        return context;
    }

    public List<WTBGoodBean> getList(){
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.send_want_to_buy_collection_good_item, parent, false);
        return new ViewHolder(view, mClickListener, clickDeleteGoodListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mListener) {
        this.mClickListener = mListener;
    }

    public void setClickDeleteGoodListener(OnAdapterItemClickListener clickDeleteGoodListener) {
        this.clickDeleteGoodListener = clickDeleteGoodListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        WTBGoodBean bean = list.get(position);
        // A null bean skips all three updates, so the row keeps whatever its recycled holder last
        // showed.
        if(null != bean && null != viewHolder){
            GlideUtil.show(getContext(), viewHolder.showGoodImage, bean.getImage());
            viewHolder.showGoodTitle.setText(bean.getTitle());
            viewHolder.showGoodPrice.setText(ShowTextUtil.showPrice(bean.getPrice()));
        }
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    public void updateList(List<WTBGoodBean> list){
        // The caller's list is stored without copying, so the adapter and caller share it. A null
        // list gives zero items.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener clickDeleteGoodListener = null;
        @BindView(R.id.send_want_to_buy_collection_good_item_show_good_image) public ImageView showGoodImage;
        @BindView(R.id.send_want_to_buy_collection_good_item_show_good_title) public TextView showGoodTitle;
        @BindView(R.id.send_want_to_buy_collection_good_item_show_good_price) public TextView showGoodPrice;

        public ViewHolder(View view, OnAdapterItemClickListener mListener, OnAdapterItemClickListener clickDeleteGoodListener) {
            super(view);
            this.mListener = mListener;
            this.clickDeleteGoodListener = clickDeleteGoodListener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.send_want_to_buy_collection_good_item_parent_layout)
        public void clickParent(){
            if(null != mListener){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or before a data change is laid out. The listener receives that value
                // unchanged.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.send_want_to_buy_collection_good_item_click_delete_good)
        public void clickDeleteGood(){
            if(null != clickDeleteGoodListener){
                // The same position rule applies here. The adapter does not remove anything
                // itself; the delete listener decides what to change and must then call updateList
                // or notify the adapter.
                clickDeleteGoodListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
