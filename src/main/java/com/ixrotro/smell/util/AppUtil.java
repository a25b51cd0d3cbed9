/*
 * Static helpers for the app's Android screens, grouped by task. The groups cover
 * double-back-press exit, day/night mode broadcasts over the event bus, bitmap scaling, view
 * sizing and hit-testing, and soft-keyboard control. They also keep four separate keyword
 * histories, delete directory trees, convert dates and timestamps, and move between the login and
 * main screens. The histories live in SharedPrefUtil as JSON array strings under distinct keys;
 * each store has an add, a delete, a get and a clean method. Only two static fields carry state
 * between calls: firstTime, used by clickKeyBack, and APP_DAY_NIGHT_MODE, set by dayApp and
 * nightApp.
 */
package com.ixrotro.smell.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductActivityUtil;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.tencent.qcloud.tim.uikit.utils.TUIKitUtil;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.LoginActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.fragment.LeftMenuFragment;
import com.ixrotro.smell.fragment.UserInfoFragment;
import com.ixrotro.smell.ui.headerBar.HeaderLinearLayout;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AppUtil {

    /**
     * Last mode chosen through dayApp or nightApp. It starts as "APP_DAY_MODE" and holds the same
     * string that was posted on the event bus, so getAppDayNightMode returns one of those two
     * strings.
     */
    public static String APP_DAY_NIGHT_MODE = "APP_DAY_MODE";

    /**
     * Returns true when the back press was consumed to show the "press again" toast, and false
     * otherwise. After a false return the caller's normal back handling should run.
     */
    public static boolean clickKeyBack(Activity activity, int keyCode, KeyEvent event){
        // The double-press rule applies only when ProductActivityUtil reports at most one activity
        // on its stack; deeper screens get false so a normal back navigation happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && ProductActivityUtil.getInstance().getSize() <= 1) {
            // A second press within 2000 ms of the first finishes the activity. For example, a
            // press at t=10,000 ms shows the toast and stores firstTime=10,000; a press at
            // t=11,500 gives 1,500 ≤ 2000 and finishes, while a press at t=12,500 gives 2,500 and
            // shows the toast again.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                UiUtil.toast(activity,"再次点击退出"+activity.getResources().getString(R.string.app_name));
                firstTime = System.currentTimeMillis();
                return true;
            }else{
                activity.finish();
                return false;
            }
        }
        return false;
    }

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always gives a large difference and takes the toast branch.
     */
    private static long firstTime = 0;

    /**
     * Picks a random entry from AppStr.testImage; nextInt is inclusive at both ends, which is why
     * the upper bound is length - 1. getTestVideo does the same over AppStr.testVideo.
     */
    public static String getTestImage(){
        int index = AppUtil.nextInt(0,AppStr.testImage.length -1);
        return AppStr.testImage[index];
    }

    public static String getTestVideo(){
        int index = AppUtil.nextInt(0,AppStr.testVideo.length -1);
        return AppStr.testVideo[index];
    }
    private static final String TAG = "AppUtil";


    public static String getAppDayNightMode(){
        return APP_DAY_NIGHT_MODE;
    }

    /**
     * app切换到白天模式
     */
    public static void dayApp(){
        // The "APP_DAY_MODE" message is posted with RunMode.ALL before the field is updated.
        // nightApp mirrors this with "APP_NIGHT_MODE".
        EventBusManager.getInstance().post(new MainThreadBean(MainThreadBean.RunMode.ALL,"APP_DAY_MODE"));
        APP_DAY_NIGHT_MODE = "APP_DAY_MODE";
    }
    /**
     * app切换到晚上模式
     */
    public static void nightApp(){
        EventBusManager.getInstance().post(new MainThreadBean(MainThreadBean.RunMode.ALL,"APP_NIGHT_MODE"));
        APP_DAY_NIGHT_MODE = "APP_NIGHT_MODE";
    }

    /**
     * 放大或者缩小
     * @param bitmap
     * @param multiple 超过1就是放大，小于1就是缩小
     */
    public static  Bitmap zoomBitmap(Bitmap bitmap, double multiple){
        try {
            // Both sides are multiplied and cast to int, which truncates. For example, a 200x101
            // bitmap with multiple 0.5 gives 100x50. Any exception, whether from a null bitmap or
            // from changeBitmap, is logged and the input bitmap is returned unchanged.
            int width = (int)(bitmap.getWidth() * multiple);
            int height = (int)(bitmap.getHeight() * multiple);
            return changeBitmap(bitmap,width,height);
        }catch (Exception e){
            Clog.e(e);
            return bitmap;
        }
    }

    /**
     * Scales the whole source bitmap to the requested pixel size through a Matrix with separate x
     * and y factors, so the aspect ratio is not preserved. A new bitmap is returned, and the
     * source is not recycled here.
     */
    public static  Bitmap changeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        try {
            //获取这个图片的宽和高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            //创建操作图片用的matrix对象
            Matrix matrix = new Matrix();
            //计算宽高缩放率
            float scaleWidth = ((float) newWidth) / width;
            // Float division keeps fractional factors. For example, 300 px scaled to 150 gives
            // 0.5, whereas integer division would give the same 0 for any target smaller than the
            // source.
            float scaleHeight = ((float) newHeight) / height;
            //缩放图片动作
            matrix.postScale(scaleWidth, scaleHeight);
            // The final true asks for bilinear filtering while scaling. Any exception is logged
            // and the original bitmap comes back, so callers can't tell success from failure by
            // type alone.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }catch (Exception e){
            Clog.e(e);
            return bitmap;
        }
    }

    /**
     * The height argument is in dp and is converted to pixels through ProductUtil.dpToPxInt; the
     * two-argument overload below takes raw pixels. Reassigning the layout params is what makes
     * the view request a new layout.
     */
    public static void setViewHeight(Context context,View v,int height){
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = ProductUtil.dpToPxInt(context, height);
        v.setLayoutParams(lp);
    }

    /**
     * Pixel variant: the value goes straight into LayoutParams, so constants such as
     * ViewGroup.LayoutParams.MATCH_PARENT can be passed too.
     */
    public static void setViewHeight(View v,int height){
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    /**
     * Width counterpart of setViewHeight: this overload converts dp to px, and the next one takes
     * pixels as is.
     */
    public static void setViewWidth(Context context, View v, int width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = ProductUtil.dpToPxInt(context, width);
        v.setLayoutParams(lp);
    }

    public static void setViewWidth(View v, int width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        v.setLayoutParams(lp);
    }

    /**
     * Returns the horizontal center in the parent's coordinate space, or -1 for a null view. For
     * example, left=10 and right=110 give (100 / 2) + 10 = 60; integer division rounds odd widths
     * down.
     */
    public static int getViewCenterX(View view){
        if(view == null){
            return -1;
        }
        return (view.getRight() - view.getLeft()) / 2 + view.getLeft();
    }

    /**
     * Vertical counterpart of getViewCenterX, built from top and bottom in parent coordinates,
     * with -1 for a null view.
     */
    public static int getViewCenterY(View view){
        if(view == null){
            return -1;
        }
        return (view.getBottom() - view.getTop()) / 2 + view.getTop();
    }

    /**
     * 获取min~max之间的一个随机数，[min，max)左闭右开区间
     * @param min
     * @param max
     * @return
     */
    public static double nextDouble(double min,double max){
        // An empty or inverted range returns min rather than throwing. Otherwise
        // Random.nextDouble() in [0,1) is scaled, so min=2, max=4 and a draw of 0.25 give 2.5.
        if(max <= min){
            return min;
        }
        return min + ((new Random().nextDouble()) * (max - min));
    }

    /**
     * 获取min~max之间的一个随机数，包括[min，max]
     * @param min
     * @param max
     * @return
     */
    public static int nextInt(int min,int max){
        // When max ≤ min, min is returned, so nextInt(5,5) and nextInt(7,3) give 5 and 7.
        if(max <= min){
            return min;
        }
        // The +1 makes max reachable. For example, nextInt(3,5) calls Random.nextInt(3), which
        // yields 0..2, so the result is 3..5.
        return min + ((new Random().nextInt(max - min + 1)));
    }

    /**
     * 显示软键盘
     * @param et
     */
    public static void showSoftKeyBoard(EditText et){
        if(et == null || et.getContext() == null){
            return;
        }
        // The view is made focusable and focused first, because the input method manager only
        // shows the keyboard for the view that has focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求获取焦点
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    /** 移动光标到最后 */
    public static void moveSelection(EditText et){
        if(et == null || et.getContext() == null){
            return;
        }
        // Places the cursor after the last character of the current text.
        et.setSelection(et.getText().length());
    }

    public static void hideSoftKeyBoard(Activity activity){
        if(activity == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hiding needs the window token of whichever view holds focus. With no focused view, or a
        // view not yet attached to a window, the method returns quietly.
        if(activity.getCurrentFocus() == null || activity.getCurrentFocus().getWindowToken() == null){
            return;
        }
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    // 判断软键盘是否打开
    public static boolean isSoftInputShow(Activity act) {
        // 判断view是否为空
        View view = act.getWindow().peekDecorView();
        // The decor view is only peeked, so this does not create it. Without one, the keyboard is
        // reported hidden.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) act
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Approximates visibility as "input method manager is active and the window has a
            // focused view". The keyboard's actual on-screen size is not measured.
            if (inputmanger.isActive() && act.getWindow().getCurrentFocus() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断点击的内容是否是在view中
     * @param v
     * @param x
     * @param y
     * @return
     */
    public static boolean isTouchPointInView(View v, int x, int y) {
        if(v == null){
            return false;
        }
        int[] location = new int[2];
        // Bounds come from getLocationOnScreen, so x and y must be screen coordinates, such as raw
        // touch positions, not coordinates local to a view.
        v.getLocationOnScreen(location);
        int left =  location[0];
        int top = location[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();

        // All four edges count as inside. For example, a view at screen x=100 with measured width
        // 50 accepts x from 100 through 150.
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取点击事件所在的view
     * @param antecedent
     * @param moveX
     * @param moveY
     * @return
     */
    public static View getTouchTarget(View antecedent,int moveX,int moveY) {
        // Walks the view's touchables in the order getTouchables returns them and stops at the
        // first one containing the point. When the point lies in no touchable, the result is null.
        ArrayList<View> touchableViews = antecedent.getTouchables();//获取view中的所有可点击的view
        View targetView = null;
        for (View child : touchableViews) {
            if (isTouchPointInView(child, moveX, moveY)) {
                targetView = child;
                break;
            }
        }
        return targetView;
    }


    /**
     * 
     * 添加搜索历史
     * @param activity
     * @param content
     */
    public static void addSearchHistory(Activity activity,String content){
        // Null activities and values that ProductUtil.isNull rejects are ignored. The history is
        // stored as a JSON array string under "SEARCH_HISTORY_SHARE", with the newest entry at
        // index 0.
        if(activity == null || ProductUtil.isNull(content)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            // "[]" is the default when nothing has been saved yet, so the parse below yields an
            // empty list instead of failing on a first run.
            String ssp = (String) SharedPrefUtil.getData(activity, "SEARCH_HISTORY_SHARE", new JSONArray().toString());
            // The stored text is parsed to a JSON array, re-serialised, and then read as a List of
            // String. A corrupt value throws and ends in the catch block, which leaves the saved
            // history unchanged because the save comes last.
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            // Drops stored copies of the new content before it is reinserted at the front, so a
            // repeated search moves to the top instead of being listed twice.
            for (int i = 0; i < sspList.size(); i++) {
                String k = sspList.get(i);
                if(k.equals(content)){
                    sspList.remove(i);
                }
            }
            // When 20 or more entries remain, only the first 19 (most recent) of the stored list
            // are kept. The new entry then goes to index 0.
            if(sspList.size() >= 20){
                for (int i = 0; i < 19; i++) {
                    lastList.add(sspList.get(i));
                }
            }else{
                lastList.addAll(sspList);
            }
            lastList.add(0, content);
            // The list goes through JSON twice and is saved as JSON array text. This is the same
            // format that all three readers of this key parse.
            SharedPrefUtil.saveData(activity, "SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }
    /**
     * 
     * 删除搜索记录
     * @param activity
     * @param content
     */
    public static void deleteSearchHistory(Activity activity,String content){
        // Removal by filtering: every entry not equal to content is copied to a new list, and that
        // list replaces the stored one. An absent value simply rewrites the same list.
        if(activity == null || ProductUtil.isNull(content)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            for (int i = 0; i < sspList.size(); i++) {
                if(!sspList.get(i).equals(content)){
                    lastList.add(sspList.get(i));
                }
            }
            SharedPrefUtil.saveData(activity, "SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }
    /**
     * 
     * 获取搜索记录
     * @param activity
     * @return
     */
    public static List<String> getSearchHistory(Activity activity){
        // Returns a new mutable list each time, newest first. Both a null activity and an
        // unreadable stored value produce an empty list.
        List<String> sspList = new ArrayList<String>();
        if(activity == null ){
            return sspList;
        }
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
        } catch (Exception e) {
            Clog.e(e);
        }
        return sspList;
    }

    /**
     * 
     * 清空搜索记录
     * @param activity
     */
    public static void cleanSearchHistory(Activity activity){
        if(activity == null ){
            return;
        }
        // Overwrites the key with an empty JSON array instead of deleting it, so later reads still
        // parse "[]" successfully.
        SharedPrefUtil.saveData(activity, "SEARCH_HISTORY_SHARE", new JSONArray().toString());
    }
    /**
     * 
     * 判断汉字的长度
     * @param value
     * @return
     */
    public static int calculateLength(String value) {  
		double valueLength = 0;  
        // Counts display width: in effect, every char at or above U+0080 adds 2 and every ASCII
        // char adds 1. For example, "ab中文" gives 1 + 1 + 2 + 2 = 6. A null value throws a
        // NullPointerException.
        char[] values = value.toCharArray();
		for (int i = 0; i < values.length; i++) {  
        // 判断是否为中文等非ASCII字符   
			if ((values[i]>='\u2e80' && values[i]<='\ufe4f')||(values[i]>='\ua13f'&&values[i]<='\uaa40')||values[i]>= '\u0080') {
			// 中文字符长度为2  
				valueLength += 2;  
			} else {  
			// 其他字符长度为1  
				valueLength += 1;  
			}  
		}  
		// The running total only ever grows by whole numbers, so the cast to int loses nothing.
		return (int)valueLength;
	}
    /**
     * 跳转到本app的系统设置界面  
     * @param context
     */
    public static void toSelfSetting(Context context) {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API level 9 and above, this opens the system application-details screen for this
        // package. The else branch covers API 8 and below by naming the settings activity
        // directly.
        if (Build.VERSION.SDK_INT >= 9) {
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            i.setAction(Intent.ACTION_VIEW);
            i.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            i.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context, such as the
        // application context.
        context.startActivity(i);
    }
    
    /**
     * 判断这个frgament是否是当前显示的fragment
     * @param fragment
     * @param current
     * @return
     */
    public static boolean isFragementVisible(Fragment fragment, Fragment current){
        // A null argument on either side counts as visible. Otherwise the fragment must be
        // attached and must be the same instance as current; equals is not used.
        if(fragment == null || current == null){
            return true;
        }
        if(fragment.isAdded() && fragment == current){
            return true;
        }
        return false;
    }
    /**
     * 添加收藏搜索记录
     * @param activity
     * @param keyword
     */
    public static void addCollectionSearchHistory(Activity activity, String keyword) {
        // Same flow as addSearchHistory, but with its own store under
        // "COLLECTION_SEARCH_HISTORY_SHARE", so the collection keywords never mix with the general
        // search history.
        if(activity == null || ProductUtil.isNull(keyword)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "COLLECTION_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            for (int i = 0; i < sspList.size(); i++) {
                String k = sspList.get(i);
                if(k.equals(keyword)){
                    sspList.remove(i);
                }
            }
            // This uses the same cap rule as the search history: the 19 most recent entries are
            // kept, then the keyword is put at index 0.
            if(sspList.size() >= 20){
                for (int i = 0; i < 19; i++) {
                    lastList.add(sspList.get(i));
                }
            }else{
                lastList.addAll(sspList);
            }
            lastList.add(0, keyword);
            SharedPrefUtil.saveData(activity, "COLLECTION_SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 删除收藏搜索记录
     * @param activity
     * @param content
     */
    public static void deleteCollectionSearchHistory(Activity activity, String content) {

        // Filters out entries equal to content and writes back the remaining ones in their
        // original order.
        if(activity == null || ProductUtil.isNull(content)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "COLLECTION_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            for (int i = 0; i < sspList.size(); i++) {
                if(!sspList.get(i).equals(content)){
                    lastList.add(sspList.get(i));
                }
            }
            SharedPrefUtil.saveData(activity, "COLLECTION_SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 获取收藏搜索记录
     * @param activity
     * @return
     */
    public static List<String> getCollectionSearchHistory(Activity activity) {
        List<String> sspList = new ArrayList<String>();
        if(activity == null ){
            return sspList;
        }
        try {
            // Reads the collection store, returning an empty list on a null activity or a parse
            // error, like getSearchHistory.
            String ssp = (String) SharedPrefUtil.getData(activity, "COLLECTION_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
        } catch (Exception e) {
            Clog.e(e);
        }
        return sspList;
    }

    /**
     * 清空收藏搜搜记录
     * @param activity
     */
    public static void cleanCollectionSearchHistory(Activity activity) {
        if(activity == null ){
            return;
        }
        // Resets only the collection store; the other three history keys are untouched.
        SharedPrefUtil.saveData(activity, "COLLECTION_SEARCH_HISTORY_SHARE", new JSONArray().toString());
    }

    /**
     * 清空文件夹里的内容
     * @param folder
     */
    public static void cleanFolder(String folder){
        try {
            File file = new File(folder);
            // Only existing directories are processed. deleteDir removes what is inside, but the
            // folder itself stays in place.
            if(file.exists() && file.isDirectory()){
                AppUtil.deleteDir(file.getPath());
            }
        } catch (Exception e){
            Clog.e(e);
        }
    }
    public static void deleteDir(String path) {
        try {
            File dir = new File(path);
            // A missing path, or a path that is a plain file, is left alone.
            if (dir == null || !dir.exists() || !dir.isDirectory()) return;
            if (dir.list() == null)
                return;
            for (String file : dir.list()) {
                File file1 = new File(path, file);
                // Depth-first: a subdirectory is emptied by recursion first, so the delete call
                // that follows can remove it; File.delete fails on a directory that still has
                // contents.
                if (file1.isDirectory()) {
                    deleteDir(file1.getAbsolutePath());
                }
                // Delete results are not checked, so files that can't be removed are skipped
                // silently.
                file1.delete();
            }
        } catch (Exception e){
            Clog.e(e);
        }
    }

    /**
     * 添加选择城市保存搜索记录
     * @param activity
     * @param keyword
     */
    public static void addReviseCitySearchHistory(Activity activity, String keyword) {
        // Same capped, newest-first history as the other stores, under
        // "REVISE_CITY_SEARCH_HISTORY_SHARE".
        if(activity == null || ProductUtil.isNull(keyword)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            // The same "[]" default and JSON round-trip as in addSearchHistory apply to this key.
            String ssp = (String) SharedPrefUtil.getData(activity, "REVISE_CITY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            for (int i = 0; i < sspList.size(); i++) {
                String k = sspList.get(i);
                if(k.equals(keyword)){
                    sspList.remove(i);
                }
            }
            // This uses the same cap rule as the search history: the 19 most recent entries are
            // kept, then the keyword is put at index 0.
            if(sspList.size() >= 20){
                for (int i = 0; i < 19; i++) {
                    lastList.add(sspList.get(i));
                }
            }else{
                lastList.addAll(sspList);
            }
            lastList.add(0, keyword);
            SharedPrefUtil.saveData(activity, "REVISE_CITY_SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 删除选择城市搜索记录
     * @param activity
     * @param content
     */
    public static void deleteReviseCitySearchHistory(Activity activity, String content) {
        // Rewrites the city store without the entries equal to content.
        if(activity == null || ProductUtil.isNull(content)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "REVISE_CITY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            for (int i = 0; i < sspList.size(); i++) {
                if(!sspList.get(i).equals(content)){
                    lastList.add(sspList.get(i));
                }
            }
            SharedPrefUtil.saveData(activity, "REVISE_CITY_SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 获取选择城市搜索记录
     * @param activity
     * @return
     */
    public static List<String> getReviseCitySearchHistory(Activity activity) {
        List<String> sspList = new ArrayList<String>();
        if(activity == null ){
            return sspList;
        }
        try {
            // Returns the city history newest first, or an empty list on a null activity or bad
            // data.
            String ssp = (String) SharedPrefUtil.getData(activity, "REVISE_CITY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
        } catch (Exception e) {
            Clog.e(e);
        }
        return sspList;
    }

    /**
     * 清空选择城市搜索记录
     * @param activity
     */
    public static void cleanReviseCitySearchHistory(Activity activity) {
        if(activity == null ){
            return;
        }
        // Resets only the city store, leaving the other history keys unchanged.
        SharedPrefUtil.saveData(activity, "REVISE_CITY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
    }
    /**
     * Despite the name, this returns the name of the process running this code, found by matching
     * its pid among the running app processes. When no entry matches, it returns "".
     */
    public static String getPackageName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * The "WANT_TO_BUY_SEARCH_HISTORY_SHARE" store follows the same dedupe, cap and prepend rules
     * as addSearchHistory.
     */
    public static void addWantToBuySearchHistory(Activity activity, String keyword) {
        if(activity == null || ProductUtil.isNull(keyword)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "WANT_TO_BUY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            for (int i = 0; i < sspList.size(); i++) {
                String k = sspList.get(i);
                if(k.equals(keyword)){
                    sspList.remove(i);
                }
            }
            // This uses the same cap rule as the search history: the 19 most recent entries are
            // kept, then the keyword is put at index 0.
            if(sspList.size() >= 20){
                for (int i = 0; i < 19; i++) {
                    lastList.add(sspList.get(i));
                }
            }else{
                lastList.addAll(sspList);
            }
            lastList.add(0, keyword);
            SharedPrefUtil.saveData(activity, "WANT_TO_BUY_SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Rewrites the want-to-buy store without the entries equal to content.
     */
    public static void deleteWantToBuySearchHistory(Activity activity, String content) {
        if(activity == null || ProductUtil.isNull(content)){
            return;
        }
        List<String> sspList = new ArrayList<String>();
        List<String> lastList = new ArrayList<String>();
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "WANT_TO_BUY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
            for (int i = 0; i < sspList.size(); i++) {
                if(!sspList.get(i).equals(content)){
                    lastList.add(sspList.get(i));
                }
            }
            SharedPrefUtil.saveData(activity, "WANT_TO_BUY_SEARCH_HISTORY_SHARE", JSONArray.parseArray(JSON.toJSONString(lastList)).toString());
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * Returns the want-to-buy history newest first, or an empty list on a null activity or bad
     * data.
     */
    public static List<String> getWantToBuySearchHistory(Activity activity) {
        List<String> sspList = new ArrayList<String>();
        if(activity == null ){
            return sspList;
        }
        try {
            String ssp = (String) SharedPrefUtil.getData(activity, "WANT_TO_BUY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
            sspList = JSONArray.parseArray(JSONObject.parseArray(ssp).toJSONString(),String.class);
        } catch (Exception e) {
            Clog.e(e);
        }
        return sspList;
    }

    public static void cleanWantToBuySearchHistory(Activity activity) {
        if(activity == null ){
            return;
        }
        // Resets only the want-to-buy store.
        SharedPrefUtil.saveData(activity, "WANT_TO_BUY_SEARCH_HISTORY_SHARE", new JSONArray().toString());
    }


    /**
     *
     * @param value 传入的数值
     * @param size 目标长度
     * @return
     */
    public static String autoGenericCode(int value, int size) {
        // Left-pads with zeros to at least size digits by building a pattern such as "%05d". For
        // example, value 42 with size 5 gives "00042", while a wider value is not cut: 123456 with
        // size 3 gives "123456". The long overload below behaves the same.
        return String.format("%0" + size + "d", value);
    }

    public static String autoGenericCode(long value, int size) {
        return String.format("%0" + size + "d", value);
    }

    public static double cutSecondDecimal(double value){
        // Delegates to cutDecimal with 3 places. For example, 1.23456 becomes 1.235.
        return cutDecimal(value,3);
    }
    /**
     * 按指定的小数点后面的位数截取
     * @param value 要处理的值
     * @param size 保留小数点后面的位数
     * @return
     */
    public static double cutDecimal(double value, int size) {
        // Formats the value, then parses it back. Formatter rounds half up instead of truncating,
        // so 2.675 with size 2 gives 2.68, and -1.005 with size 2 gives -1.0 or -1.01 depending on
        // the binary value. Locale.US guarantees a '.' separator, which Double.parseDouble
        // requires.
        return Double.parseDouble(String.format(Locale.US, "%." + size + "f", value));
    }

    public static TXVodPlayConfig getTxDefCache(){
        // Builds a fresh player config for each call. The cache directory is created on demand,
        // and the cache is limited to 20 items.
        TXVodPlayConfig txx = new TXVodPlayConfig();
        //缓存
        File file = new File(AppStr.txcacheFilePath);
        // mkdirs also creates missing parents. Its result is not checked, so a directory that
        // can't be created still gets passed on as the cache path.
        if(!file.exists()){
            file.mkdirs();
        }
        txx.setCacheFolderPath(file.getAbsolutePath());
        //设置缓存个数
        txx.setMaxCacheItems(20);
        return txx;
    }

    /**
     * 判断当前view是否在顶部
     * @param view
     * @return
     */
    public static boolean isViewTop(View view){
        // Each supported container type has its own top test; any other view type, including null,
        // reports false.
        if(view instanceof ScrollView){
            if(view.getScrollY() == 0){//滑动距离是0说明在顶部
                return true;
            }
        }else if(view instanceof RecyclerView){
            if(AppUtil.isRecyclerViewTop((RecyclerView) view)){
                return true;
            }
        }else if (view instanceof ListView){
            // canScrollVertically(-1) is false when no content remains above, which means the list
            // is at its top.
            if (!((ListView) view).canScrollVertically(-1)) {
                return true;
            }
        } else if (view instanceof HeaderLinearLayout){
            if ((((HeaderLinearLayout) view).getScrollY() == 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断RecyclerView是否滑动到了顶部
     * @param view
     * @return
     */
    public static boolean isRecyclerViewTop(RecyclerView view) {
        if(view == null){
            return false;
        }
        RecyclerView.LayoutManager mmt = view.getLayoutManager();
        // For staggered grids, the first child's top is compared with the padding top plus that
        // child's top margin. For example, padding 8 and margin 4 mean the list is at the top only
        // when child 0 sits at y = 12.
        if(mmt instanceof StaggeredGridLayoutManager){
            View mm = view.getChildAt(0);
            if(mm != null){
                // UiUtil.getMarginTop supplies the margin, so items with a top margin still count
                // as at the top.
                int length = view.getPaddingTop() + UiUtil.getMarginTop(mm);
                return mm.getTop() == length;
            }
        }
        // Other layout managers, and a staggered grid with no children, fall back to the platform
        // check for scrolling upward.
        return !view.canScrollVertically(-1);
    }

    /**
     * 返回键
     */
    public static void menuBack(){
        // Asks LeftMenuFragment to handle a back action through the event bus; cancleMenuBack
        // posts the matching cancel message.
        EventBusManager.getInstance().post(new MainThreadBean(LeftMenuFragment.class,"LEFT_MENU_FRAGMENT_BACK"));
    }
    /**
     * 取消返回键
     */
    public static void cancleMenuBack(){
        EventBusManager.getInstance().post(new MainThreadBean(LeftMenuFragment.class,"LEFT_MENU_FRAGMENT_CANCLE_BACK"));
    }

    /**
     * 读取assets里面的文件
     * @param context
     * @param fileName
     * @return
     */
    public static String getFromAssets(Context context, String fileName){
        // Both readers are closed by try-with-resources, even when reading fails.
        try (InputStreamReader inputReader = new InputStreamReader(context .getResources().getAssets().open(fileName) );
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            // Lines are joined without their line breaks. For example, a file with "a" and "b" on
            // two lines returns "ab". Any failure, such as a missing asset, is logged and gives
            // "".
            String line="";
            String Result="";
            while((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            Clog.e(e);
        }
        return "";
    }

    /**
     * 获取参数中的所有key，value。
     * @param request
     * @return
     */
    public static Map<Object,Object> getHttpValue(Request request){
        // Collects form fields only. A null body, or a body that is not a FormBody such as JSON or
        // multipart, gives an empty map.
        Map<Object, Object> params = new HashMap<Object, Object>();
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                // When a field name repeats, the later value replaces the earlier one, so only the
                // last of those values appears in the map.
                params.put(formBody.name(i), formBody.value(i));
            }
        }
        return params;
    }

    /**
     * 退出登录 并跳转到登录界面
     * @param activity
     */
    public static void startToLogin(Activity activity){
        startToLogin(activity,true);
    }

    /**
     * 退出登录 并跳转到登录界面
     * @param activity
     */
    public static void startToLogin(Activity activity,boolean showTip){
        if(activity == null){
            return;
        }
        // The user state is cleared first, with showTip passed on to UserUtil.loginOut. The toast
        // is shown only when showTip is true.
        UserUtil.loginOut(showTip);
        if(showTip)UiUtil.toast(activity, "身份验证失败");
        // Every tracked activity is finished before LoginActivity is started, so the login screen
        // is what remains in the back stack.
        ProductActivityUtil.getInstance().finishAllActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 登录后 跳转到首页
     * @param activity
     */
    public static void startToMain(Activity activity){//有token时才关闭所有界面并打开首页
        // Runs only when UserUtil holds a non-null token. Otherwise, or with a null activity, the
        // call is ignored and no screens close.
        if(activity == null || ProductUtil.isNull(UserUtil.getUserToken())){
            return;
        }
        ProductActivityUtil.getInstance().finishAllActivity();
        Intent intent = new Intent(activity,MainUserActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 加载用户图片
     * @param context
     * @param view
     * @param url
     */
    public static void showUserImage(Context context,ImageView view,String url){
        // Loads the URL through GlideUtil, with the user placeholder drawable. The neighbouring
        // show*Image methods differ only in which placeholder size they use.
        GlideUtil.show(context, view, url, R.drawable.null_user_image);
    }
    /**
     * 加载用户图片
     * @param context
     * @param view
     * @param url
     */
    public static void showUserImageBig(Context context,ImageView view,String url){
        GlideUtil.show(context, view, url, R.drawable.null_user_image_big);
    }

    public static void showSmellNullImage(Context context,ImageView view,String url){
        GlideUtil.show(context, view, url, R.drawable.null_image_smell);
    }

    public static void showMediumNullImage(Context context,ImageView view,String url){
        GlideUtil.show(context, view, url, R.drawable.null_image_medium);
    }

    public static void showBigNullImage(Context context,ImageView view,String url){
        GlideUtil.show(context, view, url, R.drawable.null_image_big);
    }
    /**
     * Overloads without a url pass only the placeholder resource to GlideUtil.
     */
    public static void showSmellNullImage(Context context,ImageView view){
        GlideUtil.show(context, view, R.drawable.null_image_smell);
    }

    public static void showMediumNullImage(Context context,ImageView view){
        GlideUtil.show(context, view, R.drawable.null_image_medium);
    }

    public static void showBigNullImage(Context context,ImageView view){
        GlideUtil.show(context, view, R.drawable.null_image_big);
    }

    /**
     * 根据时间戳转换为版格式时间
     * @param pattern 需要的时间格式
     * @param timesTamp 13位时间戳
     * @return
     */
    public static String stampToPattern(String pattern,long timesTamp){
        // The pattern and the millisecond timestamp are formatted in the device's default time
        // zone and locale. A new SimpleDateFormat is built on each call, so no formatter is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timesTamp));
    }
    /**
     * 根据时间戳转换为时间精确到秒格式
     * @param timesTamp 13位时间戳
     * @return
     */
    public static String stampToTimeSecond(long timesTamp){
        // Millisecond timestamp to "yyyy-MM-dd HH:mm:ss"; the two methods below drop the seconds,
        // and then the date as well.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timesTamp));
    }
    /**
     * 根据时间戳转换为版格式时间
     * @param timesTamp 13位时间戳
     * @return
     */
    public static String stampToTime(long timesTamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(timesTamp));
    }
    /**
     * 根据时间戳转换为版格式时间
     * @param timesTamp 13位时间戳
     * @return
     */
    public static String stampToTimeMin(long timesTamp){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(timesTamp));
    }
    /**
     * 根据时间转换为版格式时间
     * @param timesTamp yyyy-MM-dd HH:mm:ss.SSS格式的时间
     * @return
     */
    public static String timeToTime(String timesTamp){
        try {
            // The input must include milliseconds, as in "yyyy-MM-dd HH:mm:ss.SSS". A string
            // without them fails to parse, and "" is returned.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");//设置日期格式
            Date d1 = df.parse(timesTamp);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(new Date(d1.getTime()));
        }catch (Exception e){
            Clog.e(e);
        }
        return "";
    }

    /**
     * 根据时间转换为年月日时间
     * @param timesTamp yyyy-MM-dd HH:mm:ss.SSS格式的时间
     * @return
     */
    public static String timeToDay(String timesTamp){
        // Empty input returns "" straight away instead of failing on the parse below.
        if(ProductUtil.isNull(timesTamp)){
            return "";
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");//设置日期格式
            Date d1 = df.parse(timesTamp);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(new Date(d1.getTime()));
        }catch (Exception e){
            Clog.e(e);
        }
        return "";
    }


    /**
     * 根据时间戳转换为年月日时间
     * @param timesTamp 13位时间戳
     * @return
     */
    public static String stampToDate(long timesTamp){
        // Negative timestamps give "". Zero is still formatted as the epoch date in the local
        // zone.
        if(timesTamp < 0){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timesTamp));
    }
    /**
     * 根据时间戳转换为年月日时间
     * @param timesTamp 10位时间戳
     * @return
     */
    public static String stampToDate10(long timesTamp){
        if(timesTamp < 0){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The input is in seconds. For example, 1,000,000,000 s becomes 1,000,000,000,000 ms
        // before formatting.
        return sdf.format(new Date(timesTamp * 1000));
    }

    /**
     *
     * @param birthDate 出生日期的时间戳
     * @return
     */
    public static long getYearsOld(long birthDate){
        if(birthDate <= 0){
            return -1;
        }
        // Age uses a 360-day year: 12 × 30 × 24 × 3600 × 1000 = 31,104,000,000 ms. The L suffix
        // keeps the product from overflowing int. A timestamp ≤ 0 gives -1.
        long msConstant = 12L * 30 * 24 * 3600 * 1000;
        // Integer division floors the result. For example, a birth 62,208,000,000 ms ago gives
        // exactly 2; one ms less gives 1.
        return (System.currentTimeMillis() - birthDate) / msConstant;
    }

    /**
     * 初始化x5内核
     */
    public static void initX5(final Context context){
        // Initialisation is skipped entirely when the external-storage write permission has not
        // been granted. A later call after the grant starts it.
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) return;
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isSuccess) {
                Clog.i("加载x5内核" + (isSuccess ? "成功" : "失败"));
                // When the view layer fails to initialise, a core download through TbsDownloader
                // is requested; success only logs.
                if (!isSuccess) TbsDownloader.startDownload(context,false);
            }
        });
    }

    public static boolean isNull(LatLng latLng){
        if(latLng == null ){
            return true;
        }
        // A position of exactly (0, 0) counts as "no location", in the same way as null.
        if(latLng.latitude == 0 && latLng.longitude == 0){
            return true;
        }
        return false;
    }

    public static String formatPrice(double value){
        // The "0.00" pattern always prints two decimals: 3 gives "3.00" and 1.005 rounds with
        // DecimalFormat's default half-even mode. Separators follow the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);//format 返回的是字符串
    }

    /**
     * 同步时间转时间戳
     * @param time
     * @return
     */
    public static long jiaShengTimeToStamp(String time){
        // Delegates to the parser without milliseconds.
        return jiaShengTimeTo10Stamp(time);
    }
    /**
     * 同步时间转时间戳
     * @param time
     * @return
     */
    public static long jiaShengTimeTo10Stamp(String time){
        try {
            // Parses "yyyy-MM-dd HH:mm:ss" in the local zone and returns epoch milliseconds from
            // Date.getTime. Any parse failure, including null, is logged and returns 0.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            Date d1 = df.parse(time);
            return d1.getTime();
        }catch (Exception e){
            Clog.e(e);
        }
        return 0;
    }
    /**
     * 同步时间转时间戳
     * @param time
     * @return
     */
    public static long jiaShengTimeTo13Stamp(String time){
        try {
            // Same as the method above, but the pattern requires a ".SSS" milliseconds part.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");//设置日期格式
            Date d1 = df.parse(time);
            return d1.getTime();
        }catch (Exception e){
            Clog.e(e);
        }
        return 0;
    }

    /**
     * 更新用户信息顶部的数据
     * @param user
     */
    public static void updateUserInfoTopData(JSONObject user){
        // Null or empty user objects, as judged by ProductUtil.isNull, are ignored.
        if(ProductUtil.isNull(user)){
            return;
        }
        JSONObject je = new JSONObject();
        // Each counter is copied with getLongValue, so missing or null fields become 0 instead of
        // being left out.
        je.put("focusOnCount",user.getLongValue("focusOnCount"));
        je.put("fensCount",user.getLongValue("fensCount"));
        je.put("likeCount",user.getLongValue("likeCount"));
        je.put("allGrassCount",user.getLongValue("allGrassCount"));
        je.put("grassdraftCount",user.getLongValue("grassdraftCount"));

        // The counters are delivered to UserInfoFragment as "USER_INFO_TOP_DATA_UPDATE" with the
        // new JSON object attached.
        EventBusManager.getInstance().post(new MainThreadBean(UserInfoFragment.class,"USER_INFO_TOP_DATA_UPDATE").setJsonObject(je));
    }


    public static Intent getAppRecevier(String type){
        // The constructor argument already sets the action, so the setAction call below sets the
        // same string again. The type travels in the "APP_RECEIVER_TAG" extra.
        Intent intent = new Intent("com.ixrotro.smell.receiver.AppReceiver");
        intent.setAction("com.ixrotro.smell.receiver.AppReceiver");
        intent.putExtra("APP_RECEIVER_TAG", type);
        return intent;
    }

    //消除所有的图标红点和通知
    public static void cleanIMAllUnread(Context context) {
        // Clears unread state in the chat UI kit, then removes the launcher badge count.
        TUIKitUtil.cleanAllUnread();
        ShortcutBadger.removeCount(context);
    }

    /**
     *  获取获取日期的时间戳
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static long getDateStamp(int year,int month,int day){
        Calendar ca = Calendar.getInstance();
        // clear() resets every field, including the time of day, so the result is local midnight
        // of that date.
        ca.clear();
        // The month is 1-based here and Calendar's is 0-based, so month 1 becomes January. The
        // calendar is lenient, so a month of 13 rolls over into the next year.
        ca.set(year, month - 1, day);
        return ca.getTimeInMillis();
    }


    /**
     * bitmap转为bytes
     * @param bm
     * @param recycle 是否回收这个bitmap
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bm,boolean recycle) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes to JPEG at quality 100. Any alpha channel is lost.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Recycling happens only after compress, because a recycled bitmap can no longer be read.
        if(recycle)bm.recycle();
        byte[] byteArray = baos.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect, so the byte array taken earlier is
            // already complete.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return byteArray;
    }
}
