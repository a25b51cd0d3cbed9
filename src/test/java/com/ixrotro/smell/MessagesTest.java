/*
 * Drives the app's messaging end to end under Robolectric: each test logs a user in, most also
 * into IM, then feeds incoming texts through TUIKit.receiveMessage and checks the conversation
 * list, the chat screen, the unread dot in the left menu or the notifications. The phone never
 * runs started services here, so runServices must drain them through BadgeIntentService before a
 * notification can be read. send then fires a notification's PendingIntent and builds the chat
 * screen it started. The push test instead fires broadcasts at the app and reads what it logged.
 */
package com.ixrotro.smell;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotro.smell.activity.CustomServiceActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.WelcomeActivity;
import com.ixrotro.smell.fragment.GoodInfoFragment;
import com.ixrotro.smell.fragment.InformationFragment;
import com.ixrotro.smell.service.BadgeIntentService;
import com.ixrotro.smell.util.im.IMUtil;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the hub with its IM conversations, the chat, notifications, interactive news, the unread badge and push. */
public class MessagesTest extends AppTest {

    /** A store as it chats: its IM id is its store id. */
    private static final String STORE = "101", STORE_NAME = "知味小笼(湖滨店)";

    /** As in a new process, IM is not logged in yet. */
    @Before
    public void newProcess() {
        // Runs before every test, so loginIM below always has to wait for a fresh IM login instead
        // of finding one left over.
        IMUtil.getInstance().loginOut();
    }

    /** Logs in and waits until the app has logged in to IM. */
    private static MainUserActivity loginIM(String phone) {
        MainUserActivity main = login(phone, true);
        // Asserting here keeps a failed IM login from surfacing later as a confusing list, badge
        // or notification mismatch.
        assertTrue(waitFor(() -> IMUtil.getInstance().isLogin()));
        return main;
    }

    /** The other side sends a text. */
    private static void receive(String from, String name, String text) {
        // The message is built with a null fourth argument; settle then runs the work it posted,
        // so callers see the app's reaction at once.
        TUIKit.receiveMessage(new TIMMessage(from, name, text, null));
        settle();
    }

    /** Runs the services the app started, as the phone would; returns the notification shown last. */
    private static Notification runServices() {
        Intent intent;
        // Drains the queue one started Intent at a time, and every queued intent goes through a
        // full create, handleIntent and destroy of BadgeIntentService, which is what posts the
        // notification.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildIntentService(BadgeIntentService.class, intent).create().handleIntent().destroy();
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Only the last posted notification is returned, and null when the manager holds none.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Sends a pending intent as the phone does when the user acts on a notification; returns the screen it opened. */
    private static Activity send(PendingIntent pending) throws Exception {
        pending.send();
        settle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Whatever the PendingIntent started is built as CustomServiceActivity, so this helper
        // fits only intents that open the chat; it gives null when no activity was started, as
        // when a delete intent only reaches a receiver.
        return intent == null ? null : Robolectric.buildActivity(CustomServiceActivity.class, intent).setup().get();
    }

    /** Opens 消息 from the left menu; returns its page. */
    private static View openMessages(MainUserActivity main) {
        menu(main, R.id.user_menu_frag_news);
        // Fails fast when the menu tap did not put InformationFragment on top, since the view
        // returned below is read from it.
        assertTrue(top(main) instanceof InformationFragment);
        return top(main).getView();
    }

    private static String chatTitle(Activity chat) {
        return ((ChatLayout) chat.findViewById(R.id.custom_service_act_chat_layout)).getTitleBar().getMiddleTitle().getText().toString();
    }

    /** Taps the list row (or other clickable) that shows the text. */
    private static void tapText(View root, String text) {
        // Matches the whole text, not a part of it, then climbs the parents to the first clickable
        // view, so the tap lands on the row rather than on its label.
        View view = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    @Test
    public void hubListsChatsOpensOneDeletesOneAndPinsOne() {
        MainUserActivity main = loginIM("13712000001");
        receive(STORE, STORE_NAME, "新品虾仁小笼上市了");
        receive(STORE, STORE_NAME, "到店出示消息打九折");
        receive("104", "武林龙井茶行", "明前龙井到货");
        // Three messages from two senders give two conversations: the store with 2 unread and the
        // tea shop with 1.
        ConversationListLayout list = ((ConversationLayout) openMessages(main).findViewById(R.id.information_frag_conversation_layout)).getConversationList();
        // Newest first, each with its unread count, last message and time.
        assertTrue(waitFor(() -> screenText(list).matches("武林龙井茶行 \\(1\\)\n明前龙井到货\n\\d\\d:\\d\\d\n"
                + Pattern.quote(STORE_NAME) + " \\(2\\)\n到店出示消息打九折\n\\d\\d:\\d\\d\n")));

        // The row is found by its title with the unread count appended, as the list shows it
        // before that chat is read.
        tapText(list, STORE_NAME + " (2)");
        Activity chat = next(main);
        assertEquals(STORE_NAME, chatTitle(chat));
        assertTrue(screenText(chat.getWindow().getDecorView()).contains("新品虾仁小笼上市了\n" + STORE + "\n到店出示消息打九折"));
        chat.finish();
        // Once the chat is closed the store's title loses its count, seen as the name followed
        // straight by a newline.
        assertTrue(waitFor(() -> screenText(list).contains(STORE_NAME + "\n")));

        // popMenu always long-presses row 0, which in the newest-first order is the tea shop, so
        // that chat is deleted; the next call then pins the store, now alone at row 0.
        popMenu(list, "删除聊天");
        assertTrue(waitFor(() -> !screenText(list).contains("武林龙井茶行") && screenText(list).contains(STORE_NAME)));
        popMenu(list, "置顶聊天");
        assertTrue(waitFor(() -> screenText(list).startsWith("[置顶] " + STORE_NAME + "\n")));
    }

    /** Long-presses the first chat and picks the action of that name in its menu. */
    private static void popMenu(ConversationListLayout list, String action) {
        // Works only on the first row; the menu is the popup Robolectric recorded last, and frames
        // lays out its list so its rows exist before they are read.
        list.getChildAt(0).performLongClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        frames(menu);
        int item = 0;
        // Compares each row's whole screen text, which ends in a newline, moving down one row at a
        // time.
        while (!(action + "\n").equals(screenText(menu.getChildAt(item)))) {
            item++;
        }
        // Performs the item click with the row view and its position as a tap would; the id passed
        // is 0.
        menu.performItemClick(menu.getChildAt(item), item, 0);
    }

    @Test
    public void chatFromAGoodSendsTextAndAPictureAndShowsTheStoresReply() throws Exception {
        MainUserActivity main = loginIM("13712000002");
        RecyclerView feed = main.findViewById(R.id.main_frag_recycler_view);
        assertTrue(waitFor(() -> screenText(feed).contains("湖滨小笼节：第二笼半价")));
        // The first card of the home feed opens the store, whose goods list is then searched by
        // the good's name.
        tap(feed.getChildAt(0));
        View shop = top(main).getView();
        assertTrue(waitFor(() -> screenText(shop).contains("鲜肉小笼包")));
        tapText(shop, "鲜肉小笼包");
        Fragment good = top(main);
        assertTrue(good instanceof GoodInfoFragment);
        assertTrue(waitFor(() -> screenText(good.getView()).contains(STORE_NAME)));
        tap(good.getView().findViewById(R.id.good_infot_chat));
        Activity chat = next(main);
        assertEquals(STORE_NAME, chatTitle(chat));
        // Opening the chat from a good must ask for exactly these three permissions, in this
        // order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(chat).getLastRequestedPermission().requestedPermissions));

        ChatLayout chatLayout = chat.findViewById(R.id.custom_service_act_chat_layout);
        ViewGroup input = chatLayout.getInputLayout();
        ((EditText) input.getChildAt(0)).setText("请问今天还有鲜肉小笼吗");
        // Input bar children are reached by index: 0 is the text box, 2 sends it and 1 opens the
        // picture picker, so reordering that bar breaks these taps.
        tap(input.getChildAt(2));
        tap(input.getChildAt(1));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG is written to the cache and returned as the picker's result, so the
            // width check below can prove that this very picture was sent.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        receive(STORE, STORE_NAME, "有的，给您留两笼");
        frames(chatLayout);
        String me = TUIKit.getLoginUser();
        // Expected order: my text, my picture, which shows only my id because an image has no
        // text, then the store's reply.
        assertTrue(screenText(chatLayout.getMessageLayout()).endsWith(me + "\n请问今天还有鲜肉小笼吗\n" + me + "\n" + STORE + "\n有的，给您留两笼\n"));
        RecyclerView messages = chatLayout.getMessageLayout();
        // The picture is the second-last message row, and that row's third child holds the image.
        ImageView picture = (ImageView) ((ViewGroup) messages.getChildAt(messages.getChildCount() - 2)).getChildAt(2);
        assertEquals(40, picture.getDrawable().getIntrinsicWidth());
        // The chat is open: the reply is read at once and raises no notification.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        chat.finish();
    }

    @Test
    public void notificationsListTheirSamples() {
        MainUserActivity main = login("13712000003", true);
        // Opens the notification list from the hub and checks its sample text; back must return to
        // the hub itself.
        tap(openMessages(main).findViewById(R.id.information_frag_notification_message_layout));
        assertTrue(waitFor(() -> screenText(top(main).getView()).contains("周边精品 好货推荐\n")));
        back(main);
        assertTrue(top(main) instanceof InformationFragment);
    }

    @Test
    public void interactiveNewsOpensAQuestionWithItsAnswersAndAnEmptyAnswerIsRefused() {
        MainUserActivity main = login("13712000003", true);
        tap(openMessages(main).findViewById(R.id.information_frag_interactive_news_layout));
        RecyclerView list = main.findViewById(R.id.interactive_news_frag_recycler_view);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        assertTrue(screenText(list).startsWith("简***科\n"));
        tap(list.getChildAt(0));
        View info = top(main).getView();
        assertTrue(screenText(info).contains("会掉毛吗？\n2019/01/12\n"));
        assertTrue(screenText(info).contains("全部4个回答"));
        // The answer box is left empty before sending, which must be refused with a toast.
        tap(info.findViewById(R.id.interactive_news_info_frag_send_question));
        assertEquals("回答内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushesReachTheAppAndOpeningOneOpensIt() {
        login("13712000006", true);
        Context app = RuntimeEnvironment.getApplication();
        // Clears earlier log lines so the checks below see only what these broadcasts wrote under
        // the app's log tag.
        ShadowLog.clear();
        // One message carries a type the app does not handle and two carry registration tokens;
        // each is checked only through the log line it leaves.
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "新品上架").putExtra("summary", "知味小笼上新了").putExtra("type", "NEW_GOODS"));
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").setPackage(app.getPackageName()).putExtra("device_token", "hw-token-1"));
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName()).putExtra("regId", "vivo-reg-1"));
        settle();
        String log = ShadowLog.getLogsForTag("smell_log").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log.contains("未处理的type: NEW_GOODS"));
        assertTrue(log.contains("token=hw-token-1"));
        assertTrue(log.contains("token=vivo-reg-1"));

        // Both an opened-notification broadcast with a type in its extras and a bare receive
        // action with no extras must launch WelcomeActivity.
        for (Intent open : new Intent[]{new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("extraMap", "{\"type\":\"NEW_GOODS\"}"),
                new Intent("com.vivo.pushclient.action.RECEIVE")}) {
            app.sendBroadcast(open.setPackage(app.getPackageName()));
            settle();
            Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
            // WelcomeActivity is built from the captured launch intent, since nothing runs started
            // activities here, and it must forward to MainUserActivity.
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
            assertEquals(MainUserActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aNotificationTappedAfterLoggingOutClosesTheChatWithAToast() throws Exception {
        MainUserActivity main = loginIM("13712000007");
        receive(STORE, STORE_NAME, "您的小笼已出锅");
        Notification notification = runServices();
        // Logging out after the notification is posted but before it is tapped makes the chat open
        // with no IM session; it must toast and finish itself.
        logOut(main);
        Activity chat = send(notification.contentIntent);
        assertEquals("连接聊天服务器失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theLatestNotificationOpensItsOwnChatWithTheFullNameThatItsTitleCuts() throws Exception {
        loginIM("13712000008");
        receive(STORE, STORE_NAME, "小笼八折");
        runServices();
        // A 22-character name: the title keeps its first 20 characters, an ellipsis and a count of
        // 2 that covers both senders' messages, while the chat it opens is the latest sender's,
        // titled with the full name.
        String name = "河坊街手作馆·折扇团扇油纸伞与手工皂体验工坊";
        receive("107", name, "折扇到货了");
        Notification notification = runServices();
        assertEquals(name.substring(0, 20) + "...（2条消息）", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(name, chatTitle(send(notification.contentIntent)));
    }

    @Test
    public void aStoreMessageRaisesTheDotAndANotificationThatOpensTheChatAndClearsWhenDismissed() throws Exception {
        MainUserActivity main = loginIM("13712000005");
        View dot = main.findViewById(R.id.left_menu_frag_show_unread_sum);
        // The unread dot starts hidden after a fresh login.
        assertEquals(View.GONE, dot.getVisibility());
        receive(STORE, STORE_NAME, "您要的小笼已经备好");
        receive(STORE, STORE_NAME, "下午三点前都可以来取");
        assertTrue(waitFor(() -> dot.getVisibility() == View.VISIBLE));
        Notification notification = runServices();
        // Two unread messages give the store name with their count as title and the last text as
        // body.
        assertEquals(STORE_NAME + "（2条消息）", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("下午三点前都可以来取", notification.extras.getString(Notification.EXTRA_TEXT));

        Activity chat = send(notification.contentIntent);
        assertEquals(STORE_NAME, chatTitle(chat));
        assertTrue(screenText(chat.getWindow().getDecorView()).contains("您要的小笼已经备好\n" + STORE + "\n下午三点前都可以来取"));
        // Opening the chat from the notification reads the messages, which must hide the dot
        // again.
        assertTrue(waitFor(() -> dot.getVisibility() == View.GONE));
        chat.finish();

        receive(STORE, STORE_NAME, "别忘了带上取餐码");
        assertTrue(waitFor(() -> dot.getVisibility() == View.VISIBLE));
        notification = runServices();
        // With the earlier messages read, a single new one gives the bare store name and no count.
        assertEquals(STORE_NAME, notification.extras.getString(Notification.EXTRA_TITLE));
        // Android 8+ hands a manifest receiver only a broadcast that names the app.
        assertEquals(main.getPackageName(), shadowOf(notification.deleteIntent).getSavedIntent().getPackage());
        // Dismissing the notification instead of opening it must clear the dot as well.
        send(notification.deleteIntent);
        assertTrue(waitFor(() -> dot.getVisibility() == View.GONE));
    }
}
