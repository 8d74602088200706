// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroupManager, which no
// registry serves. No groups exist here, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
