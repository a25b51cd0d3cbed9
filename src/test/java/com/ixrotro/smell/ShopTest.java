/*
 * Robolectric tests that drive the shopping side of the app through its views, from login onward:
 * search and its history, result paging and sorting, good and shop pages, classification, daily
 * push and a feed event. Every test begins with start, passing a different phone number, and then
 * moves by tapping views. It checks progress through see, which waits until the top fragment has
 * the expected type and its laid-out text holds the expected lines. The helpers share only the
 * activity they are given; one test switches the inherited server to down and restores it in a
 * finally block.
 */
package com.ixrotro.smell;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.flyco.tablayout.CommonTabLayout;
import com.ixrotro.smell.activity.CustomServiceActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.SpecificationPreviewActivity;
import com.ixrotro.smell.fragment.ClassifyFragment;
import com.ixrotro.smell.fragment.ClassifyGoodFragment;
import com.ixrotro.smell.fragment.DailyPushFragment;
import com.ixrotro.smell.fragment.GoodInfoFragment;
import com.ixrotro.smell.fragment.MainLayoutFragment;
import com.ixrotro.smell.fragment.QuestionFragment;
import com.ixrotro.smell.fragment.SearchFragment;
import com.ixrotro.smell.fragment.SearchOverFragment;
import com.ixrotro.smell.fragment.ShopInfoFragment;
import com.ixrotro.smell.fragment.WantToBayInfoFragment;
import com.ixrotro.smell.fragment.WebViewFragment;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;
import com.ixrotro.smell.ui.SearchRecyclerView;
import com.ixrotro.smell.ui.dialog.AppShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search, goods, shops, classification, daily push and official events, from the app's start. */
public class ShopTest extends AppTest {

    /** Logs in and waits for the first location fix. */
    private static MainUserActivity start(String phone) {
        // The map helper is null until the map is set up, and getMyLocation stays null until the
        // first fix arrives; both are checked because later tests compare camera targets and shop
        // distances against that location.
        MainUserActivity main = login(phone, true);
        assertTrue(waitFor(() -> main.getMapViewUtil() != null && main.getMapViewUtil().getAMap().getMyLocation() != null));
        return main;
    }

    /** What the top page shows once its answers have arrived and it has been laid out. */
    private static String page(MainUserActivity main) {
        // Running frames on the whole window first lets pending answers bind and layout finish, so
        // the text read next matches what would be drawn.
        frames(main.getWindow().getDecorView());
        // Only the top fragment's view is read, so text left in fragments beneath it on the back
        // stack cannot satisfy a check.
        return screenText(top(main).getView());
    }

    /** Waits until the top page is of the given type and shows the text. */
    private static void see(MainUserActivity main, Class<?> type, String text) {
        // Type and text must hold at the same moment, so a matching string still shown by the
        // previous page does not pass before the navigation has finished.
        if (!waitFor(() -> type.isInstance(top(main)) && page(main).contains(text))) {
            // On timeout the error names the fragment actually on top and dumps its full text,
            // which is usually enough to see where the flow went.
            throw new AssertionError(top(main).getClass().getSimpleName() + " shows no \"" + text + "\" but:\n" + page(main));
        }
    }

    /** Types into a search box and presses the keyboard's search key. */
    private static void search(EditText edit, String text) {
        edit.setText(text);
        // Firing IME_ACTION_SEARCH on the field takes the same path as the keyboard's search key;
        // an empty string goes down this path too, which is how the tests check that empty
        // searches are refused.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        frames(edit);
    }

    /** Searches goods from the home search bar until the results show the name. */
    private static void results(MainUserActivity main, String words, String name) {
        // The bar on the home page is not an input itself: tapping it opens the search page whose
        // field is then used.
        tap(main.findViewById(R.id.main_frag_not_click_search_layout));
        search(main.findViewById(R.id.search_frag_edit), words);
        see(main, SearchOverFragment.class, name);
    }

    /** Searches goods from the home search bar and opens the centred result. */
    private static void openGood(MainUserActivity main, String words, String name) {
        results(main, words, name);
        // The centred card is the one the strip treats as selected, so tapping it opens the good
        // shown in the middle.
        SearchRecyclerView strip = main.findViewById(R.id.show_search_over_frag_recycler_view);
        tap(strip.getCenterView().findViewById(R.id.search_over_item_show_layout));
        see(main, GoodInfoFragment.class, name);
    }

    /** The view with the given id that holds the shown text under root (a row of a list). */
    private static View row(View root, String text, int id) {
        // Two nested finds: the outer one matches a view with the given id whose subtree holds a
        // TextView whose text equals the given string exactly (contentEquals compares characters,
        // so styled text matches too); the result is whatever find returns for the first such row.
        return find(root, v -> v.getId() == id && find(v, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText())) != null);
    }

    /** Taps the dialog's view with the given id, once the dialog is drawn. */
    private static void tapIn(Dialog dialog, int id) {
        // The dialog's views are laid out before the tap, so a button that is not yet measured is
        // not tapped.
        frames(dialog.getWindow().getDecorView());
        tap(dialog.findViewById(id));
    }

    /** The result strip: its number of cards (without the two spacers). */
    private static int cards(MainUserActivity main) {
        // The adapter holds a spacer at each end, so 22 items mean 20 cards; the tests pass card
        // numbers from 1 up to this count.
        return ((SearchRecyclerView) main.findViewById(R.id.show_search_over_frag_recycler_view)).getAdapter().getItemCount() - 2;
    }

    /** Scrolls the result strip until the given card is centred. */
    private static void centre(MainUserActivity main, int card) {
        SearchRecyclerView strip = main.findViewById(R.id.show_search_over_frag_recycler_view);
        // A single calibration scroll may stop short of the card, so up to five rounds are made;
        // if the card is never centred the loop just ends and the assertions that follow report
        // it.
        for (int i = 0; i < 5 && strip.getCenterPosition() != card; i++) {
            strip.scrollCalibrationPosition(card);
            frames(strip);
        }
    }

    @Test
    public void searchKeepsHistoryAndClearsIt() {
        MainUserActivity main = start("13709000001");
        tap(main.findViewById(R.id.main_frag_not_click_search_layout));
        EditText edit = main.findViewById(R.id.search_frag_edit);
        // An empty search shows the empty-search toast and stays on the search page.
        search(edit, "");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(top(main) instanceof SearchFragment);
        search(edit, "小笼");
        see(main, SearchOverFragment.class, "鲜肉小笼包");
        // Each back returns to the search page, so the next search reuses the same field.
        back(main);
        search(edit, "龙井");
        see(main, SearchOverFragment.class, "明前龙井 250g");
        back(main);
        View history = main.findViewById(R.id.search_frag_history);
        // The newest search is listed first: the later search comes above the earlier one.
        see(main, SearchFragment.class, "历史搜索\n清除\n龙井\n小笼\n");
        // A long press on one entry deletes it once confirmed.
        ViewGroup entries = (ViewGroup) history;
        // Child 1 is the older entry; after confirming, only the newer one is left in the list.
        entries.getChildAt(1).findViewById(R.id.search_history_show_history_text).performLongClick();
        tapIn(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_confirm);
        assertEquals("龙井\n", screenText(history));
        // A tap on an entry searches it again.
        tap(entries.getChildAt(0).findViewById(R.id.search_history_show_history_text));
        see(main, SearchOverFragment.class, "明前龙井 250g");
        back(main);
        tap(main.findViewById(R.id.search_frag_history_clean));
        tapIn(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_confirm);
        // Clearing all history hides the whole history block, title included, not just its rows.
        assertFalse(main.findViewById(R.id.search_frag_history_layout).isShown());
    }

    @Test
    public void suggestionsSearch() {
        MainUserActivity main = start("13709000002");
        tap(main.findViewById(R.id.main_frag_not_click_search_layout));
        // Typing suggests the goods whose names hold the words.
        EditText edit = main.findViewById(R.id.search_frag_edit);
        // Only setText, no search key: suggestions follow the typed text itself.
        edit.setText("龙井");
        RecyclerView suggestions = main.findViewById(R.id.search_frag_suggestion_list);
        // The suggestions list the goods whose names contain the words; the good checked next
        // contains none of them and must not appear.
        see(main, SearchFragment.class, "店铺\n明前龙井 250g\n龙井拿铁\n龙井虾仁\n");
        assertFalse(page(main).contains("杭白菊"));
        // Child 2 is the third suggestion; tapping it searches it, and the results show its price.
        tap(suggestions.getChildAt(2).findViewById(R.id.search_suggestion_item_parent_layout));
        see(main, SearchOverFragment.class, "龙井虾仁\n98.00");
        back(main);
        // On the shops tab, the shops whose names hold them.
        CommonTabLayout tabs = main.findViewById(R.id.search_frag_select_tab);
        // Title 1 of the tab layout is the shops tab; suggestions then list shops instead of
        // goods.
        tap(tabs.getTitleView(1));
        edit.setText("小笼");
        see(main, SearchFragment.class, "店铺\n知味小笼(湖滨店)\n");
        edit.setText("");
        // With the field emptied, the suggestion list is hidden again.
        assertFalse(suggestions.isShown());
    }

    @Test
    public void resultsSwitchSortPageAndSearchAgain() {
        MainUserActivity main = start("13709000003");
        results(main, "茶", "明前龙井 250g");
        // The goods/shops switch has room for its two-character titles on one line.
        TextView good = main.findViewById(R.id.show_search_over_frag_click_good_icon);
        // Twice the text size is roughly the width of two characters, so a narrower layout would
        // wrap or clip the titles.
        assertTrue(main.findViewById(R.id.show_search_over_frag_click_good_layout).getWidth() >= 2 * good.getTextSize());
        assertTrue(main.findViewById(R.id.show_search_over_frag_click_shop_layout).getWidth() >= 2 * good.getTextSize());
        // Sort by price, dearest first, then cheapest first (the sort shows once the strip moves).
        centre(main, 3);
        View sort = main.findViewById(R.id.search_over_frag_click_search_type);
        assertTrue(sort.isShown());
        tap(sort);
        // The popup is taken from the application's shadow, as the latest popup shown.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.search_over_frag_show_popup_layout_search_price));
        // Card 1 is read after the re-sort: dearest first puts the 268.00 good there, and a second
        // tap on the same price entry flips the order so the 16.00 good comes first.
        settle();
        centre(main, 1);
        see(main, SearchOverFragment.class, "明前龙井 250g\n268.00");
        tap(sort);
        tap(popup.getContentView().findViewById(R.id.search_over_frag_show_popup_layout_search_price));
        settle();
        centre(main, 1);
        see(main, SearchOverFragment.class, "桂花酒酿奶茶\n16.00");
        // The server pages by 20: centring the last cards loads the 21st, the dearest.
        assertEquals(20, cards(main));
        centre(main, 20);
        assertTrue(waitFor(() -> cards(main) == 21));
        // The centred card and the map agree: the camera moves to its store.
        centre(main, 21);
        see(main, SearchOverFragment.class, "明前龙井 250g\n268.00");
        LatLng camera = main.getMapViewUtil().getAMap().getCameraPosition().target;
        // The camera target must equal the centred card's store position within 1e-6 degrees.
        assertEquals(30.276, camera.latitude, 1e-6);
        assertEquals(120.161, camera.longitude, 1e-6);
        // Back to my location.
        tap(main.findViewById(R.id.serch_over_frag_distance));
        camera = main.getMapViewUtil().getAMap().getCameraPosition().target;
        assertEquals(30.2741, camera.latitude, 1e-6);
        assertEquals(120.1551, camera.longitude, 1e-6);
        // Shops instead of goods.
        tap(main.findViewById(R.id.show_search_over_frag_click_shop_layout));
        // Switching to shops searches the same words again, and the strip holds exactly three shop
        // cards.
        assertTrue(waitFor(() -> page(main).contains("武林龙井茶行") && cards(main) == 3));
        // Searching the same words again is refused; new words search.
        tap(main.findViewById(R.id.search_over_frag_top_search_text));
        EditText edit = main.findViewById(R.id.search_over_frag_edit_search);
        search(edit, "茶");
        // Submitting the words already shown is refused with a toast, and no new search is made.
        assertEquals("请输入新搜索内容", ShadowToast.getTextOfLatestToast());
        edit.setText("小笼");
        // New words are sent here with the page's search button rather than the keyboard key; the
        // strip then holds a single shop card.
        tap(main.findViewById(R.id.search_over_frag_click_search));
        assertTrue(waitFor(() -> page(main).contains("知味小笼(湖滨店)") && cards(main) == 1));
    }

    @Test
    public void aFailedSecondPageKeepsTheResultsAndLoadsLater() {
        MainUserActivity main = start("13709000004");
        results(main, "茶", "明前龙井 250g");
        // Taking the server down makes the request for the second page fail; the finally block
        // brings it back even when an assertion fails, so later tests are unaffected.
        server.down = true;
        try {
            centre(main, 20);
            assertTrue(waitFor(() -> "搜索商品失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.down = false;
        }
        // A failed page leaves the page open and its first 20 cards in place.
        assertTrue(top(main) instanceof SearchOverFragment);
        assertEquals(20, cards(main));
        // Centring another card and then card 20 again asks for the page once more, and now it
        // loads.
        centre(main, 18);
        centre(main, 20);
        assertTrue(waitFor(() -> cards(main) == 21));
    }

    @Test
    public void goodDetailCollectsAndUncollects() {
        MainUserActivity main = start("13709000005");
        openGood(main, "小笼", "鲜肉小笼包");
        see(main, GoodInfoFragment.class, "鲜肉小笼包\n18.00-32.00\n选择规格\n知味小笼(湖滨店)\n");
        see(main, GoodInfoFragment.class, "图文详情\n现包现蒸，皮薄汁多，一笼八只。\n");
        TextView followers = main.findViewById(R.id.good_info_frag_good_shop_traffic_num);
        // The shop's follower count is kept as text to compare after collecting.
        String before = followers.getText().toString();
        tap(main.findViewById(R.id.good_info_frag_click_to_collection));
        see(main, GoodInfoFragment.class, "★\n已收藏\n");
        // Collecting a good is no follow of its shop.
        assertEquals(before, followers.getText().toString());
        // The server keeps it: the good opens collected again.
        back(main);
        tap(((SearchRecyclerView) main.findViewById(R.id.show_search_over_frag_recycler_view)).getCenterView()
                .findViewById(R.id.search_over_item_show_layout));
        see(main, GoodInfoFragment.class, "★\n已收藏\n");
        // A second tap removes the collection and the empty star returns.
        tap(main.findViewById(R.id.good_info_frag_click_to_collection));
        see(main, GoodInfoFragment.class, "☆\n收藏\n");
    }

    @Test
    public void goodSpecsQuestionsAndChat() {
        MainUserActivity main = start("13709000006");
        openGood(main, "小笼", "鲜肉小笼包");
        tap(main.findViewById(R.id.tv_view_specs));
        // The spec picker is a separate activity, taken here as the next one started from the main
        // activity.
        Activity specs = next(main);
        assertTrue(specs instanceof SpecificationPreviewActivity);
        // The first spec value is selected on open, with its price and stock.
        assertTrue(screenText(specs.getWindow().getDecorView()).startsWith("18.0\n库存120\n已选:一笼\n"));
        RecyclerView values = specs.findViewById(R.id.rv_specification);
        // Picking the second value updates price, stock and the selected label together.
        tap(values.getChildAt(1).findViewById(R.id.tv_name));
        assertTrue(screenText(specs.getWindow().getDecorView()).startsWith("32.0\n库存60\n已选:两笼\n"));
        tap(specs.findViewById(R.id.tv_confirm));
        // Confirming the choice finishes the picker.
        assertTrue(specs.isFinishing());
        // The good's questions, then the question page; an empty question is refused.
        see(main, GoodInfoFragment.class, "问大家\n提问\n可以打包吗？\n4个回答\n要排队多久？\n2个回答\n");
        RecyclerView questions = main.findViewById(R.id.good_info_frag_good_info_problem_list);
        // Tapping the first question opens the question page, where sending with nothing typed is
        // refused with a toast.
        tap(questions.getChildAt(0).findViewById(R.id.good_info_problem_list_item_parent_layout));
        assertTrue(top(main) instanceof QuestionFragment);
        tap(main.findViewById(R.id.question_frag_send_question));
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        back(main);
        // Chat with the good's store.
        tap(main.findViewById(R.id.good_infot_chat));
        // Chat is started as an intent; its extras carry the store's id and name for the chat
        // page.
        Intent chat = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CustomServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("101", chat.getStringExtra("CUSTOM_SERVICE_ACT_TARGET_ID"));
        assertEquals("知味小笼(湖滨店)", chat.getStringExtra("CUSTOM_SERVICE_ACT_TARGET_NAME"));
    }

    @Test
    public void shareSheetsOfAGoodAndAShop() {
        MainUserActivity main = start("13709000007");
        // Storage read and write permissions are granted before sharing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        openGood(main, "龙井", "明前龙井 250g");
        tap(main.findViewById(R.id.img_share));
        // Sharing shows an AppShareDialog, read as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AppShareDialog);
        frames(sheet.getWindow().getDecorView());
        assertEquals("微信好友\n生成分享图\n取消\n", screenText(sheet.getWindow().getDecorView()));
        RecyclerView entries = sheet.findViewById(R.id.app_share_dialog_show_share_list);
        // Entry 1 is the second entry of the sheet; it opens a picture dialog starting with the
        // good's name and price range followed by share targets.
        tap(entries.getChildAt(1).findViewById(R.id.fish_push_share_item_parent_layout));
        Dialog picture = ShadowDialog.getLatestDialog();
        frames(picture.getWindow().getDecorView());
        assertTrue(screenText(picture.getWindow().getDecorView()).startsWith("明前龙井 250g\n¥138.00-268.00\n微信好友\n微信朋友圈\nQQ好友\nQQ空间\n"));
        // The picture dialog is dismissed before moving on to the shop.
        picture.dismiss();
        tap(main.findViewById(R.id.good_info_frag_click_to_shop));
        see(main, ShopInfoFragment.class, "武林龙井茶行");
        // The shop's share sheet offers the same entries as the good's.
        tap(main.findViewById(R.id.shop_info_frag_share));
        sheet = ShadowDialog.getLatestDialog();
        frames(sheet.getWindow().getDecorView());
        assertEquals("微信好友\n生成分享图\n取消\n", screenText(sheet.getWindow().getDecorView()));
    }

    @Test
    public void classificationGoodsSortOpenAndCollectFromTheList() {
        MainUserActivity main = start("13709000008");
        tap(main.findViewById(R.id.main_frag_to_classify_frag));
        // The first check is the level-1 list; the second is the children of the first level, each
        // child heading followed by its items.
        see(main, ClassifyFragment.class, "美食\n茶饮\n文创\n数码\n");
        see(main, ClassifyFragment.class, "美食\n小吃点心\n面食\n点心\n杭帮菜\n热菜\n汤羹\n");
        // The tapped view is the child row whose own text is the given item name, not the heading
        // that holds it.
        tap(row(top(main).getView(), "点心", R.id.classify_children_item_item_parent_layout));
        see(main, ClassifyGoodFragment.class, "点心\n");
        see(main, ClassifyGoodFragment.class, "共5件商品\n");
        // The price tab puts the cheapest good first.
        tap(main.findViewById(R.id.classify_good_frag_top_tab_price_layout));
        see(main, ClassifyGoodFragment.class, "共5件商品\n葱包桧\n8.00\n更多\n定胜糕\n10.00\n");
        // A long press offers to collect the good.
        View card = row(top(main).getView(), "定胜糕", R.id.shop_info_good_list_item_parent_layout);
        card.performLongClick();
        frames(card);
        tap(card.findViewById(R.id.shop_info_good_list_item_click_collection_text));
        assertTrue(waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Tapping the same card opens the good, already shown as collected.
        tap(card);
        see(main, GoodInfoFragment.class, "定胜糕\n10.00\n");
        see(main, GoodInfoFragment.class, "★\n已收藏\n");
        // The level-1 title lists all its goods.
        back(main);
        back(main);
        // Tapping a level-1 title rather than a child lists every good under it.
        tap(row(top(main).getView(), "茶饮", R.id.classify_children_item_classify_children_title_layout));
        see(main, ClassifyGoodFragment.class, "茶饮\n");
        see(main, ClassifyGoodFragment.class, "共21件商品\n");
    }

    @Test
    public void shopFollowAndUnfollow() {
        MainUserActivity main = start("13709000009");
        tap(main.findViewById(R.id.main_frag_not_click_search_layout));
        // Title 1 of the search tabs switches the search to shops.
        tap(((CommonTabLayout) main.findViewById(R.id.search_frag_select_tab)).getTitleView(1));
        search(main.findViewById(R.id.search_frag_edit), "龙井");
        see(main, SearchOverFragment.class, "武林龙井茶行\n0.6km\n");
        tap(((SearchRecyclerView) main.findViewById(R.id.show_search_over_frag_recycler_view)).getCenterView()
                .findViewById(R.id.search_over_item_show_layout));
        see(main, ShopInfoFragment.class, "武林龙井茶行\n");
        TextView followers = main.findViewById(R.id.shop_info_frag_follow_sum);
        see(main, ShopInfoFragment.class, "0.6km\n关注\n");
        // The count is parsed so that the checks below can expect one more after following and the
        // same number again after unfollowing.
        int before = Integer.parseInt(followers.getText().toString());
        tap(main.findViewById(R.id.shop_info_frag_collection_layout));
        see(main, ShopInfoFragment.class, "武林龙井茶行\n" + (before + 1) + "\n0.6km\n已关注\n");
        // The server keeps the follow: the shop opens followed again.
        back(main);
        tap(((SearchRecyclerView) main.findViewById(R.id.show_search_over_frag_recycler_view)).getCenterView()
                .findViewById(R.id.search_over_item_show_layout));
        see(main, ShopInfoFragment.class, "武林龙井茶行\n" + (before + 1) + "\n0.6km\n已关注\n");
        // Unfollowing asks first.
        tap(main.findViewById(R.id.shop_info_frag_collection_layout));
        // Unfollowing shows an AlertDialog; only the positive button removes the follow.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        frames(ask.getWindow().getDecorView());
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        see(main, ShopInfoFragment.class, "武林龙井茶行\n" + before + "\n0.6km\n关注\n");
    }

    @Test
    public void shopGoodsByTabSearchInShopAndItsPosts() {
        MainUserActivity main = start("13709000010");
        openGood(main, "龙井", "明前龙井 250g");
        tap(main.findViewById(R.id.good_info_frag_click_to_shop));
        see(main, ShopInfoFragment.class, "武林龙井茶行\n");
        // Sales first, then price both ways, then the week's new goods.
        View sales = main.findViewById(R.id.shop_info_good_sales_frag_good_list);
        // The sales tab is checked against its whole text, so order and count of goods both count.
        assertTrue(waitFor(() -> screenText(sales).equals("杭白菊 100g\n36.00\n更多\n明前龙井 250g\n268.00\n更多\n九曲红梅 200g\n128.00\n更多\n")));
        // The first tap on price puts the cheapest good first; the second tap reverses it.
        tap(main.findViewById(R.id.shop_info_good_frag_top_tab_price_layout));
        View price = main.findViewById(R.id.shop_info_good_price_frag_good_list);
        assertTrue(waitFor(() -> screenText(price).startsWith("杭白菊 100g\n")));
        tap(main.findViewById(R.id.shop_info_good_frag_top_tab_price_layout));
        assertTrue(waitFor(() -> screenText(price).startsWith("明前龙井 250g\n")));
        tap(main.findViewById(R.id.shop_info_good_frag_top_tab_new));
        View fresh = main.findViewById(R.id.shop_info_good_new_frag_good_list);
        // The new tab lists only the goods marked new, each with that mark.
        assertTrue(waitFor(() -> screenText(fresh).equals("新品\n九曲红梅 200g\n128.00\n更多\n新品\n明前龙井 250g\n268.00\n更多\n")));
        // The shop's classification opens its goods.
        tap(main.findViewById(R.id.shop_info_good_frag_top_tab_classify));
        // The window is laid out first so the classification list exists before a row is searched
        // in it.
        frames(main.getWindow().getDecorView());
        tap(row(main.findViewById(R.id.shop_info_good_classify_frag_classify_children_list), "花茶", R.id.classify_children_item_item_parent_layout));
        see(main, ClassifyGoodFragment.class, "花茶\n");
        // Opening a child of the shop's classification lists only that child's goods of this shop.
        see(main, ClassifyGoodFragment.class, "杭白菊 100g\n36.00\n更多\n九曲红梅 200g\n128.00\n更多\n");
        back(main);
        // Search inside the shop; an empty search is refused.
        tap(main.findViewById(R.id.shop_info_frag_click_search));
        EditText edit = main.findViewById(R.id.shop_info_search_frag_edit);
        // The in-shop search refuses an empty search with the same toast as the home search.
        search(edit, "");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search(edit, "红梅");
        View found = main.findViewById(R.id.shop_info_search_frag_good_list);
        assertTrue(waitFor(() -> screenText(found).equals("九曲红梅 200g\n128.00\n更多\n")));
        back(main);
        // The shop's want-to-buy posts open with their detail.
        FragmentSlidingTabLayout tabs = main.findViewById(R.id.shop_info_frag_tab_layout);
        // Title 1 of the shop's tabs lists its want-to-buy posts; opening one shows its detail
        // text.
        tap(tabs.getTitleView(1));
        View posts = main.findViewById(R.id.shop_info_want_to_but_frag_recycler_view);
        assertTrue(waitFor(() -> screenText(posts).contains("今年的明前龙井到了")));
        tap(row(posts, "今年的明前龙井到了", R.id.want_to_buy_smell_parent_layout));
        see(main, WantToBayInfoFragment.class, "豆香很正，推荐125g的小罐，送人也合适。");
    }

    @Test
    public void dailyPushGoodsAndNearbyShops() {
        MainUserActivity main = start("13709000011");
        tap(main.findViewById(R.id.main_frag_to_daily_push_frag));
        // Each pushed good shows name, price and its store's distance.
        see(main, DailyPushFragment.class, "明前龙井 250g\n268.00\n0.6km\n杭白菊 100g\n36.00\n0.6km\n");
        tap(row(main.findViewById(R.id.daily_push_frag_recycler_view), "杭白菊 100g", R.id.daily_push_good_parent_layout));
        see(main, GoodInfoFragment.class, "杭白菊 100g\n36.00\n");
        back(main);
        FragmentSlidingTabLayout tabs = main.findViewById(R.id.daily_push_frag_tab_layout);
        // Title 1 lists nearby shops; a shop with 0 followers is still listed with its distance.
        tap(tabs.getTitleView(1));
        View shops = main.findViewById(R.id.daily_push_shop_frag_recycler_view);
        assertTrue(waitFor(() -> screenText(shops).startsWith("武林龙井茶行\n")));
        assertTrue(screenText(shops).contains("体育场路数码\n0\n0.8km\n"));
        tap(row(shops, "体育场路数码", R.id.daily_push_shop_parent_layout));
        see(main, ShopInfoFragment.class, "体育场路数码\n");
        see(main, ShopInfoFragment.class, "0.8km\n关注\n");
    }

    @Test
    public void anEventWithoutAShopOpensItsPageAndCountsTheVisit() {
        MainUserActivity main = start("13709000012");
        RecyclerView feed = main.findViewById(R.id.main_frag_recycler_view);
        // More than four items are waited for so that position 3, where the event card is, exists.
        assertTrue(waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 4));
        feed.scrollToPosition(3);
        // Scrolling and laying out binds the card so its visit count can be read.
        frames(feed);
        View card = row(feed, "夜市美食地图", R.id.near_parent_layout);
        String before = ((TextView) card.findViewById(R.id.near_item_show_page_view)).getText().toString();
        tap(card);
        assertTrue(top(main) instanceof WebViewFragment);
        WebView web = (WebView) find(main.findViewById(R.id.webview_frag_smell_web_view), v -> v instanceof WebView);
        // An event without a shop opens a web page; the exact URL loaded is checked against the
        // server's base URL.
        assertEquals(server.url() + "h5/404", Shadows.shadowOf(web).getLastLoadedUrl());
        back(main);
        assertTrue(top(main) instanceof MainLayoutFragment);
        // Pulled to refresh, the card shows one visit more.
        feed.scrollToPosition(0);
        frames(feed);
        // From the top, a 300 drag down pulls the feed to refresh.
        drag(feed, 300);
        // The expected text is the title over the old count plus one; a count of 7 becomes the
        // lines of the title and 8.
        String after = "夜市美食地图\n" + (Integer.parseInt(before) + 1) + "\n";
        assertTrue(waitFor(() -> {
            // Each poll scrolls back to the card and lays it out again, because the refresh
            // rebinds the feed.
            feed.scrollToPosition(3);
            frames(feed);
            return screenText(feed).contains(after);
        }));
    }
}
