/*
 * Walks the jobs reached from the left menu under Robolectric: profile fields and avatar, account
 * security with phone and password changes, the cache, the text pages, the city screen and the
 * user's QR code. Screens are reached through open and opened, which tap a view and then wait
 * until the started activity appears, and results go back through result, because Robolectric
 * never returns a finished activity's result on its own. Many changes are checked on the screen
 * and again after logging out and back in, which shows they outlived the session. server.down
 * makes the test server fail for one block and is reset in finally each time.
 */
package com.ixrotro.smell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrotro.smell.activity.ClipImageActivity;
import com.ixrotro.smell.activity.LoginActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.PhotoActivity;
import com.ixrotro.smell.activity.SelectCityActivity;
import com.ixrotro.smell.activity.setting.OldPasswordSetNewPasswordActivity;
import com.ixrotro.smell.ui.picker.StringPicker;
import com.ixrotro.smell.util.UserUtil;
import com.ixrotro.smell.util.im.IMUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and account security, each job from the left menu's 设置. */
public class SettingsTest extends AppTest {

    /** Opens 设置 from the left menu. */
    private static View settings(MainUserActivity main) {
        menu(main, R.id.user_menu_frag_setting);
        // Returns the root of the window holding the log-out button, so callers can read or search
        // the whole settings page.
        return main.findViewById(R.id.setting_frag_login_out).getRootView();
    }

    /** Opens a row of 设置. */
    private static Activity setting(MainUserActivity main, int row) {
        settings(main);
        return open(main, row);
    }

    /** Taps a view and returns the screen it opens. */
    private static Activity open(Activity from, int id) {
        tap(from.findViewById(id));
        return opened(from);
    }

    /** Waits for the screen that the given one opens. */
    private static Activity opened(Activity from) {
        // peek leaves the started intent queued, so next can still take it once the wait has
        // ended.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return next(from);
    }

    /** Logs in as a user who has let the app use the location and the storage. */
    private static MainUserActivity login(String phone) {
        grant();
        return login(phone, true);
    }

    private static void grant() {
        // The grant is made on the application, so every activity started afterwards already holds
        // both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void result(Activity from, Activity done) {
        assertTrue(waitFor(done::isFinishing));
        // The finished activity's own start intent serves as the request to match, and its
        // recorded result code and data are what gets delivered.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Lays out the receiving screen so anything the result changed is visible before the
        // caller checks it.
        frames(from.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view's text is the given one. */
    private static void shows(Activity a, int id, String text) {
        // The wait itself is not asserted, so on a timeout the assertEquals below reports the text
        // actually shown.
        waitFor(() -> text.equals(text(a, id)));
        assertEquals(text, text(a, id));
    }

    /** Types a value, taps a button and waits for the toast it gives. */
    private static void submit(Activity a, int field, String value, int button, String toast) {
        type(a, field, value);
        // Clearing toasts first keeps an older toast with the same text from passing the check.
        ShadowToast.reset();
        tap(a.findViewById(button));
        toast(toast);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Turns a wheel by a number of rows (up for positive), with a finger that stops before lifting. */
    private static void turn(View wheel, int rows) {
        // Each row counts as 40 dp, turned into pixels by the screen density, and the finger
        // starts at the centre; for example 2 rows at density 1.5 drag 120 px up, while a negative
        // count drags down.
        float dy = rows * 40 * wheel.getResources().getDisplayMetrics().density, x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart spread the drag evenly, reaching the full distance at 200 ms.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        // A last move at the same spot 800 ms in holds the finger still, so the lift that follows
        // leaves no fling speed to carry the wheel past its row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y - dy, 0));
        frames(wheel);
    }

    /** Picks a province and a city in the home-location dialog, counting rows from the top. */
    private static void pickHome(Activity info, int province, int city) {
        tap(info.findViewById(R.id.edit_user_info_act_select_user_distance));
        Dialog d = dialog();
        StringPicker p = d.findViewById(R.id.user_select_address_dialog_layout_province_picker);
        // Turns by the difference from the current row, so the call works wherever the wheel
        // starts: at row 0 with target 2 it turns up 2 rows, at row 3 with target 1 it turns down
        // 2.
        turn(p, province - p.getCurrentPosition());
        StringPicker c = d.findViewById(R.id.user_select_address_dialog_layout_city_picker);
        // The city wheel's position is read only after the province turn has been laid out.
        turn(c, city - c.getCurrentPosition());
        tap(d.findViewById(R.id.user_select_address_dialog_layout_click_confirm));
    }

    /** Whether an image view shows a red picture. */
    private static boolean red(ImageView view) {
        // Samples the single pixel at (10, 10); a drawable that is not a bitmap counts as not red.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10) == Color.RED;
    }

    /** Asks for an SMS code on a screen and types the one the server sent. */
    private static void code(Activity a, int button, int field, String phone) {
        ShadowToast.reset();
        tap(a.findViewById(button));
        toast("发送短信验证码成功");
        // The code is taken from the test server for that phone, not from anything on the screen.
        type(a, field, server.smsCode(phone));
    }

    /** Registers with a password on the login screen and logs in with it. */
    private static MainUserActivity register(String phone, String password) {
        grant();
        LoginActivity a = (LoginActivity) openLogin();
        // Registration sits on the login screen's second tab.
        tap(a.selectOperationTab.getTitleView(1));
        a.inputPhoneNum.setText(phone);
        code(a, R.id.login_act_get_verification_code, R.id.login_act_input_verification_code, phone);
        a.inputPassword.setText(password);
        tap(a.registerOver);
        toast("注册成功");
        // The same login screen is then used to log in with the new password.
        return passwordLogin(a, phone, password);
    }

    private static MainUserActivity passwordLogin(LoginActivity a, String phone, String password) {
        a.inputPhoneNum.setText(phone);
        a.inputPassword.setText(password);
        tap(a.passwordLogin);
        // The cast fails if the password login opens anything but the main screen.
        return (MainUserActivity) opened(a);
    }

    @Test
    public void hubShowsMeAndLogOutReturnsToLogin() {
        MainUserActivity main = login("13708000001");
        View hub = settings(main);
        assertTrue(waitFor(() -> screenText(hub).contains("用户0001\n编辑资料\n账号与安全")));
        // IM is logged in along with the app, so logging out must end both sessions.
        assertTrue(IMUtil.getInstance().isLogin());
        tap(main.findViewById(R.id.setting_frag_login_out));
        assertEquals("确认退出登录？", ((TextView) dialog().findViewById(R.id.confirm_dialog_msg)).getText().toString());
        tap(dialog().findViewById(R.id.confirm_dialog_confirm));
        // Confirming must open the login screen and finish the main one, leaving neither user nor
        // IM logged in.
        assertTrue(opened(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(UserUtil.isUserLogin());
        assertFalse(IMUtil.getInstance().isLogin());
    }

    @Test
    public void nicknameRefusesEmptyAndUnchangedThenShowsAfterLoggingInAgain() {
        MainUserActivity main = login("13708000002");
        Activity info = setting(main, R.id.setting_frag_edit_user_info);
        assertEquals("用户0002", text(info, R.id.edit_user_info_act_show_user_name));
        Activity name = open(info, R.id.edit_user_info_act_to_edit_user_name);
        // The done button refuses an empty name and a name equal to the current one.
        submit(name, R.id.edit_user_name_act_edit_name, "", R.id.edit_user_name_act_over, "用户名不能为空");
        submit(name, R.id.edit_user_name_act_edit_name, "用户0002", R.id.edit_user_name_act_over, "请修改用户名");
        type(name, R.id.edit_user_name_act_edit_name, "湖");
        ((EditText) name.findViewById(R.id.edit_user_name_act_edit_name)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        toast("用户名只能使用2-20个字符");
        type(name, R.id.edit_user_name_act_edit_name, "湖畔读书人");
        tap(name.findViewById(R.id.edit_user_name_act_over));
        assertTrue(waitFor(name::isFinishing));
        // The info screen shows the new name as soon as the edit screen finishes, with no result
        // handed back.
        assertEquals("湖畔读书人", text(info, R.id.edit_user_info_act_show_user_name));
        logOut(main);
        // After a new login the menu header shows the changed name, so it was kept beyond the
        // session.
        main = login("13708000002");
        TextView header = main.findViewById(R.id.user_menu_frag_user_name);
        assertTrue(waitFor(() -> "湖畔读书人".contentEquals(header.getText())));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        MainUserActivity main = login("13708000003");
        Activity info = setting(main, R.id.setting_frag_edit_user_info);
        tap(info.findViewById(R.id.edit_user_info_act_edit_user_head_image));
        tap(dialog().findViewById(R.id.edit_user_head_image_dialog_layout_photo));
        // The album choice in the avatar dialog must start PhotoActivity.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), pick.getComponent().getClassName());
        // The album returns the one picked photo.
        File photo = new File(info.getCacheDir(), "photo.png");
        // An all-red 400 by 400 picture lets red() recognise it after cropping and upload,
        // whichever part of it was kept.
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer carries the picked path as a JSON array holding one string.
        shadowOf(info).receiveResult(pick, 258, new Intent().putExtra("PHOTO_ACTIVITY_SELECT_BACK_STR", "[\"" + photo.getPath() + "\"]"));
        Activity clip = opened(info);
        assertTrue(clip instanceof ClipImageActivity);
        ImageView clipView = clip.findViewById(R.id.clip_image_act_clip_image_view);
        assertTrue(waitFor(() -> clipView.getDrawable() != null));
        tap(clip.findViewById(R.id.clip_image_act_over));
        result(info, clip);
        // The stored user image must become a file URL on the test server, which shows the crop
        // was uploaded.
        assertTrue(waitFor(() -> String.valueOf(UserUtil.getUserImage()).startsWith(server.url() + "files/")));
        assertTrue(waitFor(() -> red(info.findViewById(R.id.edit_user_info_act_user_image))));
        logOut(main);
        main = login("13708000003");
        settings(main);
        ImageView hub = main.findViewById(R.id.setting_frag_user_image);
        assertTrue(waitFor(() -> red(hub)));
    }

    @Test
    public void sexBirthdayAndHomeShowAgainAfterLoggingInAgain() {
        MainUserActivity main = login("13708000004");
        Activity info = setting(main, R.id.setting_frag_edit_user_info);
        tap(info.findViewById(R.id.edit_user_info_act_to_select_user_sex));
        // One row up from where the wheel starts picks the option shown as female.
        turn(dialog().findViewById(R.id.user_select_sex_dialog_layout_string_picker), 1);
        tap(dialog().findViewById(R.id.user_select_sex_dialog_layout_click_confirm));
        shows(info, R.id.edit_user_info_act_show_user_sex, "女");
        tap(info.findViewById(R.id.edit_user_info_act_to_select_user_birthday));
        ViewGroup date = dialog().findViewById(R.id.user_select_birthday_dialog_layout_date_picker);
        // The year and month wheels are the date picker's first two children; the day wheel is
        // left alone, so the day stays 01.
        turn(date.getChildAt(0), 25);
        turn(date.getChildAt(1), 4);
        tap(dialog().findViewById(R.id.user_select_birthday_dialog_layout_click_confirm));
        shows(info, R.id.edit_user_info_act_show_user_birthday, "1995-05-01");
        // Rows count from the top starting at 0: province row 2, city row 1.
        pickHome(info, 2, 1);
        shows(info, R.id.edit_user_info_act_show_user_distance, "浙江省-宁波市");
        // A province with more cities than there are provinces.
        pickHome(info, 1, 3);
        shows(info, R.id.edit_user_info_act_show_user_distance, "广东省-汕头市");
        tap(info.findViewById(R.id.edit_user_info_act_to_select_user_sex));
        // Turning one row back down restores male.
        turn(dialog().findViewById(R.id.user_select_sex_dialog_layout_string_picker), -1);
        tap(dialog().findViewById(R.id.user_select_sex_dialog_layout_click_confirm));
        shows(info, R.id.edit_user_info_act_show_user_sex, "男");

        // A new login must show all three fields as last chosen.
        logOut(main);
        main = login("13708000004");
        Activity again = setting(main, R.id.setting_frag_edit_user_info);
        assertEquals("男", text(again, R.id.edit_user_info_act_show_user_sex));
        assertEquals("1995-05-01", text(again, R.id.edit_user_info_act_show_user_birthday));
        assertEquals("广东省-汕头市", text(again, R.id.edit_user_info_act_show_user_distance));
    }

    @Test
    public void profileUpdatesNameTheirOwnFailure() {
        MainUserActivity main = login("13708000005");
        Activity info = setting(main, R.id.setting_frag_edit_user_info);
        // With the server failing, each update must toast its own failure message rather than a
        // shared one.
        server.down = true;
        try {
            tap(info.findViewById(R.id.edit_user_info_act_to_select_user_birthday));
            // The birthday is confirmed without turning any wheel, which still sends an update.
            tap(dialog().findViewById(R.id.user_select_birthday_dialog_layout_click_confirm));
            toast("修改用户生日失败");
            pickHome(info, 2, 0);
            toast("修改用户地区失败");
        } finally {
            server.down = false;
        }
        // The failed home pick leaves the shown area empty, so the screen was not changed by it.
        assertEquals("", text(info, R.id.edit_user_info_act_show_user_distance));
    }

    @Test
    public void accountSecurityShowsStateAndClosesWhenItCannotLoad() {
        MainUserActivity main = login("13708000006");
        Activity acct = setting(main, R.id.setting_frag_account_security);
        // The phone number is masked down to its first 3 and last 4 digits.
        shows(acct, R.id.account_security_act_phone_number, "137****0006");
        assertEquals("未设置", text(acct, R.id.account_security_act_is_set_password));
        assertEquals("未绑定", text(acct, R.id.account_security_act_is_bind_weixin));
        assertEquals("未绑定", text(acct, R.id.account_security_act_is_bind_qq));
        // The back button finishes the account page.
        tap(acct.findViewById(R.id.account_security_act_back));
        assertTrue(acct.isFinishing());
        server.down = true;
        try {
            // Opening the account page while the server fails must toast and close the page
            // itself.
            Activity failed = open(main, R.id.setting_frag_account_security);
            toast("获取数据失败");
            assertTrue(failed.isFinishing());
        } finally {
            server.down = false;
        }
    }

    @Test
    public void phoneIsChangedWithCodesAndShowsAgain() {
        MainUserActivity main = login("13708000007");
        Activity acct = setting(main, R.id.setting_frag_account_security);
        shows(acct, R.id.account_security_act_phone_number, "137****0007");
        Activity replace = open(acct, R.id.account_security_act_phone_num_layout);
        assertEquals("13708000007", text(replace, R.id.replace_phone_num_act_show_phone_number));
        code(replace, R.id.replace_phone_num_act_get_verification_code, R.id.replace_phone_num_act_verification_code_edit, "13708000007");
        // The code typed from the server is read back, and a different one is sent first: 000000,
        // or 111111 when 000000 was the real code.
        String sent = text(replace, R.id.replace_phone_num_act_verification_code_edit);
        type(replace, R.id.replace_phone_num_act_verification_code_edit, "000000".equals(sent) ? "111111" : "000000");
        tap(replace.findViewById(R.id.replace_phone_num_act_next_operation));
        toast("验证码错误");
        type(replace, R.id.replace_phone_num_act_verification_code_edit, sent);
        tap(replace.findViewById(R.id.replace_phone_num_act_next_operation));
        Activity set = opened(replace);
        assertEquals("绑定新手机号码", text(set, R.id.set_new_phone_num_act_title));
        // The old number's countdown belongs to the screen below.
        settle();
        // The new-number screen starts with its own code button idle.
        assertEquals("获取验证码", text(set, R.id.set_new_phone_num_act_get_verification_code));
        type(set, R.id.set_new_phone_num_act_phone_number_edit, "13708000017");
        code(set, R.id.set_new_phone_num_act_get_verification_code, R.id.set_new_phone_num_act_verification_code_edit, "13708000017");
        tap(set.findViewById(R.id.set_new_phone_num_act_next_operation));
        // Finishing on the new-number screen updates the account page two screens below, before
        // any result is handed back.
        shows(acct, R.id.account_security_act_phone_number, "137****0017");
        // Passing the new-number screen's result to the old-number screen must finish that one
        // too.
        result(replace, set);
        assertTrue(replace.isFinishing());

        logOut(main);
        // The new number logs in to the same user, whose name has not changed.
        main = login("13708000017");
        TextView header = main.findViewById(R.id.user_menu_frag_user_name);
        assertTrue(waitFor(() -> "用户0007".contentEquals(header.getText())));
        shows(setting(main, R.id.setting_frag_account_security), R.id.account_security_act_phone_number, "137****0017");
    }

    @Test
    public void passwordIsSetThenResetBySmsAndLogsIn() {
        MainUserActivity main = login("13708000008");
        Activity acct = setting(main, R.id.setting_frag_account_security);
        shows(acct, R.id.account_security_act_is_set_password, "未设置");
        Activity identity = open(acct, R.id.account_security_act_identity_verification_layout);
        // With no password set, identity can be proved only by SMS, so the list holds that single
        // option.
        assertEquals("通过手机验证码验证\n", screenText(identity.findViewById(R.id.identity_verification_act_parent_layout)));
        Activity verify = open(identity, R.id.identity_verification_act_identity_verification_layout);
        assertEquals("设置新密码", text(verify, R.id.verify_phone_act_title));
        shows(verify, R.id.verify_phone_act_phone_number_edit, "13708000008");
        // The phone field is filled in already and cannot take focus, so the number cannot be
        // edited.
        assertFalse(verify.findViewById(R.id.verify_phone_act_phone_number_edit).isFocusable());
        code(verify, R.id.verify_phone_act_get_verification_code, R.id.verify_phone_act_verification_code_edit, "13708000008");
        type(verify, R.id.verify_phone_act_input_password_edit, "abcd1234");
        // A confirmation that differs from the new password is refused; the matching one then
        // succeeds.
        submit(verify, R.id.verify_phone_act_confirm_password_edit, "abcd1235", R.id.verify_phone_act_next_operation, "两次密码不一致");
        submit(verify, R.id.verify_phone_act_confirm_password_edit, "abcd1234", R.id.verify_phone_act_next_operation, "设置新密码成功");
        // A set password shows as three stars on the account page, which updates without a result
        // hand-off.
        shows(acct, R.id.account_security_act_is_set_password, "***");
        result(identity, verify);
        assertTrue(identity.isFinishing());
        tap(acct.findViewById(R.id.account_security_act_back));
        // Reopening the account page must show the stars again, so the state was reloaded.
        acct = open(main, R.id.setting_frag_account_security);
        shows(acct, R.id.account_security_act_is_set_password, "***");

        identity = open(acct, R.id.account_security_act_identity_verification_layout);
        // Once a password exists, verifying with the old password is offered as well.
        assertTrue(screenText(identity.findViewById(R.id.identity_verification_act_parent_layout)).contains("通过原密码验证"));
        verify = open(identity, R.id.identity_verification_act_identity_verification_layout);
        // The same SMS screen now reads as a change of password instead of setting a new one.
        assertEquals("修改密码", text(verify, R.id.verify_phone_act_title));
        shows(verify, R.id.verify_phone_act_phone_number_edit, "13708000008");
        code(verify, R.id.verify_phone_act_get_verification_code, R.id.verify_phone_act_verification_code_edit, "13708000008");
        type(verify, R.id.verify_phone_act_input_password_edit, "efgh5678");
        submit(verify, R.id.verify_phone_act_confirm_password_edit, "efgh5678", R.id.verify_phone_act_next_operation, "修改密码成功");

        // logOut returns the login screen, which is then used to log in with the new password.
        LoginActivity login = logOut(main);
        main = passwordLogin(login, "13708000008", "efgh5678");
        assertNotNull(main);
    }

    @Test
    public void passwordIsChangedWithTheOldOneAndAWrongOneIsRefused() {
        // register leaves a user who already has a password, so the old-password route is open.
        MainUserActivity main = register("13708000009", "oldpass11");
        Activity acct = setting(main, R.id.setting_frag_account_security);
        shows(acct, R.id.account_security_act_is_set_password, "***");
        Activity identity = open(acct, R.id.account_security_act_identity_verification_layout);
        Activity change = open(identity, R.id.identity_verification_act_old_password_layout);
        assertTrue(change instanceof OldPasswordSetNewPasswordActivity);
        type(change, R.id.old_password_set_new_password_act_edit_old_password, "oldpass12");
        type(change, R.id.old_password_set_new_password_act_edit_new_password, "newpass22");
        // A wrong old password is refused even when the new pair matches.
        submit(change, R.id.old_password_set_new_password_act_edit_new_confirm_password, "newpass22", R.id.old_password_set_new_password_act_over, "原密码错误");
        type(change, R.id.old_password_set_new_password_act_edit_old_password, "oldpass11");
        ((EditText) change.findViewById(R.id.old_password_set_new_password_act_edit_new_confirm_password)).onEditorAction(EditorInfo.IME_ACTION_GO);
        toast("修改密码成功");
        result(identity, change);
        assertTrue(identity.isFinishing());

        LoginActivity login = logOut(main);
        login.inputPhoneNum.setText("13708000009");
        login.inputPassword.setText("oldpass11");
        tap(login.passwordLogin);
        // The old password must no longer log in; the new one must.
        toast("账号或密码错误");
        assertNotNull(passwordLogin(login, "13708000009", "newpass22"));
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheSizeAgain() throws Exception {
        MainUserActivity main = login("13708000010");
        // The home screen's pictures are in Glide's disk cache by then.
        settle();
        File cached = new File(main.getCacheDir(), "image_manager_disk_cache/old.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 2 KB file in the disk cache folder makes the shown size non-zero whatever else was
            // cached.
            out.write(new byte[2048]);
        }
        Activity general = setting(main, R.id.setting_frag_currency);
        TextView size = general.findViewById(R.id.currency_act_cache_size);
        assertFalse("0 B".contentEquals(size.getText()));
        tap(general.findViewById(R.id.currency_act_clean_cache_layout));
        Dialog d = dialog();
        assertEquals("是否清除缓存?", ((TextView) d.findViewById(R.id.confirm_title_dialog_layout_msg)).getText().toString());
        tap(d.findViewById(R.id.confirm_title_dialog_layout_confirm));
        assertTrue(waitFor(() -> !cached.exists()));
        // After clearing, the size label must read 0 B at once, not only after reopening.
        assertEquals("0 B", size.getText().toString());
    }

    @Test
    public void privacyAboutServiceAndPolicyOpenAndGoBack() {
        MainUserActivity main = login("13708000011");
        Activity privacy = setting(main, R.id.setting_frag_privacy);
        tap(privacy.findViewById(R.id.privacy_act_back));
        assertTrue(privacy.isFinishing());
        Activity about = open(main, R.id.setting_frag_about);
        // The about page shows the version name with its prefix.
        assertEquals("版本v1.0", text(about, R.id.about_act_show_version_name));
        Activity service = open(about, R.id.llService);
        assertTrue(screenText(service.getWindow().getDecorView()).contains("服务协议"));
        tap(service.findViewById(R.id.service_act_back));
        assertTrue(service.isFinishing());
        Activity policy = open(about, R.id.llPrivacyPolicy);
        assertTrue(screenText(policy.getWindow().getDecorView()).contains("隐私政策"));
        tap(policy.findViewById(R.id.primary_policy_act_back));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void experienceAndLaboratoryOpenFromTheMenu() {
        MainUserActivity main = login("13708000012");
        menu(main, R.id.left_menu_frag_click_experience);
        Activity experience = opened(main);
        RecyclerView list = experience.findViewById(R.id.experience_act_recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
        tap(experience.findViewById(R.id.experience_act_purpose));
        assertTrue(dialog().isShowing());
        // The laboratory entry is tapped in the main screen's menu, which is still there below the
        // experience screen.
        tap(main.findViewById(R.id.user_menu_frag_laboratory));
        Activity lab = opened(main);
        assertTrue(waitFor(() -> ((ImageView) lab.findViewById(R.id.laboratory_act_in_development_image)).getDrawable() != null));
        tap(lab.findViewById(R.id.laboratory_act_back));
        assertTrue(lab.isFinishing());
    }

    @Test
    public void changeCityShowsWhereIAmAndOpensTheCityPicker() {
        // The location is given as a system property of province, city, district, street, number
        // and place, and cleared in finally so later tests see no fixed location.
        System.setProperty("amap.address", "浙江省,杭州市,上城区,湖滨路,1号,湖滨银泰");
        try {
            MainUserActivity main = login("13708000013");
            menu(main, R.id.left_menu_frag_click_revise_city);
            Activity city = opened(main);
            shows(city, R.id.revise_city_act_show_city, "杭州市");
            RecyclerView list = city.findViewById(R.id.revise_city_act_recycle_view);
            // The first nearby place shows its name, then the address parts joined with no
            // separators.
            assertTrue(screenText(list).startsWith("湖滨银泰\n浙江省杭州市上城区湖滨路1号\n"));
            EditText edit = city.findViewById(R.id.revise_city_act_edit);
            edit.requestFocus();
            frames(edit);
            edit.setText("西湖");
            // The search runs from the keyboard's search action.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            frames(edit);
            // Searching closes the history; the search box shows it again.
            edit.requestFocus();
            frames(edit);
            assertTrue(screenText(city.findViewById(R.id.revise_city_act_history)).contains("西湖"));
            tap(city.findViewById(R.id.revise_city_act_cancle_edit));
            Activity select = open(city, R.id.revise_city_act_show_city);
            assertTrue(select instanceof SelectCityActivity);
            assertEquals("浙江省杭州市上城区湖滨路1号", text(select, R.id.select_city_act_show_distance));
            RecyclerView hot = select.findViewById(R.id.select_city_act_hot_city);
            // Picking a hot city must finish the picker.
            tap(hot.getChildAt(0));
            assertTrue(select.isFinishing());
        } finally {
            System.clearProperty("amap.address");
        }
    }

    @Test
    public void myQrCodeCarriesMeAndIsShown() throws Exception {
        MainUserActivity main = login("13708000014");
        menu(main, R.id.user_menu_frag_scan);
        Activity scan = opened(main);
        Activity mine = open(scan, R.id.capture_act_to_user_qrcode);
        assertEquals("用户0014", text(mine, R.id.user_qrcode_act_user_name));
        Drawable qr = ((ImageView) mine.findViewById(R.id.user_qrcode_act_qrcode)).getDrawable();
        Bitmap b = ((BitmapDrawable) qr).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The pixels are decoded with ZXing, so the check is on what the code carries, not on how
        // it looks.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The QR code's whole content must equal the userId in the stored store info.
        assertEquals(UserUtil.getStoreInfo().getString("userId"), content);
    }
}
