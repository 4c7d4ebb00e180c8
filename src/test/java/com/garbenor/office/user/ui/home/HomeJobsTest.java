/*
 * Robolectric tests drive the home tab of MainActivity against the stub backend. Each test starts
 * from a fresh backend, a logged-in user and an opened MainActivity, then clicks views in the home
 * fragment. It checks the Intent that AppTestSupport.nextStarted returns after each click, the
 * texts on screen, or the requests the backend logged. When a click should start nothing,
 * nextStarted is expected to return null. AppTestSupport.settle is called after page, tab or
 * result changes and before views are read. The home and shownPage helpers find the home
 * fragment's view and the page the carousel is showing.
 */
package com.garbenor.office.user.ui.home;

import static com.garbenor.office.user.AppTestSupport.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbenor.myoffice.ui.WebViewActivity;
import com.garbenor.myoffice.ui.function.FunctionActivity;
import com.garbenor.myoffice.ui.function.FunctionTypeActivity;
import com.garbenor.myoffice.ui.message.LeavingMessageActivity;
import com.garbenor.myoffice.ui.message.MessageActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.MainActivity;
import com.garbenor.office.user.ui.added_server.AddServerActivity;
import com.garbenor.office.user.ui.city.CitySwitchActivity;
import com.garbenor.office.user.ui.home.activities.ActivitiesDetailsActivity;
import com.garbenor.office.user.ui.home.project.ProjectListActivity;
import com.garbenor.office.user.ui.home.recommend.RecommendSettledActivity;
import com.garbenor.office.user.ui.home.space.ShareSpaceActivity;
import com.garbenor.office.user.ui.open.MineQrCodeActivity;
import com.garbenor.office.user.ui.work.station.StationListActivity;
import com.garbenor.office.user.utils.AppConfig;
import com.garbenor.office.user.utils.MainTab;
import com.google.android.material.tabs.TabLayout;
import com.valrinor.framework.utils.observer.Observer;
import com.valrinor.framework.utils.observer.ObserverManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer;

/** The home tab: banners, city switch, header entries, recent activities, brand projects, office functions, messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Opened fresh in setUp for every test; home() and the tab checks below read its fragment
     * manager.
     */
    private MainActivity main;

    /**
     * The order matters: the backend comes first, then the login, then MainActivity, so the home
     * tab loads as that user.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
        main = AppTestSupport.open(MainActivity.class, new Intent());
        // Runs after MainActivity is open, before any test click, so anything started while
        // opening is handled first.
        AppTestSupport.drainStarted();
    }

    /** Banners: the home carousel holds the home banners; a tap opens what each banner points to. */
    @Test
    public void bannersOpenWhatTheyPointTo() throws Exception {
        ViewPager pager = home().findViewById(R.id.view_pager);
        // Three banner pages are expected; the test visits page 2, then 0, then 1, and each leads
        // somewhere different.
        assertEquals(3, pager.getAdapter().getCount());
        // Passing false jumps to the page without animation, and settle lets layout finish before
        // shownPage compares child offsets with the scroll position.
        pager.setCurrentItem(2, false);
        AppTestSupport.settle();
        // Page 2 points at an activity, so it opens ActivitiesDetailsActivity with activitiesId
        // "101" as a String extra.
        shownPage(pager).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ActivitiesDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("activitiesId"));
        // the other pages: type 2 opens its address in the web view, type 4 the recommendation form
        pager.setCurrentItem(0, false);
        AppTestSupport.settle();
        shownPage(pager).performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("星河大厦开放日", web.getStringExtra("title"));
        // Only the path at the end of the address is checked.
        assertTrue(web.getStringExtra("urlOrContent").endsWith("static/open_day.png"));
        pager.setCurrentItem(1, false);
        AppTestSupport.settle();
        shownPage(pager).performClick();
        assertEquals(RecommendSettledActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        // The Work tab shows the same banners and routes the recommendation one alike.
        main.setCurrentTabByTag(MainTab.WORK.getReminderId());
        AppTestSupport.settle();
        ViewPager work = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTab.WORK.getReminderId())
                .getView().findViewById(R.id.view_pager);
        work.setCurrentItem(1, false);
        AppTestSupport.settle();
        shownPage(work).performClick();
        assertEquals(RecommendSettledActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    /** Switching the city: the open cities, the choice kept on the user, the posts, the home page reloaded. */
    @Test
    public void switchingTheCityReloadsTheHomePage() throws Exception {
        List<String> posted = new ArrayList<>();
        for (String key : new String[]{"refresh_user_info", "change_city"}) {
            // Every observer appends the key it was posted under, so the list records the order of
            // posts; the test later expects refresh_user_info before change_city.
            ObserverManager.getInstance().registerObserver(key, (Observer<Object>) (k, v) -> posted.add(k));
        }
        home().findViewById(R.id.tv_city).performClick();
        Intent toCities = AppTestSupport.nextStarted();
        // The switcher is opened from the very intent the home tab started, so the same intent can
        // be passed back as the request in receiveResult.
        CitySwitchActivity cities = AppTestSupport.open(CitySwitchActivity.class, toCities);
        List<String> texts = AppTestSupport.texts(cities);
        assertTrue(texts.toString(), texts.contains("深圳"));
        clickable(cities.getWindow().getDecorView(), "杭州").performClick();
        // Picking a city finishes the switcher; Robolectric does not deliver its result by itself,
        // so it is read from the shadow and fed back below.
        assertTrue(cities.isFinishing());
        // The size of the request log before the result marks where new requests start; the
        // subList below keeps only the requests that follow it.
        int asked = BackendServer.ensureStarted(18080).router().requestLog().size();
        // Delivers the switcher's result to MainActivity as RESULT_OK for the toCities request,
        // which starts the reload.
        shadowOf(main).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        AppTestSupport.settle();
        assertEquals("杭州", AppConfig.Companion.getInstance().getUser().getCity());
        assertEquals("[refresh_user_info, change_city]", posted.toString());
        List<String> requests = BackendServer.ensureStarted(18080).router().requestLog();
        String log = requests.subList(asked, requests.size()).toString();
        // The reload must hit the activity list, banner and personal data endpoints; contains on
        // the joined log needs each path at least once.
        assertTrue(log, log.contains("Index/activeList") && log.contains("Index/getBanner") && log.contains("User/getPersonalData"));
        assertEquals("杭州", ((TextView) home().findViewById(R.id.tv_city)).getText().toString());
        ((RecyclerView) home().findViewById(R.id.recycler_view)).scrollToPosition(1);
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(main).contains("篮球友谊赛"));
    }

    /** The header entries: shared space, workstations, added services, recommend, café (the Buy tab), door QR. */
    @Test
    public void headerEntriesOpenTheirScreens() throws Exception {
        // Each row pairs a header view id with the activity its click must start; the casts in the
        // loop read the pair back out of Object[].
        Object[][] entries = {{R.id.shared_space_layout, ShareSpaceActivity.class}, {R.id.work_station_layout, StationListActivity.class},
                {R.id.service_layout, AddServerActivity.class}, {R.id.recommend_layout, RecommendSettledActivity.class},
                {R.id.qrcode_layout, MineQrCodeActivity.class}};
        for (Object[] entry : entries) {
            home().findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        }
        // Logged in as the second account, the recommend entry only shows a toast and starts no
        // screen.
        AppTestSupport.logIn("13900139000");
        home().findViewById(R.id.recommend_layout).performClick();
        assertEquals("入驻用户才能使用该功能", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
        // The café entry switches to the Buy tab instead of starting an activity: that fragment
        // becomes visible and the home fragment hidden.
        home().findViewById(R.id.cafe_layout).performClick();
        AppTestSupport.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTab.SHOPPING.getReminderId()).isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTab.HOME.getReminderId()).isHidden());
    }

    /**
     * Returns the child whose left edge equals the pager's horizontal scroll. For example, with
     * 1080 px pages and no margin, item 2 gives scrollX 2160, matching the page laid out at left
     * 2160. Throws if layout placed no child there.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** Recent activities: listed under the entries; tapping one opens its details. */
    @Test
    public void recentActivityOpensItsDetails() throws Exception {
        RecyclerView list = home().findViewById(R.id.recycler_view);
        // Position 2 is scrolled into view so RecyclerView creates and binds its row before texts
        // are collected.
        list.scrollToPosition(2);
        AppTestSupport.settle();
        List<String> texts = AppTestSupport.texts(main);
        assertTrue(texts.toString(), texts.contains("读书会"));
        clickable(home(), "读书会").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ActivitiesDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("111", next.getStringExtra("activitiesId"));
        // The details screen is opened from the intent the tap started, so its title proves
        // activity 111 was loaded.
        List<String> details = AppTestSupport.texts(AppTestSupport.open(ActivitiesDetailsActivity.class, next));
        assertTrue(details.toString(), details.contains("读书会"));
    }

    /** Brand projects: the list of projects; tapping one shows its description. */
    @Test
    public void brandProjectShowsItsDescription() throws Exception {
        home().findViewById(R.id.brand_project_layout).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ProjectListActivity.class.getName(), next.getComponent().getClassName());
        ProjectListActivity projects = AppTestSupport.open(ProjectListActivity.class, next);
        List<String> texts = AppTestSupport.texts(projects);
        assertTrue(texts.toString(), texts.contains("星河大厦"));
        assertTrue(texts.toString(), texts.contains("西湖创意园"));
        // A project other than the two checked in the list is tapped. Its description reaches the
        // web view as urlOrContent and is matched by a phrase it contains.
        clickable(projects.getWindow().getDecorView(), "海岸中心").performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("公司及项目", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("urlOrContent").contains("海岸中心临近地铁"));
    }

    /** Office functions: the categories, the functions of one, a function's description. */
    @Test
    public void officeFunctionsByCategory() throws Exception {
        home().findViewById(R.id.functional_layout).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(FunctionTypeActivity.class.getName(), next.getComponent().getClassName());
        FunctionTypeActivity types = AppTestSupport.open(FunctionTypeActivity.class, next);
        List<String> texts = AppTestSupport.texts(types);
        assertTrue(texts.toString(), texts.contains("办公设施"));
        clickable(types.getWindow().getDecorView(), "会议场地").performClick();
        Intent category = AppTestSupport.nextStarted();
        assertEquals(FunctionActivity.class.getName(), category.getComponent().getClassName());
        // The category id travels as a String extra; the tapped category gives "1".
        assertEquals("1", category.getStringExtra("category_id"));
        FunctionActivity functions = AppTestSupport.open(FunctionActivity.class, category);
        texts = AppTestSupport.texts(functions);
        assertTrue(texts.toString(), texts.contains("多功能厅"));
        assertTrue(texts.toString(), texts.contains("路演室"));
        // A function of another category must be absent, so the screen lists only the chosen
        // category.
        assertFalse(texts.toString(), texts.contains("打印复印"));
        clickable(functions.getWindow().getDecorView(), "路演室").performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("路演室", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("urlOrContent").contains("LED大屏"));
    }

    /** Messages: the bell counts the unread; the message centre lists the notices and they are read. */
    @Test
    public void messagesFromTheBell() throws Exception {
        TextView bell = home().findViewById(R.id.new_msg);
        assertEquals(View.VISIBLE, bell.getVisibility());
        // The bell badge starts with 4 unread.
        assertEquals("4", bell.getText().toString());
        ((View) home().findViewById(R.id.iv_message).getParent()).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        MessageActivity messages = AppTestSupport.open(MessageActivity.class, next);
        assertEquals("消息中心", AppTestSupport.text(messages, R.id.title));
        List<String> texts = AppTestSupport.texts(messages);
        assertTrue(texts.toString(), texts.contains("元旦假期空调停开通知"));
        assertTrue(texts.toString(), texts.contains("消防演练通知"));
        // The title's parent is taken as the row, and the unread dot is looked up inside that row.
        View unread = ((View) AppTestSupport.byText(messages, "消防演练通知").getParent()).findViewById(R.id.view_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        AppTestSupport.settle();
        // After the message centre opens and settles, the badge drops from 4 to 2, the two listed
        // notices now counting as read. The same bell view from before is read, since the home
        // fragment stays in place.
        assertEquals("2", bell.getText().toString());

        // A visitor's leave-word opens its own screen, dated by the message.
        ((TabLayout) messages.findViewById(R.id.tabs)).getTabAt(1).select();
        AppTestSupport.settle();
        clickable(messages.getWindow().getDecorView(), "访客李四给您留言").performClick();
        Intent word = AppTestSupport.nextStarted();
        assertEquals(LeavingMessageActivity.class.getName(), word.getComponent().getClassName());
        LeavingMessageActivity leaving = AppTestSupport.open(LeavingMessageActivity.class, word);
        // The expected text formats the message time with the pattern yyyy:MM:dd HH:mm, in
        // Locale.CHINA and the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy:MM:dd HH:mm", Locale.CHINA).format(1798502400000L),
                ((TextView) leaving.findViewById(R.id.tv_time)).getText().toString());
    }

    /**
     * The fragment is looked up by tag on every call, so each call reads the fragment manager
     * afresh.
     */
    private View home() {
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTab.HOME.getReminderId()).getView();
    }
}
