/*
 * Screen for editing or deleting the one collection group held in item. onLoad binds the views,
 * fills in the title field and maps the switch to the group's open flag. The over and delete
 * handlers send requests; on success they clear the cached group list, notify
 * UserCollectionFragment through the event bus and close this screen. item must be set before
 * onLoad runs, through setItem or newInstance(UserCollectionBean), or onLoad only calls back().
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.UserCollectionBean;
import com.ixrotro.smell.ui.SwitchButton;
import com.ixrotro.smell.ui.dialog.ConfirmDialog;
import com.ixrotro.smell.util.MemoryDataUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import okhttp3.Call;
import okhttp3.Response;

public class UserEditCollectionGroupFragment extends ShowFragment {


    @BindView(R.id.user_create_collection_group_frag_parent_layout)
    public FrameLayout parentLayout;
    @BindView(R.id.user_create_collection_group_frag_show_layout)
    public LinearLayout showLayout;
    @BindView(R.id.user_create_collection_group_frag_edit)
    public EditText editText;
    @BindView(R.id.user_create_collection_group_frag_switch_buttom)
    public SwitchButton switchButton;

    /**
     * The group being edited, shared by every handler and changed in place. Because it is not
     * copied, the caller's object also sees the open-flag changes and the saved title.
     */
    private UserCollectionBean item = null;


    /**
     * Acts only on the IME send action and returns toOver's result: true (consumed) for an empty
     * title, after a toast, and false otherwise, so the editor's default handling goes on.
     */
    @OnEditorAction(R.id.user_create_collection_group_frag_edit)
    public boolean searchEditOnEditorAction(TextView view, int action, KeyEvent event) {
        if (action == EditorInfo.IME_ACTION_SEND) {
            if (editText != null && editText.getText() != null) {
                return toOver(editText.getText().toString());
            }
        }
        return false;
    }

    @OnClick({R.id.user_create_collection_group_frag_over})
    public void over(View view) {
        if (editText != null) {
            // A title that ProductUtil.isNull flags gets a toast and no request.
            final String title = editText.getText().toString();
            if (ProductUtil.isNull(title)) {
                UiUtil.toast(getContext(), "请输入分组标题");
            } else {
                FragmentActivity activity = getActivity();
                OnHttpCallBack httpCallBack = new OnHttpCallBack(new HttpHelper(activity, "修改分组信息").setShowLoading(false)) {
                    @Override
                    public void success(Call call, Response response, JSONObject json, String Result) {
                        super.success(call, response, json, Result);
                        // The title is written to item only after the server accepts it, so a
                        // failed request leaves the local group unchanged.
                        item.setTitle(title);
                        MemoryDataUtil.getInstance().cleanUserLikeGroupList();//清理缓存
                        // The event is addressed to UserCollectionFragment by class and tag, and
                        // it carries the same item instance with its new title.
                        EventBusManager.getInstance().post(new MainThreadBean(UserCollectionFragment.class, "USER_COLLECTION_FRAGMENT_UPDATE_ITEM").setObject(item));
                        back();
                    }
                };
                // item.isOpen() holds the latest switch position because the switch listener
                // updates item as soon as the switch changes.
                HttpUtil.updateGroup(activity, item.getGroupingId(), title, item.isOpen(), httpCallBack);
            }
        }
    }


    @OnClick({R.id.user_create_collection_group_frag_delete})
    public void clickDelete(View v) {
        // Nothing is deleted until the user presses confirm in this dialog.
        final ConfirmDialog cleanConfirmDialog = new ConfirmDialog(getContext());
        cleanConfirmDialog.show();
        cleanConfirmDialog.setMsg("确认删除当前分组？");
        cleanConfirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                OnHttpCallBack httpCallBack = new OnHttpCallBack(new HttpHelper(activity, "删除分组").setShowLoading(false)) {
                    @Override
                    public void success(Call call, Response response, JSONObject json, String Result) {
                        // The delete event carries only the group id as a long, not the item
                        // itself.
                        super.success(call, response, json, Result);
                        //删除缓存
                        MemoryDataUtil.getInstance().cleanUserLikeGroupList();//清理缓存
                        //执行删除操作
                        EventBusManager.getInstance().post(new MainThreadBean(UserCollectionFragment.class, "USER_COLLECTION_FRAGMENT_DELETE_ITEM").setLongNum(item.getGroupingId()));
                        back();
                    }
                };
                HttpUtil.deleteUserGroup(activity, item.getGroupingId(), httpCallBack);
                // The dialog closes as soon as the request is sent rather than when the response
                // arrives.
                cleanConfirmDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.user_create_collection_group_frag_back})
    public void fragBack(View view) {
        back();
    }


    public void setItem(UserCollectionBean item) {
        this.item = item;
    }

    public static UserEditCollectionGroupFragment newInstance(UserCollectionBean item) {
        UserEditCollectionGroupFragment fragment = new UserEditCollectionGroupFragment();
        fragment.setItem(item);
        return fragment;
    }

    /**
     * Copies the intent's extras into the fragment arguments but sets no item, so onLoad backs out
     * unless setItem is called first.
     */
    public static UserEditCollectionGroupFragment newInstance(Intent intent) {
        UserEditCollectionGroupFragment fragment = new UserEditCollectionGroupFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        // Inflates the layout without a parent, then ButterKnife.bind fills the @BindView fields
        // and attaches the click and editor handlers declared above.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_edit_collection_group, null);
        ButterKnife.bind(this, view);
        if (item == null) {
            back();
        } else {
            editText.setText(item.getTitle());
            updateSwitchButtom();

            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // The switch is the inverse of the open flag: turning it on stores open =
                    // false, and turning it off stores open = true.
                    item.setOpen(!isChecked);
                }
            });
        }
        return view;
    }


    /**
     * Shows the inverse of item.isOpen(): an open group shows the switch off and a closed one
     * shows it on. onLoad calls this before attaching the listener, so the initial setChecked does
     * not write back into item.
     */
    private void updateSwitchButtom() {
        if (item.isOpen()) {
            switchButton.setChecked(false);
        } else {
            switchButton.setChecked(true);
        }
    }

    /**
     * Returns true only for a value ProductUtil.isNull flags, after a toast saying the title
     * cannot be empty; any other text returns false.
     */
    private boolean toOver(String getValue) {
        if (ProductUtil.isNull(getValue)) {
            UiUtil.toast(getContext(), "分组标题不能为空");
            return true;
        }
        return false;
    }
}
