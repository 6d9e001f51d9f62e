/*
 * Starts a config download as soon as it is constructed and passes on only a successful result.
 * Cancellation and download errors call no listener, so the caller hears nothing in those cases.
 */
package norneren.codes.update.api;

import android.content.Context;

import net.alrolin.openvpn.Activity.AutoUpdateCF;

/* Starts the config download at once and hands the text to the listener on the main thread. */
public class UpdateAPI {

    public interface onUpdateListener {
        void onUpdate(String config);
    }

    public UpdateAPI(Context context, final onUpdateListener listener, String packageName) {
        new AutoUpdateCF(context, new AutoUpdateCF.Listener() {
            public void onCancelled() {
            }

            public void onCompleted(String config) {
                // Called on the main thread, from AutoUpdateCF.onPostExecute.
                listener.onUpdate(config);
            }

            public void onException(String message) {
            }
        }).execute();
    }
}
