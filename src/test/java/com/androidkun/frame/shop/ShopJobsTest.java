/*
 * Exercises the browsing screens against the server fixture's seed data: the gift tab of the main
 * screen (hot and category lists, banner, entries), the category screen, search, present detail,
 * the mall tab, the store list and store detail. Entries of rows() are cast to the bean type of
 * each list by names(), prices() and storeNames(). Requests follow the marketshop.server system
 * property. To force failures, tests point it at an unreachable port and then set it back to
 * server.base(). The mall tab reads its location from marketshop.location. Most steps wait on a
 * condition, since loads land on later looper turns.
 */
package com.androidkun.frame.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.ShowBigPictureActivity;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.present.PresentDetailActivity;
import com.androidkun.frame.activity.present.PresentListActivity;
import com.androidkun.frame.activity.present.TypeListActivity;
import com.androidkun.frame.activity.search.SearchActivity;
import com.androidkun.frame.activity.search.SearchResultListActivity;
import com.androidkun.frame.activity.shop.ShopDetailActivity;
import com.androidkun.frame.activity.shop.ShopGoodsMoreActivity;
import com.androidkun.frame.activity.shop.ShopMapActivity;
import com.androidkun.frame.activity.shop.ShopMoreActivity;
import com.androidkun.frame.adapter.IndexBannerAdapter;
import com.androidkun.frame.adapter.PresentBannerAdapter;
import com.androidkun.frame.adapter.ShopDetailBannerAdapter;
import com.androidkun.frame.entity.result.IndexBannerResult;
import com.androidkun.frame.entity.result.PresentAssessResult;
import com.androidkun.frame.entity.result.PresentDetailResult;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.entity.result.ShopDetailResult;
import com.androidkun.frame.entity.result.ShopListResult;
import com.androidkun.frame.view.SearchFlowLayout;
import com.baidu.mapapi.map.MapView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J13-J19: the gift tab, categories, search, present detail, mall tab, store list and detail. */
public class ShopJobsTest extends ShopTest {

    @Test
    public void giftTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is the gift tab. Its view is looked up once, and the lookups stay valid while
        // the view is not remade.
        View tab = main.getSupportFragmentManager().getFragments().get(0).getView();
        PullToRefreshRecyclerView list = tab.findViewById(R.id.recyclerView_present);
        ViewPager banner = tab.findViewById(R.id.present_bannerviewpager);
        // The first page holds 10 rows; the banner's adapter is set only once its data has come.
        waitFor(() -> rows(list).size() == 10 && banner.getAdapter() != null);
        assertEquals("手写祝福贺卡", names(list).get(0));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.xTablayout)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("生日", ((TextView) tabs.getChildAt(1)).getText().toString());

        // the hot list pages as the user scrolls to its end, then says there is no more
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 20);
        scrollToEnd(list);
        // Pages come in tens, 10 then 20, and the third brings only 4; a further scroll at 24
        // finds nothing and toasts.
        waitFor(() -> rows(list).size() == 24);
        scrollToEnd(list);
        waitFor(() -> "沒有更多了".equals(toast()));
        // a pull reloads from the server
        server.db.find("goods", "goodId", "17").addProperty("goodName", "手写贺卡（新）");
        // The pull reloads from the server: the renamed first row shows, and the list still holds
        // 24 rows afterwards.
        list.onRefresh();
        waitFor(() -> "手写贺卡（新）".equals(names(list).get(0)));
        assertEquals(24, rows(list).size());

        // a category tab: its goods, newest first, paged
        tabs.getChildAt(1).performClick();
        // A category replaces the hot list in the same RecyclerView, 10 rows and then 2 more for
        // 12 in all.
        waitFor(() -> rows(list).size() == 10 && "香槟玫瑰".equals(names(list).get(0)));
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 12);

        // a banner tap opens the present or the store
        assertEquals(3, banner.getAdapter().getCount());
        // Banner page 0 is a present (goodId 1), page 1 a store (storeID 1); each click starts its
        // screen.
        banner.getChildAt(0).performClick();
        Intent present = shadowOf(main).getNextStartedActivity();
        assertEquals(PresentDetailActivity.class.getName(), present.getComponent().getClassName());
        assertEquals("1", present.getStringExtra("goodId"));
        banner.getChildAt(1).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("storeID"));

        // the entries to the categories and the search
        tap(tab.findViewById(R.id.rel_type_list));
        assertEquals(TypeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(tab.findViewById(R.id.rel_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftTabRetriesAFailedFirstLoad() {
        // Port 1 on the loopback address refuses the connection, so every load from this screen
        // fails.
        System.setProperty("marketshop.server", "http://127.0.0.1:1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.getSupportFragmentManager().getFragments().get(0).getView();
        PullToRefreshRecyclerView list = tab.findViewById(R.id.recyclerView_present);
        settle();
        // a pull with nothing loaded tries the hot list
        list.onRefresh();
        // request_fail is the toast the app shows for a failed request.
        waitFor(() -> main.getString(R.string.request_fail).equals(toast()));

        // showing the gift tab again retries the categories, the banner and the hot list
        System.setProperty("marketshop.server", server.base());
        // Switching to the mall tab and back is what makes the gift tab load again. The list found
        // before the switch is the one that fills.
        click(main, R.id.rb_main_shop);
        click(main, R.id.rb_main_present);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.xTablayout)).getChildAt(0);
        ViewPager banner = tab.findViewById(R.id.present_bannerviewpager);
        waitFor(() -> rows(list).size() == 10 && banner.getAdapter() != null && tabs.getChildCount() == 4);
    }

    @Test
    public void giftTabListsGoOnAfterAFailedLoadMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(0);
        PullToRefreshRecyclerView list = fragment.getView().findViewById(R.id.recyclerView_present);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.xTablayout)).getChildAt(0);
        waitFor(() -> rows(list).size() == 10 && tabs.getChildCount() == 4);
        // the hot list: the failed page comes with the next try
        failedLoadMore(main, list);
        scrollToEnd(list);
        // The wait is for any growth, then the count is asserted exactly: the failed page comes
        // once, not twice, and nothing is skipped.
        waitFor(() -> rows(list).size() > 10);
        assertEquals(20, rows(list).size());
        // a category's list likewise
        tabs.getChildAt(1).performClick();
        waitFor(() -> rows(list).size() == 10 && "香槟玫瑰".equals(names(list).get(0)));
        failedLoadMore(main, list);
        scrollToEnd(list);
        waitFor(() -> rows(list).size() > 10);
        // 12 category rows: the first 10 plus the 2 of the retried page.
        assertEquals(12, rows(list).size());

        // the tab's view made again while the fragment lives on
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(R.id.recyclerView_present));
    }

    /** Scrolls the list to its end while the server can't be reached; the failure is shown. */
    private void failedLoadMore(MainActivity main, PullToRefreshRecyclerView list) {
        System.setProperty("marketshop.server", "http://127.0.0.1:1");
        // The toast count is taken before the scroll, so the wait below sees a new toast rather
        // than an earlier one with the same text.
        int shown = ShadowToast.shownToastCount();
        scrollToEnd(list);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(main.getString(R.string.request_fail), toast());
        // Set back so the next scroll reaches the server again.
        System.setProperty("marketshop.server", server.base());
    }

    @Test
    public void bannerTapsWhileAutoPlaying() {
        // home, present and store banners built with an auto-play handler: a finger's tap opens the page
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // instantiateItem needs a container, so a bare FrameLayout is set as the content.
        FrameLayout box = new FrameLayout(host);
        host.setContentView(box);
        // Each adapter gets this main-looper handler as its auto-play handler.
        Handler autoPlay = new Handler(getMainLooper());
        IndexBannerResult.DataBean present = new IndexBannerResult.DataBean();
        // Type 1 with a goodId makes a present banner; the tap is expected to open the present
        // detail.
        present.setType("1");
        present.setGoodId("1");
        present.setImg("img/goods1.png");
        touchTap((View) new IndexBannerAdapter(host, Arrays.asList(present), autoPlay).instantiateItem(box, 0));
        assertEquals(PresentDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        PresentDetailResult.DataBean.ImgListBean picture = new PresentDetailResult.DataBean.ImgListBean();
        picture.setImgUrl("img/goods1.png");
        touchTap((View) new PresentBannerAdapter(host, Arrays.asList(picture), autoPlay).instantiateItem(box, 0));
        assertEquals(ShowBigPictureActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ShopDetailResult.DataBean.ImgListBean storePicture = new ShopDetailResult.DataBean.ImgListBean();
        storePicture.setImgUrl("img/goods1.png");
        touchTap((View) new ShopDetailBannerAdapter(host, Arrays.asList(storePicture), autoPlay).instantiateItem(box, 0));
        assertEquals(ShowBigPictureActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger down and up on the view. */
    private static void touchTap(View view) {
        // Both events share the down time t, and the up comes 50 ms later at (1,1), short of the
        // long-press timeout, so the view sees a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // A view posts its click on the up event; idling runs it and any activity start before the
        // caller checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void categories() {
        TypeListActivity types = Robolectric.buildActivity(TypeListActivity.class).setup().get();
        PullToRefreshRecyclerView left = types.findViewById(R.id.recyclerView1);
        RecyclerView right = types.findViewById(R.id.recyclerView2);
        // The left list gets its 4 groups, and the right list fills once the hot types arrive.
        waitFor(() -> rows(left).size() == 4 && right.getAdapter() != null);
        // the hot types, by group (a title row and a grid row each)
        assertEquals(8, right.getAdapter().getItemCount());
        assertEquals(Arrays.asList("奶油蛋糕", "玫瑰"), texts(types, R.id.textName).subList(0, 2));
        // Picking the second left group shows two titled groups on the right, with names from
        // both.
        tap(all(types, R.id.btn_type_left).get(1));
        waitFor(() -> texts(types, R.id.textTitle).equals(Arrays.asList("蛋糕甜点", "鲜花绿植")));
        assertEquals(Arrays.asList("奶油蛋糕", "巧克力", "玫瑰", "多肉"), texts(types, R.id.textName));
        // The tap goes to the name's parent, the grid cell, which opens the goods list.
        tap((View) all(types, R.id.textName).get(0).getParent());

        PresentListActivity list = next(types, PresentListActivity.class);
        assertEquals("奶油蛋糕", ((TextView) list.findViewById(R.id.top_bar_title)).getText().toString());
        PullToRefreshRecyclerView goods = list.findViewById(R.id.recycleview_nopay);
        waitFor(() -> rows(goods).size() == 5);
        assertEquals(Arrays.asList("提拉米苏", "芒果慕斯蛋糕", "草莓奶油蛋糕", "黑森林蛋糕", "生日水果蛋糕"), names(goods));
        // The first tap on 价格 sorts ascending, the second descending; the 销量 sort then puts 草莓奶油蛋糕
        // first.
        tap(list.findViewById(R.id.lin_sort_price));
        waitFor(() -> prices(goods).equals(Arrays.asList("88", "168", "198", "228", "258")));
        tap(list.findViewById(R.id.lin_sort_price));
        waitFor(() -> prices(goods).equals(Arrays.asList("258", "228", "198", "168", "88")));
        tap(list.findViewById(R.id.rel_sort_sell));
        waitFor(() -> "草莓奶油蛋糕".equals(names(goods).get(0)));
    }

    @Test
    public void search() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchFlowLayout hot = search.findViewById(R.id.flowlayout_hot);
        waitFor(() -> hot.getChildCount() == 5);
        EditText edit = search.findViewById(R.id.edit_search);
        // An empty query only toasts and opens nothing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Tapping a hot word puts it first in the history and starts the search with it.
        hot.getChildAt(0).performClick();
        assertEquals("蛋糕", ((TextView) ((ViewGroup) search.findViewById(R.id.flowlayout_history)).getChildAt(0)).getText());
        SearchResultListActivity result = next(search, SearchResultListActivity.class);
        PullToRefreshRecyclerView goods = result.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycleview_order);
        waitFor(() -> rows(goods).size() == 4);
        assertEquals(Arrays.asList("草莓奶油蛋糕", "芒果慕斯蛋糕", "黑森林蛋糕", "生日水果蛋糕"), names(goods));
        ((ViewGroup) ((ViewGroup) result.findViewById(R.id.xTablayout)).getChildAt(0)).getChildAt(1).performClick();
        // Fragment 1 is the store results tab, which fills after its tab is clicked.
        PullToRefreshRecyclerView stores = result.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycleview_order);
        waitFor(() -> rows(stores).size() == 1);
        assertEquals("甜心蛋糕坊", ((ShopListResult.DataBean) rows(stores).get(0)).getStoreName());

        edit.setText("钻石");
        // A query with no match still opens a result screen; after settling, its goods list is
        // empty.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultListActivity none = next(search, SearchResultListActivity.class);
        PullToRefreshRecyclerView nothing = none.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycleview_order);
        settle();
        assertEquals(0, rows(nothing).size());
    }

    @Test
    public void presentDetail() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentDetailActivity.class).putExtra("goodId", "1");
        PresentDetailActivity detail = Robolectric.buildActivity(PresentDetailActivity.class, intent).setup().get();
        PullToRefreshRecyclerView more = detail.findViewById(R.id.recycleview_present_detail);
        // The recommended list under the detail is the load the test waits on; 10 rows make the
        // page ready.
        waitFor(() -> rows(more).size() == 10);
        assertEquals("草莓奶油蛋糕", text(detail, R.id.text_present_title));
        // The price shows after a space with one decimal: 168 reads 168.0.
        assertEquals("¥ 168.0", text(detail, R.id.text_present_price));
        assertEquals("已售：300", text(detail, R.id.text_present_sale_num));

        // the pictures open the big-picture viewer
        ((ViewPager) detail.findViewById(R.id.present_bannerviewpager)).getChildAt(0).performClick();
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowBigPictureActivity.class.getName(), big.getComponent().getClassName());
        // All 3 pictures of the goods go to the viewer in the imagePath list.
        assertEquals(3, big.getStringArrayListExtra("imagePath").size());

        // collect, then uncollect
        tap(detail.findViewById(R.id.lin_present_collect));
        waitFor(() -> "收藏成功".equals(toast()));
        // The first tap adds one collects row for user 1; the second removes it again.
        assertEquals(1, server.db.table("collects").stream().filter(c -> c.get("uid").getAsString().equals("1")).count());
        tap(detail.findViewById(R.id.lin_present_collect));
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals(0, server.db.table("collects").stream().filter(c -> c.get("uid").getAsString().equals("1")).count());

        // call the store
        tap(detail.findViewById(R.id.lin_present_call));
        // The call dialog shows the store's phone, and its button starts a tel: intent for that
        // number.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("01065120001", ((TextView) call.findViewById(R.id.text_phone)).getText().toString());
        tap(call.findViewById(R.id.btn_call));
        assertEquals("tel:01065120001", shadowOf(detail).getNextStartedActivity().getData().toString());

        // share
        ShareAction.clearShared();
        tap(detail.findViewById(R.id.imgbtn_present_share));
        waitFor(() -> "分享成功".equals(toast()));
        assertEquals("http://203.0.113.10:8080/marketshop/img/detail.html?goodId=1", ShareAction.getShared().get(0).getWeb().toUrl());

        // 详情 and 评价
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.xTablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        WebView web = detail.findViewById(R.id.webView);
        // The 详情 tab loads the detail page from server.base(), while the shared link uses a fixed
        // host.
        assertEquals(server.base() + "/marketshop/img/detail.html?goodId=1", shadowOf(web).getLastLoadedUrl());
        tabs.getChildAt(2).performClick();
        PullToRefreshRecyclerView comments = detail.findViewById(R.id.recycleview_present_assess);
        // Comments come 10 to a page, newest first, and 12 in all after one more scroll.
        waitFor(() -> rows(comments).size() == 10);
        PresentAssessResult.DataBean newest = (PresentAssessResult.DataBean) rows(comments).get(0);
        assertEquals("有点甜，整体不错", newest.getContent());
        assertEquals("阿强", newest.getUsername());
        scrollToEnd(comments);
        waitFor(() -> rows(comments).size() == 12);
    }

    @Test
    public void mallTab() {
        MainActivity main = openMallTab();
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView types = tab.findViewById(R.id.recycleview_type);
        PullToRefreshRecyclerView stores = tab.findViewById(R.id.recycleview_shop);
        ViewPager banner = tab.findViewById(R.id.shop_bannerviewpager);
        // The type grid, banner and store list are waited on together, as each may finish in any
        // order.
        waitFor(() -> types.getAdapter() != null && banner.getAdapter() != null && rows(stores).size() == 10);
        assertEquals(8, types.getAdapter().getItemCount());
        assertEquals("老北京美食", ((ShopListResult.DataBean) rows(stores).get(0)).getStoreName());
        // the city's banners; a store banner opens the store
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // The first city banner opens store 3.
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("storeID"));
        // a store type opens its store list
        types.getChildAt(0).performClick();
        Intent type = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopMoreActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("1", type.getStringExtra("Scid"));
        assertEquals("品牌", type.getStringExtra("Scname"));
    }

    @Test
    public void storeList() {
        MainActivity main = openMallTab();
        View more = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.btn_shop_recommed_more);
        // Waits until the button is shown before tapping it.
        waitFor(() -> more.isShown());
        tap(more);
        ShopMoreActivity list = next(main, ShopMoreActivity.class);
        assertEquals("热门推荐", text(list, R.id.top_bar_title));
        PullToRefreshRecyclerView stores = list.findViewById(R.id.recycleview_shop_more);
        waitFor(() -> rows(stores).size() == 10);
        assertEquals("文艺贺卡铺", storeNames(stores).get(0));
        scrollToEnd(stores);
        // 10 stores on the first page, 12 after scrolling to the end.
        waitFor(() -> rows(stores).size() == 12);
        // After the scroll to the end the first rows may be recycled;
        // findViewHolderForAdapterPosition(2) below returns null for a row that is not laid out.
        stores.scrollToPosition(0);
        settle();
        tap(list.findViewById(R.id.lin_sort_distance));
        // The distance sort puts the nearest store first, measured from the location openMallTab
        // sets; the third is 1.6 away.
        waitFor(() -> storeNames(stores).subList(0, 3).equals(Arrays.asList("甜心蛋糕坊", "暖心香薰馆", "老北京美食")));
        assertEquals("1.6", ((ShopListResult.DataBean) rows(stores).get(2)).getDistance());
        tap(list.findViewById(R.id.rel_sort_sell));
        waitFor(() -> "老北京美食".equals(storeNames(stores).get(0)));
        stores.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("11", store.getStringExtra("storeID"));
    }

    @Test
    public void storeDetail() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("storeID", "1");
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        PullToRefreshRecyclerView goods = detail.findViewById(R.id.recycleview_shop_goods);
        // Store 1 has 3 goods, shown in this order.
        waitFor(() -> rows(goods).size() == 3);
        assertEquals("甜心蛋糕坊", text(detail, R.id.text_shop_name));
        assertEquals("北京市东城区王府井大街1号", text(detail, R.id.text_map_adress));
        assertEquals(Arrays.asList("芒果慕斯蛋糕", "草莓奶油蛋糕", "生日水果蛋糕"), names(goods));

        tap(detail.findViewById(R.id.imgbtn_shop_collect));
        waitFor(() -> "收藏成功".equals(toast()));
        // A store collect is expected as a row with type 2 and targetId equal to the store id.
        assertNotNull(server.db.table("collects").stream().filter(c -> c.get("uid").getAsString().equals("1")
                && c.get("type").getAsString().equals("2") && c.get("targetId").getAsString().equals("1")).findFirst().orElse(null));

        ShareAction.clearShared();
        tap(detail.findViewById(R.id.imgbtn_shop_share));
        waitFor(() -> "分享成功".equals(toast()));
        assertEquals("http://203.0.113.1:8080/marketshop/img/store.html?storeID=1", ShareAction.getShared().get(0).getWeb().toUrl());

        // the call asks for the call permission first, and goes on once it is granted
        tap(detail.findViewById(R.id.imgbtn_call));
        // Without CALL_PHONE the tap requests the permission instead of calling.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_call));
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // (the latest activity asked for is the permission dialog, not a call)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant and the result are both delivered by hand, since no permission dialog runs
        // here.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:01065120001", shadowOf(detail).getNextStartedActivity().getDataString());
        // with the permission, at once
        tap(detail.findViewById(R.id.imgbtn_call));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_call));
        // Once granted, the tap calls at once with ACTION_CALL.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01065120001", call.getData().toString());

        tap(detail.findViewById(R.id.text_map_adress));
        ShopMapActivity map = next(detail, ShopMapActivity.class);
        MapView mapView = map.findViewById(R.id.mapView);
        // The marker sits on the store's seed coordinates, compared within 1e-9.
        assertEquals(39.914, mapView.getMap().getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(116.411, mapView.getMap().getMarkers().get(0).getPosition().longitude, 1e-9);

        tap(detail.findViewById(R.id.btn_shop_more));
        ShopGoodsMoreActivity all = next(detail, ShopGoodsMoreActivity.class);
        PullToRefreshRecyclerView allGoods = all.findViewById(R.id.recycleview_shop_goods_more);
        waitFor(() -> rows(allGoods).size() == 3);
    }

    /** The main screen on its mall tab, with the location stand-in in central Beijing. */
    private static MainActivity openMallTab() {
        // Set before MainActivity is built, so the mall tab's distances are measured from this
        // location.
        System.setProperty("marketshop.location", BEIJING);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_main_shop));
        return main;
    }

    private static List<String> names(PullToRefreshRecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Each row is cast to the goods search bean, so this only works on goods lists;
        // storeNames() does the same for store lists.
        for (Object o : rows(rv)) out.add(((SearchPresentResult.DataBean) o).getGoodName());
        return out;
    }

    private static List<String> prices(PullToRefreshRecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(rv)) out.add(((SearchPresentResult.DataBean) o).getPrice());
        return out;
    }

    private static List<String> storeNames(PullToRefreshRecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(rv)) out.add(((ShopListResult.DataBean) o).getStoreName());
        return out;
    }

    private static List<String> texts(android.app.Activity a, int id) {
        List<String> out = new ArrayList<>();
        // Collects the text of every view with this id, in the order all() returns them.
        for (View v : all(a, id)) out.add(((TextView) v).getText().toString());
        return out;
    }
}
