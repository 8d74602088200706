// Stand-in for the app's backend server (stubs/server): SMS codes and the guide pages.
package marketshop;

import com.google.gson.JsonObject;

public class CommonApi {

    public static void register(final MarketShopServer s) {
        // regist/msgValidate: {phone} -> a new 6-digit code in num (kept for Db.checkCode).
        s.on("regist/msgValidate", req -> {
            String phone = req.str("phone");
            if (phone == null || !phone.matches("\\d{11}")) {
                throw Reply.fail("请输入正确的手机号码");
            }
            JsonObject r = Reply.ok();
            r.addProperty("num", s.db.newCode(phone));
            return r;
        });
        // guideMap/getList: the guide pages, data [{id, img}] (img relative to <host>/marketshop/).
        s.on("guideMap/getList", req -> Reply.ok(s.db.table("guides")));
    }
}
