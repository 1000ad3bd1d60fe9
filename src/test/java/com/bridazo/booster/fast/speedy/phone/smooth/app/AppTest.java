/*
 * Robolectric tests that drive a minimal BaseActivity subclass from create to destroy and check
 * the shared screen lists, the started counter, the log buffer and the warm-splash intent that an
 * AppLifecycleManager launches on foreground. A third test runs the log buffer's suspending flush
 * loop on an IO coroutine and reads the written file back through TlsPlusManager.f. Each test
 * starts from the statics that TestApp clears before every Application onCreate, which is why
 * counts like startedCount can be asserted as exact numbers.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import com.bridazo.booster.fast.speedy.phone.smooth.lifecycle.AppLifecycleManager;
import com.mirarex.vpn.base.BaseActivity;

import com.mirarex.vpn.tls.TlsPlusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.BaseApplication;
import app.log.LogBuffer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Records the order in which the base class calls its hooks, so "initViews loadData" proves
     * initViews ran before loadData. The layout passed to super is a platform resource, so the
     * screen needs no layout of its own.
     */
    public static class Screen extends BaseActivity {
        public final StringBuilder calls = new StringBuilder();

        public Screen() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        public void initViews() {
            calls.append("initViews ");
        }

        @Override
        public void loadData() {
            calls.append("loadData");
        }
    }

    // The lifecycle handlers track a base screen from create to destroy.
    @Test
    public void lifecycleHandlersTrackTheScreen() {
        BaseApplication app = ApplicationProvider.getApplicationContext();
        AppLifecycleManager manager = new AppLifecycleManager(app);
        // setup() runs create, start and resume, so registration, the hook calls and the resume
        // log line all exist before the asserts.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        assertEquals("initViews loadData", screen.calls.toString());
        assertTrue(screen.isActive);
        assertTrue(app.activities.contains(screen));
        assertTrue(AppContext.activities.contains(screen));
        // One started screen gives 1 only because the counter was reset to 0 for this Application.
        assertEquals(1, BaseApplication.startedCount);
        assertTrue(LogBuffer.INSTANCE.getLines().stream()
                .anyMatch(line -> line.endsWith("cur ac resumed = " + Screen.class.getName())));
        // The app comes to the foreground on a screen other than the splash: warm splash.
        // (The process lifecycle is one per JVM, so its start is sent to a manager directly.)
        manager.onStart(ProcessLifecycleOwner.get());
        // The manager launches the splash from the current screen, so its shadow holds the intent:
        // an ACTION_VIEW aimed at the app's own package.
        Intent warm = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, warm.getAction());
        assertEquals(app.getPackageName(), warm.getPackage());

        // After destroy the screen is gone from both lists and the counter is back to 0, so a stop
        // undoes the start's increment.
        controller.pause().stop().destroy();
        assertFalse(screen.isActive);
        assertFalse(app.activities.contains(screen));
        assertFalse(AppContext.activities.contains(screen));
        assertEquals(0, BaseApplication.startedCount);
    }

    // Back in the foreground after the current screen was destroyed, there is none to start the warm splash from.
    @Test
    public void foregroundAfterTheScreenWasDestroyedStartsNothing() {
        AppLifecycleManager manager = new AppLifecycleManager(ApplicationProvider.getApplicationContext());
        // The screen is destroyed before the foreground event, so the manager's current screen is
        // already cleared and onStart has nothing to launch from.
        Robolectric.buildActivity(Screen.class).setup().pause().stop().destroy();
        manager.onStart(ProcessLifecycleOwner.get());
        assertNull(manager.currentActivity);
    }

    // Appended lines reach the log file, one encoded line each, through the flush loop.
    @Test
    public void logBufferReachesItsFile() throws Exception {
        // The cast to App works because Robolectric's Application here is TestApp, a subclass of
        // App.
        App app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getFilesDir(), LogBuffer.INSTANCE.getFileName());
        // Deleting first means the wait loop below only sees a file written by this flush.
        file.delete();
        LogBuffer.appendLine("");
        LogBuffer.appendLine("node loaded");
        // Starts the suspending flushLoop from Java: the lambda is the coroutine body and hands
        // its continuation straight to flushLoop.
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LogBuffer.INSTANCE.flushLoop(continuation));
        try {
            // Polls at most 50 times at 100 ms (about 5 s) for the file to appear, then waits 200
            // ms more so both appended lines are written before the loop is cancelled.
            for (int i = 0; i < 50 && !file.exists(); i++) Thread.sleep(100);
            Thread.sleep(200);
        } finally {
            // Cancelling in finally stops the endless flush loop even when a sleep is interrupted.
            job.cancel(null);
        }
        String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n");
        // File lines are stored encoded, so the last one is decoded with the app context; the text
        // after the prefix and a space is the second append.
        assertTrue(TlsPlusManager.f(app, lines[lines.length - 1]).endsWith(" node loaded"));
        // A flush drains the in-memory lines it wrote.
        assertTrue(LogBuffer.INSTANCE.getLines().isEmpty());
    }
}
