/*
 * Inflates activity_service and closes from its back view; it reads no extras and sets no result.
 */
package com.ixrotro.smell.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;

/**
 * 用户服务协议界面: a static text page whose only control is back.
 */
public class ServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Bound with findViewById, so no binding class is involved.
        findViewById(R.id.service_act_back).setOnClickListener(v -> finish());
    }
}
