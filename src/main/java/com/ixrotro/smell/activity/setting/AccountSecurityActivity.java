/*
 * Shows and edits how the account is secured. On creation it fetches the account's security data
 * from the server into httpData, and updateUi shows the phone, password, WeChat and QQ status from
 * that object. Clicking the WeChat or QQ row asks to unbind when that account is bound. Otherwise
 * it runs the platform's authorization and sends the returned code or openid to the server. Each
 * successful server call flips the matching flag in httpData and redraws, a failed or empty first
 * load closes the screen, and event bus messages from other screens update the password flag or
 * phone number locally.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.dialog.ConfirmTitleDialog;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;
import com.ixrotro.smell.util.otherLogin.OnQQCallBack;
import com.ixrotro.smell.util.otherLogin.OnWeChatCallBack;
import com.ixrotro.smell.util.otherLogin.QQUtil;
import com.ixrotro.smell.util.otherLogin.WXChatUtil;

import okhttp3.Call;
import okhttp3.Response;

public class AccountSecurityActivity extends BaseActivity {

  @BindView(R.id.account_security_act_phone_number)
  public TextView showPhoneNumber;
  @BindView(R.id.account_security_act_is_set_password)
  public TextView isSetPassword;
  @BindView(R.id.account_security_act_is_bind_weixin)
  public TextView isBindWeixin;
  @BindView(R.id.account_security_act_is_bind_qq)
  public TextView isBindQQ;

  /**
   * Local copy of the server's data object, which every getter and setter below reads or writes.
   * The server is not asked again after the first load. Until that load completes, every flag
   * reads as false.
   */
  private JSONObject httpData = new JSONObject();
  /**
   * Each confirm dialog is built on first use and then reused, so its confirm listener is attached
   * only once.
   */
  private ConfirmTitleDialog weixinConfirmTitleDialog = null;
  private ConfirmTitleDialog qqConfirmTitleDialog = null;

  @OnClick(R.id.account_security_act_back)
  public void actBack(View view) {
    finish();
  }

  @OnClick(R.id.account_security_act_phone_num_layout)
  public void phoneNumLayout() {
    // A non-empty number leads to the replace-number screen, which receives the current number.
    // Otherwise the user is sent to set a new number.
    String phoneNumber = getPhoneNumber();
    Intent intent;
    if (!ProductUtil.isNull(phoneNumber)) {
      intent = new Intent(this, ReplacePhoneNumActivity.class);
      intent.putExtra("REPLACR_PHONE_NUMBER_ACTIVITY_SHOW_PHONE", phoneNumber);
    } else {
      intent = new Intent(this, SetNewPhoneNumberActivity.class);
    }
    startActivity(intent);
  }

  @OnClick(R.id.account_security_act_identity_verification_layout)
  public void identityVerificationLayout() {
    Intent intent = new Intent(this, IdentityVerificationActivity.class);
    // Both flags come from httpData, so they reflect the last load plus any local updates made
    // since.
    intent.putExtra("ACCOUNT_SECUITY_ACTIVITY_IS_BIND_PHONE_NUMBER", isBindPhoneNumber());
    intent.putExtra("ACCOUNT_SECUITY_ACTIVITY_IS_SET_PASSWORD", isSetPassword());
    startActivity(intent);
  }

  @OnClick(R.id.account_security_act_weixin_layout)
  public void clickWeixinLayout(View view) {
    // A bound account first asks for confirmation and unbinds only when the user confirms. An
    // unbound account starts WeChat authorization right away.
    if (isBindWeixin()) {
      if (weixinConfirmTitleDialog == null) {
        weixinConfirmTitleDialog = new ConfirmTitleDialog(this, "确认解绑微信", "解绑微信账号后将无法继续使用微信登录该周鱼账户");
        weixinConfirmTitleDialog.setConfirmListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            unbindWeixin();
          }
        });
      }
      weixinConfirmTitleDialog.show();
      return;
    }
    bindWeixin();
  }

  @OnClick(R.id.account_security_act_qq_layout)
  public void clickQQLayout(View view) {
    // Same flow as the WeChat row, using the QQ flag and the QQ dialog.
    if (isBindQQ()) {
      if (qqConfirmTitleDialog == null) {
        qqConfirmTitleDialog = new ConfirmTitleDialog(this, "确认解绑QQ", "解绑QQ账号后将无法继续使用QQ登录该周鱼账户");
        qqConfirmTitleDialog.setConfirmListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            unbindQQ();
          }
        });
      }
      qqConfirmTitleDialog.show();
      return;
    }
    bindQQ();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every activity result goes to the shared QQUtil instance, and the QQ authorization that
    // bindQQ starts is launched from this activity.
    QQUtil.getInstance().listenerResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_security);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    // Each failure path calls super first and then closes the screen, which has nothing to show
    // without data.
    HttpUtil.getAccountSecurity(this, new OnHttpCallBack(new HttpHelper(this, "获取数据")) {
      @Override
      public void success(Call call, Response response, JSONObject all, String data) {
        super.success(call, response, all, data);
        // A success response without a data object also closes the screen.
        JSONObject jsonObject = all.getJSONObject("data");
        if (ProductUtil.isNull(jsonObject)) {
          finishThis();
          return;
        }
        // Clearing before putAll replaces the earlier contents instead of merging them, so keys
        // missing from the new response do not linger.
        httpData.clear();
        httpData.putAll(jsonObject);
        updateUi();
      }

      @Override
      public void error(Call call, Throwable ex) {
        super.error(call, ex);
        finishThis();
      }

      @Override
      public void operationFail(Call call, Response response, JSONObject all, String message, int statusCode, String dataFail) {
        super.operationFail(call, response, all, message, statusCode, dataFail);
        finishThis();
      }

      @Override
      public void fail(Call call, Response response, int code) {
        super.fail(call, response, code);
        finishThis();
      }
    });
  }

  private void finishThis() {
    finish();
  }

  /**
   * 是否设置过密码
   */
  private boolean isSetPassword() {
    if (ProductUtil.isNull(httpData)) return false;
    // fastjson's getBooleanValue reads a missing key as false, so an absent flag counts as not
    // set.
    return httpData.getBooleanValue("flagpassword");
  }

  /**
   * 设置是否设置过密码
   */
  private void setPassword(boolean isSet) {
    if (ProductUtil.isNull(httpData)) return;
    httpData.put("flagpassword", isSet);
  }

  /**
   * 是否绑定手机
   */
  private boolean isBindPhoneNumber() {
    // Any phone string that ProductUtil.isNull rejects counts as unbound.
    return !ProductUtil.isNull(getPhoneNumber());
  }


  /**
   * 是否绑定微信
   */
  private boolean isBindWeixin() {
    if (ProductUtil.isNull(httpData)) return false;
    return httpData.getBooleanValue("flagwechat");
  }

  /**
   * 是否绑定QQ
   */
  private boolean isBindQQ() {
    if (ProductUtil.isNull(httpData)) return false;
    return httpData.getBooleanValue("flagqq");
  }

  private void setBindWeixin(boolean isBind) {
    if (ProductUtil.isNull(httpData)) return;
    httpData.put("flagwechat", isBind);
  }

  private void setBindQQ(boolean isBind) {
    if (ProductUtil.isNull(httpData)) return;
    httpData.put("flagqq", isBind);
  }

  private String getPhoneNumber() {
    if (ProductUtil.isNull(httpData)) return "";
    // fastjson's getString returns null when the key is absent, so callers test the result with
    // ProductUtil.isNull.
    return httpData.getString("phoneNumber");
  }

  private void setPhoneNumber(String phoneNumber) {
    if (ProductUtil.isNull(httpData)) return;
    httpData.put("phoneNumber", phoneNumber);
  }

  private String getShowPhoneNumber() {
    if (ProductUtil.isNull(getPhoneNumber())) return "";
    String phone = getPhoneNumber();
    // Keeps the first three and last four digits, so 12345678901 becomes 123****8901.
    return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
  }

  private void updateUi() {
    // Treated like a failed load, so the screen closes.
    if (ProductUtil.isNull(httpData)) {
      finishThis();
      return;
    }
    int color = ContextCompat.getColor(this, R.color.title_text_color);
    String showPhoneNumber = getShowPhoneNumber();
    // Shows the masked number or the not-bound text. The password itself is never shown, only ***
    // when one is set.
    this.showPhoneNumber.setText(ProductUtil.isNull(showPhoneNumber) ? "未绑定" : showPhoneNumber);
    isSetPassword.setText(isSetPassword() ? "***" : "未设置");
    isBindWeixin.setText(isBindWeixin() ? "已绑定" : "未绑定");
    isBindQQ.setText(isBindQQ() ? "已绑定" : "未绑定");

    // All four labels switch to the title text color once the loaded values are shown.
    this.showPhoneNumber.setTextColor(color);
    isSetPassword.setTextColor(color);
    isBindWeixin.setTextColor(color);
    isBindQQ.setTextColor(color);
  }


  private void bindWeixin() {
    WXChatUtil.getInstance().login(new OnWeChatCallBack() {
      @Override
      public void cancle() {
        UiUtil.alert(AccountSecurityActivity.this, "用户取消微信授权登录");
      }

      @Override
      public void fail(int errorCode, String errorMessage) {
        // An empty message falls back to the default failure text, and a non-negative code is
        // appended. Code 2 gives the default text followed by ，错误码：2, while -1 adds nothing.
        if (ProductUtil.isNull(errorMessage)) {
          errorMessage = "微信授权登录失败";
        }
        if (errorCode > -1) {
          errorMessage += "，错误码：" + errorCode;
        }
        UiUtil.alert(AccountSecurityActivity.this, errorMessage);
      }

      @Override
      public void success(BaseResp resp, String code) {
        // The authorization code is passed on for the server call, and httpBindWeixin checks
        // whether it is empty.
        httpBindWeixin(code);
      }
    });
  }

  private void httpBindWeixin(String code) {
    // An empty code stops here with an alert, and no request is sent.
    if (ProductUtil.isNull(code)) {
      UiUtil.alert(AccountSecurityActivity.this, "微信授权登录失败");
      return;
    }
    HttpUtil.bindWeChat(this, code, new OnHttpCallBack(new HttpHelper(this, "绑定微信")) {
      @Override
      public void success(Call call, Response response, JSONObject all, String data) {
        super.success(call, response, all, data);
        UiUtil.toast(AccountSecurityActivity.this, "绑定微信成功");
        // The flag is set locally instead of reloading the data, and then the screen is redrawn.
        setBindWeixin(true);
        updateUi();
      }
    });
  }


  private void unbindWeixin() {
    HttpUtil.unbindWeChat(this, new OnHttpCallBack(new HttpHelper(this, "解绑微信")) {
      @Override
      public void success(Call call, Response response, JSONObject all, String data) {
        super.success(call, response, all, data);
        UiUtil.toast(AccountSecurityActivity.this, "解绑微信成功");
        // The flag is cleared locally only on success, so a failed request leaves the flag and the
        // screen unchanged.
        setBindWeixin(false);
        updateUi();
      }
    });
  }

  private void bindQQ() {
    QQUtil.getInstance().login(this, new OnQQCallBack() {
      @Override
      public void cancle() {
        UiUtil.alert(AccountSecurityActivity.this, "用户取消QQ授权登录");
      }

      @Override
      public void fail(UiError uiError) {
        String message = "QQ授权登录失败";
        // A null error keeps the default text. Otherwise a non-empty detail replaces the default
        // text and a non-negative code is appended. An empty detail with code 100 gives the
        // default text plus ，错误码：100.
        if (uiError != null) {
          String detail = uiError.errorMessage;
          int code = uiError.errorCode;
          if (!ProductUtil.isNull(detail)) {
            message = detail;
          }
          if (code > -1) {
            message += "，错误码：" + code;
          }
        }
        UiUtil.alert(AccountSecurityActivity.this, message);
      }

      @Override
      public void success(JSONObject jsonObject) {
        // Only the openid field of the authorization result is sent on.
        httpBindQQ(jsonObject.getString("openid"));
      }
    });
  }

  private void httpBindQQ(String userID) {
    // An empty openid gets an alert, and no request is sent.
    if (ProductUtil.isNull(userID)) {
      UiUtil.alert(this, "qq授权登录失败");
      return;
    }
    HttpUtil.bindQQ(this, userID, new OnHttpCallBack(new HttpHelper(this, "绑定QQ")) {
      @Override
      public void success(Call call, Response response, JSONObject all, String data) {
        super.success(call, response, all, data);
        UiUtil.toast(AccountSecurityActivity.this, "绑定QQ成功");
        setBindQQ(true);
        updateUi();
      }
    });
  }

  private void unbindQQ() {
    HttpUtil.unbindQQ(this, new OnHttpCallBack(new HttpHelper(this, "解绑QQ")) {
      @Override
      public void success(Call call, Response response, JSONObject all, String data) {
        super.success(call, response, all, data);
        UiUtil.toast(AccountSecurityActivity.this, "解绑QQ成功");
        setBindQQ(false);
        updateUi();
      }
    });
  }


  @Override
  public void onEventBus(MainThreadBean bean) {
    super.onEventBus(bean);
    String functionFlag = bean.getFunctionFlag();
    switch (functionFlag) {
      // Sent after phone verification succeeds, this marks the password as set locally and redraws
      // the screen.
      case "VERIFY_PHONE_ACTIVITY_SUCCESS":
        setPassword(true);
        updateUi();
      case "SET_NEW_PHONE_NUMBER_ACTIVITY_SUCCESS":
        // The new number arrives in the bean's string, and an empty one leaves the stored number
        // as it was.
        String newPhoneNumber = bean.getStr();
        if (!ProductUtil.isNull(newPhoneNumber)) {
          setPhoneNumber(newPhoneNumber);
          updateUi();
        }
      default:
        break;
    }
  }
}
