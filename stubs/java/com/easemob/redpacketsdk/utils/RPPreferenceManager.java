// Stand-in for the red-packet SDK's com.easemob.redpacketsdk.utils.RPPreferenceManager (a billing SDK
// that no registry serves). No packet background is configured here.
package com.easemob.redpacketsdk.utils;

public class RPPreferenceManager {
    private static final RPPreferenceManager instance = new RPPreferenceManager();

    public static RPPreferenceManager getInstance() {
        return instance;
    }

    /** The packet background image URL, "" when none. */
    public String getBgUrl() {
        return "";
    }
}
