/*
 * Runs the story, map and chat-room features end to end against the test server, whose tables are
 * seeded and read through server.db. The UI tests log in through LoginActivity and then click
 * through the screens. The API tests store a uid and token in CurUser with as(), send requests
 * with call() and read the JSON answers. befriend() writes a friends row straight into the table,
 * so the friend-only rules apply without a friend request.
 */
package com.androidkun.frame.stories;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.chat.CirclesActivity;
import com.androidkun.frame.activity.chat.CirclesLocActivity;
import com.androidkun.frame.activity.chat.CirclesSendActivity;
import com.androidkun.frame.activity.chat.CirclesSendPermissionActivity;
import com.androidkun.frame.activity.chat.ChatRoomActivity;
import com.androidkun.frame.activity.chat.CirClesUserActivity;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.activity.shop.ShopDetailActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.ChatRoomReq;
import com.androidkun.frame.entity.req.StoreReq;
import com.androidkun.frame.fragment.circles.CircleFragment;
import com.androidkun.frame.fragment.circles.CircleMineFragment;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.Md5Util;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stories (J34, J35), the map tab (J36) and the chat room (J37), through the app's screens. */
public class StoriesTest extends AppTest {

    /**
     * Set before every test so that the app's location comes out as 北京市 at 39.9087, 116.3975. The
     * nearby stores, the room and the place search below depend on this location.
     */
    @Before
    public void locate() {
        System.setProperty("marketshop.location", "39.9087,116.3975,北京市,北京市");
    }

    @After
    public void unlocate() {
        System.clearProperty("marketshop.location");
    }

    /** J35: text, two pictures, a place and "friends only"; then seen under 我的. */
    @Test
    public void postStory() throws Exception {
        // User 1 logs in through the login screen. Later tests show that this account is 小红.
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.lin_circles);
        CirclesActivity circles = next(main, CirclesActivity.class);
        click(circles, R.id.btn_circle_add);
        CirclesSendActivity send = next(circles, CirclesSendActivity.class);
        type(send, R.id.edit_send_circles, "和好友一起吃蛋糕");

        GridView grid = (GridView) send.findViewById(R.id.gridView);
        // Tapping the first grid cell, before any picture is added, opens the popup that holds the
        // album button.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_album).performClick();
        // The album pick is answered by feeding back the same Intent the screen started, with two
        // 8×8 pictures in the SELECTED_IMAGE list.
        Intent album = shadowOf(send).getNextStartedActivity();
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture("a.png", Color.RED));
        pictures.add(picture("b.png", Color.BLUE));
        shadowOf(send).receiveResult(album, 1001, new Intent().putExtra("SELECTED_IMAGE", pictures));
        // Two pictures give a count of 3, one more cell than there are pictures.
        assertEquals(3, grid.getAdapter().getCount());
        // a long press is consumed (no viewer on lifting the finger) and asks to remove the picture
        assertTrue(grid.getAdapter().getView(0, null, grid).performLongClick());
        // The removal dialog is dismissed without removing anything, so the server later gets two
        // images.
        ShadowDialog.getLatestDialog().dismiss();

        click(send, R.id.rel_circle_send_loc);
        CirclesLocActivity loc = next(send, CirclesLocActivity.class);
        waitFor(() -> texts(loc).contains("南池子商务楼"));
        // row() skips the refresh header, so index 0 is the first place. Picking it returns to the
        // send screen with that place's name.
        row(loc, R.id.recycleview_loc, 0).findViewById(R.id.rel_no_loc).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("南池子商务楼", text(send, R.id.text_loc));

        click(send, R.id.rel_circle_send_lock);
        CirclesSendPermissionActivity permission = next(send, CirclesSendPermissionActivity.class);
        // Choosing 好友 and confirming sets the label read below and, on the server, a power of 3.
        click(permission, R.id.rel_frend);
        click(permission, R.id.top_bar_right);
        assertEquals("好友", text(send, R.id.text_permission));

        click(send, R.id.top_bar_right);
        waitFor(() -> "发布故事成功".equals(toast()));
        assertTrue(send.isFinishing());
        JsonObject story = server.db.find("stories", "content", "和好友一起吃蛋糕");
        assertEquals(3, story.get("power").getAsInt());
        assertEquals("南池子商务楼", story.get("location").getAsString());
        assertEquals(2, story.getAsJsonArray("imgs").size());

        ((ViewPager) circles.findViewById(R.id.viewpager_circles)).setCurrentItem(1);
        waitFor(() -> texts(circles).contains("和好友一起吃蛋糕"));
    }

    /** J34: the friend sees my friends-only story under 好友 and on my card, not my "only me" one. */
    @Test
    public void friendSeesStories() {
        // User 2 befriends user 1. User 1 then posts, through the API, one friends-only story
        // (power 3) and one only-me story (power 5, sex -1).
        befriend("1", "2");
        as("13800000001", "abc123");
        post("只给好友看", 3, 0);
        post("只有我自己看", 5, -1);
        // User 2 logs in through the screens and opens the circles list. That list must hold the
        // first story but not the second.
        MainActivity main = login("13800000002", "abc456");
        click(main, R.id.rb_main_chat);
        click(main, R.id.lin_circles);
        CirclesActivity circles = next(main, CirclesActivity.class);
        waitFor(() -> texts(circles).contains("只给好友看"));
        assertFalse(texts(circles).contains("只有我自己看"));

        // Tapping the head in the first story's row opens the author's card, whose name loads
        // later.
        row(circles, R.id.recycleview_order, 0).findViewById(R.id.img_head).performClick();
        PersentDetailActivity card = next(circles, PersentDetailActivity.class);
        waitFor(() -> "小红".equals(text(card, R.id.text_username)));
        click(card, R.id.rel_goto_circle);
        CirClesUserActivity hers = next(card, CirClesUserActivity.class);
        waitFor(() -> texts(hers).contains("只给好友看"));
        // Her list also holds the story 今天收到了一束花，开心 from the seed data.
        assertTrue(texts(hers).contains("今天收到了一束花，开心"));
        assertFalse(texts(hers).contains("只有我自己看"));

        // the pages' views made anew while the screen stays: the stories come again
        FragmentManager pages = circles.getSupportFragmentManager();
        // A copy is walked so that the loop does not depend on the manager's list while the
        // transactions run.
        for (Fragment page : new ArrayList<>(pages.getFragments())) {
            if (page instanceof CircleFragment || page instanceof CircleMineFragment) {
                // commitNow runs each detach at once, so the attach after it rebuilds the page's
                // view, which must load the stories again.
                pages.beginTransaction().detach(page).commitNow();
                pages.beginTransaction().attach(page).commitNow();
            }
        }
        waitFor(() -> texts(circles).contains("只给好友看"));
    }

    /** J36: store markers near the location, a store from one, the people in the room and a card. */
    @Test
    public void mapTab() {
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_map);
        BaiduMap map = ((MapView) main.findViewById(R.id.mapView)).getMap();
        RecyclerView people = (RecyclerView) main.findViewById(R.id.recycleview_near);
        // Nine store markers near Beijing and two people in the room come from the seed data. Both
        // lists fill asynchronously, so the wait covers both.
        waitFor(() -> map.getMarkers().size() == 9 && people.getAdapter().getItemCount() == 2);
        settle();
        assertEquals(9, map.getMarkers().size());

        Marker cake = map.getMarkers().get(0);
        // The first marker carries store 1 under storeID in its extra bundle and shows the cake
        // icon. A click on it starts ShopDetailActivity with the same storeID.
        assertEquals("1", cake.getExtraInfo().getString("storeID"));
        assertEquals(R.drawable.icon_map_cake, cake.getIcon().getResourceId());
        map.performMarkerClick(cake);
        assertEquals("1", next(main, ShopDetailActivity.class).getIntent().getStringExtra("storeID"));

        // Idling the main looper lets the people list lay out its rows before a holder is looked
        // up.
        shadowOf(getMainLooper()).idle();
        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        // The first person is user 2, and the card is started with type 3 alongside the uid.
        assertEquals("2", card.getStringExtra("uid"));
        assertEquals(3, card.getIntExtra("type", 0));
    }

    /** J37: open the room from the map, send a message and see it, change room. */
    @Test
    public void chatRoom() {
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_map);
        RecyclerView people = (RecyclerView) main.findViewById(R.id.recycleview_near);
        // The room is entered only after the people list has loaded and settled.
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        settle();
        click(main, R.id.img_gif);
        ChatRoomActivity room = next(main, ChatRoomActivity.class);
        type(room, R.id.edit_send_msg, "大家好");
        click(room, R.id.imgbtn_msg_send);
        waitFor(() -> texts(room).contains("大家好"));
        // The sent line must also be the last message of the chat SDK's chat-room conversation
        // "1", the room user 1 starts in.
        assertEquals("大家好", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("1", EMConversation.EMConversationType.ChatRoom, false)
                .getLastMessage().getBody()).getMessage());

        click(room, R.id.imgbtn_change_room);
        // Changing room clears the message list. The server's roomUsers row for user 1 then points
        // at room 2.
        waitFor(() -> !texts(room).contains("大家好"));
        settle();
        assertEquals("2", server.db.find("roomUsers", "uid", "1").get("roomId").getAsString());

        // 大明, in the first room on the same device, sees her line under her name
        MainActivity his = login("13800000002", "abc456");
        click(his, R.id.rb_main_map);
        RecyclerView hisPeople = (RecyclerView) his.findViewById(R.id.recycleview_near);
        waitFor(() -> hisPeople.getAdapter().getItemCount() == 1);
        click(his, R.id.img_gif);
        ChatRoomActivity hisRoom = next(his, ChatRoomActivity.class);
        // The room is opened with roomId 1 in its Intent, so the history checked next is that of
        // the first room.
        assertEquals("1", hisRoom.getIntent().getStringExtra("roomId"));
        assertTrue(texts(hisRoom).containsAll(Arrays.asList("小红 :", "大家好")));
    }

    /**
     * Who sees a story: power 0 everyone, 3 friends, 4 strangers, 5 only me, and the sex filter;
     * newest first, paged; refusals. Confirming the visibility screen without a pick means everyone.
     */
    @Test
    public void visibility() throws Exception {
        // The stories table is emptied, so every list below holds only the six stories posted
        // here.
        server.db.table("stories").clear();
        befriend("1", "2");
        as("13800000001", "abc123");
        // The send screen is built directly. Confirming the visibility screen with nothing picked
        // stores power 0, as the next assertion checks.
        CirclesSendActivity send = Robolectric.buildActivity(CirclesSendActivity.class).setup().get();
        click(send, R.id.rel_circle_send_lock);
        click(next(send, CirclesSendPermissionActivity.class), R.id.top_bar_right);
        type(send, R.id.edit_send_circles, "所有人");
        click(send, R.id.top_bar_right);
        waitFor(() -> "发布故事成功".equals(toast()));
        assertEquals(0, server.db.find("stories", "content", "所有人").get("power").getAsInt());
        // The remaining posts are friends only (3), strangers only (4), only me (5, sex -1), and
        // everyone with sex 1 and with sex 2.
        post("好友", 3, 0);
        post("陌生人", 4, 0);
        post("自己", 5, -1);
        post("男生", 0, 1);
        post("女生", 0, 2);

        // User 1's own list holds all six stories, whatever their power or sex, newest first.
        assertEquals(Arrays.asList("女生", "男生", "自己", "陌生人", "好友", "所有人"), list("story/myself", "1", null));
        // Page 2 at size 4 skips the first four (女生, 男生, 自己, 陌生人) and leaves the last two.
        PageBean second = new PageBean();
        second.page = 2;
        second.pageSize = 4;
        second.lastPage = 0;
        second.param = param("1", null);
        assertEquals(Arrays.asList("好友", "所有人"), contents(call("story/myself", second)));
        // User 1's friends feed holds none of user 1's own stories.
        assertEquals(Collections.emptyList(), list("story/friends", "1", null));

        as("13800000002", "abc456"); // a friend, a man
        // User 2, a friend and a man, sees sex 1 but not sex 2, and power 3 but not 4 or 5.
        // seeFriend for user 1 gives the same list.
        assertEquals(Arrays.asList("男生", "好友", "所有人"), list("story/friends", "2", null));
        assertEquals(Arrays.asList("男生", "好友", "所有人"), list("story/seeFriend", "2", "1"));
        as("13800000003", "abc789"); // a stranger, a man
        assertEquals(Collections.emptyList(), list("story/friends", "3", null));
        // User 3, a man but no friend, has an empty friends feed. On user 1's stories he sees
        // power 4 instead of power 3.
        assertEquals(Arrays.asList("男生", "陌生人", "所有人"), list("story/seeFriend", "3", "1"));

        // A blank content and a power of -1 are each refused with a message in result.
        assertEquals("故事内容不能为空", call("story/addOne", story("3", " ", 0, 0)).get("result").getAsString());
        assertEquals("请选择谁可以看", call("story/addOne", story("3", "看不见", -1, 0)).get("result").getAsString());
        StoreReq other = new StoreReq();
        other.setId(server.db.find("stories", "content", "好友").get("id").getAsString());
        // A picture is uploaded as user 3 to user 1's 好友 story. The answer is caught in a
        // one-element array, which the wait below polls.
        Map<String, File> files = Collections.singletonMap("c.png", new File(picture("c.png", Color.GREEN)));
        JsonObject[] answer = new JsonObject[1];
        OkHttpUtil.getOkHttpUtil().uploadFiles(send, files, URL.storyUpdateimgs, other, into(answer));
        waitFor(() -> answer[0] != null);
        assertEquals("故事不存在", answer[0].get("result").getAsString());
        // Without a token, the server asks for a login.
        CurUser.getInstance().setToken(null);
        assertEquals("请先登录", call("story/myself", request("1", null)).get("result").getAsString());
    }

    /** Stores near the coordinates with their type; city rooms made on first use, their people, changing room. */
    @Test
    public void roomsAndStores() {
        User shanghai = new User();
        shanghai.setLatitude(31.2304);
        shanghai.setLongitude(121.4737);
        JsonObject stores = call("mapStore/getList", shanghai);
        assertEquals(1, stores.getAsJsonArray("data").size());
        assertEquals("12", stores.getAsJsonArray("data").get(0).getAsJsonObject().get("storeID").getAsString());
        assertEquals(3, stores.getAsJsonArray("data").get(0).getAsJsonObject().get("type").getAsInt());

        as("13800000003", "abc789");
        // The first getRoom for 天津市 makes a room, and the same request again returns the same id.
        String tianjin = room("chat/getRoom", "3", "天津市", 39.0842, 117.2009);
        assertEquals(tianjin, room("chat/getRoom", "3", "天津市", 39.0842, 117.2009));
        // An empty city with zero coordinates gets 无法获取所在城市.
        assertEquals("无法获取所在城市", call("chat/getRoom", roomReq("3", "", 0, 0)).get("result").getAsString());

        befriend("1", "2");
        as("13800000001", "abc123");
        // User 1 in 北京市 is in room 1, where user 2 is listed with isMyFriend 3 after befriend.
        assertEquals("1", room("chat/getRoom", "1", "北京市", 39.9087, 116.3975));
        assertEquals("[{\"uid\":\"2\",\"img\":\"img/user2.png\",\"isMyFriend\":3}]", people("1"));
        // changeRoom moves user 1 into the 天津市 room. There only user 3 is listed, with isMyFriend
        // 0, and user 1, who asks, is not in the list.
        assertEquals(tianjin, room("chat/changeRoom", "1", "北京市", 39.9087, 116.3975));
        assertEquals("[{\"uid\":\"3\",\"img\":\"img/user3.png\",\"isMyFriend\":0}]", people(tianjin));
        // request() sets no roomId, so the room is not found.
        assertEquals("聊天室不存在", call("nearBy/getUserByRoomId", request("1", null)).get("result").getAsString());
    }

    // ---- helpers ----

    /** Logs in through the server (regist/login) and keeps the token, as the login screen does. */
    private void as(String phone, String password) {
        // The password is sent hashed with Md5Util. The uid and token from the answer are kept in
        // CurUser for later calls.
        User user = new User();
        user.setPhone(phone);
        user.setPassword(Md5Util.encrypt(password));
        JsonObject login = call("regist/login", user);
        CurUser.getInstance().setUid(login.get("uid").getAsString());
        CurUser.getInstance().setToken(login.get("token").getAsString());
    }

    /**
     * Posts as the uid stored by as(), so as() must run first. The reply's msg must be success.
     */
    private void post(String content, int power, int sex) {
        assertEquals("success", call("story/addOne", story(CurUser.getInstance().getUid(), content, power, sex)).get("msg").getAsString());
    }

    /**
     * Builds an addOne request with the id and location empty and with power and sex as strings,
     * so power 3 is sent as "3".
     */
    private static StoreReq story(String uid, String content, int power, int sex) {
        StoreReq req = new StoreReq();
        req.setId("");
        req.setUid(uid);
        req.setContent(content);
        req.setLocation("");
        req.setPower(power + "");
        req.setSex(sex + "");
        return req;
    }

    private String room(String path, String uid, String city, double lat, double lng) {
        return call(path, roomReq(uid, city, lat, lng)).get("chartRoomId").getAsString();
    }

    private static ChatRoomReq roomReq(String uid, String city, double lat, double lng) {
        ChatRoomReq req = new ChatRoomReq();
        req.setUid(uid);
        req.setCityName(city);
        req.setLatitude(lat);
        req.setLongitude(lng);
        return req;
    }

    private String people(String roomId) {
        PageBean.RequestPageBean page = request(CurUser.getInstance().getUid(), null);
        page.param.setRoomId(roomId);
        return call("nearBy/getUserByRoomId", page).get("data").toString();
    }

    private List<String> list(String path, String uid, String buid) {
        return contents(call(path, request(uid, buid)));
    }

    private static PageBean.RequestPageBean request(String uid, String buid) {
        // Page 1 of 10 rows holds all six stories of the visibility test at once.
        PageBean.RequestPageBean page = new PageBean.RequestPageBean(1, 10);
        page.param = param(uid, buid);
        return page;
    }

    private static PageBean.Param param(String uid, String buid) {
        PageBean.Param param = new PageBean.Param();
        param.setUid(uid);
        param.setBuid(buid);
        return param;
    }

    /**
     * Keeps the server's order, so the lists compared above read newest first.
     */
    private static List<String> contents(JsonObject result) {
        List<String> contents = new ArrayList<>();
        for (JsonElement row : result.getAsJsonArray("data")) {
            contents.add(row.getAsJsonObject().get("content").getAsString());
        }
        return contents;
    }

    private void befriend(String a, String b) {
        // Writes one friends row with status 2 straight into the table. The tests above rely on
        // this row to let user b see user a's friends-only stories.
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(server.db.nextId("friends", "id")));
        row.addProperty("visitUid", a);
        row.addProperty("visitedUid", b);
        row.addProperty("content", "你好");
        row.addProperty("status", 2);
        row.addProperty("visitRemark", "");
        row.addProperty("visitedRemark", "");
        server.db.table("friends").add(row);
    }

    private MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_num, phone);
        type(login, R.id.edit_login_pwd, password);
        click(login, R.id.btn_login);
        // Waits for any started activity before next() takes it as MainActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        settle();
        return main;
    }

    private static String picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Fills an 8×8 bitmap with one colour and writes it as a PNG into the app's files
        // directory. The returned path serves the picker result and the upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Row `index` of a list (position 0 is the refresh header). */
    private static View row(Activity activity, int listId, int index) {
        RecyclerView list = activity.findViewById(listId);
        // Adds one to skip the header. The holder exists only for a row that has already been laid
        // out.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }
}
