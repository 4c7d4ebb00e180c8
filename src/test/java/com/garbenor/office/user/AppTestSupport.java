package com.garbenor.office.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

    /** Forgets the activities started so far (those a screen started while it loaded). */
    public static void drainStarted() {
        while (nextStarted() != null) {
            // passed over
        }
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

    /** The visible texts under a view. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The text of the TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view, shown or not, whose text is exactly this one, or null. */
    public static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** As {@link #byText(View, String)} over the screen; fails when no view has the text. */
    public static View byText(Activity activity, String text) {
        View v = byText(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view showing " + text + " in " + texts(activity));
        return v;
    }

    /** The first visible view whose text is exactly this one; fails when there is none. */
    public static View shownText(View root, String text) {
        View found = shown(root, text, false);
        if (found == null) throw new AssertionError("no view shows " + text);
        return found;
    }

    /** The clicked view for a visible text (trimmed): the text's view or its nearest ancestor that takes clicks. */
    public static View clickable(View root, String text) {
        View found = shown(root, text, true);
        if (found == null) throw new AssertionError("no view shows " + text);
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        throw new AssertionError("nothing takes clicks at " + text);
    }

    /** The view itself, or the nearest parent, that reacts to a click. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View shown(View view, String text, boolean trim) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (text.equals(trim ? shown.trim() : shown)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text, trim);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of this type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The screen's fragment of this type; fails when there is none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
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
