/*
 * Names the preference keys that the update screen writes and AutoUpdateCF reads, so writers and
 * readers share one spelling.
 */
package net.alrolin.openvpn.Utils;

/* Keys of the app's default shared preferences, set from the stored config. */
public class Util {

    public static final String CHANGELOGS = "CHANGELOGS";
    /* stored as an int */
    public static final String CurrentConfigVersion = "CurrentConfigVersion";
    /**
     * The URL AutoUpdateCF downloads from; a first start sets it from the config's DefUpdateURL.
     */
    public static final String custom_update_url = "custom_update_url";
    /* the same version, stored as a String */
    public static final String CONFIG_V_INFO = "CONFIG_V_INFO";
    public static final String CONTACTSUPORT = "CONTACTSUPORT";
    public static final String FACEBOOK_GROUP = "FACEBOOK_GROUP";
    public static final String WEB_PANEL = "WEB_PANEL";
}
