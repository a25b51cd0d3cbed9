/*
 * Entry screen that decides where the user goes. A stored user token opens MainUserActivity and
 * closes this screen; with no token, AppUtil.startToLogin is called. The back key is consumed on
 * release.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.AppStatusUtil;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.UserUtil;

/**
 *
 * 欢迎页面
 * */
public class WelcomeActivity extends BaseActivity {

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back release so this screen cannot be left with the back key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Sets the status bar style before routing.
        AppStatusUtil.whiteFont(this);
        init();
    }


    private void init(){
        String token = UserUtil.getUserToken(this);
        // A null or empty token leads to the login call.
        if(ProductUtil.isNull(token)){
            AppUtil.startToLogin(this,false);
        }
        else{
            startActivity(new Intent(this,MainUserActivity.class));
            // Closed after the main activity starts, so going back from it does not return here.
            finish();
        }

    }
}
