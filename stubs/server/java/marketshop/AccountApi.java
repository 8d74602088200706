// Stand-in for the app's backend server (stubs/server): accounts (register, log in, third-party
// sign-in, passwords, profile, avatar, bindings) and feedback, over the "users" table.
package marketshop;

import static marketshop.Db.text;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class AccountApi {
    private static final String[] OPEN_ID = {null, "qqOpenId", "wxOpenId", "wbOpenId"};

    public static void register(final MarketShopServer s) {
        final Db db = s.db;
        // reg: {phone, validateNum, password (MD5), username} -> ggNo; a phone registers once.
        s.on("regist/reg", req -> {
            String phone = req.str("phone");
            if (phone == null || phone.isEmpty()) {
                throw Reply.fail("请输入手机号码");
            }
            if (db.find("users", "phone", phone) != null) {
                throw Reply.fail("该手机号已注册");
            }
            req.requireCode();
            JsonObject u = newUser(db, phone, req.str("username"), "", "img/head.png");
            u.addProperty("pwd", req.str("password"));
            JsonObject r = Reply.ok();
            r.addProperty("ggNo", u.get("ggNo").getAsString());
            return r;
        });
        // login: {phone, password (MD5)} -> LoginResult with a new token.
        s.on("regist/login", req -> {
            JsonObject u = db.find("users", "phone", req.str("phone"));
            if (u == null) {
                throw Reply.fail("该手机号未注册");
            }
            if (!u.has("pwd") || !u.get("pwd").getAsString().equals(req.str("password"))) {
                throw Reply.fail("密码错误");
            }
            return login(u);
        });
        // threePartLogin: {openId, type 1 QQ / 2 WeChat / 3 Weibo, ...}; no bound phone -> code 0.
        s.on("regist/threePartLogin", req -> {
            JsonObject u = byOpenId(db, req);
            if (u == null) {
                throw Reply.fail("请绑定手机号码");
            }
            return login(u);
        });
        // bindPhone: the sign-in profile + phone and validateNum: binds the openId to that phone's
        // user (a new user from the profile when the phone is new) and logs in.
        s.on("regist/bindPhone", req -> {
            req.requireCode();
            String phone = req.str("phone");
            JsonObject u = db.find("users", "phone", phone);
            if (u == null) {
                u = newUser(db, phone, req.str("username"), req.str("sex"), ownImage(req.str("img")));
            } else if (!text(u, openIdField(req)).isEmpty() && !text(u, openIdField(req)).equals(req.str("openId"))) {
                throw Reply.fail("该手机号已绑定其他账号");
            }
            u.addProperty(openIdField(req), req.str("openId"));
            return login(u);
        });
        // updPwd (forgotten password): {phone, validateNum, password (MD5)}.
        s.on("regist/updPwd", req -> {
            JsonObject u = db.find("users", "phone", req.str("phone"));
            if (u == null) {
                throw Reply.fail("该手机号未注册");
            }
            req.requireCode();
            u.addProperty("pwd", req.str("password"));
            return Reply.ok();
        });
        // updatePswd (token): {uid, oldpassword, password} (MD5s); the old one must match.
        s.on("regist/updatePswd", req -> {
            JsonObject u = req.requireUser();
            if (!u.has("pwd") || !u.get("pwd").getAsString().equals(req.str("oldpassword"))) {
                throw Reply.fail("原密码错误");
            }
            u.addProperty("pwd", req.str("password"));
            return Reply.ok();
        });
        // loginout (token): ends the token.
        s.on("regist/loginout", req -> {
            req.requireUser().remove("token");
            return Reply.ok();
        });
        // getOneUser (token): {uid, buid}: user buid as uid sees it (remark), or user uid when buid is empty.
        s.on("regist/getOneUser", req -> {
            req.requireUser();
            String uid = req.str("uid");
            String buid = req.str("buid");
            boolean other = buid != null && !buid.isEmpty();
            JsonObject u = db.find("users", "id", other ? buid : uid);
            if (u == null) {
                throw Reply.fail("用户不存在");
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"img", "ggNo", "username", "sex", "birthday", "area", "personalSign"}) {
                d.addProperty(f, text(u, f));
            }
            d.addProperty("age", age(u));
            d.addProperty("remark", other ? ChatApi.remark(db, uid, buid) : "");
            return Reply.ok(d);
        });
        // update (token): MyDataReq; the fields sent replace the user's.
        s.on("regist/update", req -> {
            JsonObject u = req.requireUser();
            for (String f : new String[]{"username", "personalSign", "birthday", "sex", "area"}) {
                if (req.str(f) != null) {
                    u.addProperty(f, req.str(f));
                }
            }
            return Reply.ok();
        });
        // updateimg (token, multipart "file"): stores the picture as the user's avatar.
        s.on("regist/updateimg", req -> {
            JsonObject u = req.requireUser();
            Upload file = req.files.get("file");
            if (file == null) {
                throw Reply.fail("请选择图片");
            }
            u.addProperty("img", db.saveUpload(file));
            return Reply.ok();
        });
        // validateBind: {phone} -> which of QQ / WeChat / Weibo are bound.
        s.on("regist/validateBind", req -> {
            JsonObject u = db.find("users", "phone", req.str("phone"));
            if (u == null) {
                throw Reply.fail("该手机号未注册");
            }
            JsonObject r = Reply.ok();
            r.addProperty("qqBind", !text(u, "qqOpenId").isEmpty());
            r.addProperty("wxBind", !text(u, "wxOpenId").isEmpty());
            r.addProperty("wbBind", !text(u, "wbOpenId").isEmpty());
            return r;
        });
        // bindThreePart: {phone, type, openId}; an openId bound to another user is refused.
        s.on("regist/bindThreePart", req -> {
            JsonObject u = db.find("users", "phone", req.str("phone"));
            if (u == null) {
                throw Reply.fail("该手机号未注册");
            }
            JsonObject owner = byOpenId(db, req);
            if (owner != null && owner != u) {
                throw Reply.fail("该账号已绑定其他手机号");
            }
            u.addProperty(openIdField(req), req.str("openId"));
            return Reply.ok();
        });
        // feedBack/addOne: {content, account} kept in "feedbacks".
        s.on("feedBack/addOne", req -> {
            if (req.str("content") == null || req.str("content").isEmpty()) {
                throw Reply.fail("请输入反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(db.nextId("feedbacks", "id")));
            f.addProperty("content", req.str("content"));
            f.addProperty("account", req.str("account"));
            f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            db.table("feedbacks").add(f);
            return Reply.ok();
        });
    }

    /**
     * A new user row with a unique id, GG number and chat account; the chat account is the id, since
     * the app addresses chat peers by it.
     */
    private static JsonObject newUser(Db db, String phone, String username, String sex, String img) {
        String id = String.valueOf(db.nextId("users", "id"));
        int gg = 100000;
        for (JsonObject u : db.table("users")) {
            gg = Math.max(gg, Integer.parseInt(u.get("ggNo").getAsString()));
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("ggNo", String.valueOf(gg + 1));
        u.addProperty("phone", phone);
        u.addProperty("username", username == null ? "" : username);
        u.addProperty("img", img);
        u.addProperty("sex", sex == null ? "" : sex);
        for (String f : new String[]{"birthday", "area", "personalSign", "qqOpenId", "wxOpenId", "wbOpenId"}) {
            u.addProperty(f, "");
        }
        u.addProperty("huanxinAccount", id);
        u.addProperty("huanXinPassword", "hx" + UUID.randomUUID().toString().substring(0, 6));
        db.table("users").add(u);
        return u;
    }

    /** Issues a new token to the user and answers LoginResult. */
    private static JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        JsonObject r = Reply.ok();
        r.addProperty("uid", text(u, "id"));
        r.addProperty("token", token);
        r.addProperty("phone", text(u, "phone"));
        r.addProperty("userName", text(u, "username"));
        r.addProperty("img", text(u, "img"));
        r.addProperty("personalSign", text(u, "personalSign"));
        r.addProperty("huanxinAccount", text(u, "huanxinAccount"));
        r.addProperty("huanXinPassword", text(u, "huanXinPassword"));
        return r;
    }

    /** The user the request's openId (of its type) is bound to; null for none or an empty openId. */
    private static JsonObject byOpenId(Db db, Req req) {
        String openId = req.str("openId");
        return openId == null || openId.isEmpty() ? null : db.find("users", openIdField(req), openId);
    }

    private static String openIdField(Req req) {
        int type = req.num("type", 0);
        if (type < 1 || type > 3) {
            throw Reply.fail("不支持的登录方式");
        }
        return OPEN_ID[type];
    }

    /** A sign-in picture on this server is kept as its path; any other gets the placeholder. */
    private static String ownImage(String url) {
        int at = url == null ? -1 : url.indexOf("/marketshop/");
        return at < 0 ? "img/head.png" : url.substring(at + "/marketshop/".length());
    }

    /** Whole years since the user's birthday ("" when none is set). */
    public static String age(JsonObject u) {
        String birthday = text(u, "birthday");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int y = Integer.parseInt(birthday.substring(0, 4));
        int md = Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8));
        int nowMd = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(now.get(Calendar.YEAR) - y - (nowMd < md ? 1 : 0));
    }
}
