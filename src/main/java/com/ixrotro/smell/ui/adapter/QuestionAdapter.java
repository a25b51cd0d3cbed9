/*
 * Lists questions, each with its content and time. When a question has replies, the row also shows
 * the first reply inline and can expand to list the rest. onBindViewHolder resets a recycled row's
 * expanded state and fills in the first reply. When there is more than one reply, it shows a
 * total-count label whose click toggles a nested RecyclerView backed by a QuestionReplyAdapter
 * built on the first expand. Row clicks go to the listener captured when the holder is created, so
 * call setOnAdapterItemClickListener before rows are created.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.QuestionBean;
import com.ixrotro.smell.bean.QuestionReplyBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private List<QuestionBean> list = new ArrayList<>();
    private Context context;
    private OnAdapterItemClickListener mClickListener = null;

    public QuestionAdapter(Context context, List<QuestionBean> list){
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<QuestionBean> getList() {
        return this.list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Copied from the adapter at creation and fixed for the holder's lifetime.
         */
        private OnAdapterItemClickListener mListener = null;

        @BindView(R.id.question_list_item_show_question_content)
        public TextView showQuestionContent;
        @BindView(R.id.question_list_item_show_question_time)
        public TextView showQuestionTime;
        @BindView(R.id.question_list_item_show_reply_question_content)
        public TextView showReplyQuestionContent;
        @BindView(R.id.question_list_item_show_reply_question_time)
        public TextView showReplyQuestionTime;
        @BindView(R.id.question_list_item_show_reply_question_more_sum)
        public TextView showReplyQuestionSum;
        @BindView(R.id.question_list_item_show_all_reply_question_layout)
        public ViewGroup showAllReplyQuestionLayout;
        @BindView(R.id.question_list_item_show_reply_question_more_layout)
        public ViewGroup showReplyQuestionLayout;
        @BindView(R.id.question_list_item_show_reply_question_more_list_layout)
        public ViewGroup replyQuestionMoreListLayout;
        @BindView(R.id.question_list_item_show_reply_question_more_list)
        public RecyclerView replyQuestionMoreList;
        @BindView(R.id.question_list_item_show_reply_question_more_arrow)
        public View replyQuestionMoreArrow;


        public ViewHolder(View itemView, OnAdapterItemClickListener clickListener) {

            super(itemView);

            mListener = clickListener;

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.question_list_item_parent_layout)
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

        View view = LayoutInflater.from(context).inflate(R.layout.question_list_item, parent, false);
        return new ViewHolder(view,mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        QuestionBean questionBean = list.get(position);;

        if(null == questionBean || null == holder){
            return;
        }

        holder.showQuestionContent.setText(questionBean.getContent());
        holder.showQuestionTime.setText(questionBean.getTime());

        final List<QuestionReplyBean> replyList = questionBean.getQuestionReplyList();
        // A null or empty reply list hides the whole reply section and returns before the
        // expand-state reset below. That reset only matters while the section is visible.
        if(null == replyList || 0 >= replyList.size()){
            UiUtil.gone(holder.showAllReplyQuestionLayout);
            return;
        }

        UiUtil.visible(holder.showAllReplyQuestionLayout);
        holder.showReplyQuestionContent.setText(replyList.get(0).getContent());
        holder.showReplyQuestionTime.setText(replyList.get(0).getTime());
        // Holders are recycled, so this collapses the more-list, stops the arrow's running
        // animation, zeroes its rotation and drops the old nested adapter. Without these steps a
        // row could show another question's expanded replies.
        UiUtil.gone(holder.replyQuestionMoreListLayout);
        holder.replyQuestionMoreArrow.animate().cancel();
        holder.replyQuestionMoreArrow.setRotation(0);
        holder.replyQuestionMoreList.setAdapter(null);

        if(replyList.size() > 1){

            final List<QuestionReplyBean> tempList = new ArrayList<>();
            // tempList copies the replies after the first, which is already shown inline. For
            // example, with 3 replies the first fills the inline fields, tempList holds 2, and the
            // label uses 3, the full count.
            tempList.addAll(replyList.subList(1, replyList.size()));
            if (tempList.size() > 0) {
                UiUtil.visible(holder.showReplyQuestionLayout);
                holder.showReplyQuestionSum.setText(("全部" + replyList.size() + "个回答"));
                // This replaces any listener from an earlier bind of this holder, so the closure
                // always uses this row's tempList.
                holder.showReplyQuestionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The more-list's visibility decides the direction. The arrow animates to
                        // 180 degrees when expanding and back to 0 when collapsing.
                        if (holder.replyQuestionMoreListLayout.getVisibility() == View.VISIBLE) {
                            UiUtil.gone(holder.replyQuestionMoreListLayout);
                            holder.replyQuestionMoreArrow.animate().rotation(0);
                        } else {
                            UiUtil.visible(holder.replyQuestionMoreListLayout);
                            holder.replyQuestionMoreArrow.animate().rotation(180f);

                            // The nested adapter and its layout manager are created on the first
                            // expand after each bind. Later toggles reuse them until the next bind
                            // clears the adapter.
                            if (holder.replyQuestionMoreList.getAdapter() == null) {
                                holder.replyQuestionMoreList.setAdapter(new QuestionReplyAdapter(getContext(), tempList));
                                holder.replyQuestionMoreList.setLayoutManager(new LinearLayoutManager(getContext()));
                            }
                        }
                    }
                });
            } else {
                UiUtil.gone(holder.showReplyQuestionLayout);
            }
        }else{
            // With a single reply there is nothing to expand, so the count row is hidden.
            UiUtil.gone(holder.showReplyQuestionLayout);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void updateList(List<QuestionBean> list) {
        // The list is kept by reference, and every row is redrawn. Nested reply adapters are
        // rebuilt on the next expand.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever items move.
        return position;
    }

}
