// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient, which no registry
// serves. Login succeeds for a non-empty account and password; each account keeps its own
// conversations in memory, where the messages sent to it arrive (EMChatManager). Callbacks arrive
// later on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final Map<String, EMChatManager> chatManagers = new HashMap<>();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userName)) {
                    callback.onError(101, "invalid user name");
                } else if (TextUtils.isEmpty(password)) {
                    callback.onError(102, "invalid password");
                } else {
                    currentUser = userName;
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * unbindToken is ignored in this stub; in the Hyphenate SDK, true also unbinds the device's
     * push token.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The conversations of the account logged in now (each account has its own). */
    public EMChatManager chatManager() {
        return chatManager(currentUser == null ? "" : currentUser);
    }

    /** The conversations of this account, where the messages sent to it are delivered. */
    EMChatManager chatManager(String userName) {
        EMChatManager manager = chatManagers.get(userName);
        if (manager == null) {
            manager = new EMChatManager();
            chatManagers.put(userName, manager);
        }
        return manager;
    }
}
