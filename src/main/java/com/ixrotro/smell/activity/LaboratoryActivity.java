/*
 * Shows a screen with a back button and one in-development image, loaded through GlideUtil after
 * ButterKnife binds the layout's views.
 */
package com.ixrotro.smell.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.GlideUtil;

/**
 * 嗅实验室页面。
 */
public class LaboratoryActivity extends BaseActivity {

    @BindView(R.id.laboratory_act_in_development_image)
    public ImageView inDevelopmentImage;//正在开发的图片

    @OnClick({R.id.laboratory_act_back})
    public void back(View view){
        // Back only closes this screen.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory);
        // Binding must follow setContentView so the image view exists before the image is loaded
        // into it.
        ButterKnife.bind(this);

        GlideUtil.show(LaboratoryActivity.this,inDevelopmentImage,R.drawable.laboratoty_act_in_development);
    }
}
