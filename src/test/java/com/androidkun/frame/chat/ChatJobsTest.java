/*
 * Walks the friends and chat screens as a user would, logged in as seed users "1" and "2". Each
 * test seeds rows in the test server's tables with friendRow or direct inserts, logs in through
 * the login screen, then taps views and follows every activity a screen starts with open, which
 * also asserts the started class. The waitFor and settle calls let server replies and list
 * refreshes land before the assertions read the screen. Lists are read by adapter position through
 * row, which skips the refresh header and the given number of header views. Some hardware is
 * replaced through system properties, a location string and a camera image, which the shared
 * teardown clears.
 */
package com.androidkun.frame.chat;

import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.chat.CirclesActivity;
import com.androidkun.frame.activity.chat.FrendAddActivity;
import com.androidkun.frame.activity.chat.FrendAddResultActivity;
import com.androidkun.frame.activity.chat.FrendAddSendActivity;
import com.androidkun.frame.activity.chat.FrendListActivity;
import com.androidkun.frame.activity.chat.NearPersentActivity;
import com.androidkun.frame.activity.chat.NewFrendActivity;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.activity.chat.PhoneListActivity;
import com.androidkun.frame.activity.chat.RemarkNameActivity;
import com.androidkun.frame.entity.QrCodeBean;
import com.androidkun.frame.entity.result.QrCodeAddUserBean;
import com.androidkun.frame.huanxing.activity.ChatActivity;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.utils.ZxingUtil;
import com.androidkun.frame.view.LetterView;
import com.androidkun.frame.zxing.ScanQRCodeActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends and chat (J28-J33) through the app's screens, as seed users 小红 ("1") and 大明 ("2"). */
public class ChatJobsTest extends ChatAppTest {

    @Test
    public void chatTabLeadsToFriendsAddingAndStories() {
        // Seed user 1 logs in with the password "abc123".
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_frendlist);
        open(main, FrendListActivity.class);
        click(main, R.id.img_friend_add);
        open(main, FrendAddActivity.class);
        click(main, R.id.lin_circles);
        open(main, CirclesActivity.class);
    }

    @Test
    public void addFriendByGgNumber() {
        // User 3 already has a pending request to user 1, which changes the button shown when user
        // 1 finds user 3.
        friendRow("3", "1", 1);
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_friend_add);
        FrendAddActivity add = open(main, FrendAddActivity.class);
        click(add, R.id.lin_addFrend);
        FrendAddResultActivity result = open(add, FrendAddResultActivity.class);
        // An empty search is rejected with a toast and sends no request.
        search(result, "");
        assertEquals("请输入搜索内容", toast());
        // An unknown GG number shows the not-found text and hides the result block.
        search(result, "999999");
        waitFor(() -> result.findViewById(R.id.text_not_exist).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.rel_content).getVisibility());

        // 阿强 asked me: 接受; then 大明, a stranger: 加好友 again, with the gift button and his avatar
        search(result, "100003");
        // User 3 has asked user 1, so the button offers to accept rather than add.
        waitFor(() -> "接受".equals(text(result, R.id.btn_add_frend)));
        // Searching one's own phone hides the gift button.
        search(result, "13800000001");
        waitFor(() -> result.findViewById(R.id.btn_send_gift).getVisibility() == View.GONE);
        search(result, "100002");
        waitFor(() -> "大明".equals(text(result, R.id.text_near_name)));
        assertEquals("加好友", text(result, R.id.btn_add_frend));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_send_gift).getVisibility());
        // The avatar is loaded asynchronously, so the test waits until the image view has a
        // drawable.
        waitFor(() -> ((ImageView) result.findViewById(R.id.img_near_head)).getDrawable() != null);

        click(result, R.id.btn_add_frend);
        FrendAddSendActivity send = open(result, FrendAddSendActivity.class);
        // Sending with an empty note is refused with "note can't be empty".
        topRight(send);
        assertEquals("纸条内容不能为空", toast());
        type(send, R.id.edit_pager_send, "我是小红");
        topRight(send);
        // A sent note closes the send screen and toasts that the request waits for the other side.
        waitFor(send::isFinishing);
        assertEquals("发送成功，等待对方验证", toast());
        // The send screen starts the add-friend screen as it closes, which open checks by class.
        open(send, FrendAddActivity.class);
        // The still-open result screen, searched again for user 2, now shows the pending status of
        // the request just sent.
        search(result, "100002");
        waitFor(() -> "等待验证".equals(text(result, R.id.text_statue)));
    }

    @Test
    public void acceptRequestInNewFriends() {
        // User 2 asked user 1 and user 1 asked user 3, both pending, so the new-friends list holds
        // one request each way.
        friendRow("2", "1", 1);
        friendRow("1", "3", 1);
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_frendlist);
        FrendListActivity list = open(main, FrendListActivity.class);
        settle();
        // A pending request is not a friendship, so user 2 is not yet in the friend list.
        assertFalse(texts(list).contains("大明"));
        click(list, R.id.lin_newfrend);
        NewFrendActivity requests = open(list, NewFrendActivity.class);
        waitFor(() -> texts(requests).contains("我是2"));
        // Row 0 is user 1's own request to user 3, shown only as waiting; row 1 is user 2's
        // request with his note.
        View mine = row(requests, R.id.recycleview_newfrend, 0, 0);
        assertEquals("阿强", text(mine, R.id.text_frend_name));
        assertEquals("等待验证", text(mine, R.id.text_statue));
        View his = row(requests, R.id.recycleview_newfrend, 0, 1);
        assertEquals("大明", text(his, R.id.text_frend_name));
        assertEquals("我是2", text(his, R.id.text_paper_content));
        // his row's holder used again for my request: his note does not stay on it
        RecyclerView rows = requests.findViewById(R.id.recycleview_newfrend);
        // Adapter position 2 is row index 1, user 2's row, as row computes 1 + 0 headers + 1.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(2);
        // Rebinding that holder to position 1, user 1's own request, must clear the note text left
        // by the previous binding.
        rows.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.text_paper_content));
        // The holder is bound back to position 2 so the later tap reaches user 2's row.
        rows.getAdapter().bindViewHolder(holder, 2);
        // Accepting turns the row's status into "added" and refreshes the friend list screen still
        // open beneath.
        tap(his.findViewById(R.id.btn_add_frend));
        waitFor(() -> "已添加".equals(text(row(requests, R.id.recycleview_newfrend, 0, 1), R.id.text_statue)));
        waitFor(() -> texts(list).contains("大明"));
    }

    @Test
    public void friendListLetterIndexOpensTheCard() {
        // friends under A, B and C, then 大明 under D
        for (int i = 0; i < 12; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(20 + i));
            // Names get initials A, B, C, four each, since i / 4 is 0 for i 0 to 3, 1 for 4 to 7
            // and 2 for 8 to 11, for example "B友5"; each user is then made a friend of user 1.
            u.addProperty("username", (char) ('A' + i / 4) + "友" + i);
            u.addProperty("sex", "女");
            server.db.table("users").add(u);
            friendRow("1", String.valueOf(20 + i), 2);
        }
        // User 2's name sorts under D, after the twelve seeded friends, so it starts off screen.
        friendRow("2", "1", 2);
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_frendlist);
        FrendListActivity list = open(main, FrendListActivity.class);
        LetterView letters = list.findViewById(R.id.id_letterview);
        // The index view must have been laid out, since the touch point below depends on its
        // height.
        waitFor(() -> texts(list).contains("A友0") && letters.getHeight() > 0);
        assertFalse(texts(list).contains("大明"));

        // D is below the screen: the letter index brings it up
        float y = letters.getHeight() * 3.5f / 27;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(list).contains("大明"));

        RecyclerView recycler = list.findViewById(R.id.recycleview_frend_list);
        LinearLayoutManager layout = (LinearLayoutManager) recycler.getLayoutManager();
        // Only rows now on screen are searched, and letter header rows have no name view, hence
        // the null check.
        for (int i = layout.findFirstVisibleItemPosition(); i <= layout.findLastVisibleItemPosition(); i++) {
            View item = layout.findViewByPosition(i);
            if (item.findViewById(R.id.contact_usename) != null && "大明".equals(text(item, R.id.contact_usename))) {
                tap(item);
            }
        }
        PersentDetailActivity card = open(list, PersentDetailActivity.class);
        // The card loads user 2 from the server and shows his GG number; being a friend, the
        // button reads "send message".
        waitFor(() -> "GG号：  100002".equals(text(card, R.id.text_gg_num)));
        assertEquals("大明", text(card, R.id.text_username));
        assertEquals("发消息", text(card, R.id.btn_send_msg));
    }

    @Test
    public void userCardRemarkClearChatAndDelete() {
        friendRow("1", "2", 2);
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_frendlist);
        FrendListActivity list = open(main, FrendListActivity.class);
        waitFor(() -> texts(list).contains("大明"));
        // Index 1 after one header: adapter position 3, per row's 1 + headers + index.
        tap(row(list, R.id.recycleview_frend_list, 1, 1));
        PersentDetailActivity card = open(list, PersentDetailActivity.class);
        waitFor(() -> "大明".equals(text(card, R.id.text_username)));

        click(card, R.id.rel_remark_name);
        RemarkNameActivity remark = open(card, RemarkNameActivity.class);
        topRight(remark);
        assertEquals("请输入备注", toast());
        type(remark, R.id.edit_remark_name, "明哥");
        topRight(remark);
        waitFor(remark::isFinishing);
        assertEquals("修改备注成功", toast());
        // The card shows the new remark as soon as the remark screen finishes.
        assertEquals("备注：  明哥", text(card, R.id.text_remark_name));

        // a message, then the chat is cleared from the card the chat opens
        click(card, R.id.btn_send_msg);
        ChatActivity chat = open(card, ChatActivity.class);
        type(chat, R.id.edit_chat_msg, "在吗");
        click(chat, R.id.btn_chat_send);
        assertTrue(texts(chat).contains("在吗"));
        topRight(chat);
        // The chat screen's top-right button opens the same user's card, with the remark already
        // set.
        PersentDetailActivity chatCard = open(chat, PersentDetailActivity.class);
        waitFor(() -> "备注：  明哥".equals(text(chatCard, R.id.text_remark_name)));
        click(chatCard, R.id.rel_clear_chat_cache);
        dialog(R.id.btn_ok);
        // Clearing the chat history after confirming the dialog empties the open chat screen as
        // well as the stored conversation.
        assertFalse(texts(chat).contains("在吗"));
        // The conversation with user 2 must still exist but hold no messages.
        assertTrue(EMClient.getInstance().chatManager()
                .getConversation("2", EMConversation.EMConversationType.Chat, false).getAllMessages().isEmpty());

        // deleted: the friend list is empty
        click(chatCard, R.id.rel_delete_frend);
        dialog(R.id.btn_sure);
        waitFor(chatCard::isFinishing);
        assertEquals("删除好友成功", toast());
        // Deleting the friend closes the card and removes user 2 from the friend list screen still
        // open beneath.
        waitFor(() -> !texts(list).contains("大明"));
    }

    @Test
    public void chatWithAFriendShowsInTheChatTab() {
        friendRow("2", "1", 2);
        MainActivity main = login("13800000001", "abc123");
        // The chat client keeps conversations across tests, so any earlier messages with user 2
        // are cleared to make this test's message the last one.
        EMConversation old = EMClient.getInstance().chatManager().getConversation("2", EMConversation.EMConversationType.Chat, false);
        if (old != null) {
            old.clearAllMessages();
        }
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_frendlist);
        FrendListActivity list = open(main, FrendListActivity.class);
        waitFor(() -> texts(list).contains("大明"));
        tap(row(list, R.id.recycleview_frend_list, 1, 1));
        PersentDetailActivity card = open(list, PersentDetailActivity.class);
        waitFor(() -> "大明".equals(text(card, R.id.text_username)));
        click(card, R.id.btn_send_msg);
        ChatActivity chat = open(card, ChatActivity.class);
        click(chat, R.id.btn_chat_send);
        // An empty message is refused with a toast.
        assertEquals("请输入消息", toast());
        type(chat, R.id.edit_chat_msg, "周末一起吃饭吧");
        click(chat, R.id.btn_chat_send);
        // A sent message shows with the sender's name and the text.
        assertTrue(texts(chat).containsAll(Arrays.asList("小红 :", "周末一起吃饭吧")));

        // back on the chat tab: the conversation with 大明, which opens the chat again
        click(main, R.id.rb_main_me);
        tap(firstConversation(main, "大明", "周末一起吃饭吧"));
        ChatActivity again = open(main, ChatActivity.class);
        assertTrue(texts(again).contains("周末一起吃饭吧"));

        // 大明 logs in on the same device: her message waits under her name, and his reply reaches her
        MainActivity his = login("13800000002", "abc456");
        tap(firstConversation(his, "小红", "周末一起吃饭吧"));
        ChatActivity reply = open(his, ChatActivity.class);
        assertTrue(texts(reply).containsAll(Arrays.asList("小红 :", "周末一起吃饭吧")));
        type(reply, R.id.edit_chat_msg, "好啊");
        click(reply, R.id.btn_chat_send);
        assertTrue(texts(reply).containsAll(Arrays.asList("大明 :", "好啊")));
        // Logged back in as user 1, the last message shown is user 2's reply.
        firstConversation(login("13800000001", "abc123"), "大明", "好啊");
    }

    /** The chat tab's first conversation, which must show this name and last message. */
    private static View firstConversation(MainActivity main, String name, String lastMessage) {
        click(main, R.id.rb_main_chat);
        settle();
        // One header, so the first conversation is adapter position 2.
        View conversation = row(main, R.id.pullToRefreshRecyclerView, 1, 0);
        assertEquals(name, text(conversation, R.id.text_conversation_name));
        assertEquals(lastMessage, text(conversation, R.id.text_conversation_msg));
        return conversation;
    }

    @Test
    public void peopleNearby() {
        // The property stands for the device location that the nearby search uses.
        System.setProperty("marketshop.location", "39.9087,116.3975,北京市,北京市");
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_friend_add);
        FrendAddActivity add = open(main, FrendAddActivity.class);
        click(add, R.id.lin_persent_near);
        NearPersentActivity near = open(add, NearPersentActivity.class);
        waitFor(() -> texts(near).contains("阿强"));
        View first = row(near, R.id.recycleview_near, 0, 0);
        assertEquals("大明", text(first, R.id.text_near_name));
        // Users are listed nearest first; user 2 is the closer of the two.
        assertEquals("0.89km", text(first, R.id.text_distance));
        assertEquals("阿强", text(row(near, R.id.recycleview_near, 0, 1), R.id.text_near_name));

        tap(first.findViewById(R.id.btn_send_paper));
        FrendAddSendActivity send = open(near, FrendAddSendActivity.class);
        type(send, R.id.edit_pager_send, "附近的小红");
        topRight(send);
        waitFor(send::isFinishing);
        // After the note is sent, user 2's row shows the pending status.
        assertEquals("等待验证", text(row(near, R.id.recycleview_near, 0, 0), R.id.text_static));
    }

    @Test
    public void phoneContacts() {
        // The test contacts provider serves these three names in place of the phone's contacts.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts("张三", "Alice", "李四"));
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_friend_add);
        FrendAddActivity add = open(main, FrendAddActivity.class);
        click(add, R.id.lin_phone_list);
        PhoneListActivity phones = open(add, PhoneListActivity.class);
        settle();
        assertTrue(texts(phones).containsAll(Arrays.asList("A", "Alice", "L", "李四", "Z", "张三")));
        // Names sort by their letter, so the L name comes before the Z name, each under its letter
        // header.
        assertTrue(texts(phones).indexOf("李四") < texts(phones).indexOf("张三"));
    }

    /**
     * Native graphics mode is needed so the QR bitmap is actually drawn and can be read back by
     * the scan screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanAFriendsQrCode() throws Exception {
        // 大明's code, made as MyQrCodeActivity makes it
        QrCodeAddUserBean user = new QrCodeAddUserBean();
        // The QR content is a JSON QrCodeBean of type "1" whose content is itself the JSON of a
        // bean carrying uid "2".
        user.setUid("2");
        QrCodeBean code = new QrCodeBean();
        code.setType("1");
        code.setContent(GsonUtil.getGson().toJson(user));
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qrcode.png");
        // The code is written as a 400 by 400 PNG in the app's files directory.
        ZxingUtil.createQRImage(GsonUtil.getGson().toJson(code), 400, 400, null, png.getPath());
        // The scan screen reads this image instead of a camera frame.
        System.setProperty("marketshop.camera.image", png.getPath());

        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.rb_main_chat);
        click(main, R.id.img_friend_add);
        FrendAddActivity add = open(main, FrendAddActivity.class);
        click(add, R.id.lin_addfrend_scan);
        ScanQRCodeActivity scan = open(add, ScanQRCodeActivity.class);
        // A successful scan finishes the scan screen at once and opens the user card.
        assertTrue(scan.isFinishing());
        PersentDetailActivity card = open(scan, PersentDetailActivity.class);
        waitFor(() -> "大明".equals(text(card, R.id.text_username)));
        // User 1 and user 2 are not friends here, so the card offers to add rather than send a
        // message.
        assertEquals("加好友", text(card, R.id.btn_send_msg));
    }

    private static void search(FrendAddResultActivity result, String key) {
        EditText edit = result.findViewById(R.id.edit_search);
        edit.setText(key);
        // The search runs on the editor's search action, not on each typed character.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs the work the search action posted.
        shadowOf(getMainLooper()).idle();
    }
}
