/*
 * Shows a dialog at the bottom of the screen with up to three wheel pickers, for province, city
 * and region. The wheels are fed from three parallel nested lists that the caller sets before the
 * dialog is shown. onCreate checks the lists, sets which wheels are visible from showType, and
 * then calls update(). update() refills the city wheel for the chosen province and, when the
 * region wheel is visible, the region wheel for that city. Turning the province wheel runs
 * update() again, while turning the city wheel refills only the region wheel. On confirm the
 * chosen names go to the listener, with an empty string for each hidden wheel.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.picker.StringPicker;
import com.ixrotro.smell.ui.picker.WheelPicker;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>###用户选择省市</p>
 */
public class UserSelectAddressDialog extends BaseDialog{
    // 地区选择器。（显示省、市、区）
    public static final int PROVINCE_CITY_REGION_TYPE = 2;
    // 省市区选择器，（显示省、市）
    public static final int PROVINCE_CITY_TYPE = 1;

    /** ButterKnife ########################################################### Start **/
    @BindView(R.id.user_select_address_dialog_layout_province_picker)
    public StringPicker provincePicker;

    @BindView(R.id.user_select_address_dialog_layout_city_picker)
    public StringPicker cityPicker;

    @BindView(R.id.user_select_address_dialog_layout_region_picker)
    public StringPicker regionPicker;


    @OnClick(R.id.user_select_address_dialog_layout_click_cancle)
    public void clickCancle(View v){
        dismiss();
    }

    @OnClick(R.id.user_select_address_dialog_layout_click_confirm)
    public void clickConfirm(View v){
        try{
            if(onClickSelectAddressBackListener != null){
                int provincePosi = provincePicker.getCurrentPosition();

                // From here on, cityPosi and regionPosi hold the city and region positions.
                // update() instead leaves the province position in cityPosi and the city position
                // in regionPosi.
                cityPosi = cityPicker.getCurrentPosition();
                regionPosi = regionPicker.getCurrentPosition();
                // Only the city and region positions are range-checked, and a failed check skips
                // the callback. A province position outside cityList throws from get and ends in
                // the catch.
                if(cityPosi >= 0 && cityPosi < cityList.get(provincePosi).size() && regionPosi >= 0 && regionPosi < regionList.get(provincePosi).get(cityPosi).size()){
                    // 返回对应的。（省、市、区）
                    onClickSelectAddressBackListener.clickBack(
                            provincePicker.getVisibility() == View.VISIBLE ? provinceList.get(provincePosi) : "",
                            cityPicker.getVisibility() == View.VISIBLE ? cityList.get(provincePosi).get(cityPosi) : "",
                            regionPicker.getVisibility() == View.VISIBLE ? regionList.get(provincePosi).get(cityPosi).get(regionPosi) : ""
                    );
                }
            }
            // Runs both after the callback and after a failed range check. An exception skips it,
            // so the catch only logs and the dialog stays open.
            dismiss();
        }catch (Exception e){
            Clog.e(e);
        }
    }
    /** ButterKnife ############################################################# End **/

    /**
     * <p>###当前选择的城市索引。</p>
     * */
    private int cityPosi =0;

    /**
     * <p>###当前选择的区域索引。</p>
     * */
    private int regionPosi =0;

    /**
     * <p>###设置的展示类型。（默认显示省、市、区）</p>
     * */
    private int showType =PROVINCE_CITY_REGION_TYPE;

    /**
     * <p>###用户选择地址后的返回接口。</p>
     * */
    private OnClickSelectAddressBackListener onClickSelectAddressBackListener =null;

    /**
     * <p>###省份列表。</p>
     * */
    private List<String> provinceList =new ArrayList<String>();

    /**
     * <p>###城市列表=省份列表</p>
     * */
    private List<List<String>> cityList =new ArrayList<List<String>>();

    /**
     * <p>###区域列表=城市列表</p>
     * */
    private List<List<List<String>>> regionList =new ArrayList<List<List<String>>>();

    /**
     * <p>###初始化。</p>
     * @param context           上下文。
     * @param showType          设置的展示类型。
     * */
    public UserSelectAddressDialog(@NonNull Context context, int showType){
        super(context);
        // A value of zero or less makes onCreate show an error toast and close. A positive value
        // other than the two constants leaves wheel visibility as the layout defines it.
        this.showType =showType;
    }

    /**
     * <p>###设置用户选择地址后的接口。</p>
     * @param listener          用户选择地址后的接口。
     * */
    public void setOnClickSelectAddressBackListener(OnClickSelectAddressBackListener listener){
        onClickSelectAddressBackListener =listener;
    }

    /**
     * <p>###设置用户省份列表。</p>
     * @param list          用户省份列表。
     * */
    public void setProvinceList(List<String> list){
        // Stores the reference as given. onCreate reads all three lists, so every setter must run
        // before the dialog is first shown, and a null or empty list makes onCreate close it.
        provinceList =list;
    }

    /**
     * <p>###设置用户城市列表。</p>
     * @param list          用户城市列表。
     * */
    public void setCityList(List<List<String>> list){
        // Entry i holds the city names of province i. onCreate requires this list's size to equal
        // the province count.
        cityList =list;
    }

    /**
     * <p>###设置用户区域列表。</p>
     * @param list          用户区域列表。
     * */
    public void setRegionList(List<List<List<String>>> list){
        // Entry i, j holds the region names of city j of province i. The outer size must match the
        // province count.
        regionList =list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binding finds the pickers in
        // the window's view tree.
        setContentView(R.layout.user_select_address_dialog_layout);
        // ButterKnife。
        ButterKnife.bind(this);
        // 宽度全屏。
        Window window= getWindow();
        window.setWindowAnimations(R.style.BottomDialogInOutAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params= window.getAttributes();
        if(params != null){
            params.gravity= Gravity.BOTTOM;
            window.setAttributes(params);
        }
        // 如果类型错误。
        if(showType <= 0){
            UiUtil.toast(getContext(), "省市区参数错误");
            dismiss();
            return;
        }

        // 错误处理。
        if(provinceList == null || provinceList.size() <= 0
                || cityList == null || cityList.size() <= 0
                || regionList == null || regionList.size() <= 0){
            UiUtil.toast(getContext(), "获取省市区信息失败");
            dismiss();
            return;
        }

        // 数据错误检查。
        if(provinceList.size() !=cityList.size() || cityList.size() !=regionList.size()){
            // Reached when the three outer lists differ in length, for example three provinces but
            // two city lists. The sizes of the inner lists are not compared.
            UiUtil.toast(getContext(), "获取省市区信息错误");
            dismiss();
            return;
        }

        // 设置省份。
        provincePicker.setDataList(provinceList);
        // The city wheel is not filled here; update() at the end fills it from this starting
        // province.
        provincePicker.setCurrentPosition(0);
        provincePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                update();
            }
        });

        // 设置城市。
        cityPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                // Relies on cityPosi still holding the province position left by the last
                // update(). regionPosi takes the new city position, and the region wheel restarts
                // at its first entry.
                regionPosi =cityPicker.getCurrentPosition();
                if(regionPicker.getVisibility() == View.VISIBLE){
                    regionPicker.setDataList(regionList.get(cityPosi).get(regionPosi));
                    regionPicker.setCurrentPosition(0);
                }
            }
        });

        // 显示类别。
        switch (showType){
            // The region wheel is hidden here, so update() skips loading regions and clickConfirm
            // returns an empty region.
            case PROVINCE_CITY_TYPE:
                UiUtil.visible(provincePicker);
                UiUtil.visible(cityPicker);
                UiUtil.gone(regionPicker);
                break;
            case PROVINCE_CITY_REGION_TYPE:
                UiUtil.visible(provincePicker);
                UiUtil.visible(cityPicker);
                UiUtil.visible(regionPicker);
                break;
        }
        // Must run after the visibility switch, because update() loads regions only when the
        // region wheel is visible.
        update();
    }

    /**
     * <p>###刷新。</p>
     * */
    private void update(){
        // 城市列表更新。
        cityPosi =provincePicker.getCurrentPosition();
        // Example: with cities [[a1,a2],[b1]] and regions [[[r1],[r2,r3]],[[r4]]], province 1
        // gives cityPosi 1, city wheel b1, regionPosi 0 and region wheel r4. A province position
        // out of range leaves both wheels unchanged.
        if(cityPosi >= 0 && cityPosi < cityList.size()){
            cityPicker.setDataList(cityList.get(cityPosi));
            cityPicker.setCurrentPosition(0);

            // 区域列表更新。
            if(regionPicker.getVisibility() == View.VISIBLE){
                regionPosi =cityPicker.getCurrentPosition();
                if(regionPosi >= 0 && regionPosi < regionList.get(cityPosi).size()){
                    regionPicker.setDataList(regionList.get(cityPosi).get(regionPosi));
                    regionPicker.setCurrentPosition(0);
                }
            }
        }
    }

    /**
     * Receives the chosen province, city and region names, each empty when its wheel is hidden.
     */
    public interface OnClickSelectAddressBackListener{
        /**
         * <p>###用户选择地址后的返回。</p>
         * @param province      返回选择的省。
         * @param city          返回选择的市。
         * @param region        返回选择的区域。
         * */
        public void clickBack(String province, String city, String region);
    }
}
