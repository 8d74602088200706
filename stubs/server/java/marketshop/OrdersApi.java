// Stand-in for the app's backend server (stubs/server): the Orders area. A present's delivery ways
// and fees (fields of its "goods" row) with its store's distance from the user, and orders (table
// "orders"): stock and address checked, total from price, quantity and delivery fee.
package marketshop;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class OrdersApi {

    /** Delivery ways by the app's shiping code: 1 快递, 2 店铺配送, 3 自提. */
    private static final String[] WAYS = {null, "fastMail", "storeSend", "since"};
    private static final String[] FEES = {null, "fastMailMoney", "storeSendMoney", null};

    static void register(MarketShopServer s) {
        final Db db = s.db;

        // goods/getDetail {goodId, uid}: what SubmitOrdersActivity shows and offers.
        s.on("goods/getDetail", req -> {
            JsonObject user = req.requireUser();
            JsonObject goods = goods(db, req.str("goodId"));
            JsonObject o = new JsonObject();
            o.add("goodName", goods.get("goodName"));
            o.add("img", goods.get("img"));
            o.add("intro", goods.get("intro"));
            o.addProperty("distance", distance(user, db.find("stores", "storeID", str(goods, "storeID"))));
            for (int way = 1; way < WAYS.length; way++) {
                o.addProperty(WAYS[way], offers(goods, way));
                if (FEES[way] != null) {
                    o.addProperty(FEES[way], fee(goods, way));
                }
            }
            return Reply.ok(o);
        });

        // order/insertOne {uid, goodsId, addrId, buyNum, remark, orderForm, shiping, totalMoney, fid}.
        s.on("order/insertOne", req -> {
            JsonObject user = req.requireUser();
            String uid = str(user, "id");
            JsonObject goods = goods(db, req.str("goodsId"));
            JsonObject addr = db.find("addresses", "addrId", req.str("addrId"));
            if (addr == null || !uid.equals(str(addr, "uid"))) {
                throw Reply.fail("请选择地址");
            }
            int way = req.num("shiping", 0);
            if (way < 1 || way >= WAYS.length || !offers(goods, way)) {
                throw Reply.fail("请选择配送方式");
            }
            int buyNum = req.num("buyNum", 0);
            int stock = goods.get("count").getAsInt();
            if (buyNum < 1) {
                throw Reply.fail("请选择购买数量");
            }
            if (buyNum > stock) {
                throw Reply.fail("库存不足");
            }
            BigDecimal total = goods.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(buyNum))
                    .add(fee(goods, way));
            goods.addProperty("count", stock - buyNum);
            JsonObject order = new JsonObject();
            String orderId = db.nextId("orders", "orderId") + "";
            order.addProperty("orderId", orderId);
            order.addProperty("uid", uid);
            order.add("goodsId", goods.get("goodId"));
            order.addProperty("addrId", str(addr, "addrId"));
            order.addProperty("buyNum", buyNum);
            order.addProperty("remark", req.str("remark"));
            order.addProperty("orderForm", req.str("orderForm"));
            order.addProperty("shiping", way);
            order.addProperty("totalMoney", total);
            order.addProperty("fid", req.str("fid"));
            order.addProperty("state", "0"); // 0 = 待付款
            order.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            db.table("orders").add(order);
            JsonObject reply = Reply.ok();
            reply.addProperty("orderId", orderId);
            return reply;
        });
    }

    private static JsonObject goods(Db db, String goodId) {
        JsonObject goods = db.find("goods", "goodId", goodId);
        if (goods == null) {
            throw Reply.fail("商品不存在");
        }
        return goods;
    }

    private static boolean offers(JsonObject goods, int way) {
        return goods.has(WAYS[way]) && goods.get(WAYS[way]).getAsBoolean();
    }

    private static BigDecimal fee(JsonObject goods, int way) {
        return FEES[way] != null && goods.has(FEES[way]) ? goods.get(FEES[way]).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? null : row.get(field).getAsString();
    }

    /** Kilometres from the user's last known place to the store, e.g. "1.2" (the screen adds "km"); "" when unknown. */
    private static String distance(JsonObject user, JsonObject store) {
        if (store == null || !user.has("latitude") || !store.has("latitude")) {
            return "";
        }
        return String.format(Locale.ROOT, "%.1f", Db.metres(user.get("latitude").getAsDouble(), user.get("longitude").getAsDouble(),
                store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble()) / 1000);
    }
}
