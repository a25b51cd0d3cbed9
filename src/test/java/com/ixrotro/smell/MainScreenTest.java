/*
 * Checks the main screen after login: where the map camera starts and how it recenters, the home
 * feed's paging, refresh and retry, the shortcut buttons, the left drawer menu, map search markers
 * and the BACK sequence. Every test starts from a login through AppTest and then works only
 * through views the user could touch. Map tests read the camera, projection and markers straight
 * from the map returned by getMapViewUtil(). Some tests change state shared with the fake server
 * (the down flag) or the JVM (a system property), and they always put it back in a finally block.
 */
package com.ixrotro.smell;

import android.Manifest;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.flyco.tablayout.CommonTabLayout;
import com.ixrotro.smell.activity.ExperienceActivity;
import com.ixrotro.smell.activity.LaboratoryActivity;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.activity.ReviseCityActivity;
import com.ixrotro.smell.fragment.ClassifyFragment;
import com.ixrotro.smell.fragment.CollectionFragment;
import com.ixrotro.smell.fragment.DailyPushFragment;
import com.ixrotro.smell.fragment.FishFragment;
import com.ixrotro.smell.fragment.InformationFragment;
import com.ixrotro.smell.fragment.SearchFragment;
import com.ixrotro.smell.fragment.SettingFragment;
import com.ixrotro.smell.fragment.ShieldFragment;
import com.ixrotro.smell.fragment.ShopInfoFragment;
import com.ixrotro.smell.fragment.UserDraftFragment;
import com.ixrotro.smell.fragment.UserInfoFragment;
import com.ixrotro.smell.shoppingCar.ShoppingCarFragment;
import com.ixrotro.smell.ui.MainDrawerLayout;
import com.ixrotro.smell.ui.SearchRecyclerView;
import com.ixrotro.smell.ui.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: map, home feed, panel shortcuts, left menu and BACK, from the app's start. */
public class MainScreenTest extends AppTest {

    /**
     * A feed event title seeded on the fake server; the feed has loaded once its text appears.
     */
    private static final String EVENT = "湖滨小笼节：第二笼半价";

    /** Logs in with the map's location setting, and waits for the first fix. */
    private static MainUserActivity loginAt(String phone, String location) {
        // Sets a JVM-wide property for the length of the login only and clears it in finally, so
        // later tests in the same JVM do not inherit this location.
        System.setProperty("amap.location", location);
        try {
            MainUserActivity main = login(phone, true);
            // Returns only once the map helper exists and the map reports a location fix, so
            // callers can read the camera straight away.
            assertTrue(waitFor(() -> main.getMapViewUtil() != null && main.getMapViewUtil().getAMap().getMyLocation() != null));
            return main;
        } finally {
            System.clearProperty("amap.location");
        }
    }

    /** Taps the map where the point shows, through whatever page lies over the map. */
    private static void tap(MainUserActivity main, LatLng point) {
        View map = main.findViewById(R.id.main_act_map_view);
        // Maps the point linearly into the visible bounds, which assumes no rotation or tilt. For
        // example, a point halfway between the south-west and north-east corners lands at the
        // centre of the map view.
        LatLngBounds b = main.getMapViewUtil().getAMap().getProjection().getVisibleRegion().latLngBounds;
        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + (float) ((point.longitude - b.southwest.longitude) / (b.northeast.longitude - b.southwest.longitude)) * map.getWidth();
        // Latitude is subtracted from the north edge because screen y grows downward: the
        // north-east latitude maps to the top of the map view and the south-west latitude to its
        // bottom.
        float y = at[1] + (float) ((b.northeast.latitude - point.latitude) / (b.northeast.latitude - b.southwest.latitude)) * map.getHeight();
        long t = SystemClock.uptimeMillis();
        // Sends the touch to the root view instead of the map itself, so any page laid over the
        // map gets the event first, as a real finger's touch would.
        touch(map.getRootView(), t, MotionEvent.ACTION_DOWN, x, y);
        // DOWN and UP share one timestamp, so the gesture reads as an immediate tap, not a long
        // press.
        touch(map.getRootView(), t, MotionEvent.ACTION_UP, x, y);
        frames(map);
    }

    @Test
    public void opensAfterLoginWithTheMapAtMyLocation() {
        MainUserActivity main = loginAt("13900000011", "30.2561,120.1673");
        frames(main.findViewById(R.id.main_act_map_view));
        CameraPosition camera = main.getMapViewUtil().getAMap().getCameraPosition();
        assertEquals(30.2561, camera.target.latitude, 1e-9);
        assertEquals(120.1673, camera.target.longitude, 1e-9);
        // The camera must sit exactly on the fix, at zoom level 17.
        assertEquals(17f, camera.zoom, 0f);
    }

    @Test
    public void recenterReturnsToMyLocation() {
        MainUserActivity main = loginAt("13900000012", "30.2741,120.1551");
        AMap map = main.getMapViewUtil().getAMap();
        drag(main.findViewById(R.id.main_act_map_view), 150);
        // The drag must move the camera target north by more than 1e-4 degrees, so the recenter
        // check below measures a real move back.
        assertTrue(map.getCameraPosition().target.latitude > 30.2741 + 1e-4);
        tap(main.findViewById(R.id.main_act_back_current_location));
        assertEquals(30.2741, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(120.1551, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void refusedLocationToastsAndRecenterFails() {
        MainUserActivity main = login("13900000013", false);
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        // -1 is PackageManager.PERMISSION_DENIED; replying to the screen's own request code
        // refuses location.
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals("拒绝定位权限将无法定位", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.main_act_back_current_location));
        // With no fix to return to, the recenter button reports that locating failed.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedPagesRefreshesAndRetriesAfterAFailure() {
        MainUserActivity main = login("13900000014", true);
        View feed = main.findViewById(R.id.main_frag_swipe_to_load_parent_layout);
        RecyclerView list = main.findViewById(R.id.main_frag_recycler_view);
        assertTrue(waitFor(() -> screenText(feed).contains(EVENT)));
        // The server pages by 10: scrolling to the end loads the last two events.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        frames(list);
        // Scrolling to the tenth card makes the feed fetch the next page; only the two remaining
        // events arrive, bringing the count to 12.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));
        list.scrollToPosition(0);
        frames(list);
        // From here the fake server fails every request; the finally block below clears the flag
        // even if the wait fails.
        server.down = true;
        try {
            // A downward drag from the top of the list is the pull-to-refresh gesture, and it
            // fails while the server is down.
            drag(main.findViewById(R.id.main_frag_recycler_view), 300);
            assertTrue(waitFor(() -> screenText(feed).equals("啊哦~加载失败了\n")));
        } finally {
            server.down = false;
        }
        // Tapping the failure placeholder retries: the loading text shows at once, and the events
        // return after it.
        main.findViewById(R.id.fragment_null_layout).performClick();
        assertEquals("加载活动中...\n", screenText(feed));
        assertTrue(waitFor(() -> screenText(feed).contains(EVENT)));
    }

    @Test
    public void feedCardOpensItsShop() {
        MainUserActivity main = login("13900000015", true);
        RecyclerView list = main.findViewById(R.id.main_frag_recycler_view);
        assertTrue(waitFor(() -> screenText(list).contains(EVENT)));
        // The first child is the card for the first event, which belongs to the shop checked
        // below.
        tap(list.getChildAt(0));
        assertTrue(top(main) instanceof ShopInfoFragment);
        assertTrue(waitFor(() -> screenText(top(main).getView()).contains("知味小笼(湖滨店)")));
    }

    @Test
    public void shortcutsOpenTheirPagesAndBackReturns() {
        MainUserActivity main = login("13900000011", true);
        settle();
        // ids and pages are parallel arrays: tapping ids[i] must open a fragment of type pages[i].
        int[] ids = {R.id.main_frag_not_click_search_layout, R.id.main_frag_to_daily_push_frag, R.id.main_frag_to_classify_frag,
                R.id.main_frag_to_fish_frag, R.id.main_frag_to_collection_frag};
        Class<?>[] pages = {SearchFragment.class, DailyPushFragment.class, ClassifyFragment.class, FishFragment.class, CollectionFragment.class};
        Fragment root = top(main);
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            assertEquals(pages[i], top(main).getClass());
            assertTrue(top(main).getView().isShown());
            // After each page, BACK must bring back the same root fragment that was on top before
            // the loop.
            back(main);
            assertTrue(root.getView().isShown());
        }
    }

    @Test
    public void menuHeaderShowsMyProfileFromTheServer() {
        MainUserActivity main = login("13900000011", true);
        TextView name = main.findViewById(R.id.user_menu_frag_user_name);
        assertTrue(waitFor(() -> "西湖边的猫".contentEquals(name.getText())));
        // The age line must be digits followed by 岁, whatever age the server derives from the
        // stored profile.
        assertTrue(((TextView) main.findViewById(R.id.user_menu_frag_user_old)).getText().toString().matches("\\d+岁"));
    }

    @Test
    public void leftMenuOpensEachEntry() {
        MainUserActivity main = login("13900000015", true);
        settle();
        MainDrawerLayout drawer = main.findViewById(R.id.main_act_drawer_layout);
        Fragment root = top(main);
        int[] pages = {R.id.user_menu_frag_user_image, R.id.user_menu_frag_collection, R.id.user_menu_shield, R.id.user_menu_frag_draft,
                R.id.user_menu_frag_news, R.id.user_menu_frag_setting, R.id.user_shop_car};
        // pageTypes[i] is the fragment that the menu entry pages[i] opens.
        Class<?>[] pageTypes = {UserInfoFragment.class, CollectionFragment.class, ShieldFragment.class, UserDraftFragment.class,
                InformationFragment.class, SettingFragment.class, ShoppingCarFragment.class};
        for (int i = 0; i < pages.length; i++) {
            menu(main, pages[i]);
            assertEquals(pageTypes[i], top(main).getClass());
            assertTrue(top(main).getView().isShown());
            // Presses BACK at most three times, stopping early once the root is back on top and
            // the drawer is closed; the bound keeps a page that ignores BACK from looping forever
            // and lets the assertion below fail instead.
            for (int n = 0; n < 3 && (top(main) != root || drawer.isOpen()); n++) {
                back(main);
            }
            assertTrue(root.getView().isShown());
        }
        int[] acts = {R.id.left_menu_frag_click_experience, R.id.user_menu_frag_laboratory, R.id.user_menu_frag_scan,
                R.id.left_menu_frag_click_revise_city};
        Class<?>[] actTypes = {ExperienceActivity.class, LaboratoryActivity.class, CaptureActivity.class, ReviseCityActivity.class};
        // The drawer is opened once for all four entries below, since each of them starts a
        // separate activity and the main screen stays where it is.
        drawer.open();
        frames(drawer);
        for (int i = 0; i < acts.length; i++) {
            tap(main.findViewById(acts[i]));
            // getNextStartedActivity() consumes the intent, so each loop pass reads only the
            // activity its own tap started.
            assertEquals(actTypes[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backClosesTheMenuThenAsksThenLeaves() {
        MainUserActivity main = login("13900000012", true);
        MainDrawerLayout drawer = main.findViewById(R.id.main_act_drawer_layout);
        drawer.open();
        frames(drawer);
        // Clears earlier toasts, so the null check below proves that closing the drawer shows
        // none.
        ShadowToast.reset();
        back(main);
        // With the drawer open, the first BACK only closes it; the exit prompt comes on the second
        // BACK and finishing on the third.
        assertFalse(drawer.isOpen());
        assertNull(ShadowToast.getTextOfLatestToast());
        back(main);
        assertEquals("再次点击退出Smell", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingAResultMarkerSelectsIt() {
        MainUserActivity main = loginAt("13900000012", "30.2561,120.1673");
        tap(main.findViewById(R.id.main_frag_not_click_search_layout));
        // Tab 1 of the search page is the mode whose results are shown as map markers.
        tap(((CommonTabLayout) main.findViewById(R.id.search_frag_select_tab)).getTitleView(1));
        EditText edit = main.findViewById(R.id.search_frag_edit);
        edit.setText("湖滨");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AMap map = main.getMapViewUtil().getAMap();
        LatLng teaShop = new LatLng(30.2585, 120.166);
        // Compares latitudes with == on purpose: the marker is placed from the same seeded value
        // as teaShop, so the numbers match exactly.
        assertTrue(waitFor(() -> map.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == teaShop.latitude)));
        // Lets the search page finish laying out before the tap, so the touch goes to what is on
        // screen now.
        frames(edit);
        tap(main, teaShop);
        // After the tap, exactly one marker carries the enlarged snippet, and it sits on the tea
        // shop; no other result stays enlarged.
        assertTrue(waitFor(() -> map.getMapScreenMarkers().stream().filter(m -> "GOOD_SHOP_STR_LARGE".equals(m.getSnippet()))
                .map(m -> m.getPosition().latitude).collect(Collectors.toList()).equals(Collections.singletonList(teaShop.latitude))));
        SearchRecyclerView strip = main.findViewById(R.id.show_search_over_frag_recycler_view);
        // The result strip centres the card of the selected shop.
        assertTrue(screenText(strip.getCenterView()).contains("湖滨奶茶铺"));
    }
}
