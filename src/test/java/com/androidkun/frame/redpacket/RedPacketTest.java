/*
 * Checks the red-packet detail fragment, the open-a-packet flow and two string-encryption helpers
 * under Robolectric. packet() builds a RedPacketInfo with fixed names, greeting and amount 8.88,
 * varying only direction and status. show() hosts the detail fragment for it in a bare
 * FragmentActivity, and the tests read texts and visibility from there. The open-flow test records
 * every callback in a list to check both which callbacks come and in what order. The encryption
 * test checks a round trip, and that the two EncryptionUtil classes give the same result for the
 * same key.
 */
package com.androidkun.frame.redpacket;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.androidkun.frame.AppTest;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.c.c;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.detail.RedPacketDetailFragment;
import com.easemob.redpacketui.utils.RPRedPacketUtil;
import com.minofen.util.EncryptionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: the red-packet detail screen and the open-a-packet flow; J40: com.minofen's EncryptionUtil. */
public class RedPacketTest extends AppTest {

    /**
     * The tests pass SEND or RECEIVE as direct. For a sent packet, status 0, 1 and 2 give the
     * three status texts the first test expects.
     */
    private static RedPacketInfo packet(String direct, int status) {
        RedPacketInfo info = new RedPacketInfo();
        info.messageDirect = direct;
        info.fromNickName = "小明";
        info.toNickName = "小红";
        info.redPacketGreeting = "恭喜发财";
        info.redPacketAmount = "8.88";
        info.status = status;
        return info;
    }

    /** The detail screen for this packet, in a FragmentActivity. */
    private static FragmentActivity show(RedPacketInfo info) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RedPacketDetailFragment.newInstance(info)).commitNow();
        return host;
    }

    private static boolean shown(Activity a, int id) {
        // findViewById returns null for an id not in the layout, and this would then throw; only
        // ids of the detail view may be passed.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void detailShowsSentAndReceivedPacket() {
        String[] status = {"红包金额8.88元，等待对方领取", "红包金额8.88元，对方已领取", "红包金额8.88元，已过期未被领取"};
        // Status i is checked against status[i]. Only status 1, taken, shows the receiver row
        // layout_item.
        for (int i = 0; i < 3; i++) {
            FragmentActivity sent = show(packet("SEND", i));
            assertEquals("小明", text(sent, R.id.tv_money_sender));
            assertEquals("恭喜发财", text(sent, R.id.tv_greeting));
            assertEquals(status[i], text(sent, R.id.tv_money_status));
            assertEquals(i == 1, shown(sent, R.id.layout_item));
            assertEquals("小红", text(sent, R.id.tv_money_to_user));
            assertEquals("8.88元", text(sent, R.id.tv_item_money_amount));
            // A sent packet hides both the big amount and the records link; the amount shows only
            // inside the receiver row.
            assertTrue(!shown(sent, R.id.tv_money_amount) && !shown(sent, R.id.tv_check_records));
        }

        FragmentActivity received = show(packet("RECEIVE", 1));
        assertEquals("小明", text(received, R.id.tv_money_sender));
        assertEquals("恭喜发财", text(received, R.id.tv_greeting));
        assertEquals("8.88元", text(received, R.id.tv_money_amount));
        // A received packet shows the amount and tv_money_use, and hides the status block.
        assertTrue(shown(received, R.id.tv_money_use) && !shown(received, R.id.status_layout));
        received.findViewById(R.id.tv_check_records).performClick();
        RPRecordActivity records = next(received, RPRecordActivity.class);
        // The records screen is opened with switch_record set to true.
        assertTrue(records.getIntent().getBooleanExtra("switch_record", false));
    }

    @Test
    public void openingPacketIsRefused() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        // Built from a received packet with status 0, a callback that records each call, and the
        // host activity.
        c flow = new c(packet("RECEIVE", 0), new RPRedPacketUtil.RPOpenPacketCallback() {
            public void onSuccess(String senderId, String senderNickname, String amount) {
                heard.add("success");
            }

            public void showLoading() {
                heard.add("loading");
            }

            public void hideLoading() {
                heard.add("loaded");
            }

            public void onError(String code, String message) {
                heard.add(code + " " + message);
            }
        }, host);
        flow.a();
        shadowOf(getMainLooper()).idle();
        // The test expects hideLoading, then onError with code -1, with no showLoading or
        // onSuccess, and no detail dialog added under its tag.
        assertEquals(Arrays.asList("loaded", "-1 红包服务不可用"), heard);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("rp_detail_dialog_tag"));

        // once c() has detached the presenter, the answer is no longer heard
        heard.clear();
        flow.a();
        // c() runs before the looper is idled, so the answer is still queued when the presenter is
        // detached.
        flow.c();
        shadowOf(getMainLooper()).idle();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void minofenEncryptionRoundTrips() throws Exception {
        String text = "{\"msg\":\"success\",\"result\":\"红包\"}";
        // Decrypt takes no key, so the round trip holds only because ENCRYPTION_KEY is the key it
        // uses.
        String sealed = EncryptionUtil.Encrypt(text, EncryptionUtil.ENCRYPTION_KEY);
        assertNotEquals(text, sealed);
        assertEquals(text, EncryptionUtil.Decrypt(sealed));
        // The app's own EncryptionUtil, given the same key and text, must give the same sealed
        // string, so both encrypt alike and repeatably.
        assertEquals(com.androidkun.frame.utils.encrypt.EncryptionUtil.Encrypt(text, EncryptionUtil.ENCRYPTION_KEY), sealed);
    }
}
