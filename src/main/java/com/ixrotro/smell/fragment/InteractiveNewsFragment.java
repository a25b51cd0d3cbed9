/*
 * Shows a scrollable list of interactive news items and opens an InteractiveNewsInfoFragment when
 * an item is tapped. init fills the list with ten identical sample entries. onLoad inflates the
 * layout, binds the views, fills the list, then attaches the adapter and item listener and
 * registers the list with mainActivityUtil. onFinish removes that registration. The back and close
 * buttons call the base class back() and close().
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.InteractiveNewsBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.InteractiveNewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class InteractiveNewsFragment extends ShowFragment {
    @BindView(R.id.interactive_news_frag_recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created in onLoad only after init has run, so the adapter is built from the filled list.
     */
    private InteractiveNewsAdapter interactiveNewsAdapter = null;
    private List<InteractiveNewsBean> interactiveNewsList = new ArrayList<>();

    @OnClick(R.id.interactive_news_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.interactive_news_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    public static InteractiveNewsFragment newInstance() {
        return new InteractiveNewsFragment();
    }

    /**
     * Turns the intent into argument Bundle with ProductUtil. A null intent gives a fragment with
     * no arguments, the same as the no-arg factory.
     */
    public static InteractiveNewsFragment newInstance(Intent intent) {
        InteractiveNewsFragment interactiveNewsFragment = new InteractiveNewsFragment();
        if (intent != null) {
            interactiveNewsFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return interactiveNewsFragment;
    }

    /**
     * Pairs with the addListScrollView call in onLoad. Both are skipped when canUserUtil() is
     * false.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so it is attached to no container here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_interactive_news, null);
        ButterKnife.bind(this, view);

        init();
        
        interactiveNewsAdapter = new InteractiveNewsAdapter(getContext(), interactiveNewsList);
        recyclerView.setAdapter(interactiveNewsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        interactiveNewsAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rejects positions outside the list, such as RecyclerView.NO_POSITION (-1). The
                // tapped bean is only checked for null and is not passed on; the detail fragment
                // is created with no arguments.
                if (position >= 0 && position < interactiveNewsList.size()) {
                    InteractiveNewsBean interactiveNewsBean = interactiveNewsList.get(position);
                    if (interactiveNewsBean != null) {
                        if (canUserUtil()) {
                            mainActivityUtil.switchFragment(InteractiveNewsInfoFragment.newInstance());
                        }
                    }
                }
            }
        });

        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(recyclerView, this);
        }

        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        // Recreates the list if it is null and clears it, so every onLoad ends with exactly ten
        // entries instead of a growing list.
        if (interactiveNewsList == null) {
            interactiveNewsList = new ArrayList<>();
        }
        interactiveNewsList.clear();

        for (int i = 0; i < 10; i++) {
            InteractiveNewsBean interactiveNewsBean = new InteractiveNewsBean();
            interactiveNewsBean.setGoodImage("file:///android_asset/show_image_2.jpg");
            interactiveNewsBean.setContent("三季度开始放假搜凡事都佩服is搭配粉色搭配佛山东哦多层时间我额大叔大婶挨打的群安达市多群为~");
            interactiveNewsBean.setNickName("简***科");
            interactiveNewsBean.setTime("2019/01/12");
            interactiveNewsBean.setUserImage("file:///android_asset/shop_info_frag_top_shop_image.png");
            interactiveNewsList.add(interactiveNewsBean);
        }
    }
}
