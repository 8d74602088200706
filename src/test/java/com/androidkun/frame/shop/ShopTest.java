package com.androidkun.frame.shop;

import android.support.v7.widget.RecyclerView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.adapter.BaseAdapter;
import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.entity.CurUser;

import org.junit.After;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests: the location setting, a logged-in seed user, the rows of a list. */
abstract class ShopTest extends AppTest {
    /** The location stand-in's setting: central Beijing. */
    static final String BEIJING = "39.9087,116.3975,北京市,北京市";

    /**
     * Runs after every test, so the location property and the user's location cannot reach the
     * next test.
     */
    @After
    public void clearLocation() {
        System.clearProperty("marketshop.location");
        CurUser.getCurUser().setLoactionInfo(null);
    }

    /** Logs in seed user 1 (13800000001 / abc123) through the login screen. */
    static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_num, "13800000001");
        type(login, R.id.edit_login_pwd, "abc123");
        click(login, R.id.btn_login);
        // Login finishes asynchronously: wait for the flag, then settle so the follow-up work can
        // run.
        waitFor(CurUser::isLogin);
        settle();
    }

    /** The items a list shows (its adapter's data). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(PullToRefreshRecyclerView rv) {
        try {
            // The adapter is read from a private field named adapter. If that field is renamed,
            // every caller fails with an AssertionError.
            Field f = PullToRefreshRecyclerView.class.getDeclaredField("adapter");
            f.setAccessible(true);
            return ((BaseAdapter<T>) f.get(rv)).getDatas();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its end and lets the scroll come to rest there. */
    static void scrollToEnd(RecyclerView rv) {
        // An empty adapter gives position -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // scrollToPosition jumps without changing the scroll state, so the idle state is reported
        // by hand for the end-of-list handling to run.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(getMainLooper()).idle();
    }
}
