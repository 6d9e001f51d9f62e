/*
 * Stand-in for AIDE's debug runtime log reader, part of the AIDE host program that is not here.
 * Outside AIDE there is no debugger to hand the log to, so it does nothing.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

    public static void onContext(Context context, String debuggerPackageName) {
    }
}
