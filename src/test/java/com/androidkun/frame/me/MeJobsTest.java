/*
 * Robolectric tests of three Me-tab jobs, each driven through its screens after a real login. They
 * cover recommending a business with an SMS code, listing received and sent presents, and listing
 * collected presents and stores, checking the rows shown and the id a tapped row passes on. A last
 * test calls the recommend route directly to check the code rule.
 */
package com.androidkun.frame.me;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.me.MyCollectActivity;
import com.androidkun.frame.activity.me.RecommendBusinessActivity;
import com.androidkun.frame.activity.me.myPersent.MyPersentDetailActivity;
import com.androidkun.frame.activity.me.myPersent.MyPresentActivity;
import com.androidkun.frame.activity.present.PresentDetailActivity;
import com.androidkun.frame.activity.shop.ShopDetailActivity;
import com.androidkun.frame.entity.req.RecommedReq;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22 recommend a business, J24 my presents, J25 my collections; the recommend rules. */
public class MeJobsTest extends MeAppTest {

    @Test
    public void recommendBusiness() throws Exception {
        // A wrong code is refused first; then the real one, read from the server through sms(),
        // finishes the screen and stores a recommend row for user 3.
        MainActivity main = login("13800000003", "abc789");
        click(main, R.id.lin_recommed_business);
        RecommendBusinessActivity a = next(main, RecommendBusinessActivity.class);
        type(a, R.id.edit_gg_num, "100001");
        type(a, R.id.edit_commed_phone, "13912345678");
        click(a, R.id.btn_get_code);
        waitFor(() -> "获取验证码成功".equals(toast()));
        // the server checks the code: the reply does not carry it
        String code = sms("13912345678");
        // Picks a code that surely differs from the real one.
        type(a, R.id.edit_commed_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_commit);
        waitFor(() -> "验证码错误".equals(toast()));
        type(a, R.id.edit_commed_code, code);
        click(a, R.id.btn_commit);
        waitFor(a::isFinishing);
        assertEquals("举荐商家成功", toast());
        JsonObject row = server.db.find("recommends", "phone", "13912345678");
        assertEquals("3", row.get("uid").getAsString());
        assertEquals("100001", row.get("ggNo").getAsString());
    }

    @Test
    public void myPresents() {
        // Seed user 1; page 0 lists received presents, page 1 sent ones.
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.lin_my_present);
        MyPresentActivity a = next(main, MyPresentActivity.class);
        List<RecyclerView> lists = lists(a, R.id.viewpager_my_present);
        waitFor(() -> row(lists.get(0), "草莓奶油蛋糕") != null && row(lists.get(1), "龙井茶礼盒") != null);
        // Received, newest first, with the day each came; the sent tab loaded without a pull.
        assertEquals(Arrays.asList("红玫瑰花束 2017-07-10 18:20:00", "草莓奶油蛋糕 2017-06-15 09:30:00"), rows(lists.get(0)));
        // Sent rows are checked by their first word only, the present's name.
        assertEquals("情侣马克杯", rows(lists.get(1)).get(0).split(" ")[0]);
        assertEquals("龙井茶礼盒", rows(lists.get(1)).get(1).split(" ")[0]);
        // A received present opens MyPersentDetailActivity, a sent one PresentDetailActivity, each
        // with the good's id as a string.
        tap(row(lists.get(0), "红玫瑰花束"));
        assertEquals("8", next(a, MyPersentDetailActivity.class).getIntent().getStringExtra("goodId"));
        tap(row(lists.get(1), "龙井茶礼盒"));
        assertEquals("15", next(a, PresentDetailActivity.class).getIntent().getStringExtra("goodId"));
    }

    @Test
    public void myCollections() {
        // Seed user 2; page 0 lists collected presents, page 1 collected stores, each row ending
        // with the distance from the user.
        MainActivity main = login("13800000002", "abc456");
        click(main, R.id.lin_my_collect);
        MyCollectActivity a = next(main, MyCollectActivity.class);
        List<RecyclerView> lists = lists(a, R.id.viewpager_present_collect);
        waitFor(() -> row(lists.get(0), "红玫瑰花束") != null);
        // Seed user 2 (near 39.915,116.404) collected present 8 and store 2 of the shop seed.
        assertEquals(Arrays.asList("红玫瑰花束 北京市东城区东单北大街8号 1.3km"), rows(lists.get(0)));
        ((ViewPager) a.findViewById(R.id.viewpager_present_collect)).setCurrentItem(1);
        waitFor(() -> row(lists.get(1), "花语鲜花店") != null);
        assertEquals("花语鲜花店", rows(lists.get(1)).get(0).split(" ")[0]);
        assertTrue(rows(lists.get(1)).get(0).endsWith(" 1.3km"));
        tap(row(lists.get(0), "红玫瑰花束"));
        assertEquals("8", next(a, PresentDetailActivity.class).getIntent().getStringExtra("goodId"));
        tap(row(lists.get(1), "花语鲜花店"));
        // A store row passes its id under storeID.
        assertEquals("2", next(a, ShopDetailActivity.class).getIntent().getStringExtra("storeID"));
    }

    @Test
    public void recommendRules() throws Exception {
        login("13800000003", "abc789");
        // Order matters: the wrong code before any was sent, then the real code with another
        // phone, then the matching pair; only the last succeeds.
        RecommedReq req = new RecommedReq();
        req.setGgNo("100001");
        req.setPhone("13912345678");
        req.setValidateNum("123456");
        assertEquals("验证码错误", call("recommend/recommend", req).get("result").getAsString());
        JsonObject sent = call("regist/msgValidate", "{\"phone\":\"13912345678\"}");
        // The code goes only to the phone: the msgValidate reply carries no num field.
        assertFalse(sent.has("num"));
        req.setValidateNum(sms("13912345678"));
        req.setPhone("13912345679");
        assertEquals("验证码错误", call("recommend/recommend", req).get("result").getAsString());
        req.setPhone("13912345678");
        assertEquals("success", call("recommend/recommend", req).get("msg").getAsString());
    }

    /** The lists of the pages of a two-tab screen, in tab order. */
    private static List<RecyclerView> lists(android.app.Activity a, int pagerId) {
        // Both pages' lists share the id recycleview_order, so each is looked up in its own page's
        // fragment view.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) a.findViewById(pagerId)).getAdapter();
        return Arrays.asList((RecyclerView) pages.getItem(0).getView().findViewById(R.id.recycleview_order),
                (RecyclerView) pages.getItem(1).getView().findViewById(R.id.recycleview_order));
    }
}
