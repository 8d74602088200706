package com.androidkun.frame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.utils.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import marketshop.MarketShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app's screens: a server replacement in-process on a free port, the
 * address setting pointed at it, and helpers to let the main looper run while requests are in flight.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MarketShopServer server;

    @Before
    public void startServer() throws Exception {
        // the double-click guard's last click is static and outlives a test; the clock starts anew
        java.lang.reflect.Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        server = MarketShopServer.start(0);
        System.setProperty("marketshop.server", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
        CurUser.getInstance().setToken(null);
        CurUser.getInstance().setUid(null);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                if (shadowOf(getMainLooper()).isIdle()) Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests that are in flight finish (the app's loading dialogs close on finishRequest). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that `from` asked for, which must be of class `cls`. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
