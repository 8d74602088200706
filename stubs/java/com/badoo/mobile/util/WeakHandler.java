// Stand-in for com.badoo.mobile.util.WeakHandler (badoo's android-weak-handler), which no registry
// serves: a Handler on the creating thread's looper.
package com.badoo.mobile.util;

import android.os.Handler;

public class WeakHandler {
    /**
     * The queue holds runnables strongly, unlike badoo's weak wrapping.
     */
    private final Handler handler = new Handler();

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
