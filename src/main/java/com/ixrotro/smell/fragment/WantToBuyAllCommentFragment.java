/*
 * Comment list for one grass item, whose id comes from newInstance. onLoad builds the adapter with
 * four row callbacks, attaches it, wires pull-to-refresh to page 1 and load-more to nowPage + 1,
 * then shows the loading text and fetches page 1. getData is gated by isHttp. On success it
 * rewrites the list, the title total and the load-more state, then switches between nullText and
 * the list. A sent reply refetches page 1; a successful thumbs-up edits the bean in place and
 * redraws its row. All row callbacks read rows through getComment, so a stale position yields null
 * and the action is dropped.
 */
package com.ixrotro.smell.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.CommentBean;
import com.ixrotro.smell.bean.ReplyCommentBean;
import com.ixrotro.smell.ui.adapter.WantToBuyCommentListAdapter;
import com.ixrotro.smell.ui.dialog.PlayVideoCommentInfoDialog;
import com.ixrotro.smell.ui.dialog.SendCommentDialog;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.BackgroundHttpCallBack;
import com.ixrotro.smell.util.http.BackgroundHttpUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 种草的全部评论：分页列表，下拉刷新、上拉加载更多。
 * Rows act as on the want-to-buy page: tap to reply, reply to the first reply, thumbs-up, and
 * open the comment thread. A sent reply reloads page 1 so that it shows.
 */
public class WantToBuyAllCommentFragment extends ShowFragment {
    @BindView(R.id.want_to_buy_all_comment_frag_title)
    public TextView title;
    @BindView(R.id.want_to_buy_all_comment_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.want_to_buy_all_comment_frag_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.want_to_buy_all_comment_frag_null_text)
    public TextView nullText;//加载中、空白、失败提示，点击重新加载

    /**
     * Stays -1 unless the fragment is created through newInstance; requests then go out with -1.
     */
    private long grassId = -1;//种草Id
    private int nowPage = 1;//最后加载成功的页
    /**
     * True from the request's start() until its end(). It makes refresh, load-more and retry taps
     * no-ops while a request runs.
     */
    private boolean isHttp = false;
    private List<CommentBean> commentList = new ArrayList<>();
    private WantToBuyCommentListAdapter commentListAdapter = null;

    public static WantToBuyAllCommentFragment newInstance(long grassId) {
        WantToBuyAllCommentFragment fragment = new WantToBuyAllCommentFragment();
        fragment.grassId = grassId;
        return fragment;
    }

    @OnClick(R.id.want_to_buy_all_comment_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.want_to_buy_all_comment_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    @OnClick(R.id.want_to_buy_all_comment_frag_null_text)
    public void clickNull(View view) {
        // The loading text shows at once. If a request is already running, getData refuses, and
        // the text stays until that request's success replaces it.
        showNull("加载中...");
        getData(1);
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_want_to_buy_all_comment, null);
        ButterKnife.bind(this, view);
        // Removed again in onFinish.
        if (canUserUtil()) mainActivityUtil.addListScrollView(recyclerView, this);

        // Emptied so that running onLoad again on the same instance does not keep earlier rows.
        commentList.clear();
        // Holders keep the listeners present when they are created, so these come before
        // setAdapter.
        commentListAdapter = new WantToBuyCommentListAdapter(getActivity(), commentList);
        commentListAdapter.setOnAdapterItemClickListener((v, position) -> {
            CommentBean commentBean = getComment(position);
            // A row tap replies to the comment's author, so toReply is false.
            if (commentBean != null) reply(commentBean.getNickName(), commentBean.getUserId(), false);
        });
        commentListAdapter.setClickCommentBackListener((v, position) -> {
            CommentBean commentBean = getComment(position);
            if (commentBean == null || ProductUtil.isNull(commentBean.getReplyCommentList())) return;
            // Only the first reply is used: for a comment with three replies, the reply is
            // addressed to the author of reply 0.
            ReplyCommentBean replyCommentBean = commentBean.getReplyCommentList().get(0);
            if (replyCommentBean != null) reply(replyCommentBean.getNickName(), replyCommentBean.getUserId(), true);
        });
        // getComment may return null here; clickThumbsUp returns at once in that case.
        commentListAdapter.setClickThumbsUpListener((v, position) -> clickThumbsUp(getComment(position), position));
        commentListAdapter.setClickCommentInfoListener((v, position) -> {
            CommentBean commentBean = getComment(position);
            if (commentBean == null) return;
            PlayVideoCommentInfoDialog dialog = new PlayVideoCommentInfoDialog(getContext());
            dialog.setCommentBean(commentBean);
            // The dialog gets the same grassId, so it works on this item's thread.
            dialog.setGrassId(grassId);
            dialog.setActivity(getActivity());
            dialog.show();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentListAdapter);

        swipeToLoadLayout.setOnRefreshListener(() -> getData(1));
        // Example: after page 2 has loaded, load-more asks for page 3.
        swipeToLoadLayout.setOnLoadMoreListener(() -> getData(nowPage + 1));
        showNull("加载中...");
        getData(1);
        return view;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) mainActivityUtil.removeScrollViewFragment(this);
    }

    /**
     * Null for a position outside the list (e.g. -1 while a refresh is pending).
     */
    private CommentBean getComment(int position) {
        return position >= 0 && position < commentList.size() ? commentList.get(position) : null;
    }

    /**
     * 回复评论(toReply=false)或回复评论下的回复(toReply=true)
     */
    private void reply(String nickName, long userId, boolean toReply) {
        // The hint names the person being replied to, for example "回复" followed by their nickname.
        SendCommentDialog sendCommentDialog = new SendCommentDialog(getContext(), "回复" + nickName);
        sendCommentDialog.setOnClickSendListener(editText -> {
            // A null field counts as empty text, so the empty-text toast shows instead of a
            // request being sent.
            String text = editText == null ? "" : editText.getText().toString();
            if (ProductUtil.isNull(text)) {
                UiUtil.toast(getContext(), "评论内容不能为空");
                return true;
            }
            OnHttpCallBack back = new OnHttpCallBack(new HttpHelper(getActivity(), "评论").setShowLoading(false)) {
                @Override
                public void success(Call call, Response response, JSONObject jsonObject, String message) {
                    super.success(call, response, jsonObject, message);
                    UiUtil.toast(getContext(), "评论成功");
                    getData(1);
                }
            };
            // Both endpoints get the same grassId, target userId and text; only the call differs
            // between replying to a reply and replying to a comment.
            if (toReply) {
                HttpUtil.addGreesCommentCallBack(getActivity(), grassId, userId, text, back);
            } else {
                HttpUtil.addGreesCommentBack(getActivity(), grassId, userId, text, back);
            }
            return false;
        });
        sendCommentDialog.show();
    }

    /**
     * The icon and count flip only after the server has accepted the change.
     */
    private void clickThumbsUp(CommentBean commentBean, int position) {
        if (commentBean == null) return;
        // The current liked state is sent along, and the bean changes only once the request
        // succeeds.
        BackgroundHttpUtil.updateWTBCommentThumbsUp(getActivity(), commentBean.getGrassCommentsId(), commentBean.isThumbsUpComment(),
                new BackgroundHttpCallBack() {
                    @Override
                    public void success() {
                        super.success();
                        // The count is adjusted from the old flag before the flag flips: liked
                        // with 5 becomes 4 and unliked; unliked with 5 becomes 6 and liked.
                        // Swapping the two lines would reverse the direction.
                        commentBean.setThumbsUpCommentSum(commentBean.getThumbsUpCommentSum() + (commentBean.isThumbsUpComment() ? -1 : 1));
                        commentBean.setThumbsUpComment(!commentBean.isThumbsUpComment());
                        commentListAdapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Page 1 replaces the list, later pages append. A request already running is not repeated.
     */
    private void getData(int page) {
        // There is no lower bound check on page: callers pass 1 or nowPage + 1, and nowPage starts
        // at 1.
        if (isHttp) {
            swipeToLoadLayout.stopAll();
            return;
        }
        HttpUtil.getGrassCommentsList(getActivity(), grassId, page, new OnHttpCallBack(new HttpHelper(getActivity()).setShowLoading(false)) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                swipeToLoadLayout.stopAll();
            }

            @Override
            public void success(Call call, Response response, JSONObject jsonObj, String message) {
                super.success(call, response, jsonObj, message);
                JSONObject data = jsonObj.getJSONObject("data");
                // A response without data shows the failure text and hides the list, whether or
                // not rows are loaded.
                if (data == null) {
                    showNull("啊哦~加载失败了");
                    return;
                }
                List<CommentBean> addList = JSON.parseArray(data.getString("list"), CommentBean.class);
                // Page 1 is cleared only after data is present, so a failed refresh keeps the old
                // rows.
                if (page == 1) commentList.clear();
                if (!ProductUtil.isNull(addList)) {
                    commentList.addAll(addList);
                } else if (page > 1) {
                    UiUtil.alert(getContext(), "没有更多数据了...");
                }
                // Updated only on success, so a failed load-more retries the same page next time.
                nowPage = page;
                // getIntValue gives 0 when total is missing, which shows "全部评论(0)".
                title.setText("全部评论(" + data.getIntValue("total") + ")");
                commentListAdapter.notifyDataSetChanged();
                // A missing hasNextPage reads as false and turns load-more off.
                swipeToLoadLayout.setLoadMoreEnabled(data.getBooleanValue("hasNextPage"));
                if (commentList.isEmpty()) {
                    showNull("这里暂无内容哦~");
                } else {
                    UiUtil.gone(nullText);
                    UiUtil.visible(swipeToLoadLayout);
                }
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject jsonObj, String status, int code, String message) {
                super.operationFail(call, response, jsonObj, status, code, message);
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                httpError();
            }

            @Override
            public void error(Call call, Throwable e) {
                super.error(call, e);
                httpError();
            }
        });
    }

    /**
     * The helper has already shown the failure; a list that has rows keeps them.
     */
    private void httpError() {
        if (commentList.isEmpty()) showNull("啊哦~加载失败了");
    }

    /**
     * nullText and the list are never both visible; whichever one is shown, the other is hidden.
     */
    private void showNull(String message) {
        nullText.setText(message);
        UiUtil.visible(nullText);
        UiUtil.gone(swipeToLoadLayout);
    }
}
