/*
 * Robolectric tests that drive real screens against the test server inherited from AppTest. They
 * check the phone and password rules on registration, the saved search history, and paging and
 * refresh of the goods list. They also check the ranges of the date wheels in the profile and
 * reminder popups, and the starting scroll of SlidingMsg. Each test acts only through views and
 * input events, then waits on toasts, dialogs or request counts. The private helpers turn scrolls,
 * wheel drags and popup confirmations into those events, and the @Before step clears the static
 * double-tap timestamp so every test's first tap is accepted.
 */
package com.androidkun.frame.frame;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.adapter.BaseAdapter;
import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.login.RegisterActivity;
import com.androidkun.frame.activity.login.RegisterNextActivity;
import com.androidkun.frame.activity.me.remind.NewRemindActivity;
import com.androidkun.frame.activity.me.setting.MyDataActivity;
import com.androidkun.frame.activity.present.PresentListActivity;
import com.androidkun.frame.activity.search.SearchActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.utils.NoDoubleClickUtils;
import com.androidkun.frame.view.SlidingMsg;
import com.androidkun.wheelviewlibrary.lib.WheelView;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import marketshop.Handler;
import marketshop.Refusal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the shared frame classes that the jobs rest on, through the screens that use them. */
public class FrameRulesTest extends AppTest {

    /** A tap an earlier test made must not count as this test's double tap. */
    @Before
    public void noEarlierTap() throws Exception {
        // lastClickTime is static, so the instance argument is null; one second back puts the next
        // tap outside the double-tap window whatever the previous test tapped last.
        Field f = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, SystemClock.elapsedRealtime() - 1000);
    }

    /**
     * Phone: a 1, a digit from 3 to 9, then nine more digits. Password: 6 to 16 characters of at
     * least two kinds among letters, digits and symbols.
     */
    @Test
    public void phoneIs1Then3To9ThenNineDigitsAndPasswordHasTwoKindsIn6To16() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each bad number breaks one part: ten digits, twelve digits, second digit 2, first digit
        // 2, a trailing letter.
        for (String bad : new String[]{"1381234567", "138123456789", "12812345678", "23812345678", "1381234567a"}) {
            type(reg, R.id.edit_regist_num, bad);
            assertToast("请输入正确的手机号码", reg, R.id.btn_get_code);
        }
        type(reg, R.id.edit_regist_num, "19912345678");
        click(reg, R.id.btn_get_code);
        waitFor(() -> "获取验证码成功".equals(toast()));

        // The next screen is built directly with the phone and the code the server recorded for
        // it, read back through sms().
        Intent intent = new Intent(reg, RegisterNextActivity.class).putExtra("phone", "19912345678")
                .putExtra("code", sms("19912345678"));
        RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class, intent).setup().get();
        type(next, R.id.edit_register_nickname, "新人");
        // Letters only, digits only, symbols only, 3 characters, 17 characters; both fields match,
        // so a mismatch cannot be what is refused.
        for (String bad : new String[]{"abcdefgh", "12345678", "!@#$%^&*", "ab1", "abcdefgh12345678x"}) {
            type(next, R.id.edit_register_pwd, bad);
            type(next, R.id.edit_register_pwd_next, bad);
            assertToast("密码格式错误", next, R.id.btn_register_next);
        }
        // Ten digits and six symbols: exactly 16 characters of two kinds, the longest accepted.
        type(next, R.id.edit_register_pwd, "1234567890.,;:!?");
        type(next, R.id.edit_register_pwd_next, "1234567890.,;:!?");
        click(next, R.id.btn_register_next);
        waitFor(() -> "注册成功".equals(toast()));
    }

    @Test
    public void searchHistoryKeepsEachWordOnceNewestFirstUntilCleared() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The second search for 蛋糕 adds no chip and does not move it, so 鲜花, the newest distinct
        // word, stays first.
        for (String word : new String[]{"蛋糕", "鲜花", "蛋糕"}) {
            type(search, R.id.edit_search, word);
            ((EditText) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(Arrays.asList("鲜花", "蛋糕"), history(search));
        // A fresh activity shows the same words, so the history outlives the screen that wrote it.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("鲜花", "蛋糕"), history(again));

        click(again, R.id.lin_clear_history);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, cleared.findViewById(R.id.lin_history).getVisibility());
        assertTrue(history(cleared).isEmpty());
    }

    @Test
    public void listPagesOnRetriesAFailedPageAndRefreshesAllItHas() throws Exception {
        // Fifteen type 99 goods give a full page of 10, a second page of 5 and an empty third
        // page.
        List<JsonObject> goods = server.db.table("goods");
        for (int i = 1; i <= 15; i++) {
            goods.add(good(goods.get(0), i));
        }
        // The list is shared with the server-side handler, so the add there and the read in
        // answered() take the same lock.
        List<JsonObject> asked = new ArrayList<>();
        boolean[] fail = {false};
        // The real handler is taken before the route is replaced, so the wrapper can delegate to
        // it.
        Handler real = handlers().get("goods/getListByTid");
        server.on("goods/getListByTid", req -> {
            synchronized (asked) {
                asked.add(req.json);
            }
            // The flag clears itself before throwing, so only one request is refused and the retry
            // reaches the real handler.
            if (fail[0]) {
                fail[0] = false;
                throw new Refusal("服务器繁忙");
            }
            return real.handle(req);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentListActivity.class)
                .putExtra("tid", "99").putExtra("typeName", "测试");
        PresentListActivity screen = Robolectric.buildActivity(PresentListActivity.class, intent).setup().get();
        PullToRefreshRecyclerView list = screen.findViewById(R.id.recycleview_nopay);
        // 新品01 comes first because its createTime is the latest of the fifteen.
        answered(asked, 1);
        assertEquals(10, names(list).size());
        assertEquals("新品01", names(list).get(0));
        assertEquals("99", asked.get(0).getAsJsonObject("param").get("tid").getAsString());

        // the server fails page 2: the next scroll asks for page 2 again
        fail[0] = true;
        // The refused page 2 counts as request two but adds no rows; the next scroll repeats page
        // 2 and appends 新品11 to 新品15.
        scrollToEnd(list);
        answered(asked, 2);
        assertEquals(10, names(list).size());
        scrollToEnd(list);
        answered(asked, 3);
        assertEquals(2, asked.get(2).get("page").getAsInt());
        assertEquals(15, names(list).size());
        assertEquals("新品15", names(list).get(14));
        // an empty page: no more, and nothing added
        ShadowToast.reset();
        // Reset first so only this scroll's toast can match.
        scrollToEnd(list);
        answered(asked, 4);
        assertEquals("沒有更多了", toast());
        assertEquals(15, names(list).size());

        // a refresh asks for page 1 as large as the pages loaded, and replaces the rows
        goods.add(good(goods.get(0), 0));
        // Two pages of 10 had rows, so the refresh asks page 1 with pageSize 20; with 新品00 added
        // it returns 16 rows that replace the 15 shown.
        list.onRefresh();
        answered(asked, 5);
        assertEquals(1, asked.get(4).get("page").getAsInt());
        assertEquals(20, asked.get(4).get("pageSize").getAsInt());
        assertEquals(16, names(list).size());
        assertEquals("新品00", names(list).get(0));
        // a refresh that finds nothing empties the list
        goods.removeIf(g -> "99".equals(g.get("tid").getAsString()));
        // With every type 99 good removed, the refresh answers nothing and the old rows must not
        // survive.
        list.onRefresh();
        answered(asked, 6);
        assertTrue(names(list).isEmpty());
    }

    @Test
    public void dateWheelsOfferTheDaysOfEachMonthAndNoBirthdayOrReminderInThePast() {
        // User 1 gets a known token in both the server table and CurUser so the profile request is
        // accepted; the number field filling marks the profile as loaded.
        JsonObject u = server.db.find("users", "id", "1");
        u.addProperty("token", "frame-test");
        CurUser.getInstance().setToken("frame-test");
        CurUser.getInstance().setUid("1");
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        waitFor(() -> "100001".equals(text(data.findViewById(R.id.text_gg_num))));
        // the birthday wheels open on 2000-01-01
        View birth = open(data, R.id.rel_birth);
        // February of the opening year, a leap year, so a 40-item day drag stops on 29.
        turn(birth, R.id.wheelView_month, 1);
        turn(birth, R.id.wheelView_area, 40);
        assertEquals("2000-02-29", sure(birth, data, R.id.text_birth));
        // another year puts the month back on 1月, with all of its days
        birth = open(data, R.id.rel_birth);
        // Changing the year after picking February puts the month back on January, so the day
        // stops at 31.
        turn(birth, R.id.wheelView_month, 1);
        turn(birth, R.id.wheelView_city, 1);
        turn(birth, R.id.wheelView_area, 40);
        assertEquals("2001-01-31", sure(birth, data, R.id.text_birth));
        // this year only offers the days up to today
        birth = open(data, R.id.rel_birth);
        // Far drags stop at the current year, the current month and today, since later dates are
        // not offered.
        turn(birth, R.id.wheelView_city, 200);
        turn(birth, R.id.wheelView_month, 12);
        turn(birth, R.id.wheelView_area, 40);
        assertEquals(LocalDate.now().toString(), sure(birth, data, R.id.text_birth));

        // the reminder wheels open on today, and this year offers no earlier day
        NewRemindActivity remind = Robolectric.buildActivity(NewRemindActivity.class).setup().get();
        // Dragging back 12 months and 40 days stops at today's month and day.
        View day = open(remind, R.id.rel_remind_time);
        turn(day, R.id.wheelView_month, -12);
        turn(day, R.id.wheelView_area, -40);
        assertEquals(LocalDate.now().toString(), sure(day, remind, R.id.text_time));
        // Next year offers every month: January ends on 31, and YearMonth gives February's last
        // day in leap years too.
        int next = LocalDate.now().getYear() + 1;
        day = open(remind, R.id.rel_remind_time);
        turn(day, R.id.wheelView_city, 1);
        turn(day, R.id.wheelView_area, 40);
        assertEquals(next + "-01-31", sure(day, remind, R.id.text_time));
        day = open(remind, R.id.rel_remind_time);
        turn(day, R.id.wheelView_city, 1);
        turn(day, R.id.wheelView_month, 1);
        turn(day, R.id.wheelView_area, 40);
        assertEquals(YearMonth.of(next, 2).atEndOfMonth().toString(), sure(day, remind, R.id.text_time));
    }

    @Test
    public void slidingMsgStartsOnItsContent() {
        // The wrapper's first child is the menu and the second the content; measuring and layout
        // at screen width set the starting scroll.
        SlidingMsg sliding = new SlidingMsg(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        LinearLayout wrapper = new LinearLayout(RuntimeEnvironment.getApplication());
        wrapper.addView(new LinearLayout(RuntimeEnvironment.getApplication()));
        wrapper.addView(new LinearLayout(RuntimeEnvironment.getApplication()));
        sliding.addView(wrapper);
        int width = ScreenUtils.getScreenWidth(RuntimeEnvironment.getApplication());
        sliding.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sliding.layout(0, 0, width, 800);
        // scrolled past the menu, which is as wide as the screen
        assertEquals(width, sliding.getScrollX());
    }

    /**
     * The toast is read right after the click, so the screen must show it during the click itself,
     * not after a request.
     */
    private static void assertToast(String expected, android.app.Activity a, int button) {
        ShadowToast.reset();
        click(a, button);
        assertEquals(expected, toast());
    }

    private static List<String> history(SearchActivity search) {
        ViewGroup chips = search.findViewById(R.id.flowlayout_history);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            out.add(text(chips.getChildAt(i)));
        }
        return out;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A good of type 99 named 新品NN; a smaller NN is newer. */
    private static JsonObject good(JsonObject model, int n) {
        // A deep copy leaves the model row as it was. For n=1: goodId 901, 新品01, day 27; for n=15:
        // 915, 新品15, day 13; n=0 gets day 28, the newest.
        JsonObject g = model.deepCopy();
        g.addProperty("goodId", String.valueOf(900 + n));
        g.addProperty("tid", 99);
        g.addProperty("goodName", String.format("新品%02d", n));
        g.addProperty("createTime", String.format("2030-01-%02d 00:00:00", 28 - n));
        return g;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Handler> handlers() throws ReflectiveOperationException {
        Field f = server.getClass().getDeclaredField("handlers");
        f.setAccessible(true);
        return (Map<String, Handler>) f.get(server);
    }

    /** Waits until the server has had n requests and the screen has handled the last answer. */
    private static void answered(List<JsonObject> asked, int n) {
        // Each poll idles the main looper so posted dialog shows and answer callbacks run; exactly
        // n requests and no dialog showing are needed, so an answer still being handled does not
        // pass.
        waitFor(() -> {
            // the request's loading dialog is posted before the call goes out: show it first
            shadowOf(getMainLooper()).idle();
            synchronized (asked) {
                return asked.size() == n && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(PullToRefreshRecyclerView list) throws ReflectiveOperationException {
        // Rows come from the adapter's data, not views, so rows off screen count too; each item
        // must be a SearchPresentResult.DataBean.
        Field f = PullToRefreshRecyclerView.class.getDeclaredField("adapter");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseAdapter<Object>) f.get(list)).getDatas()) {
            out.add(((SearchPresentResult.DataBean) o).getGoodName());
        }
        return out;
    }

    /** Scrolls to the end of the list and lets it come to rest there, as a fling does. */
    private static void scrollToEnd(RecyclerView list) {
        // After 100 ms of looper time the idle state is reported to the list directly, as a
        // fling's end would, and the last idle runs what that posts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the row a second after the last tap (the screens ignore a double tap) and answers the popup. */
    private static View open(android.app.Activity a, int row) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, row);
        // The wheels are found in the content of the latest popup, the one this tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Drags the wheel up by that many items (down when negative); it stops at either end. */
    private static void turn(View popup, int wheelId, int items) {
        WheelView wheel = popup.findViewById(wheelId);
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // One item is taken as a seventh of the measured height: with height 700, 40 items is a
        // drag of -4000 pixels, upward for positive counts.
        float y = -items * wheel.getMeasuredHeight() / 7f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Taps the popup's sure button and answers what the screen then shows. */
    private static String sure(View popup, android.app.Activity a, int shown) {
        popup.findViewById(R.id.btnSure).performClick();
        // The popup must close on sure; the value is then read from the screen's own field.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return text(a.findViewById(shown));
    }
}
