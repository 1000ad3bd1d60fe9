/*
 * Boots the whole app under Robolectric and records where it ends up. start makes sure an HTTP
 * server answers at the first configured API address, starting the stub server from
 * stubs/apiserver if nothing listens, starts the process lifecycle provider and launches the
 * launcher or named activity. It then gives each screen ten seconds of looper time and follows up
 * to five activity starts in a chain, using launch to build each one from its intent. write draws
 * the last activity's window to a PNG and has dump list its visible views as an indented text
 * tree.
 */
package com.bridazo.booster.fast.speedy.phone.smooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;

import apiserver.ApiServer;
import app.api.ApiManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start runner, not a test: `mvn -q test -Dtest=StartApp [-Dstart.activity=FQCN] [-Dstart.qualifiers=...]`.
 * Creates the Application, launches the launcher activity (or the named one), lets the main looper run,
 * follows the activities each screen starts, and writes target/start/screen.png and screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // A non-empty start.qualifiers replaces the class's w360dp-h640dp-xhdpi config; an empty
        // value keeps it.
        String qualifiers = System.getProperty("start.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        Context context = RuntimeEnvironment.getApplication();
        // The API server that res/raw/ras names (stubs/apiserver) serves the run unless something listens there;
        // the IP look-ups go to it too.
        URI api = URI.create(ApiManager.getApiList().get(0));
        // A successful connect means something already listens, so no second server is bound to
        // that port; a refused connect falls through to starting one.
        try (Socket ignored = new Socket(api.getHost(), api.getPort())) {
            System.out.println("StartApp: " + api.getHost() + ":" + api.getPort() + " is served already");
        } catch (IOException e) {
            ApiServer.start(new InetSocketAddress(api.getHost(), api.getPort()), new File("stubs/apiserver"));
        }
        System.setProperty("app.http.redirect", "http://" + api.getHost() + ":" + api.getPort());
        // Android creates the manifest's providers before the launch; this one starts the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        Activity activity = launch(intent);
        for (int step = 0; step < 5; step++) {
            // Each of the 100 slices moves the looper clock 100 ms and sleeps 10 ms of real time,
            // so a screen gets 10 s on the app's clock for about 1 s of wall time plus looper
            // work.
            for (int slice = 0; slice < 100; slice++) { // 10 s, in slices that give the app's threads real time too
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            // An intent with no component, such as an implicit view intent, ends the walk because
            // launch needs a class name.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = launch(next);
        }
        // Runs anything the final activity posted before it is drawn.
        ShadowLooper.idleMainLooper();
        write(activity);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity; the intent
        // is passed on so the activity sees its extras.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void write(Activity activity) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has width or height 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality value has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            // The first line names the activity class; the view tree follows below it.
            out.println(activity.getClass().getName());
            dump(root, out, "");
        }
    }

    private static void dump(View view, PrintWriter out, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not resource ids, such as generated
                // ones; those are printed as hex instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A line reads like TextView #title [x,y wxh] "text", with x and y in window coordinates.
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of children is indented two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), out, indent + "  ");
        }
    }
}
