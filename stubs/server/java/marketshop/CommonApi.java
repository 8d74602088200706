// Stand-in for the app's backend server (stubs/server): SMS codes and the guide pages.
package marketshop;

public class CommonApi {

    public static void register(final MarketShopServer s) {
        // regist/msgValidate: {phone}: a new 6-digit code, kept for Db.checkCode; the reply does not
        // carry it (the user reads it in the SMS).
        s.on("regist/msgValidate", req -> {
            String phone = req.str("phone");
            if (phone == null || !phone.matches("\\d{11}")) {
                throw Reply.fail("请输入正确的手机号码");
            }
            s.db.newCode(phone);
            return Reply.ok();
        });
        // guideMap/getList: the guide pages, data [{id, img}] (img relative to <host>/marketshop/).
        s.on("guideMap/getList", req -> Reply.ok(s.db.table("guides")));
    }
}
