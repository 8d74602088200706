/*
 * Builds the screens the Me tab does not open yet directly with Robolectric and walks their
 * buttons. Each check looks at the rows they show, the dialogs and toasts they raise and the
 * screens they start. The order-list and balance screens are checked against fixed counts and
 * texts, while the address, present and bind-phone screens run after login() against the test
 * server. Validation screens are driven step by step, with each input correcting the previous
 * error so that the next message is reached.
 */
package com.androidkun.frame.orders;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.me.GoodsOrder.CheckOrderStateActivity;
import com.androidkun.frame.activity.me.GoodsOrder.OrderCompleteActivity;
import com.androidkun.frame.activity.me.GoodsOrder.OrderNopayActivity;
import com.androidkun.frame.activity.me.GoodsOrder.OrderOnGoingActivity;
import com.androidkun.frame.activity.me.GoodsOrder.ReturnGoodsActivity;
import com.androidkun.frame.activity.me.GoodsOrder.ReturnOnGoingActivity;
import com.androidkun.frame.activity.me.GoodsOrder.SaleAfterActivity;
import com.androidkun.frame.activity.me.myPersent.MyPersentDetailActivity;
import com.androidkun.frame.activity.me.price.BalanceActivity;
import com.androidkun.frame.activity.me.price.BalanceDetailActivity;
import com.androidkun.frame.activity.me.price.BankWidthdrawActivity;
import com.androidkun.frame.activity.me.price.WidthdrawActivity;
import com.androidkun.frame.activity.me.setting.BindPhoneActivity;
import com.androidkun.frame.activity.me.setting.BindPhoneNextActivity;
import com.androidkun.frame.activity.order.AddBankCardActivity;
import com.androidkun.frame.activity.order.AddShippingAddressActivity;
import com.androidkun.frame.activity.order.BankCardActivity;
import com.androidkun.frame.activity.order.OrdersDetilsActivity;
import com.androidkun.frame.activity.order.ResetPaymentPasswordActivity;
import com.androidkun.frame.activity.order.SelectShoppingAddressActivity;
import com.androidkun.frame.activity.present.PresentSendAssessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: the screens the Me tab marks as not yet open, and those only they reach. */
public class NotYetOpenScreensTest extends OrdersAppTest {

    @Test
    public void orderListScreens() {
        OrderNopayActivity nopay = Robolectric.buildActivity(OrderNopayActivity.class).setup().get();
        assertEquals("待付款", text(nopay, R.id.top_bar_title));
        // Four order cards; the title of the first is checked.
        assertEquals(4, all(nopay, R.id.text_goods_title).size());
        assertEquals("多重魅力多样的你", text(all(nopay, R.id.text_goods_title).get(0)));
        // The second card's call button opens a dialog showing the shop number. The next started
        // activity is a dial intent carrying that number as a tel: uri.
        tap(all(nopay, R.id.btn_call_shop).get(1));
        assertEquals("18888888888", dialog(R.id.text_phone, R.id.btn_call));
        Intent dial = shadowOf(nopay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18888888888", dial.getDataString());
        // The cancel question reuses the text_phone and btn_call views of the call dialog; a 取消订单
        // toast is expected after it.
        tap(all(nopay, R.id.btn_cancel_order).get(0));
        assertEquals("您是否确认取消订单？", dialog(R.id.text_phone, R.id.btn_call));
        assertEquals("取消订单", toast());

        OrderOnGoingActivity onGoing = Robolectric.buildActivity(OrderOnGoingActivity.class).setup().get();
        assertEquals("进行中", text(onGoing, R.id.top_bar_title));
        // The fourth ongoing card reads 派送中, and assessment is hidden while an order is ongoing.
        assertEquals("派送中", text(all(onGoing, R.id.text_order_state).get(3)));
        assertEquals(View.GONE, all(onGoing, R.id.btn_assess).get(0).getVisibility());
        tap(all(onGoing, R.id.btn_check_state).get(0));
        // These follow-up screens only need to open and take a button press without throwing.
        click(next(onGoing, CheckOrderStateActivity.class), R.id.btn_call);
        tap(all(onGoing, R.id.btn_return_goods).get(0));
        click(next(onGoing, ReturnGoodsActivity.class), R.id.btn_commit);
        tap(all(onGoing, R.id.btn_ensure).get(0));
        assertEquals("您是否确认收货？", dialog(R.id.text_phone, R.id.btn_call));
        assertEquals("确认收货", toast());

        OrderCompleteActivity complete = Robolectric.buildActivity(OrderCompleteActivity.class).setup().get();
        assertEquals("已完成", text(all(complete, R.id.text_order_state).get(0)));
        // Completed orders hide confirm-receipt and offer assessment instead; the assess screen's
        // back button closes it.
        assertEquals(View.GONE, all(complete, R.id.btn_ensure).get(0).getVisibility());
        tap(all(complete, R.id.btn_assess).get(0));
        PresentSendAssessActivity assess = next(complete, PresentSendAssessActivity.class);
        click(assess, R.id.top_bar_left);
        assertTrue(assess.isFinishing());

        SaleAfterActivity saleAfter = Robolectric.buildActivity(SaleAfterActivity.class).setup().get();
        // Four after-sale rows, from 申诉中 at the top to 申诉成功 at the bottom.
        List<View> states = all(saleAfter, R.id.text_state);
        assertEquals(4, states.size());
        assertEquals("申诉中", text(states.get(0)));
        assertEquals("申诉成功", text(states.get(3)));
        ReturnOnGoingActivity returning = Robolectric.buildActivity(ReturnOnGoingActivity.class).setup().get();
        // The return screen hides the distance and sales-count views.
        assertEquals(View.GONE, returning.findViewById(R.id.text_distance).getVisibility());
        assertEquals(View.GONE, returning.findViewById(R.id.text_sales_num).getVisibility());
        // Only checks that pressing pay on the order detail screen does not throw.
        click(Robolectric.buildActivity(OrdersDetilsActivity.class).setup().get(), R.id.btnPay);
    }

    @Test
    public void balanceWithdrawAndPaymentPassword() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        click(balance, R.id.top_bar_right);
        BalanceDetailActivity detail = next(balance, BalanceDetailActivity.class);
        List<View> rows = all(detail, R.id.text_balance_statue);
        // Seven sample rows, of which the third is a 消费 entry.
        assertEquals(7, rows.size());
        assertEquals("消费", text(rows.get(2)));

        WidthdrawActivity withdraw = Robolectric.buildActivity(WidthdrawActivity.class).setup().get();
        click(withdraw, R.id.btn_widthdraw);
        BankCardActivity bankCard = next(withdraw, BankCardActivity.class);
        // Withdraw leads to the bank card list and from there to adding a card;
        // BankWidthdrawActivity is only built.
        click(bankCard, R.id.linAddBankCard);
        next(bankCard, AddBankCardActivity.class);
        Robolectric.buildActivity(BankWidthdrawActivity.class).setup();

        ResetPaymentPasswordActivity reset = Robolectric.buildActivity(ResetPaymentPasswordActivity.class).setup().get();
        // Phone checks come first: an empty field, then a 7-digit number that is refused as
        // malformed.
        click(reset, R.id.btnGetCode);
        assertEquals("请输入手机号", toast());
        type(reset, R.id.editPhoneNum, "1380000");
        click(reset, R.id.btnGetCode);
        assertEquals("请输入正确的手机号", toast());
        type(reset, R.id.editPhoneNum, "13800000009");
        // A valid 11-digit number starts a countdown, so the button is disabled and already shows
        // 59秒.
        click(reset, R.id.btnGetCode);
        Button getCode = reset.findViewById(R.id.btnGetCode);
        assertFalse(getCode.isEnabled());
        assertEquals("59秒", getCode.getText().toString());
        // Password rules in order: missing, shorter than 6 (abc12), then 7 letters only, which is
        // refused for lacking a second kind of character.
        click(reset, R.id.btnNext);
        assertEquals("请输入新密码", toast());
        type(reset, R.id.editNewPassword, "abc12");
        click(reset, R.id.btnNext);
        assertEquals("新密码至少为6位", toast());
        type(reset, R.id.editNewPassword, "abcdefg");
        click(reset, R.id.btnNext);
        assertEquals("新密码至少要同时包含两种字符", toast());
    }

    @Test
    public void addressPresentAndPhoneScreens() {
        login();
        SelectShoppingAddressActivity addresses = Robolectric.buildActivity(SelectShoppingAddressActivity.class).setup().get();
        settle();
        List<View> names = all(addresses, R.id.text_address_name);
        // The list must show as many rows as there are stored addresses with uid 1, counted after
        // settle() lets the load finish.
        assertEquals(server.db.table("addresses").stream().filter(a -> a.get("uid").getAsString().equals("1")).count(), names.size());
        click(addresses, R.id.btn_add);
        AddShippingAddressActivity add = next(addresses, AddShippingAddressActivity.class);
        // Saving an empty form reports the missing receiver name first, and once a name is typed,
        // the missing phone.
        click(add, R.id.top_bar_right);
        assertEquals("请输入收礼人姓名", toast());
        type(add, R.id.edit_ad_name, "小王");
        click(add, R.id.top_bar_right);
        assertEquals("请输入手机号码", toast());

        MyPersentDetailActivity present = Robolectric.buildActivity(MyPersentDetailActivity.class).setup().get();
        // Presses each of these controls in turn; the screen must stay open afterwards.
        for (int id : new int[]{R.id.rel_choose_city, R.id.rel_call, R.id.btn_receive, R.id.btn_refuse, R.id.btn_change_money}) {
            click(present, id);
        }
        assertFalse(present.isFinishing());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Shows the phone of the account that login() signed in.
        assertEquals("13800000001", text(bind, R.id.text_bind_phone));
        click(bind, R.id.btn_change_bind_phone);
        BindPhoneNextActivity bindNext = next(bind, BindPhoneNextActivity.class);
        click(bindNext, R.id.lin_bind_getcode);
        assertEquals("请输入手机号码", toast());
        type(bindNext, R.id.edit_bind_phone, "13900000000");
        click(bindNext, R.id.lin_bind_getcode);
        // A valid number gets a code from the server. The toast is polled because the reply is
        // asynchronous, and afterwards the button with id btn_change_bind_phone on this screen is
        // disabled.
        waitFor(() -> "获取验证码成功".equals(toast()));
        assertFalse(bindNext.findViewById(R.id.btn_change_bind_phone).isEnabled());
    }
}
