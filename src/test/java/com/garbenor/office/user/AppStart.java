/*
 * Drives the app from its first screen under Robolectric and records where it lands. It starts
 * BackendServer on port 18080, then builds the first activity: either the package's launcher
 * activity or the class named by the activity system property. Each activity is set up and settled
 * in turn. The next Intent the application started becomes the following hop, for at most five
 * hops, and an Intent that names no class is resolved through the package manager first. The last
 * screen's visible texts are printed. Its decor view, with any showing dialog centred over a
 * dimmed backdrop, is written as a PNG under target.
 */
package com.garbenor.office.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import stub.backend.BackendServer;

/**
 * The start command (README "Start"), not part of the test run: starts the backend stand-in and
 * the app as Android would (the Application, then the launcher activity, or the activity named by
 * -Dactivity=...), follows the activities it starts, prints the visible texts of the screen it
 * reaches and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer.ensureStarted(18080);
        Intent intent;
        // An empty value, the default, means start where the launcher would; any other value must
        // be a fully qualified activity class name, since it is loaded with Class.forName below.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // Takes the first matching launcher; an empty list here makes get(0) throw before any
            // activity starts.
            intent = main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        Activity screen = null;
        // After the loop, screen holds the last activity built; the cap of five stops a chain of
        // screens that keep starting one another.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            AppTestSupport.settle();
            screen = controller.get();
            // Pops the oldest started Intent not yet consumed; only that one is followed and any
            // others stay queued.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An implicit Intent, for example one carrying only an action, is resolved to an
            // activity class; if nothing matches, following stops here.
            if (intent != null && intent.getComponent() == null) {
                ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                intent = target == null ? null : intent.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppTestSupport.texts(screen)) {
            System.out.println("  " + text);
        }
        // Math.max(1, ...) keeps the bitmap size valid when the decor view was never laid out and
        // reports zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = AppTestSupport.showingDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Dims the whole screen with translucent black, then centres the dialog window: a
            // 1080x1920 root under a 900x600 dialog gives an offset of (90, 660).
            canvas.drawColor(0x66000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // A relative path, so the PNG lands in target under the working directory, which must
        // already exist for FileOutputStream to open the file.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
