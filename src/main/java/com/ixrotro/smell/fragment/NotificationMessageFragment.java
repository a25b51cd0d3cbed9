/*
 * Shows a list of notification messages built locally, with no network request. init fills the
 * list with ten entries carrying the same fixed title, content, time and asset image. onLoad then
 * binds the views, attaches an adapter over that list with a linear layout, and registers the
 * RecyclerView with the main-activity helper, which onFinish removes again. The back and close
 * buttons call the base class's back and close.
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
import com.ixrotro.smell.bean.NotificationMessageBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.NotificationMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageFragment extends ShowFragment {
    @BindView(R.id.notification_message_frag_recycler_view)
    public RecyclerView recyclerView;
    @OnClick({R.id.notification_message_frag_back})
    public void fragBack(View v){
        back();
    }
    @OnClick({R.id.notification_message_frag_close_all})
    public void fragCloseAll(View v){
        close();
    }

    private NotificationMessageAdapter notificationMessageAdapter = null;
    private List<NotificationMessageBean> notificationMessageList = new ArrayList<>();

    public static NotificationMessageFragment newInstance() {
        return new NotificationMessageFragment();
    }

    /**
     * Converts the intent with ProductUtil.intentToBundle into the fragment arguments only when
     * the intent is not null.
     */
    public static NotificationMessageFragment newInstance(Intent intent){
        NotificationMessageFragment fragment = new NotificationMessageFragment();
        if(intent!=null) fragment.setArguments(ProductUtil.intentToBundle(intent));
        return fragment ;
    }
    /**
     * Removes the registration that onLoad made through addListScrollView, when the helper is
     * available.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if(canUserUtil()) mainActivityUtil.removeScrollViewFragment(this);
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_notification_message, null);
        ButterKnife.bind(this, view);
        //初始化
        init();
        // The adapter is created after init, so it starts with the ten entries already in the
        // shared list.
        notificationMessageAdapter = new NotificationMessageAdapter(getContext(),notificationMessageList) ;
        recyclerView.setAdapter(notificationMessageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        notificationMessageAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position < 0 || position >= notificationMessageList.size()) return;
                NotificationMessageBean fmb = notificationMessageList.get(position);
            }
        });
        //将RecyclerView添加到list集合中
        if(canUserUtil()) mainActivityUtil.addListScrollView(recyclerView,this);
        return view;
    }

    /**
     * Clears the list first so repeated onLoad calls don't pile up entries; each pass adds ten new
     * bean objects.
     */
    private void init() {
        if(notificationMessageList==null) notificationMessageList = new ArrayList<>();
        notificationMessageList.clear();
        for(int i=0;i<10;i++){
            NotificationMessageBean notificationMessageBean = new NotificationMessageBean();
            notificationMessageBean.setTitle("周边精品 好货推荐");
            notificationMessageBean.setContent("\u4e09\u5b63\u5ea6\u5f00\u59cb\u653e\u5047\u641c\u51e1\u4e8b\u90fd\u4f69\u670dis\u642d\u914d\u7c89\u8272\u642d\u914d\u4f5b\u5c71\u4e1c\u54e6\u591a\u5c05\u65f6\u95f4\u6211\u989d\u5927\u53d4\u5927\u5a76\u6328\u6253\u7684\u7fa4\u5b89\u8fbe\u5e02\u591a\u7fa4\u4e3a~");
            notificationMessageBean.setTime("19:30");
            // The image is a file URI into the app's assets folder.
            notificationMessageBean.setImage("file:///android_asset/show_image_9.jpg");
            notificationMessageList.add(notificationMessageBean);
        }
    }
}
