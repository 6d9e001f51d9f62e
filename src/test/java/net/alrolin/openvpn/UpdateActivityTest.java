/*
 * Drives UpdateActivity under Robolectric against a local HTTP server that serves configs in the
 * config format. Every test starts from a fresh app, so the first open() in a test is a first
 * start, which stores config.json's values in preferences and the database. serve() writes the
 * JSON to a file, starts the server once per test on a free port and stores its URL.
 * finishDownloads() then waits out the download tasks before the asserts on toasts, dialogs,
 * preferences and files, and stopServer frees the port after each test.
 */
package net.alrolin.openvpn;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.alrolin.openvpn.Utils.Util;

import nhubpro.vpn.ph.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    /* UpdateActivity's key, which the update server stand-in is started with. */
    private static final String KEY = "KEY_PLACEHOLDER";

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Created by the first serve call and reused for the rest of the test, so a later serve only
     * rewrites the file the server reads on each request.
     */
    private UpdateServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static JSONObject defaultConfig() throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/updateserver/config.json")),
                StandardCharsets.UTF_8));
    }

    private UpdateActivity open() {
        // setup() runs create, start, resume and visible, so whatever the activity starts in those
        // steps has begun when this returns.
        return Robolectric.buildActivity(UpdateActivity.class).setup().get();
    }

    /* Serves the config from the stand-in server and points the stored update URL at it. */
    private void serve(JSONObject config) throws Exception {
        Path file = new File(app.getCacheDir(), "served.json").toPath();
        Files.write(file, config.toString().getBytes(StandardCharsets.UTF_8));
        if (server == null) {
            server = new UpdateServer(0, file, KEY);
        }
        // AutoUpdateCF reads this key in its constructor, so it has to be stored before the click
        // or open() that builds the task; commit writes it synchronously.
        pref.edit().putString(Util.custom_update_url, "http://localhost:" + server.getPort() + "/config").commit();
    }

    /* Lets the downloads started so far end, then delivers their results on the main thread. */
    private static void finishDownloads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs one task at a time in order, so this marker runs only after
        // every download queued before it, including the AsyncTask.execute calls.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 20-second bound turns a hung download into a failed assert instead of a stuck test.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Idling the main looper delivers the onPostExecute calls the finished downloads have
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject newerConfig(int version) throws Exception {
        // For example, version 2 gives "Version 2: new servers.", the message the update dialog is
        // then expected to show.
        return defaultConfig().put("UpdateVersion", version).put("Changelogs", "Version " + version + ": new servers.");
    }

    private static void clickUpdateKeepingJvm() {
        // checkExit throws, so a System.exit reached from the Update click cannot end the test
        // JVM; checkPermission is empty, so every other action stays allowed.
        SecurityManager refuseExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused in tests");
            }
        };
        System.setSecurityManager(refuseExit);
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Runs even when the click throws, so later tests run without the manager.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void firstStartStoresDefaultConfigOnce() throws Exception {
        JSONObject config = defaultConfig();
        open();

        // firstStart is stored as false after the first open, so the later open below is not a
        // first start.
        assertFalse(pref.getBoolean("firstStart", true));
        assertEquals(config.getString("Changelogs"), pref.getString(Util.CHANGELOGS, null));
        assertEquals(config.getInt("UpdateVersion"), pref.getInt(Util.CurrentConfigVersion, 0));
        assertEquals(config.getString("UpdateVersion"), pref.getString(Util.CONFIG_V_INFO, null));
        assertEquals(config.getString("DefUpdateURL"), pref.getString(Util.custom_update_url, null));
        assertEquals(config.getString("ContactSupport"), pref.getString(Util.CONTACTSUPORT, null));
        assertEquals(config.getString("facebookGroup"), pref.getString(Util.FACEBOOK_GROUP, null));
        assertEquals(config.getString("WebPanel"), pref.getString(Util.WEB_PANEL, null));
        // Compared as text because JSONArray has no value-based equals.
        assertEquals(config.getJSONArray("Servers").toString(), UpdateActivity.getServersArray().toString());

        pref.edit().putString(Util.CHANGELOGS, "kept").commit();
        // Row 1 is rewritten in the config format to show that the next open reads servers from
        // the database rather than a copy kept since the first start.
        UpdateActivity.db.updateData("1", UpdateServer.encrypt(KEY, "{\"Servers\": []}"));
        open();
        // The hand-set changelog survives, proving a non-first start does not store the defaults
        // again.
        assertEquals("kept", pref.getString(Util.CHANGELOGS, null));
        assertEquals(new JSONArray().toString(), UpdateActivity.getServersArray().toString());
    }

    @Test
    public void changelogsShowsStoredChangelogs() throws Exception {
        open().findViewById(R.id.clogs).performClick();

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("ChangeLogs", dialog.getTitle());
        assertEquals(defaultConfig().getString("Changelogs"), dialog.getMessage());
    }

    @Test
    public void copyPutsDeviceIdOnClipboard() {
        // Fixes ANDROID_ID so the clipboard text can be compared with a known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        open().findViewById(R.id.bCopy).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a1b2c3d4e5f60718", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Device ID has been copied to clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appUpdateOpensStorePage() {
        UpdateActivity activity = open();
        activity.findViewById(R.id.appu).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the id query parameter is checked, so the form of the store link can change without
        // failing this test.
        assertEquals("nhubpro.vpn.ph", intent.getData().getQueryParameter("id"));
    }

    @Test
    public void decryptConfigGivesEmptyForTextNotInConfigFormat() throws Exception {
        // Both failure paths are covered, text that is not Base64 and a config encrypted with
        // another key, and both give "" instead of throwing.
        assertEquals("", UpdateActivity.decryptConfig("not a config"));
        assertEquals("", UpdateActivity.decryptConfig(UpdateServer.encrypt("another key", "{}")));
    }

    @Test
    public void upToDateConfigToasts() throws Exception {
        UpdateActivity activity = open();
        serve(defaultConfig());
        activity.findViewById(R.id.conf).performClick();
        finishDownloads();

        // The served config has the version already stored, so no dialog is expected, only this
        // toast.
        assertEquals("Your Config is up to date.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateIsShownAndApplied() throws Exception {
        UpdateActivity activity = open();
        // A server file in the files dir, which applying the update is expected to delete.
        File oldServer = new File(activity.getFilesDir(), "old.ovpn");
        assertTrue(oldServer.createNewFile());
        serve(newerConfig(2));
        activity.findViewById(R.id.conf).performClick();
        finishDownloads();

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Updates Available", dialog.getTitle());
        assertEquals("Version 2: new servers.", dialog.getMessage());
        clickUpdateKeepingJvm();

        assertFalse(oldServer.exists());
        assertEquals(2, pref.getInt(Util.CurrentConfigVersion, 0));
        assertEquals("2", pref.getString(Util.CONFIG_V_INFO, null));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(android.app.AlarmManager.class));
        // Any scheduled alarm passes; neither its time nor its intent is checked.
        assertNotNull(alarms.getNextScheduledAlarm());
        activity.findViewById(R.id.clogs).performClick();
        assertEquals("Version 2: new servers.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // no .ovpn file is left now: the next update is applied all the same
        serve(newerConfig(3));
        activity.findViewById(R.id.conf).performClick();
        finishDownloads();
        clickUpdateKeepingJvm();
        assertEquals(3, pref.getInt(Util.CurrentConfigVersion, 0));
    }

    @Test
    public void noNetworkToastsAndFetchesNothing() throws Exception {
        UpdateActivity activity = open();
        serve(newerConfig(2));
        // With no active network, the click is expected to toast and start no download, even
        // though a newer config is being served.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.conf).performClick();
        finishDownloads();

        assertEquals("No Internet Connection \uD83D\uDCF5", ShadowToast.getTextOfLatestToast());
        // No update dialog appears, which shows the newer version was never fetched.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void openChecksConfigVersion() throws Exception {
        // The first open stores config.json and its URL; serve then points that URL at the local
        // server with the same version, so the second open's own check toasts that the version is
        // in use.
        open();
        serve(defaultConfig());
        open();
        finishDownloads();
        assertEquals("Already used the config version.", ShadowToast.getTextOfLatestToast());

        // The URL now points at a closed port, so the download fails and is expected to show no
        // toast at all.
        server.stop();
        ShadowToast.reset();
        open();
        finishDownloads();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
