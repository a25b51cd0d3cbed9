/*
 * Inflates activity_primary_policy and closes from its back view; it reads no extras and sets no
 * result.
 */
package com.ixrotro.smell.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;

/**
 * 隐私政策界面: a static text page whose only control is back.
 */
public class PrimaryPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_policy);
        // Bound with findViewById, so no binding class is involved.
        findViewById(R.id.primary_policy_act_back).setOnClickListener(v -> finish());
    }
}
