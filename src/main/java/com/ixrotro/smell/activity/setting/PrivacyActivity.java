/*
 * Shows a static privacy screen whose only behaviour is a back control that closes it.
 * ButterKnife.bind comes after setContentView because the views must exist before binding.
 */
package com.ixrotro.smell.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @OnClick(R.id.privacy_act_back)
    public void actBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
    }

}
