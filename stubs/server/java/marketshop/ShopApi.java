// Stand-in for the app's backend server (stubs/server): the shop area: the gift tab's categories,
// banners and lists, the category browser, search, present and store details, comments, store types
// and lists, collections. Tables (seed-shop.json): categories, storeTypes, stores, goods, banners,
// hotWords, comments, collects.
package marketshop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ShopApi {
    /** "Near" a user (stores/getStoreByUid): within this many km. */
    private static final double NEAR_KM = 10;

    static void register(MarketShopServer s) {
        final Db db = s.db;
        // goods/getFcate: the gift tab's categories (categories with pid 0) as [{fid, name}].
        s.on("goods/getFcate", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : where(db, "categories", "pid", "0")) {
                JsonObject o = pick(c, "name");
                o.add("fid", c.get("cid"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        // homeCarouse/getList, mallCarousel/getList {city}: banners [{type, goodId, img}] of the place
        // (the mall's for the city sent, or for every city).
        s.on("homeCarouse/getList", req -> Reply.ok(banners(db, "home", null)));
        s.on("mallCarousel/getList", req -> Reply.ok(banners(db, "mall", req.str("city"))));
        // goods/getHot: best sellers first, paged.
        s.on("goods/getHot", req -> goods(db, req, sort(new ArrayList<>(db.table("goods")), sales())));
        // goods/getListByType {param:{fid}}: a gift-tab category's goods, newest first, paged.
        s.on("goods/getListByType", req -> goods(db, req, sort(where(db, "goods", "fid", param(req, "fid")), newest())));
        // goods/getListByTid {param:{tid, isNew, buzz, price}}: a type's goods, sorted, paged.
        s.on("goods/getListByTid", req -> goods(db, req, sort(where(db, "goods", "tid", param(req, "tid")), order(req, null))));
        // query/query {param:{goodName}}: goods whose name holds the word, best sellers first, paged.
        s.on("query/query", req -> goods(db, req, sort(named(db.table("goods"), "goodName", param(req, "goodName")), sales())));
        // stores/getAllGoodsByStoreId {param:{storeID}}: a store's goods, newest first, paged.
        s.on("stores/getAllGoodsByStoreId", req -> goods(db, req, sort(where(db, "goods", "storeID", param(req, "storeID")), newest())));
        // category/getAll: the top categories [{cid, pid, name}].
        s.on("category/getAll", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : where(db, "categories", "pid", "0")) {
                out.add(pick(c, "cid", "pid", "name"));
            }
            return Reply.ok(out);
        });
        // category/getListByPid {cid}: the category's groups [{name, meList:[{tid, name, img}]}].
        s.on("category/getListByPid", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : where(db, "categories", "pid", req.str("cid"))) {
                out.add(group(db, g, false));
            }
            return Reply.ok(out);
        });
        // category/getHot: the groups holding hot types, with those types only.
        s.on("category/getHot", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : db.table("categories")) {
                JsonObject o = group(db, g, true);
                if (o.getAsJsonArray("meList").size() > 0) {
                    out.add(o);
                }
            }
            return Reply.ok(out);
        });
        // hotSearch/getList: the hot words [{name}].
        s.on("hotSearch/getList", req -> Reply.ok(db.table("hotWords")));
        // goods/getOneByGoodId {goodId, uid}: the present, its pictures, its store's phone and whether
        // uid collected it.
        s.on("goods/getOneByGoodId", req -> {
            JsonObject g = db.find("goods", "goodId", req.str("goodId"));
            if (g == null) {
                throw Reply.fail("该礼物不存在");
            }
            JsonObject o = pick(g, "goodId", "goodName", "img", "price", "count", "fid", "salNum", "intro",
                    "description", "url", "detailUrl");
            JsonObject store = db.find("stores", "storeID", g.get("storeID").getAsString());
            o.add("phone", store == null ? null : store.get("telephone"));
            o.addProperty("isCollected", collect(db, req.str("uid"), "1", req.str("goodId")) == null ? 0 : 1);
            o.add("imgList", pictures(g));
            return Reply.ok(o);
        });
        // goods/getCom {param:{goodId}}: the present's comments, newest first, paged, with the
        // commenter's name and avatar.
        s.on("goods/getCom", req -> {
            List<JsonObject> rows = sort(where(db, "comments", "goodId", param(req, "goodId")), newest());
            JsonArray out = new JsonArray();
            for (JsonObject c : req.page(rows)) {
                JsonObject o = pick(c, "content", "createTime");
                JsonObject u = db.find("users", "id", c.get("uid").getAsString());
                o.add("username", u == null ? null : u.get("username"));
                o.add("img", u == null ? null : u.get("img"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        // collect/collection (token) {collectedId, type "1" present / "2" store, collection}: adds
        // (true) or removes (false) the caller's collection row {uid, type, targetId}.
        s.on("collect/collection", req -> {
            String uid = req.requireUser().get("id").getAsString();
            String type = req.str("type");
            String id = req.str("collectedId");
            if (!"1".equals(type) && !"2".equals(type)
                    || db.find("1".equals(type) ? "goods" : "stores", "1".equals(type) ? "goodId" : "storeID", id) == null) {
                throw Reply.fail("收藏的对象不存在");
            }
            JsonObject row = collect(db, uid, type, id);
            if ("true".equals(req.str("collection"))) {
                if (row != null) {
                    throw Reply.fail("已经收藏过了");
                }
                row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("type", type);
                row.addProperty("targetId", id);
                db.table("collects").add(row);
            } else if (row == null || !db.table("collects").remove(row)) {
                throw Reply.fail("尚未收藏");
            }
            return Reply.ok();
        });
        // stores/getTypes: [{scid, scname, img}].
        s.on("stores/getTypes", req -> Reply.ok(db.table("storeTypes")));
        // stores/getStoreByType {param:{scid ("-1" every type), uid, isNew, buzz, distance, latitude,
        // longitude}}: sorted, paged; distances from the coordinates sent, else from uid's last place.
        s.on("stores/getStoreByType", req -> {
            String lat = param(req, "latitude");
            double[] at = lat != null && Double.parseDouble(lat) != 0
                    ? new double[]{Double.parseDouble(lat), Double.parseDouble(param(req, "longitude"))}
                    : place(db.find("users", "id", param(req, "uid")));
            return stores(req, new ArrayList<>(db.table("stores")), at);
        });
        // stores/getStoreByUid {param:{uid, scid, ...}}: the stores within NEAR_KM of that user's last
        // place (none when unknown), distances from there.
        s.on("stores/getStoreByUid", req -> {
            JsonObject u = db.find("users", "id", param(req, "uid"));
            if (u == null) {
                throw Reply.fail("该用户不存在");
            }
            double[] at = place(u);
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject st : db.table("stores")) {
                if (at != null && km(at, st) <= NEAR_KM) {
                    near.add(st);
                }
            }
            return stores(req, near, at);
        });
        // search/store {param:{storeName, uid}}: stores whose name holds the word, best sellers first.
        s.on("search/store", req -> stores(req, sort(named(db.table("stores"), "storeName", param(req, "storeName")), sales()),
                place(db.find("users", "id", param(req, "uid")))));
        // stores/getOneByStoreId {storeID, uid}: the store, its pictures and whether uid collected it.
        s.on("stores/getOneByStoreId", req -> {
            JsonObject st = db.find("stores", "storeID", req.str("storeID"));
            if (st == null) {
                throw Reply.fail("该店铺不存在");
            }
            JsonObject o = pick(st, "storeName", "storeAddress", "telephone", "linkUrl", "latitude", "longitude");
            o.addProperty("isCollected", collect(db, req.str("uid"), "2", req.str("storeID")) == null ? 0 : 1);
            o.add("imgList", pictures(st));
            return Reply.ok(o);
        });
    }

    /** The list rows of goods [{goodId, goodName, price, img, collectCount}], one page. */
    private static JsonObject goods(Db db, Req req, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject g : req.page(rows)) {
            JsonObject o = pick(g, "goodId", "goodName", "price", "img");
            int n = 0;
            for (JsonObject c : db.table("collects")) {
                n += c.get("type").getAsString().equals("1") && c.get("targetId").getAsString().equals(g.get("goodId").getAsString()) ? 1 : 0;
            }
            o.addProperty("collectCount", n);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The list rows of stores [{storeID, storeName, storeAddress, storeImg, distance (km)}] of the
     * type asked, sorted as asked, one page. */
    private static JsonObject stores(Req req, List<JsonObject> rows, double[] at) {
        String scid = param(req, "scid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : rows) {
            if (scid == null || scid.equals("-1") || scid.equals(st.get("scid").getAsString())) {
                list.add(st);
            }
        }
        sort(list, order(req, at == null ? null : Comparator.comparingDouble((JsonObject st) -> km(at, st))));
        JsonArray out = new JsonArray();
        for (JsonObject st : req.page(list)) {
            JsonObject o = pick(st, "storeID", "storeName", "storeAddress", "storeImg");
            o.addProperty("distance", at == null ? "" : String.format(Locale.US, "%.1f", km(at, st)));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The order the request's param asks for: isNew, buzz (sales), price "2" up / "1" down, distance. */
    private static Comparator<JsonObject> order(Req req, Comparator<JsonObject> byDistance) {
        if ("true".equals(param(req, "isNew"))) {
            return newest();
        } else if ("true".equals(param(req, "buzz"))) {
            return sales();
        } else if ("2".equals(param(req, "price"))) {
            return Comparator.comparingDouble(r -> r.get("price").getAsDouble());
        } else if ("1".equals(param(req, "price"))) {
            return Comparator.comparingDouble(r -> -r.get("price").getAsDouble());
        } else if ("true".equals(param(req, "distance"))) {
            return byDistance;
        }
        return null;
    }

    private static Comparator<JsonObject> newest() {
        return Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed();
    }

    private static Comparator<JsonObject> sales() {
        return Comparator.comparingDouble(r -> -r.get("salNum").getAsDouble());
    }

    private static List<JsonObject> sort(List<JsonObject> rows, Comparator<JsonObject> c) {
        if (c != null) {
            rows.sort(c);
        }
        return rows;
    }

    private static JsonArray banners(Db db, String place, String city) {
        JsonArray out = new JsonArray();
        for (JsonObject b : where(db, "banners", "place", place)) {
            String at = b.get("city").getAsString();
            if (city == null || at.isEmpty() || at.equals(city)) {
                out.add(pick(b, "type", "goodId", "img"));
            }
        }
        return out;
    }

    /** A category group {name, meList:[{tid, name, img}]} of its types (the hot ones only, if asked). */
    private static JsonObject group(Db db, JsonObject g, boolean hotOnly) {
        JsonArray me = new JsonArray();
        for (JsonObject t : where(db, "categories", "pid", g.get("cid").getAsString())) {
            if (!hotOnly || t.has("hot") && t.get("hot").getAsBoolean()) {
                JsonObject m = pick(t, "name", "img");
                m.add("tid", t.get("cid"));
                me.add(m);
            }
        }
        JsonObject o = pick(g, "name");
        o.add("meList", me);
        return o;
    }

    private static JsonArray pictures(JsonObject row) {
        JsonArray out = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("imgList")) {
            JsonObject o = new JsonObject();
            o.add("imgUrl", e);
            out.add(o);
        }
        return out;
    }

    /** The collection row of uid for the present ("1") or store ("2") id; null when none. */
    private static JsonObject collect(Db db, String uid, String type, String id) {
        for (JsonObject c : db.table("collects")) {
            if (c.get("uid").getAsString().equals(uid) && c.get("type").getAsString().equals(type)
                    && c.get("targetId").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A user's last known place {latitude, longitude}; null when unknown. */
    private static double[] place(JsonObject user) {
        if (user == null || !user.has("latitude") || user.get("latitude").getAsDouble() == 0) {
            return null;
        }
        return new double[]{user.get("latitude").getAsDouble(), user.get("longitude").getAsDouble()};
    }

    /** Great-circle distance in km from the point to the store. */
    private static double km(double[] at, JsonObject st) {
        return Db.metres(at[0], at[1], st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble()) / 1000;
    }

    /** A field of the request's param object as text; null when absent. */
    private static String param(Req req, String key) {
        JsonElement p = req.json.get("param");
        JsonElement e = p != null && p.isJsonObject() ? p.getAsJsonObject().get(key) : null;
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<JsonObject> where(Db db, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.table(table)) {
            if (value != null && r.has(field) && r.get(field).getAsString().equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Rows whose field holds the word (ignoring case); none for an empty word. */
    private static List<JsonObject> named(List<JsonObject> rows, String field, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (word != null && !word.trim().isEmpty()
                    && r.get(field).getAsString().toLowerCase(Locale.ROOT).contains(word.trim().toLowerCase(Locale.ROOT))) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.add(f, row.get(f));
        }
        return o;
    }
}
