package com.garbenor.office.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbenor.office.user.entity.User;
import com.garbenor.office.user.utils.AppConfig;
import com.google.gson.Gson;
import com.valrinor.framework.utils.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.UserAccount;

/** What the job tests share: the backend stand-in, a logged-in user, the looper, a screen's texts. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The backend stand-in on the app's base address, back at its seed, nobody logged in. */
    public static BackendServer backend() throws Exception {
        BackendServer server = BackendServer.ensureStarted(18080);
        server.store().reset();
        AppConfig.Companion.getInstance().loginOut();
        return server;
    }

    /** Logs the stand-in's user with this phone in, as the login screens leave it. */
    public static User logIn(String phone) throws Exception {
        BackendServer server = BackendServer.ensureStarted(18080);
        UserAccount account = server.store().findUserByPhone(phone);
        User user = new Gson().fromJson(server.store().userJson(account), User.class);
        Preferences.saveString("last_login_user_id", user.getUserId());
        AppConfig.Companion.getInstance().saveOrUpdateUser(user, false);
        return user;
    }

    /** Lets the io threads answer, then runs what they posted to the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts an activity as Android would, by its Intent, and lets its first requests answer. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return activity;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The visible texts of a screen, and of the dialog showing over it. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The newest dialog still showing (a loading dialog that came and went is passed over), or null. */
    public static Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null) {
                return dialog;
            }
        }
        return null;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
