/*
 * Shows the signed-in user's avatar, name, sex, birthday and location from UserUtil and lets the
 * user change each one. Each change goes through a dialog or another activity, sends the new value
 * through HttpUtil, and writes it into UserUtil only after the request succeeds. The screen is
 * redrawn from UserUtil on create and whenever an APP_UPDATE_STORE_INFO event arrives. The avatar
 * takes three steps in order: a photo pick, then a crop, then an upload whose returned URL is
 * saved. Province, city and region lists are read from asset JSON on an IO thread the first time
 * the location dialog is needed.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ClipImageActivity;
import com.ixrotro.smell.activity.PhotoActivity;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.dialog.EditUserHeadImageDialog;
import com.ixrotro.smell.ui.dialog.UserSelectAddressDialog;
import com.ixrotro.smell.ui.dialog.UserSelectBirthdayDialog;
import com.ixrotro.smell.ui.dialog.UserSelectSexDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.RxJava.OnIoThreadCode;
import com.ixrotro.smell.util.RxJava.OnMainThreadCode;
import com.ixrotro.smell.util.RxJava.RxJavaThread;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑用户信息
 */
public class EditUserInfoActivity extends BaseActivity {
    //用户头像
    @BindView(R.id.edit_user_info_act_user_image)
    public ImageView userHeadImage;
    //显示用户姓名
    @BindView(R.id.edit_user_info_act_show_user_name)
    public TextView showUserName;
    //显示用户性别
    @BindView(R.id.edit_user_info_act_show_user_sex)
    public TextView showUserSex;
    //显示生日
    @BindView(R.id.edit_user_info_act_show_user_birthday)
    public TextView showUserBirthday;
    //显示用户距离
    @BindView(R.id.edit_user_info_act_show_user_distance)
    public TextView showUserDistance;

    @OnClick(R.id.edit_user_info_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.edit_user_info_act_to_edit_user_name)
    public void toEditUserName(View view) {
        // Started without a request code, so nothing from this screen comes back through
        // onActivityResult.
        startActivity(new Intent(this, EditUserNameActivity.class));
    }

    @OnClick(R.id.edit_user_info_act_edit_user_head_image)
    public void editUserHeadImage(View view) {
        // The dialog only reports that the photo option was chosen. PhotoActivity is asked for a
        // single picture with no preview, and 262 is the request code that onActivityResult
        // matches to start the crop step.
        new EditUserHeadImageDialog(this).setOnClickPhotoListener(new EditUserHeadImageDialog.OnClickPhotoListener() {
            @Override
            public void clickPhoto() {
                Intent intent = new Intent(EditUserInfoActivity.this, PhotoActivity.class);
                intent.putExtra("PHOTO_ACTIVITY_SELECT_MAX_SUM", 1);
                intent.putExtra("PHOTO_ACTIVITY_SELECT_IS_PREVIEW", false);
                startActivityForResult(intent, 262);
            }
        }).show();
    }

    @OnClick(R.id.edit_user_info_act_to_select_user_sex)
    public void toSelectUserSex(View view) {
        // The dialog and its listener are built on the first tap and then kept, so later taps
        // reuse the same instance.
        if (userSelectSexDialog == null) {
            userSelectSexDialog = new UserSelectSexDialog(this);
            userSelectSexDialog.setOnClickSelectBackListener(new UserSelectSexDialog.OnClickSelectBackListener() {
                @Override
                public void clickBack(String sex) {
                    // An empty choice sends nothing, and updateUserSex checks the value again
                    // anyway.
                    if (ProductUtil.isNull(sex)) {
                        return;
                    }
                    updateUserSex(sex);
                }
            });
        }
        userSelectSexDialog.show();
    }

    @OnClick(R.id.edit_user_info_act_to_select_user_birthday)
    public void toSelectUserBirthday(View view) {
        if (userSelectBirthdayDialog == null) {
            userSelectBirthdayDialog = new UserSelectBirthdayDialog(this);
            userSelectBirthdayDialog.setOnClickSelectBackListener(new UserSelectBirthdayDialog.OnClickSelectBackListener() {
                @Override
                public void clickBack(String year, String month, String day) {
                    // The strings are passed on unparsed, and updateUserBirthday converts and
                    // checks them.
                    updateUserBirthday(year, month, day);
                }
            });
        }
        userSelectBirthdayDialog.show();
    }

    @OnClick(R.id.edit_user_info_act_select_user_distance)
    public void toSelectUserDistance(View view) {
        // On the first tap the address lists may still be empty, so they are loaded off the main
        // thread and the dialog is built and shown in the main-thread callback. Later taps go
        // straight to the show call at the end.
        if (userSelectAddressDialog == null) {
            new RxJavaThread().ioToMain(new OnIoThreadCode() {
                @Override
                public void onIoThread(ObservableEmitter e, RxJavaThread rxJavaThread) {
                    // Locking on the activity stops two overlapping loads from clearing and
                    // refilling the shared lists at the same time. The lists are reloaded only
                    // when any of the three is null or empty.
                    synchronized (EditUserInfoActivity.this) {
                        if (provinceList == null || provinceList.size() <= 0 || cityList == null || cityList.size() <= 0 || regionList == null || regionList.size() <= 0) {
                            getAddressList();
                        }
                    }
                }
            }, new OnMainThreadCode() {
                @Override
                public void onMainThread(RxJavaThread rxJavaThread) {
                    // This is checked again because two taps made before the first callback runs
                    // each schedule a load. Only the first callback builds the dialog, and both
                    // callbacks show it.
                    if (userSelectAddressDialog == null) {
                        userSelectAddressDialog = new UserSelectAddressDialog(EditUserInfoActivity.this, 1);
                        userSelectAddressDialog.setProvinceList(provinceList);
                        userSelectAddressDialog.setCityList(cityList);
                        userSelectAddressDialog.setRegionList(regionList);
                        userSelectAddressDialog.setOnClickSelectAddressBackListener(new UserSelectAddressDialog.OnClickSelectAddressBackListener() {
                            @Override
                            public void clickBack(String province, String city, String region) {
                                updateUserLocation(province, city, region);
                            }
                        });
                    }
                    userSelectAddressDialog.show();
                }
            });
            // Without this return, execution would reach the show call below while the dialog
            // field is still null.
            return;
        }
        userSelectAddressDialog.show();
    }

    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        // Only APP_UPDATE_STORE_INFO is handled here, and every other flag reaches only the base
        // class.
        switch (mainThreadBean.getFunctionFlag()) {
            case "APP_UPDATE_STORE_INFO":
                updateUserInfo();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 262:
                // PhotoActivity must return 258 for the result to be used. Its extra is a JSON
                // array of chosen paths, and only the first one is cropped, so ["a.jpg","b.jpg"]
                // crops a.jpg. An empty or missing array does nothing.
                if (data != null && resultCode == 258) {
                    String backSave = data.getStringExtra("PHOTO_ACTIVITY_SELECT_BACK_STR");
                    if (!ProductUtil.isNull(backSave)) {
                        JSONArray jsonArray = JSONArray.parseArray(backSave);
                        if (jsonArray != null && jsonArray.size() > 0) {
                            String path = jsonArray.getString(0);
                            Intent intent = new Intent(EditUserInfoActivity.this, ClipImageActivity.class);
                            intent.putExtra("CLIP_IMAGE_PATH", path);
                            intent.putExtra("CLIP_IMAGE_TYPE", 1);
                            // The crop size is 330 dp converted to pixels for this device's
                            // density.
                            intent.putExtra("CLIP_IMAGE_SIZE", ProductUtil.dpToPxInt(EditUserInfoActivity.this, 330));
                            startActivityForResult(intent, 322);
                        }
                    }
                }
                break;
            case 322:
                // 321 is the crop result code that is accepted. The saved file path is uploaded
                // before any user field changes.
                if (resultCode == 321 && data != null) {
                    String backSavePath = data.getStringExtra("CLIP_IMAGE_ACT_SAVE_PATH");
                    if (!ProductUtil.isNull(backSavePath)) {
                        HttpUtil.uploadImage(EditUserInfoActivity.this, backSavePath, new OnHttpCallBack(new HttpHelper(EditUserInfoActivity.this, "上传裁剪图片")) {
                            @Override
                            public void success(Call call, Response response, JSONObject responseJson, String msg) {
                                super.success(call, response, responseJson, msg);
                                // The data field of the upload reply is parsed as a JSON array of
                                // strings. An empty list, or an empty first entry, shows the error
                                // alert and stops without changing the avatar.
                                List<String> pathUrl = JSON.parseArray(responseJson.getString("data"), String.class);
                                if (ProductUtil.isNull(pathUrl)) {
                                    showErrorAlert();
                                    return;
                                }
                                String imagePath = pathUrl.get(0);
                                if (ProductUtil.isNull(imagePath)) {
                                    showErrorAlert();
                                    return;
                                }
                                // Only the first returned URL becomes the new avatar.
                                updateUserImage(imagePath);
                            }
                        });
                    }
                }
                break;
        }
    }

    private void init() {
        updateUserInfo();
    }

    private void updateUserInfo() {
        // Every text falls back to an empty string, so when UserUtil has no value nothing stale
        // stays on screen.
        AppUtil.showUserImage(EditUserInfoActivity.this, userHeadImage, UserUtil.getUserImage());
        String userName = UserUtil.getUserName();
        showUserName.setText(ProductUtil.isNull(userName) ? "" : userName);
        int userSex = UserUtil.getUserSex();
        // Stored sex codes map as follows: 2 shows 男, 1 shows 女, and any other value, such as 0,
        // leaves the text blank. updateUserSex writes these codes.
        if (userSex == 2 || userSex == 1) {
            showUserSex.setText(userSex == 2 ? "男" : "女");
        } else {
            showUserSex.setText("");
        }
        long userBirthday = UserUtil.getUserBirthday();
        // A negative stamp shows blank, while zero is still formatted as a date.
        if (userBirthday >= 0) {
            showUserBirthday.setText(AppUtil.stampToDate10(userBirthday));
        } else {
            showUserBirthday.setText("");
        }
        String userLocation = UserUtil.getUserLocation();
        showUserDistance.setText(ProductUtil.isNull(userLocation) ? "" : userLocation);
    }

    private void updateUserImage(final String imagePath) {
        if (ProductUtil.isNull(imagePath)) {
            return;
        }
        // The local avatar value changes only inside the success callback, so a failed request
        // leaves UserUtil as it was.
        HttpUtil.updateUserHeadPortrait(EditUserInfoActivity.this, imagePath, new OnHttpCallBack(new HttpHelper(EditUserInfoActivity.this, "修改用户头像")) {
            @Override
            public void success(Call call, Response response, JSONObject responseJson, String msg) {
                super.success(call, response, responseJson, msg);
                UserUtil.setUserImage(imagePath);
            }
        });
    }

    private void updateUserSex(String sex) {
        if (ProductUtil.isNull(sex) || !(sex.equals("男") || sex.equals("女"))) {
            return;
        }
        // The request and local storage use different codes. 男 is sent as 1 and stored as 2, and 女
        // is sent as 0 and stored as 1, which matches what updateUserInfo displays.
        final int isMan = sex.equals("男") ? 1 : 0;
        HttpUtil.updateUserSex(EditUserInfoActivity.this, isMan, new OnHttpCallBack(new HttpHelper(EditUserInfoActivity.this, "修改用户性别")) {
            @Override
            public void success(Call call, Response response, JSONObject responseJson, String msg) {
                super.success(call, response, responseJson, msg);
                UserUtil.setUserSex(isMan == 1 ? 2 : 1);
            }
        });
    }

    private void updateUserBirthday(String year, String month, String day) {
        // Integer.valueOf throws NumberFormatException for a non-numeric part, and that happens
        // before the positive-value check below runs.
        int iYear = Integer.valueOf(year);
        int iMonth = Integer.valueOf(month);
        int iDay = Integer.valueOf(day);
        if (iYear <= 0 || iMonth <= 0 || iDay <= 0) {
            return;
        }
        long stamp = AppUtil.getDateStamp(iYear, iMonth, iDay);
        // The stamp from AppUtil.getDateStamp is divided by 1000 before it is sent and stored, so
        // 946656000000 becomes 946656000. A negative result is never sent.
        final long newBirthdayTime = stamp / 1000;
        if (newBirthdayTime < 0) {
            return;
        }
        HttpUtil.updateUserBirthdayTime(EditUserInfoActivity.this, newBirthdayTime, new OnHttpCallBack(new HttpHelper(EditUserInfoActivity.this, "修改用户生日")) {
            @Override
            public void success(Call call, Response response, JSONObject responseJson, String msg) {
                super.success(call, response, responseJson, msg);
                UserUtil.setUserBirthday(newBirthdayTime);
            }
        });
    }

    private void updateUserLocation(String province, String city, String region) {
        if (ProductUtil.isNull(province)) {
            return;
        }
        // Parts are joined with hyphens and empty ones are skipped, so province A, city B and an
        // empty region give "A-B". An empty province sends nothing at all.
        if (!ProductUtil.isNull(city)) {
            province += ("-" + city);
        }
        if (!ProductUtil.isNull(region)) {
            province += ("-" + region);
        }
        final String httpLocation = province;
        HttpUtil.updateUserLocation(EditUserInfoActivity.this, httpLocation, new OnHttpCallBack(new HttpHelper(EditUserInfoActivity.this, "修改用户地区")) {
            @Override
            public void success(Call call, Response response, JSONObject responseJson, String msg) {
                super.success(call, response, responseJson, msg);
                UserUtil.setUserLocation(httpLocation);
            }
        });
    }

    //获取省市区
    private List<String> provinceList = new ArrayList<>();
    /**
     * getAddressList fills index i of cityList and regionList from element i of city.json and
     * region.json, and the address dialog receives all three lists together.
     */
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<List<String>>> regionList = new ArrayList<>();

    /**
     * Runs on the IO thread from toSelectUserDistance while holding the activity lock. It empties
     * the lists first, so a failed read leaves them empty after showing a toast.
     */
    private void getAddressList() {
        if (provinceList == null) {
            provinceList = new ArrayList<>();
        }
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        if (regionList == null) {
            regionList = new ArrayList<>();
        }
        provinceList.clear();
        cityList.clear();
        regionList.clear();
        String provinceStr = AppUtil.getFromAssets(this, "province.json");
        String cityStr = AppUtil.getFromAssets(this, "city.json");
        String regionStr = AppUtil.getFromAssets(this, "region.json");
        if (ProductUtil.isNull(provinceStr) || ProductUtil.isNull(cityStr) || ProductUtil.isNull(regionStr)) {
            UiUtil.toast(this, "获取省市区信息失败");
            return;
        }
        JSONArray cityJson = JSONArray.parseArray(cityStr);
        JSONArray regionJson = JSONArray.parseArray(regionStr);
        if (cityJson == null || cityJson.size() <= 0 || regionJson == null || regionJson.size() <= 0) {
            UiUtil.toast(this, "获取省市区信息失败");
            return;
        }
        // provinceList is replaced with a newly parsed list here, whereas cityList and regionList
        // are filled in place.
        provinceList = JSONObject.parseArray(provinceStr, String.class);
        for (int i = 0; i < cityJson.size(); i++) {
            cityList.add(JSONObject.parseArray(cityJson.getString(i), String.class));
        }
        for (int i = 0; i < regionJson.size(); i++) {
            //城市集合
            JSONArray regionJsonArray = regionJson.getJSONArray(i);
            //返回的市集合
            List<List<String>> regionStrList = new ArrayList<>();
            // Element j of each region.json entry becomes one inner list, so
            // regionList.get(i).get(j) holds the strings parsed from that element.
            for (int j = 0; j < regionJsonArray.size(); j++) {
                //区集合
                List<String> ll = JSONObject.parseArray(regionJsonArray.getString(j), String.class);
                regionStrList.add(ll);
            }
            regionList.add(regionStrList);
        }
    }

    //出生日期
    private UserSelectBirthdayDialog userSelectBirthdayDialog = null;
    //选择性别
    private UserSelectSexDialog userSelectSexDialog = null;
    //获取地址
    private UserSelectAddressDialog userSelectAddressDialog = null;
}
