/*
 * Base HttpCallBack that BackgroundHttpUtil's request callbacks extend. The success,
 * operation-fail and fail handlers pass the response to UserUtil.setUserToken and log the
 * request's url, parameters and result. A 401 status or a NotLoginException logs the user out
 * through EventBusAppUtil. The optional HttpHelper drives the UI helpers, which show a loading box
 * or alert only when a helper with an Activity is set and its flags allow it. Subclasses override
 * a handler and call super first to keep this behaviour.
 */
package com.ixrotro.smell.util.http;

import android.app.Activity;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.base.BaseFragmentActivity;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.EventBusAppUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求结果回调
 * success(Call, Response, JSONObject, String)：请求成功
 * operationFail(Call, Response, JSONObject, String, int, String)：操作失败
 * fail(Call, Response, int)：失败（错误码）
 * error(Call, Throwable)：异常
 * progress(long, long, boolean)：进度
 */

public class OnHttpCallBack implements HttpCallBack {

    /**
     * Null after the no-argument constructor, and then every UI helper below returns without
     * showing anything.
     */
    private HttpHelper helper = null;

    public OnHttpCallBack() {

    }

    public OnHttpCallBack(HttpHelper helper) {
        this.helper = helper;
    }

    public HttpHelper getHelper() {
        return helper;
    }

    public void setHelper(HttpHelper helper) {
        this.helper = helper;
    }

    /*
        开始
     */
    @Override
    public void start() {
    }

    /**
     * 成功
     */
    @Override
    public void success(Call call, Response response, JSONObject result, String httpResult) {
        // UserUtil.setUserToken gets the response here and in operationFail and fail alike, before
        // any logging.
        UserUtil.setUserToken(response);
        Request request = response.request();
        if (request != null) {
            Clog.i("请求成功    url：" + request.url().toString());
            // AppUtil extracts the request parameters, which are serialised to JSON only for this
            // log line.
            Clog.i("请求成功    参数：" + JSON.toJSONString(AppUtil.getHttpValue(request)));
            Clog.i("请求成功    返回结果：" + httpResult);
        }
    }

    /**
     * 操作失败（可根据需求实现）
     */
    @Override
    public void operationFail(Call call, Response response, JSONObject result, String httpResult, int status, String msg) {
        UserUtil.setUserToken(response);
        Request request = response.request();
        if (request != null) {
            Clog.i("请求失败    url：" + request.url().toString());
            Clog.i("请求失败    参数：" + JSON.toJSONString(AppUtil.getHttpValue(request)));
            Clog.i("请求失败    返回结果：" + httpResult);
        }
        // A status of 401 is treated as a lost login and leads to logout; other statuses are only
        // logged.
        if (status == 401) {
            notLogin();
        }
    }

    /**
     * 失败（错误码）
     */
    @Override
    public void fail(Call call, Response response, int flag) {
        UserUtil.setUserToken(response);
        Request request = response.request();
        if (request != null) {
            Clog.i("请求失败    url：" + request.url().toString());
            Clog.i("请求失败    参数：" + JSON.toJSONString(AppUtil.getHttpValue(request)));
            Clog.i("请求失败    错误码：" + flag);
        }
    }

    /**
     * 异常
     */
    @Override
    public void error(Call call, Throwable t) {
        // A NotLoginException leads to logout instead of being logged; any other throwable only
        // goes to Clog.e.
        if (t instanceof NotLoginException) {
            notLogin();
        } else {
            Clog.e(t);
        }
    }

    /**
     * 进度
     */
    @Override
    public void progress(long progress, long total, boolean done) {
    }

    /**
     * 结束
     */
    @Override
    public void end() {
    }

    /**
     * 失败提示
     */
    public void showErrorAlert() {
        // Each UI helper catches any exception and logs it, so a failing alert does not break the
        // request callback.
        try {
            HttpHelper helper = getHelper();
            if (helper == null) {
                return;
            }
            // Example: the tip 评论 gives 评论失败, which is shown only if the error-alert flag is on
            // and an Activity is set.
            String msg = helper.getTipStr() + "失败";
            if (helper.isShowErrorAlert() && !ProductUtil.isNull(msg) && helper.getActivity() != null) {
                UiUtil.alert(helper.getActivity(), msg);
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 操作成功提示
     */
    public void showSuccessAlert() {
        try {
            HttpHelper helper = getHelper();
            if (helper == null) {
                return;
            }
            String msg = helper.getTipStr() + "成功";
            // Unlike the failure alerts, this one has no flag of its own, so any helper with an
            // Activity shows it.
            if (!ProductUtil.isNull(msg) && helper.getActivity() != null) {
                UiUtil.alert(helper.getActivity(), msg);
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 操作失败提示
     *
     * @param msg
     */
    public void showOperationFailAlert(String msg) {
        try {
            HttpHelper helper = getHelper();
            if (helper == null) {
                return;
            }
            // A missing server message, or the text null in any letter case, falls back to the tip
            // plus 失败; for example, the tip 添加喜欢 gives 添加喜欢失败.
            if (ProductUtil.isNull(msg) || msg.toLowerCase().equals("null")) {
                msg = "";
            }
            if (ProductUtil.isNull(msg)) {
                msg = helper.getTipStr() + "失败";
            }
            if (helper.isShowOperationFailAlert() && !ProductUtil.isNull(msg) && helper.getActivity() != null) {
                UiUtil.alert(helper.getActivity(), msg);
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        try {
            HttpHelper helper = getHelper();
            if (helper == null) {
                return;
            }
            // With an empty tip the loading text is empty, while the tip 点赞 gives 点赞中....
            if (helper.isShowLoading() && helper.getActivity() != null) {
                Activity activity = helper.getActivity();
                String loadingMsg = "";
                String tip = helper.getTipStr();
                if (!ProductUtil.isNull(tip)) {
                    loadingMsg = tip + "中...";
                }
                // Only BaseActivity and BaseFragmentActivity get a loading box; any other Activity
                // type is skipped without notice.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showLoading(loadingMsg);
                } else if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).showLoading(loadingMsg);
                }
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 关闭加载框
     */
    public void closeLoading() {
        try {
            HttpHelper helper = getHelper();
            if (helper == null) {
                return;
            }
            // Checks the same flag as showLoading, so the flag must not change between the two
            // calls, or a box shown earlier stays open.
            if (helper.isShowLoading() && helper.getActivity() != null) {
                Activity activity = helper.getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).closeLoading();
                } else if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).closeLoading();
                }
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 没有登录
     */
    private void notLogin() {
        EventBusAppUtil.loginOut();
    }
}
