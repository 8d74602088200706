/*
 * Checks how the test server handles order/insertOne when called through the app's request
 * classes. Refusals for stock, delivery way and address leave the stock and the orders table
 * untouched. An accepted order stores a total and takes its units from stock. order() fills in the
 * request, and result() joins msg and result so replies can be compared in one string.
 */
package com.androidkun.frame.orders;

import com.androidkun.frame.entity.req.OrderReq;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's order rules (stock, address, delivery way, total) through the app's OkHttpUtil. */
public class OrderRulesTest extends OrdersAppTest {

    /** An order of user 1 to its default address 1, as SubmitOrdersActivity sends it. */
    private static JsonObject order(String goodsId, String addrId, int buyNum, int shiping) {
        OrderReq r = new OrderReq();
        r.setUid("1");
        r.setGoodsId(goodsId);
        r.setAddrId(addrId);
        r.setBuyNum("" + buyNum);
        r.setRemark("备注");
        r.setOrderForm("0");
        r.setShiping("" + shiping);
        r.setTotalMoney("0");
        // totalMoney is sent as 0, so the total checked below is the one the server stored.
        return call("order/insertOne", r, true);
    }

    private static String result(JsonObject reply) {
        // Produces strings such as "fail 库存不足"; the reply must carry both keys.
        return reply.get("msg").getAsString() + " " + reply.get("result").getAsString();
    }

    @Test
    public void stockAddressWayAndTotal() {
        login();
        TypeListReq detail = new TypeListReq();
        detail.setGoodId("1");
        // Without the token flag the server asks for login; with it, goods 1 returns its delivery
        // options.
        assertEquals("fail 请先登录", result(call("goods/getDetail", detail, false)));
        JsonObject cake = call("goods/getDetail", detail, true).getAsJsonObject("data");
        assertFalse(cake.get("fastMail").getAsBoolean());
        assertTrue(cake.get("storeSend").getAsBoolean());
        assertEquals(8, cake.get("storeSendMoney").getAsInt());
        assertTrue(cake.get("since").getAsBoolean());

        JsonObject goods = server.db.find("goods", "goodId", "5");
        int stock = goods.get("count").getAsInt();
        // Each refusal below leaves the stock count and the orders table as they were.
        assertEquals("fail 库存不足", result(order("5", "1", stock + 1, 2)));
        assertEquals("fail 请选择配送方式", result(order("5", "1", 1, 1)));
        assertEquals("fail 请选择地址", result(order("5", "2", 1, 2)));
        assertEquals(stock, goods.get("count").getAsInt());
        assertTrue(server.db.table("orders").isEmpty());

        // Buying the whole stock with way 2 succeeds. The stored total is price × count + 8, e.g.
        // a price of 10 and 3 units give 38. Stock then drops to 0, so even one more unit is
        // refused.
        JsonObject ok = order("5", "1", stock, 2);
        assertEquals("success", ok.get("msg").getAsString());
        JsonObject row = server.db.find("orders", "orderId", ok.get("orderId").getAsString());
        assertEquals(goods.get("price").getAsInt() * stock + 8, row.get("totalMoney").getAsInt());
        assertEquals(0, goods.get("count").getAsInt());
        assertEquals("fail 库存不足", result(order("5", "1", 1, 3)));

        JsonObject selfPick = order("1", "1", 2, 3);
        // Two units of goods 1 with way 3 are stored with a total of 336.
        assertEquals(336, server.db.find("orders", "orderId", selfPick.get("orderId").getAsString()).get("totalMoney").getAsInt());
    }
}
