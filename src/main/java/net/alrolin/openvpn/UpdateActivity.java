/*
 * Runs the config update screen. On creation it loads an ad, shows the device's ANDROID_ID with a
 * copy button, seeds the local database and preferences from a built-in default config on first
 * run, and starts a background check through AutoUpdateCF. Buttons open the store listing, fetch a
 * config through UpdateAPI, or show the stored changelogs. A fetched config is decrypted with
 * decryptConfig, and its UpdateVersion is compared with the stored CurrentConfigVersion. If they
 * differ and the user accepts, old .ovpn files are deleted, the received text is written to
 * database row "1", its fields are copied into preferences, and the app relaunches.
 */
package net.alrolin.openvpn;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.security.GeneralSecurityException;

import norneren.codes.update.api.UpdateAPI;

import net.alrolin.openvpn.Activity.AutoUpdateCF;
import net.alrolin.openvpn.Utils.AppRate;
import net.alrolin.openvpn.Utils.StartConfig;
import net.alrolin.openvpn.Utils.Util;
import net.alrolin.openvpn.myDB.DataBaseHelper;

import nhubpro.vpn.ph.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateActivity extends AppCompatActivity {

    private static final String decryptKey;
    /**
     * Static so getServersArray and the static update listeners can reach it without an activity
     * reference; it stays null until onCreate runs, and every onCreate replaces it with a new
     * helper.
     */
    public static DataBaseHelper db;
    TextView DeviceID;
    String unique_id;
    /**
     * Shared the same way as db: assigned in onCreate and read by UpdateApiListener and
     * UpdateDialogListener, which hold only a Context.
     */
    private static SharedPreferences pref;
    private static String TAG;
    private SharedPreferences.Editor editor;
    private AdView adView;
    private ClipboardManager myClipboard;

    static {
        decryptKey = new String(new byte[]{'K', 'E', 'Y', '_', 'P', 'L',
                'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ADRTLogCatReader.onContext(this, "com.aide.sample");

        super.onCreate(savedInstanceState);
        // Transparent UI code =========================
        setStatusBarGradiant(UpdateActivity.this);
        setContentView(R.layout.activity_update);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        //ads can load here
        adView = findViewById(R.id.ad_view1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Button appupdate = findViewById(R.id.appu);
        Button config = findViewById(R.id.conf);
        Button chlogs = findViewById(R.id.clogs);
         setupActionBar();

        // db and pref must be assigned before autoUpdateC starts, because its listener reads pref
        // when the task completes and the first-run block below uses both.
        db = new DataBaseHelper(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        autoUpdateC();

        DeviceID = findViewById(R.id.deviceid);
        // ANDROID_ID is shown as-is so the user can copy it with the button below.
        unique_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceID.setText(unique_id);
        ImageView btnCopy = findViewById(R.id.bCopy);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        btnCopy.setOnClickListener(new CopyDeviceIdListener());

        // On first launch only, stores the built-in default config as the database row and copies
        // its fields into preferences, so later version checks have a CurrentConfigVersion to
        // compare against.
        boolean firstTime = pref.getBoolean("firstStart", true);
        if (firstTime) {
            db.insertData(new StartConfig().defconf);
            try {
                JSONObject config1 = new JSONObject(db.getData());
                // commit() writes synchronously, so the values are on disk before anything reads
                // them back.
                pref.edit().putString(Util.CHANGELOGS, config1.getString("Changelogs")).commit();
                pref.edit().putInt(Util.CurrentConfigVersion, config1.getInt("UpdateVersion")).commit();
                pref.edit().putString(Util.custom_update_url, config1.getString("DefUpdateURL")).commit();
                pref.edit().putString(Util.CONFIG_V_INFO, config1.getString("UpdateVersion")).commit();
                pref.edit().putString(Util.CONTACTSUPORT, config1.getString("ContactSupport")).commit();
                pref.edit().putString(Util.FACEBOOK_GROUP, config1.getString("facebookGroup")).commit();
                pref.edit().putString(Util.WEB_PANEL, config1.getString("WebPanel")).commit();

            } catch (JSONException e) {

            }
            // The flag is cleared outside the try, so even if the default config fails to parse it
            // is not inserted again on the next launch.
            pref.edit().putBoolean("firstStart", false).commit();
        }

        appupdate.setOnClickListener(new OpenPlayStoreListener());

        config.setOnClickListener(new UpdateConfigListener());

        chlogs.setOnClickListener(new ShowChangelogsListener());

    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material);
        }
    }

    /**
     * Does nothing except show a toast when offline; otherwise UpdateAPI fetches the config and
     * reports to UpdateApiListener, which decides whether to offer an update.
     */
    public static void updateCF(Context context) {
        if (hasInternetConnection(context)) {
            new UpdateAPI(context, new UpdateApiListener(context), "nhubpro.vpn.ph");
        }
    }

    /**
     * Deletes only regular files ending in ".ovpn" directly inside the app's files directory;
     * subdirectories are not entered. Returns true whenever that directory exists, even if nothing
     * was deleted, and the update dialog proceeds only on true.
     */
    private static boolean delete_old_files(Context context) {
        File folder = new File(context.getFilesDir(), "");
        if (folder.exists() && folder.isDirectory()) {
            File[] listOfFiles = folder.listFiles();
            for (int i = 0; i < listOfFiles.length; i++) {
                File file = listOfFiles[i];
                if (file.isFile() && file.getName().endsWith(".ovpn")) {
                    file.delete();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Relaunches the app by scheduling its launch intent through AlarmManager and then ending the
     * process; every failure path only logs, so the app keeps running.
     */
    private static void mRestart(Context context) {
        try {
            if (context != null) {
                PackageManager PM = context.getPackageManager();
                if (PM != null) {
                    Intent mStartActivity = PM.getLaunchIntentForPackage(context.getPackageName());
                    if (mStartActivity != null) {
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The process id is used as the PendingIntent request code, and
                        // FLAG_CANCEL_CURRENT replaces any earlier intent with that code.
                        int mPendingIntentId = Process.myPid();
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // RTC fires 100 ms after now and does not wake the device; System.exit
                        // must come after scheduling or nothing would restart the app.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    } else {
                        Log.e(TAG, "Was not able to restart application, mStartActivity null");
                    }
                } else {
                    Log.e(TAG, "Was not able to restart application, PM null");
                }
            } else {
                Log.e(TAG, "Was not able to restart application, Context null");
            }
        } catch (Exception ex) {
            Log.e(TAG, "Was not able to restart application");
        }
    }

    /**
     * Returns the "Servers" array of the stored config, or null on any failure, including db still
     * being null before an activity was created.
     */
    public static JSONArray getServersArray() {
        JSONArray array;
        try {
            JSONObject config = new JSONObject(db.getData());
            array = config.getJSONArray("Servers");
        } catch (Exception e) {
            array = null;
        }
        return array;
    }

    /**
     * Runs in the background on every onCreate; its listener only reports when the fetched version
     * matches the stored one.
     */
    private void autoUpdateC() {
        new AutoUpdateCF(this, new AutoUpdateListener()).execute();
    }

    /**
     * Returns an empty string when decryption throws GeneralSecurityException; that is not valid
     * JSON, so callers' JSONObject constructors throw and they fall into their own catch blocks.
     */
    public static String decryptConfig(String str) {
        String ret = "";
        try {
            ret = AppRate.decrypt(decryptKey, str);
        } catch (GeneralSecurityException e) {
        }
        return ret;
    }

    private static boolean hasInternetConnection(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean result = true;
        // Counts as offline if there is no active network or it is not both connected and
        // available; the toast is shown here, so callers need not report it.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
            result = false;
            Toast.makeText(context, "No Internet Connection \uD83D\uDCF5", Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * Reads changelogs from the database row rather than from the CHANGELOGS preference; any parse
     * or lookup failure shows a toast instead of the dialog.
     */
    public void changelogs() {
        try {
            JSONObject config = new JSONObject(db.getData());
            new AlertDialog.Builder(UpdateActivity.this).setTitle("ChangeLogs").setMessage(config.getString("Changelogs")).setPositiveButton("OK", null).create().show();
        } catch (Exception e) {
            Toast.makeText(UpdateActivity.this, "No changelogs to show.", Toast.LENGTH_SHORT).show();
        }
    }

    protected void setStatusBarGradiant(Activity activity) {
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep the default
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.internethub);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, so it runs
        // only while the screen is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens the store page as a browsable VIEW intent, so either the store app or a browser can
     * handle it.
     */
    class OpenPlayStoreListener implements View.OnClickListener {

        private final UpdateActivity activity;

        private OpenPlayStoreListener() {
            activity = UpdateActivity.this;
        }

        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=nhubpro.vpn.ph"));
            activity.startActivity(intent);
        }
    }

    class UpdateConfigListener implements View.OnClickListener {

        private final UpdateActivity activity;

        private UpdateConfigListener() {
            activity = UpdateActivity.this;
        }

        public void onClick(View view) {
            updateCF(activity);
        }
    }

    class ShowChangelogsListener implements View.OnClickListener {

        private final UpdateActivity activity;

        private ShowChangelogsListener() {
            activity = UpdateActivity.this;
        }

        public void onClick(View view) {
            activity.changelogs();
        }
    }

    class CopyDeviceIdListener implements View.OnClickListener {

        private final UpdateActivity activity;
        private ClipData myClip;

        private CopyDeviceIdListener() {
            activity = UpdateActivity.this;
        }

        public void onClick(View view) {
            // Copies whatever text the DeviceID view currently shows, which onCreate set to
            // ANDROID_ID.
            myClip = ClipData.newPlainText("text", activity.DeviceID
                    .getText()
                    .toString());
            activity.myClipboard.setPrimaryClip(myClip);
            Toast.makeText(activity.getApplicationContext(),
                    "Device ID has been copied to clipboard!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    class AutoUpdateListener implements AutoUpdateCF.Listener {

        private final UpdateActivity activity;

        private AutoUpdateListener() {
            activity = UpdateActivity.this;
        }

        public void onCancelled() {
        }

        /**
         * Only the matching case is reported: with a stored version of 5, a fetched 5 shows the
         * toast and a fetched 6 stays silent. Decrypt or parse errors are ignored, and a missing
         * stored version is read as 0.
         */
        public void onCompleted(String str) {
            try {
                if (new JSONObject(decryptConfig(str)).getInt("UpdateVersion") == pref.getInt(Util.CurrentConfigVersion, 0)) {
                    Toast.makeText(activity, "Already used the config version.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
            }
        }

        public void onException(String s) {
        }
    }

    /**
     * Static and holding only a Context, so it uses the static pref, db and helper methods, which
     * requires onCreate to have run at least once.
     */
    static class UpdateApiListener implements UpdateAPI.onUpdateListener {

        private final Context context;

        private UpdateApiListener(Context context) {
            this.context = context;
        }

        public void onUpdate(String str) {
            try {
                JSONObject json = new JSONObject(decryptConfig(str));
                // The same check as AutoUpdateListener, but a different version of either kind,
                // such as 6 against a stored 7, offers the update; it is not limited to newer
                // ones.
                if (json.getInt("UpdateVersion") == UpdateActivity.pref.getInt(Util.CurrentConfigVersion, 0)) {
                    Toast.makeText(context, "Your Config is up to date.", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false).setIcon(R.drawable.nethub_icon).setTitle("Updates Available");
                    // The still-encrypted string str is passed on, not the parsed JSON, so the
                    // dialog listener decrypts it again and stores it in its received form.
                    builder.setMessage(json.getString("Changelogs")).setPositiveButton("Update", new UpdateDialogListener(context, str)).setNegativeButton("Later", null).create().show();
                }
            } catch (Exception ex) {
                Toast.makeText(context, "The config update could not be read.", Toast.LENGTH_SHORT).show();
            }
        }

        class UpdateDialogListener implements DialogInterface.OnClickListener {

            private final String config;
            private final Context context;

            private UpdateDialogListener(Context context, String config) {
                this.context = context;
                this.config = config;
            }

            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // Nothing is written when the files directory is missing, so the stored config
                    // and preferences stay unchanged.
                    if (delete_old_files(context)) {
                        JSONObject newConfig = new JSONObject(decryptConfig(config));
                        // Overwrites database row "1" with the config text as received.
                        db.updateData("1", config);
                        // Each commit() finishes writing before mRestart calls System.exit, which
                        // asynchronous writes would not be guaranteed to survive.
                        pref.edit().putString(Util.CHANGELOGS, newConfig.getString("Changelogs")).commit();
                        pref.edit().putInt(Util.CurrentConfigVersion, newConfig.getInt("UpdateVersion")).commit();
                        pref.edit().putString(Util.custom_update_url, newConfig.getString("DefUpdateURL")).commit();
                        // getString turns the numeric UpdateVersion into text, so CONFIG_V_INFO
                        // holds a string copy of the int stored just above.
                        pref.edit().putString(Util.CONFIG_V_INFO, newConfig.getString("UpdateVersion")).commit();
                        pref.edit().putString(Util.CONTACTSUPORT, newConfig.getString("ContactSupport")).commit();
                        pref.edit().putString(Util.FACEBOOK_GROUP, newConfig.getString("facebookGroup")).commit();
                        pref.edit().putString(Util.WEB_PANEL, newConfig.getString("WebPanel")).commit();
                        // Restart comes last, after the database and every preference are written,
                        // so the relaunched app reads the new config.
                        mRestart(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
