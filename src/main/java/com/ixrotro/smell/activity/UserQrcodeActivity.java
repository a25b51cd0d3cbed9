package com.ixrotro.smell.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.QRCodeUtil;
import com.ixrotro.smell.util.UserUtil;

/**
 * Shows the user's name, avatar and a QR code of the user's id drawn over a background image.
 */
public class UserQrcodeActivity extends BaseActivity {

    @OnClick(R.id.user_qrcode_act_back)
    public void actBack(View v) {
        finish();
    }

    @BindView(R.id.user_qrcode_act_user_name)
    public TextView userName;

    @BindView(R.id.user_qrcode_act_user_image)
    public ImageView userImage;

    @BindView(R.id.user_qrcode_act_qrcode_background)
    public ImageView qrcodeBackground;

    @BindView(R.id.user_qrcode_act_qrcode)
    public ImageView qrcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qrcode);
        ButterKnife.bind(this);

        userName.setText(UserUtil.getUserName());
        AppUtil.showUserImage(this, userImage, UserUtil.getUserImage());
        GlideUtil.show(this, qrcodeBackground, R.drawable.user_qrcode_act_qrcode_background);
        // The QR bitmap is built at the pixel size of a dimension resource, so its size follows
        // the screen density. It carries the user's id.
        JSONObject user = UserUtil.getStoreInfo();
        qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(ProductUtil.isNull(user) ? "" : user.getString("userId"), getResources().getDimensionPixelSize(R.dimen.user_qrcode_act_qrcode_size)));
    }
}
