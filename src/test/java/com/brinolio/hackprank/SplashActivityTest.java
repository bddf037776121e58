/*
 * Robolectric tests that build SplashActivity and check the text in its hackerTextView. They cover
 * the opening console lines, a stored BookTag value, the Back button, and whether destroying the
 * activity ends its background work.
 */
package com.brinolio.hackprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    // Each test gives the endless console task its own thread and interrupts it after.
    ExecutorService executor = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // Must run before any activity is built so that the activity's AsyncTask runs on this
        // test's executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    static String[] startAndWaitForDownloading() throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String text = "";
        // Polls at most 100 times at 100 ms each, about ten seconds, and stops early once the text
        // shows "downloading"; if that never happens, the partial text is returned and the
        // assertion fails.
        for (int i = 0; i < 100 && !text.contains("downloading"); i++) {
            Thread.sleep(100);
            // Idling the main looper runs the UI updates posted from the background thread, so the
            // text view shows them.
            shadowOf(Looper.getMainLooper()).idle();
            text = activity.hackerTextView.getText().toString();
        }
        // split drops trailing empty strings, so a trailing newline adds no empty element.
        return text.split("\n");
    }

    @Test
    public void startShowsTheConsole() throws Exception {
        assertArrayEquals(new String[] {"<process>hacking...", "<process>succeed", "<process>You've got hacked",
                "<process>downloading hack.prm..."}, startAndWaitForDownloading());
    }

    @Test
    public void storedBookTagIsTheThirdLine() throws Exception {
        // commit writes synchronously, so the value is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("BookTag", "Bob").commit();
        assertEquals("<process>Bob", startAndWaitForDownloading()[2]);
    }

    @Test
    public void backStaysAndSaysSo() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(activity.hackerTextView.getText().toString().endsWith("<phone>cannot go back, downloading in progress\n"));
    }

    @Test
    public void destroyEndsTheConsoleTask() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        // shutdown accepts no new tasks but does not interrupt the running one, so termination
        // within two seconds shows that destroy alone stopped it.
        executor.shutdown();
        assertTrue(executor.awaitTermination(2, TimeUnit.SECONDS));
    }
}
