/*
 * Checks the start chain from GuideActivity to MainActivity and the content of MainActivity's
 * tabs, each test starting from a reset backend with nobody logged in. On first start the consent
 * dialog shows over the guide. Agreeing stores the GUIDE_SHOW flag, and the guide's last page
 * shows the button that stores the version code and starts MainActivity. With both preferences
 * already set, the guide forwards at once without a dialog. The remaining tests open MainActivity,
 * switch tabs through setCurrentTabByTag followed by a settle, and read visible texts or the next
 * started Intent.
 */
package com.garbenor.office.user.ui;

import static com.garbenor.office.user.AppTestSupport.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.BuildConfig;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.mine.setting.SettingActivity;
import com.garbenor.office.user.utils.AppConfig;
import com.garbenor.office.user.utils.MainTab;
import com.valrinor.framework.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start chain: first start with consent and guide, later starts, the four tabs, Mine's entries. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() throws Exception {
        // Resets the server's data and logs out before each test; tests that need a user call
        // logIn themselves.
        AppTestSupport.backend();
    }

    /** Guide and consent dialog; agreeing and finishing the guide reaches MainActivity. */
    @Test
    public void firstStartShowsConsentAndGuide() throws Exception {
        GuideActivity guide = AppTestSupport.open(GuideActivity.class, new Intent());
        // The consent dialog is already showing once the guide opens, and the guide's button stays
        // GONE until the last page.
        Dialog consent = AppTestSupport.showingDialog();
        assertNotNull(consent);
        List<String> texts = AppTestSupport.texts(guide);
        assertTrue(texts.toString(), texts.contains("温馨提示"));
        assertTrue(texts.toString(), texts.contains("隐私协议"));
        assertTrue(texts.toString(), texts.contains("用户协议"));
        View button = guide.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());

        // Agreeing closes the dialog and stores "1" under GUIDE_SHOW but starts nothing yet; the
        // user still has to page through the guide.
        clickable(consent.getWindow().getDecorView(), "同意").performClick();
        AppTestSupport.settle();
        assertFalse(consent.isShowing());
        assertEquals("1", Preferences.getString(AppConfig.Companion.getGUIDE_SHOW(), ""));
        assertNull(AppTestSupport.nextStarted());

        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Three pages, so index 2 is the last, and only there does the button turn visible.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("立即体验", ((TextView) button).getText().toString());
        button.performClick();

        // The button starts MainActivity, finishes the guide and stores the current VERSION_CODE,
        // the same value the later-start test presets to skip the guide.
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), Preferences.getString(AppConfig.Companion.getVERSION_KEY(), ""));
    }

    /** Consent given and this version's guide seen: straight to MainActivity. */
    @Test
    public void laterStartGoesStraightToMain() throws Exception {
        // Both the consent flag and this build's version code are preset, the state the
        // first-start test leaves behind.
        Preferences.saveString(AppConfig.Companion.getGUIDE_SHOW(), "1");
        Preferences.saveString(AppConfig.Companion.getVERSION_KEY(), String.valueOf(BuildConfig.VERSION_CODE));
        GuideActivity guide = AppTestSupport.open(GuideActivity.class, new Intent());
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertNull(AppTestSupport.showingDialog());
    }

    /** Home, work, buy and mine each show their content from the stand-in. */
    @Test
    public void fourTabsShowTheirContent() throws Exception {
        // Logs in the user with this phone so the Mine tab shows that user's nickname and company.
        AppTestSupport.logIn("13800138000");
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        // Tab fragments are found by the tag main_tab_ plus the tab's reminder id; scrolling to
        // position 1 and settling brings list rows into view before the texts are collected.
        RecyclerView activities = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTab.HOME.getReminderId())
                .getView().findViewById(R.id.recycler_view);
        activities.scrollToPosition(1);
        AppTestSupport.settle();
        List<String> home = AppTestSupport.texts(main);
        assertTrue(home.toString(), home.contains("篮球友谊赛"));

        tab(main, MainTab.WORK);
        List<String> work = AppTestSupport.texts(main);
        assertTrue(work.toString(), work.contains("扫码开门"));
        assertTrue(work.toString(), work.contains("消息通知"));
        ViewPager banners = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTab.WORK.getReminderId())
                .getView().findViewById(R.id.view_pager);
        assertEquals(3, banners.getAdapter().getCount());

        // The buy tab must list these two shops and leave out the third one checked below.
        tab(main, MainTab.SHOPPING);
        List<String> buy = AppTestSupport.texts(main);
        assertTrue(buy.toString(), buy.contains("星河咖啡"));
        assertTrue(buy.toString(), buy.contains("晨光文具"));
        assertFalse(buy.toString(), buy.contains("海岸咖啡"));

        tab(main, MainTab.MINE);
        List<String> mine = AppTestSupport.texts(main);
        assertTrue(mine.toString(), mine.contains("测试用户"));
        assertTrue(mine.toString(), mine.contains("星河科技有限公司"));
    }

    /** Mine's settings entry opens the settings screen. */
    @Test
    public void mineEntryOpensItsScreen() throws Exception {
        AppTestSupport.logIn("13800138000");
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        // Drops the Intents MainActivity started while loading, so the nextStarted call below
        // returns the one the click started.
        AppTestSupport.drainStarted();
        tab(main, MainTab.MINE);
        clickable(main.getWindow().getDecorView(), "设置").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A visitor who is not logged in taps My orders and lands on the login screen. */
    @Test
    public void guardedEntrySendsVisitorToLogin() throws Exception {
        // No logIn here, so the Mine tab shows the login prompt instead of a user's name.
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        AppTestSupport.drainStarted();
        tab(main, MainTab.MINE);
        List<String> texts = AppTestSupport.texts(main);
        assertTrue(texts.toString(), texts.contains("点击登录"));
        clickable(main.getWindow().getDecorView(), "我的订单").performClick();
        Intent next = AppTestSupport.nextStarted();
        // The guarded entry starts the login screen by action rather than class, with need_login
        // in the action extra, and starts nothing after it.
        assertEquals("office.intent.action.user.LoginActivity", next.getAction());
        assertEquals("need_login", next.getStringExtra("action"));
        assertNull(AppTestSupport.nextStarted());
    }

    /**
     * Switching tabs makes the tab load its data in the background; settle lets that data arrive
     * before the caller reads texts.
     */
    private static void tab(MainActivity main, MainTab tab) throws InterruptedException {
        main.setCurrentTabByTag(tab.getReminderId());
        AppTestSupport.settle();
    }
}
