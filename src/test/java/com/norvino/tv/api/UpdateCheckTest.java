/*
 * Drives MainActivity's update check against a LocalStubServer started fresh for each test, with
 * answers from stubs/ or from bodies the test puts in. launch writes the preference URLs, starts
 * the activity and polls the main looper until the answer has been handled, returning the dialog
 * that appeared or null. The tests then check the dialog's message, whether it can be cancelled,
 * and the intent its button starts.
 */
package com.norvino.tv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvino.tv.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check MainActivity starts, against update answers served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private LocalStubServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new LocalStubServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts MainActivity with update_url at name; returns the dialog it shows, or null once the answer is handled. */
    private Dialog launch(String name) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("norvino_prefs", 0).edit()
                .putString("feed_url", server.url("feed.xml"))
                .putString("update_url", server.url(name)).commit();
        // A dialog left by an earlier launch in the same test is remembered so it is not taken for
        // this launch's answer.
        Dialog before = ShadowDialog.getLatestDialog();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == before && (server.hits(name) == 0 || callRunning())) {
            assertTrue("no answer handled", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle(); // the callback the finished call posted
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != before && dialog.isShowing() ? dialog : null;
    }

    /** OkHttp names its thread after the call it runs until the call has posted its callback. */
    private static boolean callRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http://127.0.0.1"));
    }

    @Test
    public void newerVersionShowsDialogWhoseActionOpensUpdateUrl() throws Exception {
        // No body is put in for update.json, so it is served from the stubs directory.
        AlertDialog dialog = (AlertDialog) launch("update.json");
        assertEquals("Version 1.1.0 is available.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // Earlier started activities are cleared so the next one read is the one the button
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://media-host.example/tv1/norvino-1.1.0.apk", opened.getDataString());
    }

    @Test
    public void forceUpdateCantBeDismissedAndNoNewerVersionOrFailureShowsNothing() throws Exception {
        server.bodies.put("force.json", "{\"versionCode\":5,\"updateMessage\":\"m\",\"isForceUpdate\":true}");
        // versionCode 5 with isForceUpdate gives a dialog that cannot be cancelled.
        assertFalse(shadowOf(launch("force.json")).isCancelable());
        server.bodies.put("same.json", "{\"versionCode\":3,\"updateMessage\":\"m\"}");
        // versionCode 3 without the flag, a body that is not JSON, and a name with no file (a 404)
        // each end with no new dialog.
        assertNull(launch("same.json"));
        server.bodies.put("broken.json", "<html>not json</html>");
        assertNull(launch("broken.json"));
        assertNull(launch("missing.json"));
    }
}
