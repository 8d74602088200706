package com.androidkun.frame;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.NoDoubleClickUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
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
        // Port 0 lets the system pick a free port; base() gives the address the server actually
        // got.
        server = MarketShopServer.start(0);
        // Set before any activity is built, so every screen in the test reads this server.
        System.setProperty("marketshop.server", server.base());
    }

    @After
    public void stopServer() {
        // CurUser is a singleton that outlives the test, so the login it holds is cleared here
        // along with the server.
        server.stop();
        CurUser.getInstance().setToken(null);
        CurUser.getInstance().setUid(null);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        // Sleeps only when the looper has nothing to run, so network threads get time while posted
        // callbacks still run at once.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // fail throws an AssertionError, which is an Error, so it passes the catch below
                // unwrapped; only exceptions from the condition are wrapped.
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
        // A fixed 400 ms wait, for requests whose end leaves nothing on screen that waitFor could
        // test.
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
        // This takes the intent off the queue, so each started activity can be taken only once;
        // null means nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // A new instance built from that intent and taken through setup (create, start, resume);
        // the source activity does not see it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling runs the work the click posted, so results that need no request can be asserted
        // straight away.
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A callback that puts the result JSON in out[0]; msg "fail" when the call fails. */
    protected static RequestCallBack into(final JsonObject[] out) {
        // startRequest and finishRequest do nothing, so direct calls open no loading dialog.
        return new RequestCallBack() {
            public void onSuccess(String url, String result) {
                out[0] = JsonParser.parseString(result).getAsJsonObject();
            }

            public void onFail(String url, String errorMsg) {
                // A failed call still fills out[0], with msg "fail" and the error in result, so a
                // wait on out[0] ends either way.
                out[0] = new JsonObject();
                out[0].addProperty("msg", "fail");
                out[0].addProperty("result", errorMsg);
            }

            public void startRequest(String url) {
            }

            public void finishRequest(String url) {
            }
        };
    }

    /** Posts the bean as the screens do (with CurUser's token when asked); the result JSON. */
    protected static JsonObject call(String path, Object body, boolean withToken) {
        JsonObject[] out = new JsonObject[1];
        String url = "http://203.0.113.10:8080/marketshop/" + path;
        if (withToken) {
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(RuntimeEnvironment.getApplication(), 2, url, body, into(out));
        } else {
            OkHttpUtil.getOkHttpUtil().requestData(RuntimeEnvironment.getApplication(), 2, url, body, into(out));
        }
        // Blocks while running the main looper; a request that never answers fails after waitFor's
        // ten seconds.
        waitFor(() -> out[0] != null);
        return out[0];
    }

    protected static JsonObject call(String path, Object body) {
        return call(path, body, true);
    }

    protected static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text the screen shows. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, whatever their own
        // visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Every view with that id on the activity's screen (list rows included), top to bottom. */
    protected static List<View> all(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        // Unlike the text walk, this one keeps hidden views and looks inside hidden groups.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The SMS code the server last sent to the phone (what the user reads in the message). */
    @SuppressWarnings("unchecked")
    protected String sms(String phone) throws Exception {
        // Reads the private codes map of the server's Db. It holds one code per phone, so this is
        // the latest one, or null if none was sent.
        java.lang.reflect.Field codes = marketshop.Db.class.getDeclaredField("codes");
        codes.setAccessible(true);
        return ((java.util.Map<String, String>) codes.get(server.db)).get(phone);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The phone's contacts (the host's contacts provider): these display names. */
    public static class Contacts extends ContentProvider {
        private final String[] names;

        public Contacts(String... names) {
            this.names = names;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets all the names in one DISPLAY_NAME column; the uri, projection,
            // selection and sort are ignored.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME});
            for (String name : names) {
                c.addRow(new Object[]{name});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives null, delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
