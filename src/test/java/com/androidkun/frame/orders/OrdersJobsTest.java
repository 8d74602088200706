/*
 * Drives the order flows through Robolectric screens against the test server's tables (server.db):
 * a seeded login, the present detail of goods 8, its order popup, the submit screen, the address
 * book and the payment screen. Tests write rows straight into server.db before a screen loads.
 * Afterwards they read back the rows the app wrote, such as the order's total and state. Whether a
 * payment succeeds comes from the PaySdk flag, which unpaid() clears after each test. popup() must
 * run right after the tap that opens the popup, since it takes the latest popup window.
 */
package com.androidkun.frame.orders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.chat.FrendListActivity;
import com.androidkun.frame.activity.me.address.SelectShoppingAddressActivity;
import com.androidkun.frame.activity.me.remind.NewRemindActivity;
import com.androidkun.frame.activity.order.PaySuccessActivity;
import com.androidkun.frame.activity.order.PaymentDetailsActivity;
import com.androidkun.frame.activity.order.SubmitOrdersActivity;
import com.androidkun.frame.activity.present.PresentDetailActivity;
import com.androidkun.frame.entity.PersentBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.pay.PaySdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 buy a present for myself and pay; J21 send a present to a friend. */
public class OrdersJobsTest extends OrdersAppTest {

    /**
     * Runs after each test; without it, a test that set paid to true would make every later
     * payment succeed.
     */
    @After
    public void unpaid() {
        PaySdk.setPaid(false);
    }

    /** The present detail of goods 8 (红玫瑰花束, ¥199, 快递 12元, 店铺配送 10元, no 自提), loaded. */
    static PresentDetailActivity present(String goodId) {
        // The detail screen reads the goods id from the goodId extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PresentDetailActivity.class).putExtra("goodId", goodId);
        PresentDetailActivity detail = Robolectric.buildActivity(PresentDetailActivity.class, i).setup().get();
        // The load counts as done once the sale-count view exists and holds more than its bare
        // label. The all() check comes first so that text() is never read from a view that is not
        // there yet.
        waitFor(() -> !all(detail, R.id.text_present_sale_num).isEmpty() && !text(detail, R.id.text_present_sale_num).equals("已售："));
        // Lets the rest of the queued load work finish before the caller starts tapping.
        settle();
        return detail;
    }

    /** In the order popup on screen: quantity plus `more`, the remark, then 确定. */
    static void popup(int more, String remark) {
        // The popup is taken from the application's latest popup window, so this must follow the
        // tap that opened it.
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each tap on text_add raises the quantity by one from a start of 1. With more = 1 the
        // submit screen shows 数量：2.
        for (int k = 0; k < more; k++) tap(v.findViewById(R.id.text_add));
        ((EditText) v.findViewById(R.id.edit_remark)).setText(remark);
        // 确定 is what starts the submit or friend screen that the caller then reads with next().
        tap(v.findViewById(R.id.btn_sure));
    }

    /** The list row (RecyclerView child) holding the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // Climbs parent by parent to the view whose parent is the RecyclerView, i.e. the row
        // itself. The tests tap that row rather than the text view found by id.
        return v;
    }

    /**
     * Adds a second address for user 1 and orders two bouquets for the user. It checks the
     * delivery rules on the submit screen, switches the address, then pays, first refused and then
     * accepted.
     */
    @Test
    public void buyForMyselfAndPay() {
        login();
        JsonObject home = new JsonObject();
        // nextId gives the next free addrId in the addresses table, so the new row does not clash
        // with the seed address; the id is stored as a string.
        home.addProperty("addrId", server.db.nextId("addresses", "addrId") + "");
        home.addProperty("uid", "1");
        home.addProperty("name", "小红家");
        home.addProperty("phone", "13800000011");
        home.addProperty("addr", "北京市 北京市 西城区");
        home.addProperty("desAddr", "金融街1号");
        // With isShow 0 this row is not the one the submit screen opens with, as the wait on the
        // seed address below shows; it has to be picked from the book.
        home.addProperty("isShow", 0);
        server.db.table("addresses").add(home);

        PresentDetailActivity detail = present("8");
        click(detail, R.id.rel_send_me);
        popup(1, "生日快乐");
        SubmitOrdersActivity submit = next(detail, SubmitOrdersActivity.class);
        // The address arrives after the screen opens; waiting on it makes sure the page is filled
        // before the fields are read.
        waitFor(() -> text(submit, R.id.text_address_detail).contains("王府井大街8号"));
        assertEquals("红玫瑰花束", text(submit, R.id.text_goods_name));
        assertEquals("数量：2", text(submit, R.id.text_buy_num));
        assertEquals("生日快乐", text(submit, R.id.text_remark));
        assertEquals("1.8km", text(submit, R.id.text_distance));
        // Fees are shown with one decimal: a fee of 12 reads 12.0元.
        assertEquals("快递：12.0元", text(submit, R.id.radiobtn_1));
        assertEquals("店铺配送：10.0元", text(submit, R.id.radiobtn_2));
        // Goods 8 has no 自提, so the third delivery option is hidden.
        assertEquals(View.GONE, submit.findViewById(R.id.radiobtn_3).getVisibility());
        click(submit, R.id.btnSubmitOrder);
        // With no delivery option checked, submitting only shows this toast and stays on the
        // screen.
        assertEquals("请选择配送方式", toast());

        click(submit, R.id.lin_select_address);
        SelectShoppingAddressActivity book = next(submit, SelectShoppingAddressActivity.class);
        // Two rows: the seed address and the one added above.
        waitFor(() -> all(book, R.id.text_address_name).size() == 2);
        for (View name : all(book, R.id.text_address_name)) {
            // Tapping the matching row picks it and closes the book, handing the address back to
            // the submit screen.
            if (text(name).equals("小红家")) tap(row(name));
        }
        assertTrue(book.isFinishing());
        assertEquals("收货地址:    北京市 北京市 西城区金融街1号", text(submit, R.id.text_address_detail));
        ((RadioButton) submit.findViewById(R.id.radiobtn_1)).setChecked(true);
        assertEquals("410.0", text(submit, R.id.text_price_count));
        click(submit, R.id.btnSubmitOrder);
        // Submitting writes the order on the server, closes the submit screen and opens the
        // payment screen.
        waitFor(submit::isFinishing);
        PaymentDetailsActivity pay = next(submit, PaymentDetailsActivity.class);
        JsonObject order = server.db.table("orders").get(0);
        // The server row holds the total without the .0 that the screens show, plus the picked
        // addrId and state 0 before any payment.
        assertEquals("410", order.get("totalMoney").getAsString());
        assertEquals(home.get("addrId").getAsString(), order.get("addrId").getAsString());
        assertEquals("0", order.get("state").getAsString());

        assertEquals("¥  410.0", text(pay, R.id.text_price));
        // The 微信 option is chosen; the success screen names it below.
        click(pay, R.id.lin_pay_weixin);
        click(pay, R.id.btn_pay);
        settle();
        // While PaySdk is unpaid, the only result is a 未支付 toast: the screen stays open and
        // nothing new is started.
        assertEquals("未支付", toast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The second try is paid. It closes both the payment screen and the present detail that
        // began the flow, then opens the success screen.
        PaySdk.setPaid(true);
        click(pay, R.id.btn_pay);
        settle();
        assertTrue(pay.isFinishing());
        assertTrue(detail.isFinishing());
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        assertEquals("支付方式：   微信支付", text(done, R.id.text_pay_type));
        assertEquals("订单金额：   410.0", text(done, R.id.text_pay_price));
    }

    @Test
    public void fractionalPriceTotals() {
        login();
        // Changes the seed row in place before the detail screen loads, so the app reads 39.9.
        server.db.find("goods", "goodId", "8").addProperty("price", 39.9);
        PresentDetailActivity detail = present("8");
        click(detail, R.id.rel_send_me);
        // Two extra taps make the quantity 3.
        popup(2, "生日快乐");
        SubmitOrdersActivity submit = next(detail, SubmitOrdersActivity.class);
        waitFor(() -> text(submit, R.id.text_address_detail).contains("王府井大街8号"));
        // 39.9 x 3, then plus 快递 12: the amounts as written, not float's 119.700005 and 131.70001
        assertEquals("119.7", text(submit, R.id.text_price_count));
        ((RadioButton) submit.findViewById(R.id.radiobtn_1)).setChecked(true);
        assertEquals("131.7", text(submit, R.id.text_price_count));
        click(submit, R.id.btnSubmitOrder);
        waitFor(submit::isFinishing);
        // The payment screen gets the same total as the submit screen, 131.7.
        assertEquals("¥  131.7", text(next(submit, PaymentDetailsActivity.class), R.id.text_price));
    }

    /**
     * User 1 sends a present to a friend. The friend picker is then opened again from a new
     * reminder, to check that a pick there starts nothing on the main or present detail screens.
     */
    @Test
    public void sendToFriend() {
        login();
        JsonObject friends = new JsonObject();
        friends.addProperty("visitUid", "1");
        friends.addProperty("visitedUid", "3");
        friends.addProperty("status", 2);
        // One friends row for user 1, so the friend picker below has a contact to tap.
        server.db.table("friends").add(friends);
        // The main screen is built, settled and drained here, so the last check can assert that
        // main started nothing afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        drain();

        PresentDetailActivity detail = present("8");
        click(detail, R.id.rel_send_frend);
        // No extra taps, so the quantity stays 1; the remark travels on in the PersentBean.
        popup(0, "送给你");
        FrendListActivity list = next(detail, FrendListActivity.class);
        waitFor(() -> !all(list, R.id.contact_usename).isEmpty());
        // Picking a friend closes the picker; the present detail screen, not the picker, then
        // starts the submit screen.
        tap(row(all(list, R.id.contact_usename).get(0)));
        assertTrue(list.isFinishing());
        SubmitOrdersActivity submit = next(detail, SubmitOrdersActivity.class);
        // The submit screen gets the goods id and remark through a serializable PersentBean extra.
        PersentBean bean = (PersentBean) submit.getIntent().getSerializableExtra("persentBean");
        assertEquals("8", bean.getGoodsId());
        assertEquals("送给你", bean.getRemark());
        waitFor(() -> text(submit, R.id.text_goods_name).equals("红玫瑰花束"));
        settle();

        // A second use of the picker, from the reminder screen: its pick must go back to that
        // screen only.
        NewRemindActivity remind = Robolectric.buildActivity(NewRemindActivity.class).setup().get();
        click(remind, R.id.imgbtn_add);
        FrendListActivity pick = next(remind, FrendListActivity.class);
        waitFor(() -> !all(pick, R.id.contact_usename).isEmpty());
        tap(row(all(pick, R.id.contact_usename).get(0)));
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
