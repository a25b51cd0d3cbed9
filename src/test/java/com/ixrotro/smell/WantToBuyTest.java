/*
 * Drives the app's want-to-buy posts and fish pond end to end under Robolectric, through real
 * taps, long presses and editor actions on the views the app shows. Each test logs in with its own
 * account, opens the fish pond from the main panel, and covers one feature: feeds, post details,
 * like groups, thumbs-up, shielding, comments, search, posting, drafts, the goods cap or reports.
 * Assertions check both the text on screen and the rows the test server has stored, which rows()
 * filters by one long field. The private helpers chain together: openPost, openSend and search
 * start from openFish, and find scrolls a list until item sees a matching child. Photo and
 * location results are handed back by hand through Robolectric shadows.
 */
package com.ixrotro.smell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.PhotoActivity;
import com.ixrotro.smell.fragment.FishFragment;
import com.ixrotro.smell.fragment.GoodInfoFragment;
import com.ixrotro.smell.fragment.OtherUserInfoFragment;
import com.ixrotro.smell.fragment.UserInfoFragment;
import com.ixrotro.smell.fragment.WantToBuyGoodsListFragment;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.ui.SearchRecyclerView;
import com.ixrotro.smell.ui.dialog.FishPushAddGroupOverDialog;
import com.ixrotro.smell.ui.dialog.FishPushCollectionDialog;
import com.ixrotro.smell.ui.dialog.SendWantToBuyFragSaveDraftDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Want-to-buy posts and the fish pond, from the app's start: login, then the panel's 鱼塘 shortcut. */
public class WantToBuyTest extends AppTest {

    /** Opens the fish pond from the panel's shortcut. */
    private static FishFragment openFish(MainUserActivity main) {
        // The shortcut must be on screen before the tap, so a panel that is still loading fails
        // the assertion instead of receiving a tap on a hidden view.
        assertTrue(waitFor(() -> main.findViewById(R.id.main_frag_to_fish_frag).isShown()));
        tap(main.findViewById(R.id.main_frag_to_fish_frag));
        // The cast depends on the tap putting a FishFragment on top; any other fragment there
        // throws ClassCastException.
        return (FishFragment) top(main);
    }

    /** The shown item of a list whose text holds the given text, or null. */
    private static View item(RecyclerView list, String text) {
        // Only children that are laid out right now are checked, so an item scrolled off screen
        // gives null even though the adapter holds it; the first child whose text matches wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Callers rely on null both to keep scrolling (find) and to assert absence (the shielding
        // and search tests).
        return null;
    }

    /** Scrolls a list item by item until one holding the text shows; returns it. */
    private static View find(RecyclerView list, String text) {
        // An empty adapter fails here; otherwise the loop below would make no pass at all and only
        // report the item as missing.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The loop stops as soon as the item is laid out, or after one scroll per adapter
        // position; the count is read again on each pass, so pages appended while scrolling extend
        // it. With ten items and the target at position 7, it scrolls to positions 0 to 7 at most.
        for (int i = 0; item(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Advancing the main looper by 50 ms lets the scroll lay out new children before item
            // looks again.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View v = item(list, text);
        if (v == null) {
            // The message carries the list's visible text, so a failure shows what was there
            // instead.
            throw new AssertionError("no item " + text + " in\n" + screenText(list));
        }
        return v;
    }

    /** Metres from a distance as shown (附近, 75m, 1.2km). */
    private static double metres(String shown) {
        // 附近 counts as 0, so it sorts before every real distance. "1.2km" gives 1.2 × 1000 = 1200
        // and "75m" gives 75. The km test must come first: applied to "1.2km", the m branch would
        // leave "1.2k" and throw NumberFormatException, as it does for any other text.
        return shown.equals("附近") ? 0 : shown.endsWith("km") ? Double.parseDouble(shown.replace("km", "")) * 1000
                : Double.parseDouble(shown.replace("m", ""));
    }

    private static List<JSONObject> rows(String table, String key, long value) {
        // The filter keeps every matching row in the server's order, so get(0) and get(1) in the
        // tests mean the first and second stored rows.
        return server.rows(table).stream().filter(x -> x.getLongValue(key) == value).collect(Collectors.toList());
    }

    @Test
    public void feedsPageAndAFollowedAuthorFillsTheFollowFeed() {
        // Each test logs in with a different account, so the rows later filtered by userId come
        // only from that test's actions.
        MainUserActivity main = login("13710000001", true);
        FishFragment fish = openFish(main);
        RecyclerView push = fish.getView().findViewById(R.id.fish_push_frag_recycler_view);
        // The first page of the push feed holds exactly ten items. Scrolling to the last one,
        // position 9, must load another page, which the count going past 10 confirms.
        assertTrue(waitFor(() -> push.getAdapter() != null && push.getAdapter().getItemCount() == 10));
        push.scrollToPosition(9);
        frames(push);
        assertTrue(waitFor(() -> push.getAdapter().getItemCount() > 10));

        // In this test tab 0 is the follow feed, tab 1 the push feed and tab 2 the nearby feed.
        tap(fish.tabLayout.getTitleView(2));
        RecyclerView nearby = fish.getView().findViewById(R.id.fish_nearby_frag_recycler_view);
        assertTrue(waitFor(() -> nearby.getChildCount() > 0));
        // Starting at -1 lets the first distance pass even when it is 附近 (0).
        double last = -1;
        // The first six nearby items must come in non-decreasing distance, e.g. 附近, 75m, 1.2km
        // gives 0 ≤ 75 ≤ 1200.
        for (int i = 0; i < 6; i++) {
            nearby.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The scroll and idle above lay out position i; without them the holder lookup could
            // give null and this line would throw.
            View v = nearby.findViewHolderForAdapterPosition(i).itemView;
            double d = metres(((TextView) v.findViewById(R.id.want_to_buy_smell_show_distance)).getText().toString());
            assertTrue(d >= last);
            last = d;
        }

        tap(fish.tabLayout.getTitleView(0));
        View followPage = fish.getView().findViewById(R.id.fish_follow_frag_parent_layout);
        // Before the user follows anyone, the follow feed shows its empty-state text.
        assertTrue(waitFor(() -> screenText(followPage).contains("这里暂无种草喔~")));

        tap(fish.tabLayout.getTitleView(1));
        tap(find(push, "一本写杭州的随笔"));
        // The detail page opened from the push item holds the follow button, which starts as 关注
        // and must read 已关注 after one tap.
        TextView follow = top(main).getView().findViewById(R.id.want_to_buy_frag_click_follow_buttom);
        assertTrue(waitFor(() -> "关注".contentEquals(follow.getText())));
        tap(follow);
        assertTrue(waitFor(() -> "已关注".contentEquals(follow.getText())));
        // Two backs leave the detail page and the fish pond; reopening the pond makes the follow
        // feed load again, so the followed author's post can show.
        back(main);
        back(main);
        fish = openFish(main);
        tap(fish.tabLayout.getTitleView(0));
        RecyclerView followList = fish.getView().findViewById(R.id.fish_follow_frag_recycler_view);
        assertTrue(waitFor(() -> item(followList, "一本写杭州的随笔") != null));
        // Only the visible text is checked here, after the post itself has shown.
        assertTrue(screenText(followList).contains("书虫小林"));
    }

    @Test
    public void postDetailShowsItsGoodsOnTheMap() {
        MainUserActivity main = login("13710000002", true);
        // openPost returns once the post's body text shows, so the author and goods below are read
        // from a loaded page.
        View detail = openPost(main, "东坡肉和醋鱼的正确打开方式", "两个人点这两道刚好，醋鱼要趁热。");
        assertTrue(screenText(detail).contains("吃货阿杰"));
        RecyclerView goods = detail.findViewById(R.id.want_to_buy_frag_show_goods_list);
        frames(goods);
        // Exactly two goods items are laid out after the frames; more or fewer means the detail
        // lists other goods.
        assertEquals(2, goods.getChildCount());
        assertTrue(item(goods, "西湖醋鱼") != null && item(goods, "东坡肉") != null);
        tap(goods.getChildAt(0));
        // Tapping a good opens the goods list page, whose map belongs to the main activity and is
        // read through its map helper.
        assertTrue(top(main) instanceof WantToBuyGoodsListFragment);
        AMap map = main.getMapViewUtil().getAMap();
        // The latitude is compared with ==, so the test passes only when exactly two on-screen
        // markers carry that exact value.
        assertTrue(waitFor(() -> map.getMapScreenMarkers().stream().filter(m -> m.getPosition().latitude == 30.2559).count() == 2));
        SearchRecyclerView strip = main.findViewById(R.id.want_to_buy_goods_list_frag_goods_map_list);
        frames(strip);
        // The strip's centre view opens that good's info page, which must then show the good's
        // name.
        tap(strip.getCenterView());
        assertTrue(top(main) instanceof GoodInfoFragment);
        assertTrue(waitFor(() -> screenText(top(main).getView()).contains("西湖醋鱼")));
    }

    @Test
    public void likeIntoANewGroupThenIntoThatGroup() {
        MainUserActivity main = login("13710000003", true);
        FishFragment fish = openFish(main);
        RecyclerView push = fish.getView().findViewById(R.id.fish_push_frag_recycler_view);
        // The heart on a push item opens the like-group picker instead of liking the post straight
        // away.
        tap(find(push, "今年的明前龙井到了").findViewById(R.id.want_to_buy_smell_click_collection));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof FishPushCollectionDialog));
        // The picker's add-group button opens a second dialog for naming the group; dialog() is
        // read again after each step, so it always returns the dialog opened last.
        tap(dialog().findViewById(R.id.fish_push_collection_dialog_layout_add_group));
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.fish_push_add_group_dialog_layout_input_group_edit)).setText("春茶");
        tap(add.findViewById(R.id.fish_push_add_group_dialog_layout_add_group_over));
        assertTrue(waitFor(() -> screenText(dialog().getWindow().getDecorView()).contains("已加入喜欢分组")));
        long me = userId("13710000003");
        // The user's first group row must be the new one, and it must already hold one sub row:
        // the post liked while creating it.
        JSONObject group = rows("groups", "userId", me).get(0);
        assertEquals("春茶", group.getString("title"));
        assertEquals(1, rows("subs", "groupingId", group.getLongValue("groupingId")).size());

        tap(find(push, "桂花酒酿奶茶上新").findViewById(R.id.want_to_buy_smell_click_collection));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof FishPushCollectionDialog));
        RecyclerView groups = dialog().findViewById(R.id.fish_push_collection_dialog_layout_group_list);
        // Tapping an existing group in the picker adds the post straight away and shows the done
        // dialog, so the same group now holds two subs.
        tap(item(groups, "春茶"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof FishPushAddGroupOverDialog));
        assertEquals(2, rows("subs", "groupingId", group.getLongValue("groupingId")).size());

        // A group made on the like-groups page, then one made from the picker: the next picker offers each.
        tap(menu(main, R.id.user_menu_frag_user_image).findViewById(R.id.user_info_layout_collection_sum_layout));
        // The like-groups page reached from the user menu creates a group through the same naming
        // dialog as the picker.
        tap(top(main).getView().findViewById(R.id.user_collection_frag_click_create_group));
        Dialog page = dialog();
        ((EditText) page.findViewById(R.id.fish_push_add_group_dialog_layout_input_group_edit)).setText("数码好物");
        tap(page.findViewById(R.id.fish_push_add_group_dialog_layout_add_group_over));
        // The wait ends only once the second group row exists, so the picker opened below must
        // already see it.
        assertTrue(waitFor(() -> rows("groups", "userId", me).size() == 2));
        back(main);
        // Two backs return to the fish pond, where push still refers to the feed's list.
        back(main);
        tap(find(push, "湖滨这家小笼必须排").findViewById(R.id.want_to_buy_smell_click_collection));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof FishPushCollectionDialog));
        // The next picker must list the group made on the like-groups page.
        assertTrue(item(dialog().findViewById(R.id.fish_push_collection_dialog_layout_group_list), "数码好物") != null);
        tap(dialog().findViewById(R.id.fish_push_collection_dialog_layout_add_group));
        Dialog picked = dialog();
        ((EditText) picked.findViewById(R.id.fish_push_add_group_dialog_layout_input_group_edit)).setText("夜宵地图");
        tap(picked.findViewById(R.id.fish_push_add_group_dialog_layout_add_group_over));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof FishPushAddGroupOverDialog));
        // Three groups in all: one from the first picker, one from the page and one from this
        // picker.
        assertEquals(3, rows("groups", "userId", me).size());
        tap(find(push, "求推荐通勤耳机").findViewById(R.id.want_to_buy_smell_click_collection));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof FishPushCollectionDialog));
        // A group made in one picker must appear in the next picker.
        assertTrue(item(dialog().findViewById(R.id.fish_push_collection_dialog_layout_group_list), "夜宵地图") != null);
    }

    @Test
    public void thumbsUpAPostAndAComment() {
        MainUserActivity main = login("13710000004", true);
        View detail = openPost(main, "湖滨这家小笼必须排", "汤汁很足");
        TextView sum = detail.findViewById(R.id.want_to_buy_frag_bottom_thumbs_up_sum);
        RecyclerView comments = detail.findViewById(R.id.want_to_buy_frag_show_comment_list);
        // The comment list is waited for first, so the sum below is read from a page that has
        // loaded.
        assertTrue(waitFor(() -> item(comments, "明天就去！") != null));
        // The count is kept as text; the wait holds until it changes, and the new value must then
        // be exactly one more, e.g. 12 turns into 13.
        String before = sum.getText().toString();
        tap(detail.findViewById(R.id.want_to_buy_frag_bottom_thumbs_up_icon));
        assertTrue(waitFor(() -> !before.contentEquals(sum.getText())));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(sum.getText().toString()));
        View comment = item(comments, "明天就去！");
        int likes = Integer.parseInt(((TextView) comment.findViewById(R.id.want_to_buy_comment_list_item_show_thumbs_up_sum)).getText().toString());
        tap(comment.findViewById(R.id.want_to_buy_comment_list_item_click_thumbs_up));
        // item is run again on every poll rather than reusing comment, so a row that the list
        // binds again after the change is still found.
        assertTrue(waitFor(() -> String.valueOf(likes + 1).contentEquals(((TextView) item(comments, "明天就去！")
                .findViewById(R.id.want_to_buy_comment_list_item_show_thumbs_up_sum)).getText())));
        long me = userId("13710000004");
        List<JSONObject> praises = rows("praises", "userId", me);
        // Exactly two praise rows: one for the post and one for the comment, which the next two
        // checks tell apart by type and id.
        assertEquals(2, praises.size());
        assertTrue(praises.stream().anyMatch(x -> x.getLongValue("grassId") == 501 && x.getIntValue("type") == 1));
        assertTrue(praises.stream().anyMatch(x -> x.getLongValue("grassId") == 601 && x.getIntValue("type") == 2));
    }

    @Test
    public void shieldingAUserDropsTheirPostsFromTheFeeds() {
        MainUserActivity main = login("13710000005", true);
        FishFragment fish = openFish(main);
        RecyclerView push = fish.getView().findViewById(R.id.fish_push_frag_recycler_view);
        // A long press on the item's title image asks whether to stop seeing this user.
        find(push, "求推荐通勤耳机").findViewById(R.id.want_to_buy_smell_show_title_image).performLongClick();
        Dialog confirm = dialog();
        assertTrue(screenText(confirm.getWindow().getDecorView()).contains("确定对这个用户不感兴趣吗？"));
        tap(confirm.findViewById(R.id.confirm_dialog_confirm));
        // Confirming must store exactly one shield row for the current user.
        assertTrue(waitFor(() -> rows("shields", "userId", userId("13710000005")).size() == 1));
        // Both lists reload from their first page.
        settle();
        // After the reload, the list is scrolled back to its top, so a post from another author is
        // looked for on the first page.
        push.scrollToPosition(0);
        assertTrue(waitFor(() -> item(push, "湖滨这家小笼必须排") != null));
        // The list's text is the failure message, so a leftover post by the shielded author shows
        // in the report.
        assertTrue(screenText(push), !screenText(push).contains("运河骑手"));
        tap(fish.tabLayout.getTitleView(2));
        RecyclerView nearby = fish.getView().findViewById(R.id.fish_nearby_frag_recycler_view);
        assertTrue(waitFor(() -> nearby.getChildCount() > 0));
        // Every nearby position is scrolled to and checked, because item views only show what is
        // laid out at each step.
        for (int i = 0; i < nearby.getAdapter().getItemCount(); i++) {
            nearby.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertTrue(!screenText(nearby).contains("运河骑手"));
        }
    }

    @Test
    public void commentReplyAndSeeTheThread() {
        MainUserActivity main = login("13710000006", true);
        View detail = openPost(main, "桂花酒酿奶茶上新", "秋天限定");
        tap(detail.findViewById(R.id.want_to_buy_frag_click_send_comment_text));
        // The comment dialog opened by the send-comment text takes the comment; success is shown
        // only by the toast.
        send(dialog(), R.id.send_comment_dialog_layout_edit_comment, R.id.send_comment_dialog_layout_send_comment, "三分甜刚好");
        assertTrue(waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // Going back and reopening the post from the push feed loads its comment list again, so
        // the new comment must come from the server.
        back(main);
        tap(find(top(main).getView().findViewById(R.id.fish_push_frag_recycler_view), "桂花酒酿奶茶上新"));
        View again = top(main).getView();
        RecyclerView comments = again.findViewById(R.id.want_to_buy_frag_show_comment_list);
        assertTrue(waitFor(() -> item(comments, "三分甜刚好") != null));
        // Tapping a comment's body opens a reply dialog whose hint names that comment's author,
        // here the user who wrote it.
        tap(item(comments, "三分甜刚好").findViewById(R.id.want_to_buy_comment_list_item_show_layout));
        Dialog reply = dialog();
        assertEquals("回复用户0006", ((EditText) reply.findViewById(R.id.send_comment_dialog_layout_edit_comment)).getHint().toString());
        send(reply, R.id.send_comment_dialog_layout_edit_comment, R.id.send_comment_dialog_layout_send_comment, "再加一份");
        // Two comment rows for this user: the comment and the reply to it.
        assertTrue(waitFor(() -> rows("comments", "userId", userId("13710000006")).size() == 2));

        // The comment title opens the all-comments page, which must list the reply too.
        tap(again.findViewById(R.id.want_to_buy_frag_comment_title));
        View all = top(main).getView();
        RecyclerView allList = all.findViewById(R.id.want_to_buy_all_comment_frag_recycler_view);
        assertTrue(waitFor(() -> item(allList, "再加一份") != null));
        // The comment's thread opens in a dialog that must hold both the comment and its reply.
        tap(item(allList, "三分甜刚好").findViewById(R.id.want_to_buy_comment_list_item_to_comment_info));
        String thread = screenText(dialog().getWindow().getDecorView());
        assertTrue(thread, thread.contains("三分甜刚好") && thread.contains("再加一份"));
    }

    @Test
    public void searchPostsAndUsers() {
        MainUserActivity main = login("13710000007", true);
        // search returns the result page after sending the keyword; its post tab is shown first.
        View search = search(main, openFish(main), "茶");
        RecyclerView posts = search.findViewById(R.id.want_to_buy_search_over_want_to_buy_frag_show_recycler_view);
        assertTrue(waitFor(() -> posts.getChildCount() > 0));
        assertTrue(screenText(posts).contains("桂花酒酿奶茶上新"));
        // The users list is looked up before its tab is shown; both lists are reached through the
        // same search page.
        RecyclerView users = search.findViewById(R.id.want_to_buy_search_over_user_frag_recycler_view);
        tap(((FragmentSlidingTabLayout) search.findViewById(R.id.want_to_buy_search_frag_search_over_tab_layout)).getTitleView(1));
        assertTrue(waitFor(() -> item(users, "茶小白") != null));
        tap(item(users, "茶小白"));
        assertTrue(top(main) instanceof OtherUserInfoFragment);
        // The user's page must list that user's post.
        assertTrue(waitFor(() -> screenText(top(main).getView()).contains("今年的明前龙井到了")));
        back(main);
        tap(((FragmentSlidingTabLayout) search.findViewById(R.id.want_to_buy_search_frag_search_over_tab_layout)).getTitleView(0));
        tap(find(posts, "桂花酒酿奶茶上新"));
        assertTrue(waitFor(() -> screenText(top(main).getView()).contains("秋天限定，甜度可以选三分。")));
        // A second keyword on the same page reloads both tabs.
        back(main);
        // The same edit box takes a second keyword, and the search editor action sends it without
        // leaving the page.
        EditText edit = search.findViewById(R.id.want_to_buy_search_frag_edit);
        edit.setText("跑");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> item(posts, "夜跑后来一杯杨枝甘露") != null));
        tap(((FragmentSlidingTabLayout) search.findViewById(R.id.want_to_buy_search_frag_search_over_tab_layout)).getTitleView(1));
        // The users tab must show the new results and no longer the earlier keyword's user.
        assertTrue(waitFor(() -> item(users, "滨江跑者") != null && item(users, "茶小白") == null));
    }

    @Test
    public void postAWantToBuyAndFindItInTheFeedsItsDetailItsAuthorAndTheSearch() {
        MainUserActivity main = login("13710000008", true);
        View send = openSend(main);
        RecyclerView images = send.findViewById(R.id.send_want_to_buy_frag_show_title_image_list);
        // Two photos are picked and uploaded before anything else is filled in.
        pickPhotos(main, images, 2);
        pickLabel(main, send, "夜宵");
        pickPlace(main, send);
        addGood(main, send, "西湖醋鱼");
        addGood(main, send, "东坡肉");
        addGood(main, send, "龙井虾仁");
        ((EditText) send.findViewById(R.id.send_want_to_buy_frag_edit_content_text)).setText("醋鱼配东坡肉，再点什么好？");
        // Without a title, the post is refused with a toast; checking it with no wait means the
        // toast is already set after the tap.
        tap(send.findViewById(R.id.send_want_to_buy_frag_send_wtb_layout));
        assertEquals("请输入种草标题", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.send_want_to_buy_frag_edit_title)).setText("孤山两道菜求搭配");
        tap(send.findViewById(R.id.send_want_to_buy_frag_send_wtb_layout));
        // A successful post returns to the fish pond.
        assertTrue(waitFor(() -> top(main) instanceof FishFragment));
        // The first post row for this user is the new one, published with status 1, while a saved
        // draft keeps 0.
        JSONObject post = rows("grass", "userId", userId("13710000008")).get(0);
        assertEquals(1, post.getIntValue("status"));
        assertEquals("夜宵", post.getString("label"));
        // The location comes from the first place that pickPlace selects.
        assertEquals("杭州市", post.getString("location"));
        assertEquals(2, post.getJSONArray("imgUrls").size());
        assertEquals(3, post.getJSONArray("goods").size());

        // back leaves the fish pond, so openPost can open it again from the panel and find the new
        // post in the push feed.
        back(main);
        View detail = openPost(main, "孤山两道菜求搭配", "醋鱼配东坡肉，再点什么好？");
        RecyclerView goods = detail.findViewById(R.id.want_to_buy_frag_show_goods_list);
        frames(goods);
        assertEquals(3, goods.getChildCount());
        assertTrue(item(goods, "西湖醋鱼") != null && item(goods, "东坡肉") != null && item(goods, "龙井虾仁") != null);
        // The author's nickname on the detail page opens their user page, which must list the new
        // post.
        tap(detail.findViewById(R.id.want_to_buy_frag_show_nick_name));
        assertTrue(top(main) instanceof OtherUserInfoFragment);
        assertTrue(waitFor(() -> screenText(top(main).getView()).contains("孤山两道菜求搭配")));
        back(main);
        // Two backs leave the user page and the detail page, so the fish pond is on top again.
        back(main);
        FishFragment fish = (FishFragment) top(main);
        tap(fish.tabLayout.getTitleView(2));
        View near = find(fish.getView().findViewById(R.id.fish_nearby_frag_recycler_view), "孤山两道菜求搭配");
        // The user's own new post shows 附近 in the nearby feed, i.e. zero as metres reads it.
        assertEquals("附近", ((TextView) near.findViewById(R.id.want_to_buy_smell_show_distance)).getText().toString());
        RecyclerView found = search(main, fish, "两道菜").findViewById(R.id.want_to_buy_search_over_want_to_buy_frag_show_recycler_view);
        assertTrue(waitFor(() -> item(found, "孤山两道菜求搭配") != null));
    }

    @Test
    public void saveADraftThenEditItFromMyPageAndPostIt() {
        MainUserActivity main = login("13710000009", true);
        View send = openSend(main);
        pickPhotos(main, send.findViewById(R.id.send_want_to_buy_frag_show_title_image_list), 1);
        ((EditText) send.findViewById(R.id.send_want_to_buy_frag_edit_title)).setText("早茶清单");
        // Going back with a picture and a title on the page asks whether to save a draft.
        back(main);
        Dialog save = dialog();
        assertTrue(save instanceof SendWantToBuyFragSaveDraftDialog);
        tap(save.findViewById(R.id.send_want_to_buy_frag_save_draft_dialog_layout_click_confirm));
        assertTrue(waitFor(() -> top(main) instanceof FishFragment));
        long me = userId("13710000009");
        JSONObject draft = rows("grass", "userId", me).get(0);
        // The saved row keeps status 0, which the post later changes to 1.
        assertEquals(0, draft.getIntValue("status"));

        back(main);
        // The user menu opens the user's page, whose draft entry lists saved drafts.
        menu(main, R.id.user_menu_frag_user_image);
        tap(top(main).getView().findViewById(R.id.user_info_want_to_buy_frag_draft_layout));
        RecyclerView drafts = top(main).getView().findViewById(R.id.user_info_draft_frag_recycler_view);
        assertTrue(waitFor(() -> item(drafts, "早茶清单") != null));
        tap(item(drafts, "早茶清单").findViewById(R.id.user_info_draft_item_click_edit));
        View edit = top(main).getView();
        EditText title = edit.findViewById(R.id.send_want_to_buy_frag_edit_title);
        // The send page opened from the draft must load the draft's title into the edit box.
        assertTrue(waitFor(() -> "早茶清单".contentEquals(title.getText())));
        // Reopening the draft must restore its image list, counted at two items.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.send_want_to_buy_frag_show_title_image_list)).getAdapter().getItemCount());
        pickLabel(main, edit, "喝茶");
        pickPlace(main, edit);
        addGood(main, edit, "杭白菊 100g");
        ((EditText) edit.findViewById(R.id.send_want_to_buy_frag_edit_content_text)).setText("杭白菊配虾饺。");
        tap(edit.findViewById(R.id.send_want_to_buy_frag_send_wtb_layout));
        // A draft posted from the user's page returns to that page instead of the fish pond.
        assertTrue(waitFor(() -> top(main) instanceof UserInfoFragment));
        // The draft's own row turns to status 1, and the user still has just one post row, so no
        // second post was made.
        assertEquals(1, rows("grass", "grassId", draft.getLongValue("grassId")).get(0).getIntValue("status"));
        assertEquals(1, rows("grass", "userId", me).size());
        assertEquals("杭白菊配虾饺。", rows("grass", "userId", me).get(0).getString("content"));
    }

    @Test
    public void theGoodsListStopsAtFiveAndFollowsDeletes() {
        MainUserActivity main = login("13710000010", true);
        View send = openSend(main);
        // Five goods, the most the send page takes.
        String[] names = {"西湖醋鱼", "东坡肉", "龙井虾仁", "西湖莼菜汤", "片儿川"};
        for (String name : names) {
            addGood(main, send, name);
        }
        RecyclerView goods = send.findViewById(R.id.send_want_to_buy_frag_show_collection_good_list);
        frames(goods);
        assertEquals(5, goods.getChildCount());
        tap(send.findViewById(R.id.send_want_to_buy_frag_good_sub_add_layout));
        // A sixth add is refused with a toast and opens no search page.
        assertEquals("已添加5个商品,无法继续添加", ShadowToast.getTextOfLatestToast());
        // Deleting a good from the middle leaves four, which frees room for one more.
        tap(item(goods, "龙井虾仁").findViewById(R.id.send_want_to_buy_collection_good_item_click_delete_good));
        assertEquals(4, goods.getChildCount());
        assertTrue(!screenText(goods).contains("龙井虾仁"));
        addGood(main, send, "虾爆鳝面");
        assertEquals(5, goods.getChildCount());
        assertTrue(screenText(goods).contains("虾爆鳝面"));
    }

    @Test
    public void reportAPostAndAUserWithAPicture() {
        MainUserActivity main = login("13710000011", true);
        View detail = openPost(main, "今年的明前龙井到了", "豆香很正");
        // The share button opens a share sheet, from which report opens the report screen.
        tap(detail.findViewById(R.id.want_to_buy_frag_share));
        Activity report = report(main, "举报内容");
        tap(report.findViewById(R.id.report_act_submit));
        // Submitting without a reason is refused with a toast.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        tap(item(report.findViewById(R.id.report_act_reason_list), "抄袭他人内容"));
        RecyclerView images = report.findViewById(R.id.report_act_image_list);
        // One photo is picked on the report screen itself, so its result goes back to that
        // activity.
        pickPhotos(report, images, 1);
        tap(report.findViewById(R.id.report_act_submit));
        // A successful report finishes the report screen and shows a toast.
        assertTrue(waitFor(report::isFinishing));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JSONObject kept = rows("reports", "userId", userId("13710000011")).get(0);
        assertEquals("REPORT_FISH", kept.getString("type"));
        assertEquals(502, kept.getLongValue("markId"));
        assertEquals("PLAGIARISM", kept.getString("reason"));
        // The stored image must be a file uploaded to the test server, not a local path.
        assertTrue(kept.getJSONArray("imgUrls").getString(0).startsWith(server.url() + "files/"));

        // detail still refers to the post page under the report screen, so its nickname opens the
        // author's page.
        tap(detail.findViewById(R.id.want_to_buy_frag_show_nick_name));
        RecyclerView posts = top(main).getView().findViewById(R.id.other_user_info_frag_recycler_view);
        // The share control on the author's page opens a share sheet whose report entry reports
        // the user.
        tap(find(posts, "今年的明前龙井到了").findViewById(R.id.other_user_info_want_to_buy_item_click_share));
        Activity reportUser = report(main, "举报用户");
        tap(item(reportUser.findViewById(R.id.report_act_reason_list), "其他"));
        tap(reportUser.findViewById(R.id.report_act_submit));
        assertTrue(waitFor(reportUser::isFinishing));
        // The second report row of this user is the user report, marked with the author's id.
        JSONObject user = rows("reports", "userId", userId("13710000011")).get(1);
        assertEquals("REPORT_USER", user.getString("type"));
        assertEquals(13, user.getLongValue("markId"));
    }

    /** Taps 举报 in the share sheet that is open; returns the report screen, checking its title. */
    private static Activity report(MainUserActivity main, String title) {
        // The share sheet must be the dialog opened last.
        Dialog share = dialog();
        tap(item(share.findViewById(R.id.app_share_dialog_show_share_list), "举报"));
        Activity report = next(main);
        // The frames lay the report screen out before its title and lists are read.
        frames(report.getWindow().getDecorView());
        // The title tells apart the two report kinds opened from the same share sheet.
        assertEquals(title, ((TextView) report.findViewById(R.id.report_act_title)).getText().toString());
        return report;
    }

    /**
     * Taps an image list's add slot and hands back what the photo picker would:
     * n pictures on disk. Waits until they are uploaded and shown.
     */
    private static void pickPhotos(Activity from, RecyclerView images, int n) {
        // The count before picking is kept, so the wait below checks for exactly n more items
        // whatever the list already held.
        int before = images.getAdapter().getItemCount();
        // The add control is looked for on the last laid-out child of the list.
        tap(images.getChildAt(images.getChildCount() - 1).findViewById(R.id.send_want_to_buy_title_image_item_click_to_add_image));
        // getNextStartedActivity takes the picker intent off the queue; it must target
        // PhotoActivity.
        Intent picker = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
        JSONArray paths = new JSONArray();
        for (int i = 0; i < n; i++) {
            // Each picture is a small file in the cache directory; the names repeat, so a second
            // call writes over earlier files.
            File f = new File(from.getCacheDir(), "photo" + i + ".png");
            try {
                Files.write(f.toPath(), ("picture " + i).getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            paths.add(f.getPath());
        }
        // The result goes back under request code 258, with the file paths as a JSON array string
        // in the extra; the wait below fails if the screen does not take them.
        Shadows.shadowOf(from).receiveResult(picker, 258, new Intent().putExtra("PHOTO_ACTIVITY_SELECT_BACK_STR", paths.toJSONString()));
        // The list grows by exactly n once the pictures are uploaded and shown.
        assertTrue(waitFor(() -> images.getAdapter().getItemCount() == before + n));
    }

    /** Picks a label on the label page, typing it (a new one is made on the way). */
    private static void pickLabel(MainUserActivity main, View send, String label) {
        tap(send.findViewById(R.id.send_want_to_buy_frag_click_search_label_layout));
        View page = top(main).getView();
        ((EditText) page.findViewById(R.id.search_label_frag_edit)).setText(label);
        RecyclerView list = page.findViewById(R.id.search_label_frag_search_label_list);
        assertTrue(waitFor(() -> item(list, label) != null));
        tap(item(list, label));
        // The label page hands the choice back to the send page, which must show it.
        assertTrue(waitFor(() -> label.contentEquals(((TextView) send.findViewById(R.id.send_want_to_buy_frag_click_show_label_text)).getText())));
    }

    /** Picks the first place that the location screen lists, and hands its result back. */
    private static void pickPlace(MainUserActivity main, View send) {
        tap(send.findViewById(R.id.send_want_to_buy_frag_click_search_distance_layout));
        // peekNextStartedActivity leaves the intent on the queue, so next(main) can still use it,
        // while a copy is kept to reply to.
        Intent intent = Shadows.shadowOf(main).peekNextStartedActivity();
        Activity place = next(main);
        RecyclerView pois = place.findViewById(R.id.select_location_act_recycler_view);
        assertTrue(waitFor(() -> pois.getChildCount() > 0));
        // The first place listed is chosen, which then sets the post's location.
        tap(pois.getChildAt(0));
        tap(place.findViewById(R.id.select_location_act_over));
        assertTrue(place.isFinishing());
        // The result the finished location screen set is passed to main by hand, with its result
        // code and intent.
        Shadows.shadowOf(main).receiveResult(intent, Shadows.shadowOf(place).getResultCode(), Shadows.shadowOf(place).getResultIntent());
        // The send page shows the distance layout once a place is set.
        assertTrue(waitFor(() -> send.findViewById(R.id.send_want_to_buy_frag_click_show_distance_layout).isShown()));
    }

    /** Adds a good through the goods search page, after a search that finds none. */
    private static void addGood(MainUserActivity main, View send, String name) {
        tap(send.findViewById(R.id.send_want_to_buy_frag_good_sub_add_layout));
        View page = top(main).getView();
        RecyclerView list = page.findViewById(R.id.search_collection_good_frag_search_collection_good_list);
        // The goods page first lists goods without a search.
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        EditText edit = page.findViewById(R.id.search_collection_good_frag_edit);
        // A search that finds nothing empties the list first, so the next wait cannot be met by
        // the first list; the drop to zero shows the search ran.
        edit.setText("无此商品");
        edit.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(waitFor(() -> list.getChildCount() == 0));
        edit.setText(name);
        edit.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The real search must give exactly one result, holding the name.
        assertTrue(waitFor(() -> list.getChildCount() == 1 && item(list, name) != null));
        tap(item(list, name));
        // The chosen good must then show in the send page's goods list.
        assertTrue(waitFor(() -> item(send.findViewById(R.id.send_want_to_buy_frag_show_collection_good_list), name) != null));
    }

    /** Opens the fish pond and a post of its push feed; returns the post's page once it shows the text. */
    private static View openPost(MainUserActivity main, String title, String text) {
        FishFragment fish = openFish(main);
        // The post is found in the push feed, scrolling if needed.
        tap(find(fish.getView().findViewById(R.id.fish_push_frag_recycler_view), title));
        View detail = top(main).getView();
        // Waiting for the body text shows the detail page has loaded, not just opened.
        assertTrue(waitFor(() -> screenText(detail).contains(text)));
        return detail;
    }

    /** Types into a dialog's edit box and taps its send button. */
    private static void send(Dialog d, int edit, int button, String text) {
        ((EditText) d.findViewById(edit)).setText(text);
        // The button is tapped right after the text is set, so it sends what was typed.
        tap(d.findViewById(button));
    }

    /** Opens the send page from the fish pond's button. */
    private static View openSend(MainUserActivity main) {
        // The send button sits on the fish pond, so every send page is opened from a fresh
        // openFish.
        tap(openFish(main).getView().findViewById(R.id.fish_frag_to_send_want_to_buy));
        return top(main).getView();
    }

    /** Searches posts and users from the fish pond; returns the search page. */
    private static View search(MainUserActivity main, FishFragment fish, String text) {
        tap(fish.getView().findViewById(R.id.fish_frag_search_layout));
        // The search page opens on top of the fish pond.
        View search = top(main).getView();
        // The keyboard that the page opens lays it out again (no keyboard here: the test does).
        search.requestLayout();
        frames(search);
        EditText edit = search.findViewById(R.id.want_to_buy_search_frag_edit);
        edit.setText(text);
        // The search editor action sends the keyword; the caller waits for the results.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }
}
