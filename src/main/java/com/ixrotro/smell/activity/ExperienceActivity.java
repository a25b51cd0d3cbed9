/*
 * Shows a list of entries under a top banner. The bar over the banner fades from transparent with
 * white icons to white with dark icons as the header view scrolls. onCreate fills the list through
 * init and attaches the adapter. It then waits for two layout passes whose listeners both call
 * setOffset, which acts only once the banner and the bar both have a nonzero height. The header
 * view's scroll callback sets the bar's colours and divider line from the scroll position.
 */
package com.ixrotro.smell.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.adapter.ExperienceAdapter;
import com.ixrotro.smell.ui.dialog.ExperiencePurposeDialog;
import com.ixrotro.smell.ui.headerBar.HeaderLinearLayout;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 香体验活动。
 */
public class ExperienceActivity extends BaseActivity {

    /**
     * Fraction of the header height the scroll must pass before the bar starts to fade in; the
     * remaining 0.3 of the height is the fade range.
     */
    private static final float HEAD_VIEW_CAN_ALPHA=0.7f;//头部可以透明的点
    @BindView(R.id.experience_act_top_layout)
    public ViewGroup topLayout;//顶部布局
    @BindView(R.id.experience_act_top_background)
    public ImageView topBackground;//顶部背景
    @BindView(R.id.experience_act_top_click_layout)
    public ViewGroup topClickLayout;//顶部可点击布局
    @BindView(R.id.experience_act_header_view)
    public HeaderLinearLayout headerView;//顶部悬停
    @BindView(R.id.experience_act_recycler_view)
    public RecyclerView recyclerView;//列表布局
    @BindView(R.id.experience_act_back)
    public ImageView actBack;//返回
    @BindView(R.id.experience_act_title)
    public TextView actTitle;//名字
    @BindView(R.id.experience_act_purpose)
    public ImageView actPurpose;//用途
    @BindView(R.id.experience_act_top_click_line)
    public View topClickLine;//可点击布局下方的线

    private ExperienceAdapter experienceAdapter=null;//列表的适配器
    private List<JSONObject> list=new ArrayList<>();//列表


    /**
     * Reset by init and set true by setOffset once the offset and list height are applied, so the
     * later layout callback does nothing.
     */
    private boolean isSetOffset=false;//是否设置了列表和顶部控件的偏移位置

    @OnClick({R.id.experience_act_back})
    public void actBack(View view){
        finish();
    }

    @OnClick({R.id.experience_act_purpose})
    public void actPurpose(View view){
        // A new dialog is built on every tap.
        new ExperiencePurposeDialog(this).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        ButterKnife.bind(this);

        // Runs before the adapter is built so the adapter receives the already filled list.
        init();
        experienceAdapter=new ExperienceAdapter(this,list);
        recyclerView.setAdapter(experienceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //获取控件的真实宽高
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed first so the banner sizing and image load happen once, not on every
                // later layout pass.
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //设置背景图片的宽高
                UiUtil.setViewHeight(topBackground,topLayout.getHeight());
                //显示顶部的背景图片
                GlideUtil.show(ExperienceActivity.this,topBackground,R.drawable.experience_act_top_background);

                // Has no effect if the bar has not been measured yet; the bar's own listener calls
                // it again.
                setOffset();
            }
        });


        //获取控件的真实宽高
        topClickLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                topClickLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                // Covers the case where the bar is measured after the banner.
                setOffset();
            }
        });



        headerView.setOnScrollListener(new HeaderLinearLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int headViewHeight) {

                //分隔时期，透明度设置为0，开始时期，透明度为1
                int aliveLen=(int)(headViewHeight*(1-HEAD_VIEW_CAN_ALPHA));
                // Example with headViewHeight 200: aliveLen is 60 and fading starts near y 140, so
                // y 170 gives offset 30, alpha 0.5 and a white background with alpha 127.
                int offset=(int)(y-headViewHeight*HEAD_VIEW_CAN_ALPHA);

                if(offset>=0){


                    // Computed in double so the ratio is not cut to zero by integer division.
                    float alpha=(float)((offset*1.0)/aliveLen);

                    // When offset is exactly 0, alpha is 0 and nothing is changed, so the bar
                    // keeps the look it last had.
                    if(alpha>0){

                        GlideUtil.show(ExperienceActivity.this,actBack,R.drawable.activity_black_arror_left_back_icon);
                        GlideUtil.show(ExperienceActivity.this,actPurpose,R.drawable.experience_act_purpose_black_icon);
                        actTitle.setTextColor(Color.parseColor("#333333"));

                        topClickLayout.setBackgroundColor(Color.argb((int)(alpha*255),255,255,255));

                        // The divider line shows only once the bar is fully opaque.
                        if(alpha>=1.0f){
                            UiUtil.visible(topClickLine);
                        }else{
                            UiUtil.gone(topClickLine);
                        }
                    }
                }else{

                    // Before the fade start the bar is transparent, with white icons and title
                    // drawn over the banner image.
                    GlideUtil.show(ExperienceActivity.this,actBack,R.drawable.activity_white_arror_left_back_icon);
                    GlideUtil.show(ExperienceActivity.this,actPurpose,R.drawable.experience_act_purpose_white_icon);
                    actTitle.setTextColor(Color.WHITE);

                    topClickLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        headerView.setScrollView(recyclerView);
    }

    //初始化
    private void init(){

        if(list==null){
            list=new ArrayList<>();
        }

        list.clear();
        // Fills 20 identical sample entries with a fixed title and time.
        for (int i=0;i<20;i++){
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("title","线上浏览一小时");
            jsonObject.put("time","2019.01.02");
            list.add(jsonObject);
        }

        // Cleared so that after a fresh init, setOffset applies again.
        isSetOffset=false;
    }
    //设置偏移
    private void setOffset(){

        // Both layout listeners call this; the flag makes the first call that sees both heights
        // the only one that applies.
        if(isSetOffset){
            //防止另外一次高度获取后再次设置偏移
            return;
        }

        if(topLayout.getHeight()>0
                &&topClickLayout.getHeight()>0){

            // The bar height is both the header's top offset and the amount cut from the list
            // height; a display height of 1920 and a bar height of 150 give a list height of 1770.
            int topOffset=topClickLayout.getHeight();

            //设置偏移
            headerView.setTopOffset(topOffset);

            //设置列表高度
            UiUtil.setViewHeight(recyclerView, ProductUtil.getDisplayHeight(ExperienceActivity.this)-topOffset);

            isSetOffset=true;

        }else {
            // Left false so a later call, made once the missing height is known, can still apply.
            isSetOffset=false;
        }
    }
}
