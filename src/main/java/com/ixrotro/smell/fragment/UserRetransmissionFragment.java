/*
 * Shows a vertical list of comment/retransmission items inside a parent
 * CommentRetransmissionFragment. On load it binds the RecyclerView and registers it with
 * mainActivityUtil for scroll handling against the parent. It then empties the item list and
 * creates or refreshes the adapter over that same list. onFinish unregisters the scroll handling.
 * Tapping an item opens its detail page, and the reply action sends a reply request built from the
 * item's grass id and author.
 */
package com.ixrotro.smell.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.CommentRetransmissionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.CommentRetransmissionAdapter;
import com.ixrotro.smell.util.http.BackgroundHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class UserRetransmissionFragment extends ShowFragment {

    //获得CommentRetransmissionFragment
    private CommentRetransmissionFragment fragment = null;
    //回复Adapter
    private CommentRetransmissionAdapter commentRetransmissionAdapter = null;
    @BindView(R.id.comment_retransmission_item_frag_recycler_view)
    public RecyclerView recyclerView;
    //列表数据
    private List<CommentRetransmissionBean> commentRetransmissionList = new ArrayList<>();

    public UserRetransmissionFragment() {
        super();
    }

    public CommentRetransmissionFragment getFragment() {
        return fragment;
    }

    public void setFragment(CommentRetransmissionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Attaches the parent fragment used when registering scroll handling; the Intent variant below
     * leaves it null.
     */
    public static UserRetransmissionFragment newInstance(CommentRetransmissionFragment fragment) {
        UserRetransmissionFragment result = new UserRetransmissionFragment();
        result.setFragment(fragment);
        return result;
    }

    public static UserRetransmissionFragment newInstance(Intent intent) {
        UserRetransmissionFragment result = new UserRetransmissionFragment();
        if (intent != null) {
            result.setArguments(ProductUtil.intentToBundle(intent));
        }
        return result;
    }

    /**
     * Undoes the scroll registration made in onLoad, and only when canUserUtil() allows
     * mainActivityUtil to be used.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) {
            //取消滚动
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_retransmission_frag_item, null);
        ButterKnife.bind(this, view);
        // The parent passed here is whatever setFragment stored, which may be null for instances
        // made from an Intent.
        if (canUserUtil()) {
            //加入滚动
            mainActivityUtil.addListScrollView(recyclerView, fragment);
        }
        // init runs before updateRecyclerView, so on each load the adapter is built or refreshed
        // over an emptied list.
        init();
        updateRecyclerView();
        return view;
    }

    /**
     * The adapter and listeners are set up only on the first call. Later calls attach the existing
     * adapter to a recreated RecyclerView when needed and refresh it over the same list.
     */
    private void updateRecyclerView() {
        if (commentRetransmissionAdapter == null) {
            commentRetransmissionAdapter = new CommentRetransmissionAdapter(getContext(), commentRetransmissionList);
            recyclerView.setAdapter(commentRetransmissionAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            commentRetransmissionAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos is checked against the list shared with the adapter, so a stale position
                    // after the list shrank is ignored instead of throwing.
                    if (pos < 0 || pos >= commentRetransmissionList.size()) return;
                    CommentRetransmissionBean commentRetransmissionBean = commentRetransmissionList.get(pos);
                    if (commentRetransmissionBean == null) return;
                    if (canUserUtil()) {
                        // Navigation goes through mainActivityUtil and is skipped when
                        // canUserUtil() is false.
                        mainActivityUtil.switchFragment(WantToBayInfoFragment.newInstance(commentRetransmissionBean.getGrassId()));
                    }
                }
            });
            commentRetransmissionAdapter.setOnReplyListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (pos < 0 || pos >= commentRetransmissionList.size()) return;
                    CommentRetransmissionBean commentRetransmissionBean = commentRetransmissionList.get(pos);
                    if (commentRetransmissionBean == null) return;
                    // Unlike the item click, the reply is not gated on canUserUtil(). It passes
                    // the grass id together with the item author's id and nickname.
                    BackgroundHttpUtil.replyGrass(getActivity(), commentRetransmissionBean.getGrassId(), commentRetransmissionBean.getUserId(), commentRetransmissionBean.getUserNickName());
                }
            });
        } else {
            if (recyclerView.getAdapter() != commentRetransmissionAdapter) {
                recyclerView.setAdapter(commentRetransmissionAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            commentRetransmissionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the list in place rather than creating a new one, so the instance handed to the
     * adapter constructor is the one being emptied.
     */
    private void init() {
        if (commentRetransmissionList == null) {
            commentRetransmissionList = new ArrayList<>();
        }
        commentRetransmissionList.clear();
    }

}
