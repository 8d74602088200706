/*
 * Keeps one process-wide DemoHelper, created on the first getInstance call under the class lock.
 * That helper lazily creates one UserProfileManager, which stores the current user's avatar URL.
 */
package com.androidkun.frame.huanxing;

/**
 * 环信帮助类：当前用户的资料（头像）
 */
public class DemoHelper {

    private static DemoHelper instance;
    private UserProfileManager userProfileManager;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public UserProfileManager getUserProfileManager() {
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager();
        }
        return userProfileManager;
    }

    /**
     * 当前用户资料
     */
    public static class UserProfileManager {
        private String currentUserAvatar;

        /**
         * Overwrites any earlier avatar URL; null is stored as given.
         */
        public void updateCurrentUserAvatar(String avatarUrl) {
            currentUserAvatar = avatarUrl;
        }
    }
}
