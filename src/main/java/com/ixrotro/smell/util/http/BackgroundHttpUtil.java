/*
 * Wraps HttpUtil requests for collecting goods, liking posts, replying to posts and praising posts
 * and comments. Around each call it adds the dialogs and toasts and reports back through
 * BackgroundHttpCallBack. Each request uses an OnHttpCallBack subclass that calls super first, so
 * the shared token, logging and logout handling still run before its own reaction. Liking a post
 * goes through a confirm dialog to remove the like, or a group-picker dialog to add it. Before
 * adding, the user's like groups are loaded into MemoryDataUtil when that cache is empty.
 */
package com.ixrotro.smell.util.http;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.bean.LikeGroupBean;
import com.ixrotro.smell.ui.dialog.AddCollectionGroupDialog;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.ui.dialog.FishPushCollectionDialog;
import com.ixrotro.smell.ui.dialog.SendCommentDialog;
import com.ixrotro.smell.util.EventBusAppUtil;
import com.ixrotro.smell.util.MemoryDataUtil;
import com.ixrotro.smell.util.UiUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 后台包装方法样式
 */

public class BackgroundHttpUtil {

    /**
     * 收藏商品
     *
     * @param goodId
     */
    public static void collowGood(long goodId) {

        // Rejects only negative ids, so an id of 0 is still sent.
        if (goodId < 0) {
            return;
        }

        // No Activity and a null HttpHelper are passed, so the inherited loading and alert helpers
        // return early and the outcome reaches the user only through the EventBusAppUtil toasts
        // below.
        HttpUtil.updateUserGoodStatus(null, goodId, true, new OnHttpCallBack(null) {

            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                // super.success hands the response to UserUtil.setUserToken and logs the request
                // before the toast is posted.
                super.success(call, response, result, httpResult);

                EventBusAppUtil.tosat("收藏成功");

            }

            // fail, operationFail and error all end in the same failure toast, each after super,
            // so a 401 status or a NotLoginException still leads to logout.
            @Override
            public void fail(Call call, Response response, int flag) {
                super.fail(call, response, flag);
                EventBusAppUtil.tosat("收藏失败");
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject result, String httpResult, int status, String msg) {
                super.operationFail(call, response, result, httpResult, status, msg);
                EventBusAppUtil.tosat("收藏失败");
            }

            @Override
            public void error(Call call, Throwable t) {
                super.error(call, t);
                EventBusAppUtil.tosat("收藏失败");
            }
        });
    }

    /**
     * 给鱼塘动态添加到喜欢
     *
     * @param activity
     * @param grassId
     * @param like     true：取消喜欢 false：添加到喜欢
     * @param back     回调
     */
    public static void updateUserLikeGress(final Activity activity, final long grassId, boolean like, final BackgroundHttpCallBack back) {
        // All three arguments are required and the id must be positive; otherwise the method
        // returns silently, with no dialog and no callback.
        if (activity == null || grassId <= 0 || back == null) {
            return;
        }

        // like=true means the post is already liked, so the user confirms in a ConfirmDialog and
        // removeUserLike runs; false opens the group picker to add the post.
        if (like) {
            ConfirmDialog dlg = new ConfirmDialog(activity);
            dlg.show();
            dlg.setMsg("确认取消喜欢？");
            dlg.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeUserLike(activity, grassId, back);
                }
            });
        } else {
            // When the like-group cache in MemoryDataUtil is empty, the groups are fetched and
            // stored before the picker opens; otherwise the picker opens straight away.
            if (ProductUtil.isNull(MemoryDataUtil.getInstance().getUserLikeGroupList())) {
                HttpUtil.getUserLikeGroup(activity, new OnHttpCallBack(new HttpHelper(activity, "获取喜欢分组")) {

                    @Override
                    public void success(Call call, Response response, JSONObject result, String httpResult) {
                        super.success(call, response, result, httpResult);

                        // The data field of the reply is parsed into LikeGroupBean objects and
                        // cached, so later calls skip this request until the cache is cleared.
                        MemoryDataUtil.getInstance().setUserLikeGroupList(JSON.parseArray(result.getString("data"), LikeGroupBean.class));

                        createSelectGroup(activity, grassId, back);
                    }

                    @Override
                    public void operationFail(Call call, Response response, JSONObject result, String httpResult, int status, String msg) {
                        super.operationFail(call, response, result, httpResult, status, msg);
                        // The inherited alert uses this helper's tip, so the user sees 获取喜欢分组失败
                        // (the error-alert flag is on by default), and the picker is not opened.
                        showErrorAlert();
                    }

                    @Override
                    public void fail(Call call, Response response, int flag) {
                        super.fail(call, response, flag);
                        showErrorAlert();
                    }

                    @Override
                    public void error(Call call, Throwable t) {
                        super.error(call, t);
                        showErrorAlert();
                    }
                });
            } else {
                createSelectGroup(activity, grassId, back);
            }
        }
    }

    /**
     * 创建鱼塘收藏选择dlg
     *
     * @param activity
     * @param grassId
     * @param back
     */
    private static void createSelectGroup(final Activity activity, final long grassId, final BackgroundHttpCallBack back) {
        // Two paths lead to a like. Adding a group opens AddCollectionGroupDialog, which creates a
        // new group containing this post. Tapping an existing group adds the post to that group's
        // id.
        FishPushCollectionDialog dlg = new FishPushCollectionDialog(activity);
        dlg.setAddGroupListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCollectionGroupDialog dlg = new AddCollectionGroupDialog(activity);
                dlg.setOnClickAddGroupOverListener(new AddCollectionGroupDialog.OnClickAddGroupOverListener() {
                    @Override
                    public boolean addGroupOver(EditText etGroupTitle) {
                        // Returns true without sending when the field is missing, or when the
                        // title is empty (with a toast), and false once the request is sent; the
                        // dialog receives this value.
                        if (etGroupTitle == null) {
                            return true;
                        }
                        String groupName = etGroupTitle.getText().toString();
                        if (ProductUtil.isNull(groupName)) {
                            UiUtil.toast(activity, "分组标题不能为空");
                            return true;
                        }

                        addUserGroupAndLike(activity, groupName, grassId, back);

                        return false;
                    }
                });
                dlg.show();
            }
        });

        dlg.setOnClickGroupListener(new FishPushCollectionDialog.OnClickGroupListener() {
            @Override
            public void clickGroup(View v, int position, LikeGroupBean entity) {
                addUserLike(activity, grassId, entity.getGroupingId(), back);
            }
        });
        dlg.show();
    }

    /**
     * 创建喜欢分组并添加
     *
     * @param activity
     * @param groupName
     * @param grassId
     * @param back
     */
    private static void addUserGroupAndLike(final Activity activity, String groupName, final long grassId, final BackgroundHttpCallBack back) {
        // Creates the group and adds the post in one request; only the loading box is turned off,
        // and the helper keeps its default alert flags.
        HttpUtil.addGroupGrass(activity, grassId, groupName, new OnHttpCallBack(new HttpHelper(activity, "添加喜欢").setShowLoading(false)) {

            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);
                // The cached group list lacks the new group, so it is cleared, and the next
                // add-to-like call fetches the groups again.
                MemoryDataUtil.getInstance().cleanUserLikeGroupList();//清理缓存

                if (back != null) {
                    back.success();
                }
            }
        });
    }

    /**
     * 添加鱼塘动态到喜欢分组
     *
     * @param activity
     * @param grassId
     * @param groupId
     * @param back
     */
    private static void addUserLike(final Activity activity, final long grassId, final long groupId, final BackgroundHttpCallBack back) {
        // Unlike addUserGroupAndLike, this leaves the group cache as it is, because no group is
        // created.
        HttpUtil.addUserLikeGroup(activity, grassId, groupId, new OnHttpCallBack(new HttpHelper(activity, "添加喜欢").setShowLoading(false)) {

            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);

                if (back != null) {
                    back.success();
                }
            }
        });
    }

    /**
     * 回复评论或转发: the reply goes to the post grassId, addressed to userId.
     *
     * @param activity
     * @param grassId
     * @param userId
     * @param nickName 回复的用户昵称
     */
    public static void replyGrass(final Activity activity, final long grassId, final long userId, String nickName) {
        // The dialog title is 回复 followed by the nickname; a null nickname gives the literal text
        // null.
        SendCommentDialog sendCommentDialog = new SendCommentDialog(activity, "回复" + nickName);
        sendCommentDialog.setOnClickSendListener(new SendCommentDialog.OnClickSendListener() {
            @Override
            public boolean send(EditText editText) {
                // Returns true when the field is missing, or when the text is empty (after a
                // toast), and false once the comment is sent; the success toast comes later from
                // the request callback.
                if (editText == null) {
                    return true;
                }
                String text = editText.getText().toString();
                if (ProductUtil.isNull(text)) {
                    UiUtil.toast(activity, "评论内容不能为空");
                    return true;
                }
                HttpUtil.addGreesCommentBack(activity, grassId, userId, text, new OnHttpCallBack(new HttpHelper(activity, "评论").setShowLoading(false)) {
                    @Override
                    public void success(Call call, Response response, JSONObject jsonObject, String message) {
                        super.success(call, response, jsonObject, message);
                        //回复成功
                        UiUtil.toast(activity, "评论成功");
                    }
                });
                return false;
            }
        });
        sendCommentDialog.show();
    }

    private static void removeUserLike(final Activity activity, final long grassId, final BackgroundHttpCallBack back) {
        // Only success is handled here; failures fall back to the logging and logout handling in
        // OnHttpCallBack.
        HttpUtil.removeUserLike(activity, grassId, new OnHttpCallBack(new HttpHelper(activity, "取消喜欢").setShowLoading(false)) {

            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);

                if (back != null) {
                    back.success();
                }
            }
        });
    }


    /**
     * 动态点赞、取消点赞
     *
     * @param activity
     * @param gressId
     * @param undo     true:取消点赞
     * @param back
     */
    public static void updateWTBThumbsUp(final Activity activity, long gressId, boolean undo, final BackgroundHttpCallBack back) {
        // Requires an Activity, a positive id and a callback; otherwise nothing is sent.
        if (activity == null || gressId <= 0 || back == null) {
            return;
        }

        // The prefix becomes part of the helper's tip and the flag is inverted: undo=true gives
        // 取消点赞 and sends false, while undo=false gives 点赞 and sends true.
        String tipHeader = "";
        if (undo) {
            tipHeader = "取消";
        }

        HttpUtil.updateWTBGrassPraise(activity, gressId, !undo, new OnHttpCallBack(new HttpHelper(activity, tipHeader + "点赞").setShowLoading(false)) {

            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);

                if (back != null) {
                    back.success();
                }
            }
        });
    }

    /**
     * 动态评论点赞
     *
     * @param activity
     * @param commentId
     * @param undo      取消点赞
     * @param back
     */
    public static void updateWTBCommentThumbsUp(final Activity activity, long commentId, boolean undo, final BackgroundHttpCallBack back) {
        if (activity == null || commentId <= 0 || back == null) {
            return;
        }

        String tipHeader = "";
        if (undo) {
            tipHeader = "取消";
        }

        // Same inversion as updateWTBThumbsUp: undo=true sends false with the tip 取消点赞评论.
        HttpUtil.updateWTBCommentGrassPraise(activity, commentId, !undo, new OnHttpCallBack(new HttpHelper(activity, tipHeader + "点赞评论").setShowLoading(false)) {

            @Override
            public void success(Call call, Response response, JSONObject result, String httpResult) {
                super.success(call, response, result, httpResult);

                if (back != null) {
                    back.success();
                }
            }
        });
    }

}
