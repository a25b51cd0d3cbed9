/*
 * Feeds a RecyclerView with reply comments, each row showing avatar, nickname, time and text. A
 * tap on a row reaches the item listener with the adapter position. onCreateViewHolder inflates
 * the row and hands the holder the listener held at that moment, so a listener set after rows
 * exist does not reach those rows. onBindViewHolder fills a row from the bean at its position;
 * reply type 2 puts a colored, clickable nickname in front of the text. updateList swaps the list
 * reference and redraws all rows.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.ReplyCommentBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class WantToByReplyCommentListAdapter extends RecyclerView.Adapter<WantToByReplyCommentListAdapter.ViewHolder> {
	private Context context;//上下文
	/**
	 * The constructor replaces this list with the caller's reference, not a copy, and it may be
	 * null; getItemCount treats null as zero rows.
	 */
	private List<ReplyCommentBean> list = new ArrayList<>();//回复评论集合
	private OnAdapterItemClickListener mClickListener = null;//点击事件监听

	public WantToByReplyCommentListAdapter(Context context, List<ReplyCommentBean> list) {
		this.context = context;
		this.list = list;
	}

	public Context getContext() {
		return context;
	}

	public List<ReplyCommentBean> getList() {
		return list;
	}

	@NonNull
	@Override
	public WantToByReplyCommentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.want_to_buy_reply_comment_list_item, parent, false);
		// The listener is captured per holder here, which is why setOnAdapterItemClickListener
		// must run before rows are first created.
		return new WantToByReplyCommentListAdapter.ViewHolder(view, mClickListener);
	}

	public OnAdapterItemClickListener getOnAdapterItemClickListener() {
		return mClickListener;
	}

	public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
		this.mClickListener = mClickListener;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
		final ReplyCommentBean bean = list.get(i);
		// A null bean returns early, so a recycled holder keeps whatever it showed for its
		// previous position.
		if (bean == null || holder == null) {
			return;
		}
		GlideUtil.show(getContext(), holder.showImgae, bean.getUserImage());
		holder.showNickName.setText(bean.getNickName());
		holder.showReplyCommentTime.setText(bean.getTime());
		// Type 1 shows the plain text; type 2 builds a reply line; any other type leaves the text
		// view as it was last set.
		switch (bean.getReplyCommentType()) {
			case 1:
				holder.showReplyCommentText.setText(bean.getContentText());
				break;
			case 2:
				String nickName = bean.getReplayOtherReplayCommentNickName();//回复的昵称
				// For nickname "Ann" and text "hi" this gives "回复Ann:hi". indexOf then yields 2
				// and end is 3 + 2 = 5, so the span covers exactly "Ann".
				String showText = "回复" + nickName + ":" + bean.getContentText();
				SpannableStringBuilder spannableString = new SpannableStringBuilder();
				int start, end;
				start = showText.indexOf(nickName);
				end = nickName.length() + start;
				spannableString.append(showText);
				final ClickableSpan clickSpan = new ClickableSpan() {
					@Override
					public void onClick(View text) {
						//点击用户昵称
						UiUtil.toast(getContext(), "点击了用户昵称");
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// Colors the nickname rgb(0, 204, 204) and removes the default link
						// underline.
						ds.setColor(Color.rgb(0, 204, 204));
						ds.setUnderlineText(false);
					}
				};
				spannableString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Without LinkMovementMethod the TextView would not pass taps to the
				// ClickableSpan.
				holder.showReplyCommentText.setMovementMethod(LinkMovementMethod.getInstance());
				holder.showReplyCommentText.setText(spannableString);
				break;
		}
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}

	public void updateList(List<ReplyCommentBean> list) {
		this.list = list;
		// Because the whole list is replaced, every visible row is rebound rather than animated
		// item by item.
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int i) {
		// The position itself serves as the id, so an id follows the slot rather than the comment
		// in it.
		return i;
	}

	/**
	 * 内部类
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.want_to_buy_reply_comment_list_item_show_image)
		public ImageView showImgae;//展示图像
		@BindView(R.id.want_to_buy_reply_comment_list_item_show_nick_name)
		public TextView showNickName;//展示昵称
		@BindView(R.id.want_to_buy_reply_comment_list_item_show_reply_comment_text)
		public TextView showReplyCommentText;//展示回复评论内容
		@BindView(R.id.want_to_buy_reply_comment_list_item_show_reply_comment_time)
		public TextView showReplyCommentTime;//展示回复评论时间
		private OnAdapterItemClickListener mListener = null;

		public ViewHolder(View itemView, OnAdapterItemClickListener mListener) {
			super(itemView);
			this.mListener = mListener;
			// Binding runs after the listener is stored, and the generated binding hooks the
			// parent layout's clicks to clickParent.
			ButterKnife.bind(ViewHolder.this, itemView);
		}

		@OnClick(R.id.want_to_buy_reply_comment_list_item_parent_layout)
		public void clickParent() {
			if (mListener != null) {
				// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
				// removed or laid out, and that value is passed on as is.
				mListener.onItemClick(itemView, getAdapterPosition());
			}
		}
	}
}
