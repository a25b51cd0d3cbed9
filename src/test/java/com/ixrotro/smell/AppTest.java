package com.ixrotro.smell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jiaqiao.product.util.ProductActivityUtil;

import com.ixrotro.smell.activity.LoginActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.WelcomeActivity;
import com.ixrotro.smell.ui.MainDrawerLayout;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.PhoneFileUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import smellserver.SmellServer;

import static org.junit.Assert.assertEquals;

/**
 * Base of the app's tests: starts the backend replacement on loopback once, points the app's
 * base URL at it, and drives screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The backend replacement, one for the whole run. */
    protected static SmellServer server;

    protected static final String WECHAT = "com.tencent.mm";

    static {
        try {
            server = SmellServer.start(0);
            // The users, posts and lists that the user-page tests start from.
            server.seed(new String(Files.readAllBytes(Paths.get("src/test/resources/user-pages-seed.json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("smell.http.url", server.url());
        // A phone's runtime sets its HTTP user agent; the JVM under Robolectric does not.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
    }

    /**
     * Runs in the sandbox before the application starts, so that the static block above has set
     * smell.http.url before the app first reads AppStr.
     */
    @BeforeClass
    public static void startServer() {
    }

    /**
     * Screens a test leaves open would still take app-wide events (a logout) in the next test, and
     * ButterKnife takes clicks again only after a posted task runs. Robolectric restarts the clock
     * for each test but keeps the app's static state.
     */
    @After
    public void closeScreens() throws Exception {
        ProductActivityUtil.getInstance().finishAllActivity();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // As in a new process, the double-BACK exit prompt has not been shown (the clock restarts).
        Field firstTime = AppUtil.class.getDeclaredField("firstTime");
        firstTime.setAccessible(true);
        firstTime.setLong(null, 0);
        // The photo scanner holds the last screen that asked for it, a finished one of the last test.
        Field scanner = PhoneFileUtil.class.getDeclaredField("mInstance");
        scanner.setAccessible(true);
        scanner.set(null, null);
        // A new event bus: the finished screens stay registered on the old one, and a delivery from
        // a background thread that the looper's reset dropped would hold back every later one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The login screen as the app opens it with no stored token. */
    protected static Activity openLogin() {
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /**
     * WeChat as installed on the phone, signed with the certificate that the WeChat SDK checks, in
     * a version that takes mini-program cards.
     */
    protected static void installWeChat() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WECHAT;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The server's user id for the account of this phone number. */
    protected static long userId(String phone) {
        return server.rows("users").stream().filter(u -> phone.equals(u.getString("phoneNumber"))).findFirst().get().getLongValue("userId");
    }

    /** Logs in on the login screen with the SMS code that the server sent; returns the main screen. */
    protected static MainUserActivity login(String phone, boolean grantLocation) {
        if (grantLocation) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        Activity login = openLogin();
        tap(login.findViewById(R.id.login_act_to_verification_code_login));
        ((EditText) login.findViewById(R.id.login_act_input_phone_num)).setText(phone);
        tap(login.findViewById(R.id.login_act_get_verification_code));
        if (!waitFor(() -> server.smsCode(phone) != null)) {
            throw new AssertionError("no SMS code for " + phone);
        }
        ((EditText) login.findViewById(R.id.login_act_input_verification_code)).setText(server.smsCode(phone));
        tap(login.findViewById(R.id.login_act_verification_code_login));
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return (MainUserActivity) next(login);
    }

    /** A tap, then the frames of its animations (ButterKnife takes the next tap only after a frame). */
    protected static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("not clickable: " + view);
        }
        frames(view);
    }

    protected static void back(Activity activity) {
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(activity.getWindow().getDecorView());
    }

    /**
     * Half a second of frames. Robolectric lays the window out but does not draw it; the frames
     * are drawn here as the display would, so that scroll animations (the drawer) advance.
     */
    protected static void frames(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.getRootView().draw(canvas);
        }
    }

    /** Runs the main looper (and waits for background work) until the condition holds or 10 s pass. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for a second, so that server answers reach the screen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Builds and shows the activity that the given one started last, or null. */
    protected static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page on top of the panel. */
    protected static Fragment top(MainUserActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_show_fragment);
    }

    /** Opens the left menu and taps an entry; returns the view of the page then on top. */
    protected static View menu(MainUserActivity main, int entry) {
        MainDrawerLayout drawer = main.findViewById(R.id.main_act_drawer_layout);
        drawer.open();
        frames(drawer);
        tap(main.findViewById(entry));
        return top(main).getView();
    }

    /** Waits until the latest toast says text. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * 设置, 退出登录, confirmed: the login screen that opens. A request that the main screen left
     * unanswered (storage permission) is dropped with it, so that the next login waits for its own screen.
     */
    protected static LoginActivity logOut(MainUserActivity main) {
        menu(main, R.id.user_menu_frag_setting);
        tap(main.findViewById(R.id.setting_frag_login_out));
        tap(dialog().findViewById(R.id.confirm_dialog_confirm));
        LoginActivity login = (LoginActivity) next(main);
        Shadows.shadowOf(main).clearNextStartedActivities();
        return login;
    }

    /** The dialog shown last, once it shows, with the frames of its opening drawn. */
    protected static Dialog dialog() {
        if (!waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())) {
            throw new AssertionError("no dialog showing");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        frames(dialog.getWindow().getDecorView());
        return dialog;
    }

    /** The first shown view under root (root included) that matches, or null. */
    protected static View find(View root, Predicate<View> match) {
        if (!root.isShown()) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags a finger down by dy from near the top of a view, through the window. */
    protected static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        touch(view.getRootView(), t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(view.getRootView(), t, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f);
        }
        touch(view.getRootView(), t, MotionEvent.ACTION_UP, x, y + dy);
        frames(view);
    }

    protected static void touch(View root, long t, int action, float x, float y) {
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The texts of the visible TextViews under a view, one a line. */
    protected static String screenText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
