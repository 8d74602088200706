/*
 * Drives the account endpoints of the test server through the app's request path and checks both
 * their JSON replies and the rows they leave in server.db. Each test builds request entities with
 * the private helpers below and sends them with call. Registration and phone binding need an SMS
 * code, which code asks the server to send and then reads back with sms. Calls passed true are
 * made after a token has been put on CurUser, or after loginAs, so their replies depend on who is
 * logged in at that moment.
 */
package com.androidkun.frame.account;

import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.ChatReq;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.req.ThreeLoginReq;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.Md5Util;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The server rules the account screens rely on, through the app's OkHttpUtil. */
public class AccountRulesTest extends AccountAppTest {

    @Test
    public void aPhoneRegistersOnceAndEachUserGetsHisOwnNumbers() throws Exception {
        // Both phones are new, so both registrations succeed; each gets its own SMS code through
        // reg.
        JsonObject a = call("regist/reg", reg("13911110001", "甲"), false);
        JsonObject b = call("regist/reg", reg("13911110002", "乙"), false);
        assertEquals("success", a.get("msg").getAsString());
        // Each registration must be given its own GG number, so two new users never share one.
        assertNotEquals(a.get("ggNo"), b.get("ggNo"));
        // The same phone again, even under another name, is refused with "this phone number is
        // already registered" and creates no second user.
        JsonObject again = call("regist/reg", reg("13911110001", "丙"), false);
        assertEquals("该手机号已注册", again.get("result").getAsString());
        // The stored rows are checked directly: the first name is kept, each user gets a distinct
        // huanxin account, and a huanxin password is always set.
        JsonObject ua = server.db.find("users", "phone", "13911110001");
        JsonObject ub = server.db.find("users", "phone", "13911110002");
        assertEquals("甲", ua.get("username").getAsString());
        assertNotEquals(ua.get("huanxinAccount"), ub.get("huanxinAccount"));
        assertFalse(ua.get("huanXinPassword").getAsString().isEmpty());
    }

    @Test
    public void loginIssuesATokenThatLogoutEnds() {
        // An unknown phone and a wrong password give different errors, "not registered" and "wrong
        // password", so the screen can tell them apart.
        assertEquals("该手机号未注册", call("regist/login", login("13900000000", "abc123"), false).get("result").getAsString());
        assertEquals("密码错误", call("regist/login", login("13800000002", "abc123"), false).get("result").getAsString());
        // Seed user 2's real password is "abc456"; the reply carries uid "2" and a huanxin account
        // equal to that uid.
        JsonObject ok = call("regist/login", login("13800000002", "abc456"), false);
        assertEquals("2", ok.get("uid").getAsString());
        assertEquals("2", ok.get("huanxinAccount").getAsString());
        // Later token calls only succeed if this token is on CurUser.
        com.androidkun.frame.entity.CurUser.getInstance().setToken(ok.get("token").getAsString());
        User self = new User();
        self.setUid("2");
        assertEquals("success", call("regist/getOneUser", self, true).get("msg").getAsString());
        // Logout ends this token on the server: the same token is answered with "please log in
        // first" afterwards.
        assertEquals("success", call("regist/loginout", self, true).get("msg").getAsString());
        assertEquals("请先登录", call("regist/getOneUser", self, true).get("result").getAsString());
        RegisterReq pwd = new RegisterReq();
        pwd.setOldpassword(Md5Util.encrypt("abc456"));
        pwd.setPassword(Md5Util.encrypt("abc4567"));
        // Changing the password also needs a live token, so it fails the same way after logout.
        assertEquals("请先登录", call("regist/updatePswd", pwd, true).get("result").getAsString());
        User forgot = login("13900000000", "abc123");
        // The forgotten-password call needs no token but still refuses a phone that has no
        // account.
        assertEquals("该手机号未注册", call("regist/updPwd", forgot, false).get("result").getAsString());
    }

    @Test
    public void thirdPartyAccountsAndBindings() throws Exception {
        // An openId the server has never seen gets code 0 and no user.
        JsonObject unbound = call("regist/threePartLogin", three("1", "qq-x", null), false);
        assertEquals(0, unbound.get("code").getAsInt());
        // An openId already bound to user 3 logs that user in and returns the very token stored on
        // that user's row.
        JsonObject bound = call("regist/threePartLogin", three("1", "qq-open-3", null), false);
        assertEquals("3", bound.get("uid").getAsString());
        assertEquals(server.db.find("users", "id", "3").get("token").getAsString(), bound.get("token").getAsString());
        // bindPhone of a registered phone binds the account to that user and logs in
        ThreeLoginReq wb = three("3", "wb-1", "13800000001");
        // Binding needs a valid SMS code for the phone.
        wb.setValidateNum(code("13800000001"));
        JsonObject bind = call("regist/bindPhone", wb, false);
        assertEquals("1", bind.get("uid").getAsString());
        // Binding a phone that already has an account attaches the third-party id to that account:
        // logging in with it now yields uid "1".
        assertEquals("1", call("regist/threePartLogin", three("3", "wb-1", null), false).get("uid").getAsString());
        // Only the phone is sent; the reply reports per type whether that phone's user has a
        // binding, here only wxBind for seed user 2.
        JsonObject binds = call("regist/validateBind", three(null, null, "13800000002"), false);
        assertFalse(binds.get("qqBind").getAsBoolean());
        assertTrue(binds.get("wxBind").getAsBoolean());
        assertFalse(binds.get("wbBind").getAsBoolean());
        // A third-party id already bound to one phone cannot be bound to another; the reply says
        // this account is bound to another phone.
        JsonObject taken = call("regist/bindThreePart", three("2", "wx-open-2", "13800000003"), false);
        assertEquals("该账号已绑定其他手机号", taken.get("result").getAsString());
    }

    @Test
    public void oneUserAsAnotherSeesHim() {
        loginAs("1");
        ChatReq ask = new ChatReq();
        ask.setVisitUid("1");
        ask.setVisitedUid("2");
        ask.setContent("你好");
        // User 1 sends user 2 a friend request with a note.
        call("chat/visitFriend", ask, true);
        loginAs("2");
        // User 2 answers the pending request, so the two are linked before the remark is set.
        call("chat/getValidate", ask, true);
        loginAs("1");
        ChatReq remark = new ChatReq();
        remark.setUid("1");
        remark.setBuid("2");
        remark.setRemark("老同学");
        assertEquals("success", call("chat/updateRemark", remark, true).get("msg").getAsString());
        User other = new User();
        other.setUid("1");
        other.setBuid("2");
        // With buid set, getOneUser returns user 2's profile as seen by user 1, including user 1's
        // remark for him.
        JsonObject d = call("regist/getOneUser", other, true).getAsJsonObject("data");
        assertEquals("大明", d.get("username").getAsString());
        assertEquals("老同学", d.get("remark").getAsString());
        assertEquals("100002", d.get("ggNo").getAsString());
        assertEquals("img/user2.png", d.get("img").getAsString());
        // The expected age follows the calendar from the seeded birthday; Period.getYears counts
        // only whole years, so the day before a birthday still gives the previous age.
        int age = java.time.Period.between(java.time.LocalDate.of(1990, 1, 20), java.time.LocalDate.now()).getYears();
        assertEquals(String.valueOf(age), d.get("age").getAsString());
        loginAs("2");
        other.setUid("2");
        other.setBuid("1");
        // Remarks are one-sided: user 2 viewing user 1 sees an empty remark, not the one user 1
        // wrote.
        assertEquals("", call("regist/getOneUser", other, true).getAsJsonObject("data").get("remark").getAsString());
    }

    /** The SMS code sent to the phone; the reply of msgValidate does not carry it. */
    private String code(String phone) throws Exception {
        // The reply must not contain the code as "num", so a client can't read the code without
        // the phone.
        assertFalse(call("regist/msgValidate", "{\"phone\":\"" + phone + "\"}", false).has("num"));
        return sms(phone);
    }

    private RegisterReq reg(String phone, String name) throws Exception {
        RegisterReq r = new RegisterReq();
        r.setPhone(phone);
        r.setValidateNum(code(phone));
        r.setUsername(name);
        // Passwords travel only as MD5 hashes; every user registered here gets the hash of
        // "abc123".
        r.setPassword(Md5Util.encrypt("abc123"));
        return r;
    }

    private static User login(String phone, String pwd) {
        User u = new User();
        u.setPhone(phone);
        u.setPassword(Md5Util.encrypt(pwd));
        return u;
    }

    private static ThreeLoginReq three(String type, String openId, String phone) {
        ThreeLoginReq r = new ThreeLoginReq();
        r.setType(type);
        r.setOpenId(openId);
        r.setPhone(phone);
        r.setUsername("三方");
        return r;
    }
}
