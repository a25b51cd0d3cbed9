/*
 * Shows one reply per row with its content and time. QuestionAdapter builds this adapter from a
 * question's replies after the first and installs it in that row's nested list. Row clicks go to
 * the listener stored in each holder when it is created. The only construction shown, in
 * QuestionAdapter, sets no listener, so there a reply-row click reaches no listener.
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
import com.ixrotro.smell.bean.QuestionReplyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionReplyAdapter extends RecyclerView.Adapter<QuestionReplyAdapter.ViewHolder> {

    private List<QuestionReplyBean> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public QuestionReplyAdapter(Context context, List<QuestionReplyBean> list){
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<QuestionReplyBean> getList() {
        return this.list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Copied from the adapter at creation, so a listener set later does not reach existing
         * holders.
         */
        private OnAdapterItemClickListener mListener = null;

        @BindView(R.id.question_reply_list_item_show_reply_question_content)
        public TextView showReplyQuestionContent;
        @BindView(R.id.question_reply_list_item_show_reply_question_time)
        public TextView showReplyQuestionTime;


        public ViewHolder(View itemView, OnAdapterItemClickListener clickListener) {

            super(itemView);

            mListener = clickListener;

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.question_reply_list_item_parent_layout)
        public void clickParent(){

            if (mListener != null) {
                // getAdapterPosition can be -1 (NO_POSITION) while the holder is detached or the
                // adapter is updating, and the listener receives that value unchecked.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener(){
       return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener){
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.question_reply_list_item, parent, false);
        return new ViewHolder(view,mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        QuestionReplyBean questionBean = list.get(position);;

        // A null entry returns early and leaves whatever a recycled holder last showed.
        if(null == questionBean || null == holder){
            return;
        }

        holder.showReplyQuestionContent.setText(questionBean.getContent());
        holder.showReplyQuestionTime.setText(questionBean.getTime());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * The list is used by reference, not copied, and every row is redrawn.
     */
    public void updateList(List<QuestionReplyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever items move.
        return position;
    }

}
