/*
 * Drives the reminder screens through Robolectric against the test server's database, and also
 * calls the reminder endpoints directly. Reminders are seeded by editing the server's live rows or
 * added through the app. The tests then read the pager's per-category lists, the detail screen and
 * the stored rows. Expected dates are built from TODAY by date(), so day counts such as 10 or 60
 * hold on whatever day the suite runs. Category pages are read through list(), which needs the
 * page's fragment view to exist, so a page is selected before its list is used.
 */
package com.androidkun.frame.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.chat.FrendListActivity;
import com.androidkun.frame.activity.me.remind.NewRemindActivity;
import com.androidkun.frame.activity.me.remind.RemindActivity;
import com.androidkun.frame.activity.me.remind.RemindDetailActivity;
import com.androidkun.frame.entity.req.RemindReq;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 the reminder lists, detail and delete; J27 a new reminder (photo, friend) and its edit; the reminder rules. */
public class RemindTest extends MeAppTest {
    /**
     * Read once when the class loads; date() and every expected date string derive from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void reminders() {
        // Seed user 1's reminders, due in 10 (阿强, 其他), 60 (妈妈, 生日) and 200 days (大明, 纪念日).
        due("3", 10, 2016);
        due("1", 60, 1964);
        due("2", 200, 2012);
        // The seeded reminders belong to user 1, so this account's lists show them.
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.lin_remind);
        RemindActivity a = next(main, RemindActivity.class);
        ViewPager pager = a.findViewById(R.id.viewpager_remind);
        // The adapter is set asynchronously, and titles() would fail on a null adapter, so it is
        // awaited first.
        waitFor(() -> pager.getAdapter() != null);
        // This page order fixes the indexes used below: 0 is 最近 and 2 is 生日.
        assertEquals(Arrays.asList("最近", "纪念日", "生日", "其他"), titles(pager));
        RecyclerView recent = list(pager, 0);
        // The recent page groups rows by distance: 10 days falls under 一个月之内 and 60 under 三个月之内,
        // while the 200-day 纪念日 row is in neither, so exactly two rows are expected.
        waitFor(() -> row(recent, "一个月之内") != null);
        // Each row ends with the stored date, e.g. date(10, 2016) is today plus ten days moved
        // into 2016, followed by the remark.
        assertEquals(Arrays.asList("一个月之内 阿强 10天后 朋友 其他 " + date(10, 2016) + " 平安夜送苹果",
                "三个月之内 妈妈 60天后 父母 生日 " + date(60, 1964) + " 记得订蛋糕"), rows(recent));

        // Selecting page 2 first lets the pager create the 生日 fragment's view, which list() needs.
        pager.setCurrentItem(2);
        RecyclerView birthdays = list(pager, 2);
        waitFor(() -> row(birthdays, "妈妈") != null);
        tap(row(birthdays, "妈妈"));
        RemindDetailActivity detail = next(a, RemindDetailActivity.class);
        waitFor(() -> text(detail, R.id.text_name).equals("妈妈  生日"));
        // text_time_down shows only the day count, the same 60 that due() set up.
        assertEquals("60", text(detail, R.id.text_time_down));
        // Gift ideas: the 生日 category's best sellers.
        RecyclerView ideas = detail.findViewById(R.id.recycleview_remind);
        waitFor(() -> row(ideas, "红玫瑰花束") != null);
        // The first idea row joins the good's name and its price.
        assertEquals("红玫瑰花束 ¥ 199", rows(ideas).get(0));

        // Deleting asks for confirmation; sure() accepts it, after which the detail screen
        // finishes and a toast appears.
        tap(detail.findViewById(R.id.imgbtn_remind_delete));
        sure();
        waitFor(detail::isFinishing);
        assertEquals("删除提醒成功", toast());
        // Both the 生日 page and the recent page drop the deleted row, which leaves only 阿强's row
        // under recent, since the 200-day one was never listed.
        waitFor(() -> row(birthdays, "妈妈") == null && row(recent, "妈妈") == null);
        assertEquals(1, rows(recent).size());
    }

    @Test
    public void newReminder() throws Exception {
        // Adds a friends row between uid 3 and uid 1 before login, using the next free id, so that
        // the friend picker opened below is expected to offer 小红.
        JsonObject friends = new JsonObject();
        friends.addProperty("id", server.db.nextId("friends", "id") + "");
        friends.addProperty("visitUid", "3");
        friends.addProperty("visitedUid", "1");
        friends.addProperty("content", "");
        friends.addProperty("status", 2);
        friends.addProperty("visitRemark", "");
        friends.addProperty("visitedRemark", "");
        server.db.table("friends").add(friends);
        MainActivity main = login("13800000003", "abc789");
        click(main, R.id.lin_remind);
        RemindActivity a = next(main, RemindActivity.class);
        ViewPager pager = a.findViewById(R.id.viewpager_remind);
        waitFor(() -> pager.getAdapter() != null);
        click(a, R.id.top_bar_right);
        NewRemindActivity add = next(a, NewRemindActivity.class);

        // The photo button opens a popup, and its camera button starts the capture intent that
        // takePhoto answers with a written PNG.
        click(add, R.id.img_remind);
        tap(popup().getContentView().findViewById(R.id.btn_camera));
        takePhoto(add);
        // Picking a friend returns to the form and fills the nickname and sex from that friend.
        click(add, R.id.imgbtn_add);
        FrendListActivity friendList = next(add, FrendListActivity.class);
        RecyclerView people = friendList.findViewById(R.id.recycleview_frend_list);
        waitFor(() -> row(people, "小红") != null);
        tap(row(people, "小红"));
        waitFor(() -> text(add, R.id.edit_remind_nickname).equals("小红"));
        assertEquals("女", text(add, R.id.text_sex));
        // The reason and relation pickers each show a popup with a list under R.id.recycleView;
        // popup() returns the latest one, so each is read right after its own click.
        click(add, R.id.rel_remind_why);
        waitFor(() -> popup() != null && popup().isShowing());
        tap(row((RecyclerView) popup().getContentView().findViewById(R.id.recycleView), "生日"));
        click(add, R.id.rel_remind_who);
        waitFor(() -> popup().isShowing());
        tap(row((RecyclerView) popup().getContentView().findViewById(R.id.recycleView), "朋友"));
        // Accepting the date popup unchanged keeps today's date, so the new reminder is 0 days
        // away.
        click(add, R.id.rel_remind_time);
        tap(popup().getContentView().findViewById(R.id.btnSure));
        assertEquals(TODAY.toString(), text(add, R.id.text_time));
        type(add, R.id.edit_remind_other, "生日快乐");
        click(add, R.id.top_bar_right);
        waitFor(add::isFinishing);
        assertEquals("添加提醒成功", toast());
        // The row is found by giverName, and its imgFlag must be an uploaded path, which shows the
        // photo went up with the save.
        JsonObject saved = server.db.find("reminds", "giverName", "小红");
        String picture = saved.get("imgFlag").getAsString();
        assertTrue(picture.startsWith("upload/"));

        RecyclerView recent = list(pager, 0);
        waitFor(() -> row(recent, "小红") != null);
        // At 0 days the row reads 今天 and sits first under 一个月之内.
        assertEquals("一个月之内 小红 今天 朋友 生日 " + TODAY + " 生日快乐", rows(recent).get(0));
        pager.setCurrentItem(2);
        RecyclerView birthdays = list(pager, 2);
        waitFor(() -> row(birthdays, "小红") != null);

        tap(row(birthdays, "小红"));
        RemindDetailActivity detail = next(a, RemindDetailActivity.class);
        waitFor(() -> text(detail, R.id.text_remind).equals("生日快乐"));
        // Editing reopens NewRemindActivity filled from the stored reminder, including the 生日
        // reason.
        tap(detail.findViewById(R.id.imgbtn_remind_edit));
        NewRemindActivity edit = next(detail, NewRemindActivity.class);
        waitFor(() -> text(edit, R.id.edit_remind_nickname).equals("小红"));
        assertEquals("生日", text(edit, R.id.text_why));
        type(edit, R.id.edit_remind_other, "买蛋糕");
        click(edit, R.id.top_bar_right);
        waitFor(edit::isFinishing);
        assertEquals("修改提醒成功", toast());
        waitFor(() -> text(detail, R.id.text_remind).equals("买蛋糕"));
        // Saving an edit without taking a new photo leaves the stored picture path as it was.
        assertEquals(picture, saved.get("imgFlag").getAsString());
    }

    @Test
    public void reminderRules() throws Exception {
        loginAs("13800000003", "abc789");
        // No screen is opened in this test; each step calls an endpoint directly.
        JsonArray events = call("event/getList", "").getAsJsonArray("data");
        // Events come back ordered 纪念日, 生日, 其他 with ids 2, 1, 3; requests below carry the id, not
        // the position.
        assertEquals("[{\"eventID\":2,\"event\":\"纪念日\"},{\"eventID\":1,\"event\":\"生日\"},{\"eventID\":3,\"event\":\"其他\"}]", events.toString());
        RemindReq list = new RemindReq();
        // eventID 0 matches none of those ids, so showList refuses it.
        list.setEventID("0");
        assertEquals("提醒类型不存在", call("remind/showList", list).get("result").getAsString());

        // An upload without an id creates the reminder; addOne then fills it and keeps the picture.
        RemindReq up = new RemindReq();
        up.setRemindID("");
        JsonObject uploaded = upload(up, picture("r.png"));
        // The upload reply carries the new reminder's id, and the stored row already holds the
        // picture path in imgFlag.
        String id = uploaded.get("remindID").getAsString();
        String picture = server.db.find("reminds", "remindID", id).get("imgFlag").getAsString();
        // addOne with that id and an empty headImg fills in 甲 at 5 days without clearing the
        // picture, as the next assertion checks.
        assertEquals("success", call("remind/addOne", remind(id, "甲", "1", 5, 2000, "")).get("msg").getAsString());
        assertEquals(picture, server.db.find("reminds", "remindID", id).get("imgFlag").getAsString());
        // An empty id makes addOne create a row. At -3 days, 乙's date has already passed this
        // year, so its next return is almost a year away.
        call("remind/addOne", remind("", "乙", "1", -3, 2000, "img/user2.png"));
        call("remind/addOne", remind("", "丙", "2", 60, 2012, ""));
        call("remind/addOne", remind("", "丁", "3", 200, 2012, ""));
        // eventID 9 is not among the listed events and is refused.
        assertEquals("提醒类型不存在", call("remind/addOne", remind("", "戊", "9", 1, 2000, "")).get("result").getAsString());

        // Days to the next yearly return, soonest first; 乙's date has passed this year.
        list.setEventID("1");
        JsonArray births = call("remind/showList", list).getAsJsonArray("data");
        assertEquals("甲", births.get(0).getAsJsonObject().get("giverName").getAsString());
        assertEquals("5", births.get(0).getAsJsonObject().get("days").getAsString());
        // Expected count for 乙 is the days from today to the same month-day next year, minus
        // three: e.g. 362 when no 29 February falls between, 363 when one does.
        long passed = ChronoUnit.DAYS.between(TODAY, TODAY.minusDays(3).plusYears(1));
        assertEquals(passed + "", births.get(1).getAsJsonObject().get("days").getAsString());
        // 乙's own headImg comes back as its row's imgFlag.
        assertEquals("img/user2.png", births.get(1).getAsJsonObject().get("imgFlag").getAsString());

        // monthList groups the user's reminders by range. Only 甲 (5 days) and 丙 (60 days) are
        // expected, one per group; 乙 and 丁 fall outside both.
        JsonArray month = call("remind/monthList", "{}").getAsJsonArray("data");
        assertEquals(2, month.size());
        assertEquals("one", month.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("甲", month.get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("giverName").getAsString());
        assertEquals(1, month.get(0).getAsJsonObject().getAsJsonArray("list").size());
        assertEquals("丙", month.get(1).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("giverName").getAsString());
        assertEquals(1, month.get(1).getAsJsonObject().getAsJsonArray("list").size());

        RemindReq one = new RemindReq();
        one.setRemindID(id);
        JsonObject detail = call("remind/getRemindOne", one).getAsJsonObject("data");
        // The detail's count key is spelled datys and holds the same 5 days.
        assertEquals("5", detail.get("datys").getAsString());
        // Six gift goods are suggested, each from the goods category with fid 1, which matches
        // eventID 1.
        assertEquals(6, detail.getAsJsonArray("list").size());
        for (int i = 0; i < 6; i++) {
            String goodId = detail.getAsJsonArray("list").get(i).getAsJsonObject().get("goodId").getAsString();
            assertEquals(1, server.db.find("goods", "goodId", goodId).get("fid").getAsInt()); // the 生日 category
        }
        one.setRemindID("1"); // seed user 1's
        // That reminder belongs to another user, so both reading and deleting it give 提醒不存在.
        assertEquals("提醒不存在", call("remind/getOne", one).get("result").getAsString());
        assertEquals("提醒不存在", call("remind/delRemind", one).get("result").getAsString());
    }

    @Test
    public void aPhotoComingBackToARecreatedScreen() throws Exception {
        loginAs("13800000003", "abc789");
        // The screen is built directly, without going through the reminder list.
        ActivityController<NewRemindActivity> screen = Robolectric.buildActivity(NewRemindActivity.class).setup();
        click(screen.get(), R.id.img_remind);
        tap(popup().getContentView().findViewById(R.id.btn_camera));
        // The pending capture intent is taken before recreating, because the new instance has no
        // pending intent of its own.
        Intent capture = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // the phone turns while the camera is open: the photo comes back to a new screen
        NewRemindActivity add = screen.recreate().get();
        // The result reaches the new instance with RESULT_OK and no data, and nothing was written
        // at the output path for this capture.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        // A second capture on the same new instance must still complete, and the screen must not
        // have closed.
        click(add, R.id.img_remind);
        tap(popup().getContentView().findViewById(R.id.btn_camera));
        takePhoto(add);
        assertFalse(add.isFinishing());
    }

    /** Moves a seed reminder's date to `days` from today, in `year` (a leap year). */
    private void due(String remindID, int days, int year) {
        // Changes the live row returned by find, so the server sees the new date without any save
        // call.
        server.db.find("reminds", "remindID", remindID).addProperty("givingTime", date(days, year));
    }

    private static String date(int days, int year) {
        // plusDays comes first, then withYear. withYear turns 29 February into 28 February in a
        // non-leap year, which the leap years passed in here avoid.
        return TODAY.plusDays(days).withYear(year).toString();
    }

    private static RemindReq remind(String id, String name, String eventID, int days, int year, String headImg) {
        // Builds an addOne request for a 30-year-old 男 giver with giverID 3 and remindTime 1; an
        // empty id creates a reminder and a filled one updates it.
        RemindReq r = new RemindReq();
        r.setRemindID(id);
        r.setGiverName(name);
        r.setSex("男");
        r.setAge("30");
        r.setGiverID("3");
        r.setEventID(eventID);
        r.setGivingTime(date(days, year));
        r.setRemindTime("1");
        r.setRemarks("");
        r.setHeadImg(headImg);
        return r;
    }

    private static List<String> titles(ViewPager pager) {
        // Reads every page title from the adapter in index order; the adapter must already be set.
        String[] out = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        return Arrays.asList(out);
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // The fragment from getItem must already have its view; otherwise getView() returns null
        // and this throws.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycleview_remind);
    }

    private static PopupWindow popup() {
        // Returns whichever popup the application showed last, so it must be read right after the
        // click that opened the wanted one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The camera app answers the capture intent: a picture at the place the screen asked for. */
    private static void takePhoto(Activity a) throws Exception {
        // Takes and removes the pending capture intent, then writes a real PNG at its EXTRA_OUTPUT
        // path before answering, so the screen finds a file there.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(out.getPath()));
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static String picture(String name) throws Exception {
        // Writes the test image into the app's files directory and returns its path for uploading.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        write(f);
        return f.getPath();
    }

    private static void write(File f) throws Exception {
        // An 8x8 bitmap filled with one colour and compressed as PNG gives a small, valid image
        // file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE07090);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** remind/uploadImg through the app's OkHttpUtil.uploadFile. */
    private static JsonObject upload(RemindReq req, String path) {
        // A one-slot array lets the callback hand back the reply, since a lambda can't assign a
        // local; the wait ends once the slot is filled.
        JsonObject[] out = new JsonObject[1];
        OkHttpUtil.getOkHttpUtil().uploadFile(RuntimeEnvironment.getApplication(), 2, path, HOST + "remind/uploadImg", req, into(out));
        waitFor(() -> out[0] != null);
        return out[0];
    }
}
