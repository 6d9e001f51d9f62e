/*
 * Fetches the config text over HTTP on a background thread and reports on the main thread. The
 * constructor reads the URL from the default shared preferences once, so a URL stored later
 * reaches only tasks built after it. doInBackground returns the whole body as UTF-8 text, or null
 * after keeping the exception's text in error. onPostExecute chooses the listener call by that
 * null, and an instance can be executed only once, as with any AsyncTask.
 */
package net.alrolin.openvpn.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.alrolin.openvpn.Utils.Util;

/* Downloads the text at the update URL stored in the preferences and hands it to the listener. */
public class AutoUpdateCF extends AsyncTask<Void, Void, String> {

    public interface Listener {
        void onCancelled();

        void onCompleted(String config);

        void onException(String message);
    }

    private final Listener listener;
    private final String url;
    private String error;

    public AutoUpdateCF(Context context, Listener listener) {
        this.listener = listener;
        // With no URL stored, the empty default makes new URL throw MalformedURLException, an
        // IOException, so the task ends in onException.
        url = PreferenceManager.getDefaultSharedPreferences(context).getString(Util.custom_update_url, "");
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A status of 400 or above makes getInputStream throw, so a server error is reported
            // like a network failure and its body is never read.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                return text.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Set on the worker thread and read in onPostExecute; AsyncTask makes the write
            // visible there without a lock.
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String config) {
        if (config == null) {
            listener.onException(error);
        } else {
            listener.onCompleted(config);
        }
    }

    /**
     * Runs instead of onPostExecute after a cancel, so the listener gets exactly one of its three
     * calls.
     */
    @Override
    protected void onCancelled() {
        listener.onCancelled();
    }
}
