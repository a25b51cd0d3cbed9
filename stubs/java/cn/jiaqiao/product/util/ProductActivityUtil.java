/* stubs/ replacement for cn.jiaqiao.product's ProductActivityUtil, written from the app's callers (not the real library). */
package cn.jiaqiao.product.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开中的页面 (由 ProductBaseActivity 添加/移除)
 */
public class ProductActivityUtil {

    private static final ProductActivityUtil INSTANCE = new ProductActivityUtil();

    private final List<Activity> activityList = new ArrayList<>();

    public static ProductActivityUtil getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void remove(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 未关闭的页面数
     */
    public int getSize() {
        return activityList.size();
    }

    /**
     * 关闭所有页面
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }
}
