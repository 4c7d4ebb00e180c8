/*
 * Exercises the login screens under Robolectric against the backend server from AppTestSupport:
 * SMS code and password login, WeChat login with phone binding, profile completion, the agreement
 * link, and the code form's checks. setUp clears the remembered account and registers an observer
 * on the "login" key, which records each posted value in loginPosts. Tests count those posts to
 * see how many logins were announced, and tearDown unregisters the observer. Codes are read back
 * from server.store() by phone and code type, 3 for login and 5 for binding, rather than being
 * known in advance.
 */
package com.garbenor.office.user.ui.login;

import static com.garbenor.office.user.AppTestSupport.clickable;
import static com.garbenor.office.user.AppTestSupport.fragment;
import static com.garbenor.office.user.AppTestSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garbenor.myoffice.BuildConfig;
import com.garbenor.myoffice.ui.WebViewActivity;
import com.garbenor.myoffice.ui.dialog.PictureDialogFragment;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.garbenor.office.user.entity.User;
import com.garbenor.office.user.ui.MainActivity;
import com.garbenor.office.user.utils.AppConfig;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareAPI;
import com.valrinor.framework.utils.Preferences;
import com.valrinor.framework.utils.observer.Observer;
import com.valrinor.framework.utils.observer.ObserverManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.UserAccount;

/** Logging in: SMS code, password, WeChat (and binding a phone), first profile, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Kept from setUp so tests can read the codes and accounts the server stored.
     */
    private BackendServer server;
    private final List<Object> loginPosts = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final Observer<Object> loginObserver = (key, value) -> loginPosts.add(value);

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        // Drops the remembered account so no earlier login carries into this test.
        Preferences.getSharedPreferences().edit().remove("last_login_account").apply();
        ObserverManager.getInstance().registerObserver("login", loginObserver);
    }

    @After
    public void tearDown() {
        // Without this, the observer from one test would stay registered and keep recording into
        // later ones.
        ObserverManager.getInstance().unregisterObserver("login", loginObserver);
    }

    /** Send a code (type 3), read it from the stand-in, log in; the user is kept, "login" posted. */
    @Test
    public void logInWithAnSmsCode() throws Exception {
        LoginActivity login = AppTestSupport.open(LoginActivity.class, new Intent());
        codeLogin(login, "13800138000");

        // The remembered user id, the in-memory user and the LitePal row all point to account
        // 10001.
        assertEquals("10001", Preferences.getString("last_login_user_id", ""));
        assertEquals("测试用户", AppConfig.Companion.getInstance().getUser().getNickname());
        User stored = LitePal.where("userId=?", "10001").findLast(User.class);
        assertNotNull(stored);
        assertEquals("13800138000", stored.getMobile());
        // Exactly one login post, and it carries the User.
        assertEquals(1, loginPosts.size());
        assertEquals("10001", ((User) loginPosts.get(0)).getUserId());
        // An existing user with a profile only finishes the login screen; nothing else is started.
        assertTrue(login.isFinishing());
        assertNull(AppTestSupport.nextStarted());
    }

    /** The password tab; a wrong password shows the server's message, the right one logs in. */
    @Test
    public void logInWithAPassword() throws Exception {
        LoginActivity login = AppTestSupport.open(LoginActivity.class, new Intent());
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // settle lets the password tab's fragment be created before it is looked up.
        AppTestSupport.settle();
        View form = fragment(login, PasswordLoginFragment.class).getView();
        type(form, R.id.et_phone, "13900139000");
        type(form, R.id.et_password, "abc999");
        ((CompoundButton) form.findViewById(R.id.check_protocol)).setChecked(true);
        // The agreement is ticked first, or the form would stop on its own check before asking the
        // server.
        shownText(form, "登录").performClick();
        AppTestSupport.settle();
        // "abc999" is refused by the server and the screen stays open. "abc123" then logs in as
        // 10002.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(form, R.id.et_password, "abc123");
        shownText(form, "登录").performClick();
        AppTestSupport.settle();
        assertTrue(login.isFinishing());
        assertEquals("10002", Preferences.getString("last_login_user_id", ""));
        assertEquals(1, loginPosts.size());
    }

    /** A first WeChat sign-in binds a phone (code type 5) and logs in; the next one logs straight in. */
    @Test
    public void weChatLoginAndBindingAPhone() throws Exception {
        LoginActivity login = AppTestSupport.open(LoginActivity.class, new Intent());
        // An openId with no bound account goes to RegisterActivity, which gets UMShareAPI's
        // STAND_IN openId, name and icon as extras.
        clickable(shownText(login.getWindow().getDecorView(), "微信登录")).performClick();
        AppTestSupport.settle();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UMShareAPI.STAND_IN_OPEN_ID, next.getStringExtra("openId"));
        assertEquals(UMShareAPI.STAND_IN_NAME, next.getStringExtra("nickname"));
        assertEquals(UMShareAPI.STAND_IN_ICON, next.getStringExtra("photo"));
        assertFalse(login.isFinishing());

        RegisterActivity register = AppTestSupport.open(RegisterActivity.class, next);
        View form = register.getWindow().getDecorView();
        type(form, R.id.et_phone, "13612345678");
        form.findViewById(R.id.get_ver_code).performClick();
        AppTestSupport.settle();
        // The binding code is type 5, read for the new phone.
        type(form, R.id.et_verify_code, server.store().lastCode("13612345678", 5));
        ((CompoundButton) form.findViewById(R.id.check_protocol)).setChecked(true);
        shownText(form, "绑定并登录").performClick();
        AppTestSupport.settle();

        // Binding links the openId to the phone and takes the WeChat nickname.
        UserAccount bound = server.store().findUserByOpenId(UMShareAPI.STAND_IN_OPEN_ID);
        assertEquals("13612345678", bound.mobile);
        assertEquals(UMShareAPI.STAND_IN_NAME, bound.nickname);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        assertEquals(bound.id, Preferences.getString("last_login_user_id", ""));
        assertEquals(1, loginPosts.size());

        // After logging out, the same openId now has an account, so the second WeChat login
        // finishes the screen directly. That login is the second post.
        AppConfig.Companion.getInstance().loginOut();
        LoginActivity again = AppTestSupport.open(LoginActivity.class, new Intent());
        clickable(shownText(again.getWindow().getDecorView(), "微信登录")).performClick();
        AppTestSupport.settle();
        assertTrue(again.isFinishing());
        assertNull(AppTestSupport.nextStarted());
        assertEquals(bound.id, AppConfig.Companion.getInstance().getUser().getUserId());
        assertEquals(2, loginPosts.size());
    }

    /** A new user (no photo, no nickname) completes the profile, then the main screen opens. */
    @Test
    public void newUserCompletesTheProfile() throws Exception {
        LoginActivity login = AppTestSupport.open(LoginActivity.class, new Intent());
        // This phone's account has no profile yet, so the code login starts PerfectInfoActivity
        // and posts no login.
        codeLogin(login, "13612345678");
        Intent next = AppTestSupport.nextStarted();
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loginPosts.isEmpty());

        PerfectInfoActivity perfect = AppTestSupport.open(PerfectInfoActivity.class, next);
        View screen = perfect.getWindow().getDecorView();
        // Saving without a nickname is refused first.
        shownText(screen, "保存").performClick();
        assertEquals("请先设置昵称", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_nick, "新同事");
        // The avatar: the picture dialog's crop comes back; saving uploads it through the OSS SDK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The permissions are granted before the tap so the picture dialog can open.
        clickable(perfect.findViewById(R.id.iv_portrait)).performClick();
        AppTestSupport.settle();
        PictureDialogFragment picker = fragment(perfect, PictureDialogFragment.class);
        // The crop path is private, so a 40x40 JPEG is written there through reflection to give
        // the dialog a file to hand back.
        Field cropPath = PictureDialogFragment.class.getDeclaredField("cropImagePath");
        cropPath.setAccessible(true);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream((String) cropPath.get(picker))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The dialog's result handler is called directly with 605 and RESULT_OK, as if the crop
        // had returned.
        picker.onActivityResult(605, Activity.RESULT_OK, null);
        shownText(screen, "保存").performClick();
        UserAccount account = server.store().findUserByPhone("13612345678");
        // Waits up to 20 settles for the server's nickname to change, since saving waits for the
        // upload.
        for (int i = 0; i < 20 && account.nickname.isEmpty(); i++) {
            AppTestSupport.settle(); // the OSS client's first upload takes a while
        }
        assertEquals("新同事", account.nickname);
        // The photo URL starts with the endpoint followed by "image/".
        assertTrue(account.photo, account.photo.startsWith(BuildConfig.OSS_ENDPOINT + "image/"));
        assertEquals(account.photo, AppConfig.Companion.getInstance().getUser().getPhoto());
        assertEquals("新同事", AppConfig.Companion.getInstance().getUser().getNickname());
        // Once the profile is saved, the main screen is started.
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(perfect.isFinishing());
    }

    /** The protocol link of the login screen opens the user agreement (agreement 11). */
    @Test
    public void readTheUserAgreement() throws Exception {
        LoginActivity login = AppTestSupport.open(LoginActivity.class, new Intent());
        // The first ClickableSpan in the agreement checkbox text is clicked directly, as a tap on
        // the link would.
        TextView protocol = fragment(login, VerifyCodeLoginFragment.class).getView().findViewById(R.id.check_protocol);
        ((Spanned) protocol.getText()).getSpans(0, protocol.getText().length(), ClickableSpan.class)[0].onClick(protocol);
        AppTestSupport.settle();

        Intent web = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        // The page content is the server's agreement 11.
        assertEquals(server.store().agreement(11), web.getStringExtra("urlOrContent"));
    }

    /** The form's own checks come first, in order; an unsent or wrong code shows the server's message. */
    @Test
    public void codeLoginRulesAndServerErrors() throws Exception {
        LoginActivity login = AppTestSupport.open(LoginActivity.class, new Intent());
        View form = fragment(login, VerifyCodeLoginFragment.class).getView();
        View button = shownText(form, "登录");
        button.performClick();
        // The checks run in this order. A 10-digit phone fails the format check, and an unticked
        // agreement is the last one checked.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "1380013800");
        button.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13800138000");
        button.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_verify_code, "123456");
        button.performClick();
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());

        ((CompoundButton) form.findViewById(R.id.check_protocol)).setChecked(true);
        button.performClick();
        AppTestSupport.settle();
        // With the form valid but no code requested, the server's message is shown.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.get_ver_code).performClick();
        AppTestSupport.settle();
        String code = server.store().lastCode("13800138000", 3);
        // Picks a code that always differs from the one sent.
        type(form, R.id.et_verify_code, code.equals("000000") ? "000001" : "000000");
        button.performClick();
        AppTestSupport.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(loginPosts.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Fills the code tab with the phone, sends the code, types the stand-in's code and logs in. */
    private void codeLogin(LoginActivity login, String phone) throws Exception {
        // Works on the code tab, the one the login screen shows first.
        View form = fragment(login, VerifyCodeLoginFragment.class).getView();
        type(form, R.id.et_phone, phone);
        form.findViewById(R.id.get_ver_code).performClick();
        AppTestSupport.settle();
        // Type 3 is the login code for this phone. A null here means no code was sent.
        String code = server.store().lastCode(phone, 3);
        assertNotNull(code);
        type(form, R.id.et_verify_code, code);
        ((CompoundButton) form.findViewById(R.id.check_protocol)).setChecked(true);
        shownText(form, "登录").performClick();
        AppTestSupport.settle();
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
