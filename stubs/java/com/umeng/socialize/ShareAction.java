// Stand-in for the Umeng social SDK's com.umeng.socialize.ShareAction, which no registry serves.
// open() shares to the first platform of the display list (as if the user picked it): it records the
// share and reports onStart, then onResult, later on the main thread.
// Test hooks: ShareAction.getShared() (every share made, oldest first), clearShared().
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private static final List<ShareAction> shared = new ArrayList<>();

    private String text;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The Umeng SDK shows a share board here. This stub never calls onError or onCancel, while the
     * SDK reports failures and cancels through them.
     */
    public void open() {
        if (displayList.length == 0) {
            return;
        }
        platform = displayList[0];
        shared.add(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(platform);
                    callback.onResult(platform);
                }
            }
        });
    }

    public static List<ShareAction> getShared() {
        return Collections.unmodifiableList(new ArrayList<>(shared));
    }

    public static void clearShared() {
        shared.clear();
    }

    /** The platform shared to. */
    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public UMImage getImage() {
        return image;
    }

    public UMWeb getWeb() {
        return web;
    }
}
