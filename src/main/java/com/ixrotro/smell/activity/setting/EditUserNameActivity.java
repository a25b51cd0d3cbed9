/*
 * Lets the user change their nickname. The field is prefilled from UserUtil, and both the
 * keyboard's send action and the finish button run the same checks before the new name is sent to
 * the server. After the request succeeds, the name is stored in UserUtil and the screen closes.
 */
package com.ixrotro.smell.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑用户昵称
 */
public class EditUserNameActivity extends BaseActivity {
    @BindView(R.id.edit_user_name_act_edit_name)
    public EditText editName;

    @OnEditorAction(R.id.edit_user_name_act_edit_name)
    public boolean inputGroupEditOnEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other IME actions return false, so the framework handles them as usual.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        if (editName == null || editName == null) return false;
        return editNameOver(editName);
    }

    @OnClick(R.id.edit_user_name_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.edit_user_name_act_over)
    public void actOver(View view) {
        editNameOver(editName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_name);
        ButterKnife.bind(this);
        editName.setText(UserUtil.getUserName());
    }

    /**
     * Returns true when a check fails, which consumes the send action, and returns false once the
     * request has been started. An empty name, an unchanged name and a name of the wrong length
     * each show their own toast and send nothing.
     */
    private boolean editNameOver(EditText editTextHeadName) {
        final String str = editTextHeadName.getText().toString();
        if (ProductUtil.isNull(str)) {
            UiUtil.toast(EditUserNameActivity.this, "用户名不能为空");
            return true;
        }
        if (str.equals(UserUtil.getUserName())) {
            UiUtil.toast(EditUserNameActivity.this, "请修改用户名");
            return true;
        }
        // Length is counted in Java chars, so a two-character name passes and a 21-character name
        // is refused.
        if (str.length() < 2 || str.length() > 20) {
            UiUtil.toast(EditUserNameActivity.this, "用户名只能使用2-20个字符");
            return true;
        }
        //开始修改用户名
        HttpUtil.updateUserNickName(EditUserNameActivity.this, str, new OnHttpCallBack(new HttpHelper(EditUserNameActivity.this, "修改用户名称")) {
            @Override
            public void success(Call call, Response response, JSONObject responseJson, String msg) {
                super.success(call, response, responseJson, msg);
                UserUtil.setUserName(str);
                // The screen closes only after the request succeeds, so a failed update leaves the
                // user on this screen with their text still in place.
                EditUserNameActivity.this.finish();
            }
        });
        return false;
    }
}
