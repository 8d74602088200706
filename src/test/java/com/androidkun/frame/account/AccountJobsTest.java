/*
 * Runs the account flows end to end under Robolectric against the in-process server, each test
 * starting logged out. A test builds an activity, types and clicks through the inherited helpers,
 * follows each started intent with next, and uses waitFor on a toast or view text whenever a
 * server reply must come back through the main looper. Results are checked on screen, in CurUser
 * and in server.db rows. Flows that begin after login call loginAs, and third-party sign-in
 * results come through the SIGNIN system property.
 */
package com.androidkun.frame.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.activity.login.ForgetPwdActivity;
import com.androidkun.frame.activity.login.RegisterActivity;
import com.androidkun.frame.activity.login.ThreePartBindPhoneActivity;
import com.androidkun.frame.activity.me.setting.AboutUsActivity;
import com.androidkun.frame.activity.me.address.SelectAreaActivity;
import com.androidkun.frame.activity.me.setting.AdviceSendActivity;
import com.androidkun.frame.activity.me.setting.ChangePwdActivity;
import com.androidkun.frame.activity.me.setting.MyDataActivity;
import com.androidkun.frame.activity.me.setting.MyQrCodeActivity;
import com.androidkun.frame.activity.me.setting.NumBindActivity;
import com.androidkun.frame.activity.me.setting.SettingActivity;
import com.androidkun.frame.activity.login.RegisterNextActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.huanxing.DemoHelper;
import com.androidkun.frame.utils.Md5Util;
import com.androidkun.wheelviewlibrary.lib.WheelView;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AccountAppTest {

    @Test
    public void registerWithPhoneCodeAndPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_regist);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.edit_regist_num, "13912345678");
        click(reg, R.id.btn_get_code);
        // The code request is asynchronous, so the test waits for the success toast before it
        // reads the code the server stored.
        waitFor(() -> "获取验证码成功".equals(toast()));
        // the server checks the code: a wrong one is refused when registering
        String code = sms("13912345678");
        // Types a code certain to differ from the real one: if the server sent 000000 the field
        // gets 111111, and for any other code, such as 482913, it gets 000000.
        type(reg, R.id.edit_regist_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.btn_regist_next);
        RegisterNextActivity regNext = next(reg, RegisterNextActivity.class);
        type(regNext, R.id.edit_register_nickname, "新人");
        type(regNext, R.id.edit_register_pwd, "pass1234");
        type(regNext, R.id.edit_register_pwd_next, "pass1235");
        click(regNext, R.id.btn_register_next);
        // Checked at once, without waitFor: the mismatch toast appears without waiting for the
        // server.
        assertEquals("两次密码输入不一致", toast());
        type(regNext, R.id.edit_register_pwd_next, "pass1234");
        click(regNext, R.id.btn_register_next);
        // The wrong code got past the first screen and is refused only by the final register
        // request.
        waitFor(() -> "验证码错误".equals(toast()));
        // Back leads to the same RegisterActivity still held in reg; its next tap starts a fresh
        // second screen, so every field is typed again.
        click(regNext, R.id.imgbtn_back);
        type(reg, R.id.edit_regist_code, code);
        click(reg, R.id.btn_regist_next);
        regNext = next(reg, RegisterNextActivity.class);
        type(regNext, R.id.edit_register_nickname, "新人");
        type(regNext, R.id.edit_register_pwd, "pass1234");
        type(regNext, R.id.edit_register_pwd_next, "pass1234");
        click(regNext, R.id.btn_register_next);
        waitFor(() -> "注册成功".equals(toast()));
        next(regNext, LoginActivity.class);
        JsonObject u = server.db.find("users", "phone", "13912345678");
        assertEquals("新人", u.get("username").getAsString());
        // Registration also leaves the new row's ggNo in CurUser.
        assertEquals(u.get("ggNo").getAsString(), CurUser.getInstance().getGgNo());
    }

    @Test
    public void loginWithPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_num, "13800000001");
        type(login, R.id.edit_login_pwd, "abc1234");
        click(login, R.id.btn_login);
        // A wrong password is refused first; the same screen is then reused with the right one.
        waitFor(() -> "密码错误".equals(toast()));
        type(login, R.id.edit_login_pwd, "abc123");
        click(login, R.id.btn_login);
        waitFor(() -> CurUser.isLogin());
        MainActivity main = next(login, MainActivity.class);
        // CurUser's token must equal the one the server saved on user 1's row at login.
        assertEquals(user("1").get("token").getAsString(), CurUser.getInstance().getToken());
        assertEquals("小红", text(main, R.id.text_user_name));
        // Login also hands the avatar to the chat service's profile manager.
        assertEquals("http://203.0.113.10:8080/marketshop/img/user1.png", chatAvatar());
    }

    @Test
    public void thirdPartyLoginBindsAPhone() throws Exception {
        // The sign-in result the QQ button receives; the test expects it to lead to the bind-phone
        // screen and not straight into the app.
        System.setProperty(SIGNIN, "{\"openid\":\"qq-new-9\",\"screen_name\":\"小明\",\"gender\":\"男\","
                + "\"profile_image_url\":\"http://127.0.0.1:8080/marketshop/img/user2.png\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.lin_login_qq);
        // Sign-in finishes asynchronously; peekNextStartedActivity looks without taking the
        // intent, so next can still consume it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ThreePartBindPhoneActivity bind = next(login, ThreePartBindPhoneActivity.class);
        type(bind, R.id.edit_regist_num, "13700001111");
        click(bind, R.id.btn_get_code);
        waitFor(() -> "获取验证码成功".equals(toast()));
        type(bind, R.id.edit_regist_code, sms("13700001111"));
        click(bind, R.id.btn_regist_next);
        waitFor(() -> CurUser.isLogin());
        next(bind, MainActivity.class);
        JsonObject u = server.db.find("users", "phone", "13700001111");
        assertEquals("qq-new-9", u.get("qqOpenId").getAsString());
        assertEquals("小明", CurUser.getInstance().getUserName());
        // The sign-in avatar URL is stored only as its path, img/user2.png, though it named
        // another host; the chat avatar is rebuilt from the app's own server prefix plus that
        // path.
        assertEquals("img/user2.png", u.get("img").getAsString());
        assertEquals("http://203.0.113.10:8080/marketshop/img/user2.png", chatAvatar());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.lin_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.edit_forget_num, "13800000002");
        click(forget, R.id.btn_forget_getcode);
        waitFor(() -> "发送验证码成功".equals(toast()));
        String code = sms("13800000002");
        // The same choice as in registration: a code that cannot match the one sent.
        type(forget, R.id.edit_forget_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.edit_forget_pwd, "new456a");
        click(forget, R.id.btn_forget_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // The refused reset leaves the stored hash, the MD5 of the old password abc456, in place.
        assertEquals(Md5Util.encrypt("abc456"), user("2").get("pwd").getAsString());
        type(forget, R.id.edit_forget_code, code);
        click(forget, R.id.btn_forget_next);
        waitFor(() -> "重置密码成功".equals(toast()));
        next(forget, LoginActivity.class);
        // Success replaces the stored hash with the MD5 of the new password.
        assertEquals(Md5Util.encrypt("new456a"), user("2").get("pwd").getAsString());
    }

    @Test
    public void loginScreensCloseBeforeTheirBackgroundIsDrawn() {
        for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, RegisterActivity.class,
                RegisterNextActivity.class, ForgetPwdActivity.class, ThreePartBindPhoneActivity.class)) {
            // Only create() and then destroy(), with no start or resume; the test fails if any of
            // these screens throws on that path.
            Robolectric.buildActivity(screen).create().destroy();
        }
    }

    @Test
    public void meTabAsksToLogInThenShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no user, the name field shows the login prompt text.
        assertEquals("登录/注册", text(main, R.id.text_user_name));
        click(main, R.id.lin_all_order);
        // The orders entry only shows a toast, so it is checked without waiting.
        assertEquals("该功能暂未开放", toast());
        click(main, R.id.rel_mydata);
        // While logged out, the profile row opens a tip dialog, and its sure button starts the
        // login screen.
        sure();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edit_login_num, "13800000003");
        type(login, R.id.edit_login_pwd, "abc789");
        click(login, R.id.btn_login);
        // MainActivity is not rebuilt; waiting on its name field shows that it refreshes itself
        // once the login completes, and the login screen finishes.
        waitFor(() -> "阿强".equals(text(main, R.id.text_user_name)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void settingsClearCacheAboutAndLogout() throws Exception {
        loginAs("1");
        // A file of 3 * 1024 * 1024 / 2 = 1,572,864 bytes in the image cache directory, which the
        // settings screen shows as 1.5MB.
        File glide = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/a.0");
        glide.getParentFile().mkdirs();
        Files.write(glide.toPath(), new byte[3 * 1024 * 1024 / 2]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.5MB", text(setting, R.id.text_cache_size));
        click(setting, R.id.rel_clear_cache);
        sure();
        // Clearing reports 0MB and deletes the cache file itself.
        assertEquals("0MB", text(setting, R.id.text_cache_size));
        assertFalse(glide.exists());
        click(setting, R.id.rel_about_us);
        next(setting, AboutUsActivity.class);
        // next already consumed the about intent, so the logout's intent is the next one read.
        click(setting, R.id.rel_login_out);
        sure();
        waitFor(() -> "注销登录成功".equals(toast()));
        next(setting, LoginActivity.class);
        // Logout removes the token from the server row as well as clearing CurUser.
        assertFalse(user("1").has("token"));
        assertFalse(CurUser.isLogin());
    }

    @Test
    public void editProfile() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rel_mydata);
        MyDataActivity data = next(main, MyDataActivity.class);
        // The gg number comes from a profile request, so the test waits for it before editing.
        waitFor(() -> "100001".equals(text(data, R.id.text_gg_num)));
        type(data, R.id.edit_nickname, "小红红");
        click(data, R.id.rel_sex);
        // Picks an option in the sex dialog; the row's sex is checked at the end.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_frend).performClick();
        click(data, R.id.rel_birth);
        // In the birthday popup, month item 5 and the next wheel's item 14 give 06 and 15,
        // counting items from zero; the year wheel stays at its current item, and the row must end
        // up as 2000-06-15.
        View birth = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) birth.findViewById(R.id.wheelView_month)).setCurrentItem(5);
        ((WheelView) birth.findViewById(R.id.wheelView_area)).setCurrentItem(14);
        birth.findViewById(R.id.btnSure).performClick();
        click(data, R.id.rel_adress);
        SelectAreaActivity area = next(data, SelectAreaActivity.class);
        // Area rows load from the server, so clickItem returns false until the row exists;
        // province and then city are stored as one space-joined value.
        waitFor(() -> clickItem(area, "广东省"));
        waitFor(() -> clickItem(area, "深圳市"));
        click(data, R.id.rel_headview);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        // The camera intent names in EXTRA_OUTPUT the file the app will read; the test writes a
        // PNG there and answers RESULT_OK with no data intent, as a camera app does.
        Intent camera = shadowOf(data).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] png = read(getClass().getResourceAsStream("/marketshop/img/user3.png"));
        Files.write(new File(photo.getPath()).toPath(), png);
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        // Saving sends all the edits and the photo; the main screen's name changes too without
        // being rebuilt.
        click(data, R.id.top_bar_right);
        waitFor(() -> "修改信息成功".equals(toast()));
        assertEquals("小红红", text(main, R.id.text_user_name));
        JsonObject u = user("1");
        assertEquals("小红红", u.get("username").getAsString());
        assertEquals("男", u.get("sex").getAsString());
        assertEquals("2000-06-15", u.get("birthday").getAsString());
        assertEquals("广东省 深圳市", u.get("area").getAsString());
        // The row holds a relative img path; fetching it under the server's /marketshop/ base must
        // return the exact PNG bytes.
        assertArrayEquals(png, read(new URL(server.base() + "/marketshop/" + u.get("img").getAsString()).openStream()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void myQrCodeCarriesUidAndAvatar() throws Exception {
        loginAs("1");
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        click(data, R.id.rel_my_qrcode);
        MyQrCodeActivity qr = next(data, MyQrCodeActivity.class);
        assertEquals("小红", text(qr, R.id.text_username));
        ImageView img = qr.findViewById(R.id.img_qrcode);
        waitFor(() -> img.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // The pixels go into ZXing as ARGB ints so that the code image can be decoded.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The payload is JSON whose content value is itself a JSON string holding the uid, so its
        // quotes are escaped twice.
        assertEquals("{\"type\":\"1\",\"content\":\"{\\\"uid\\\":\\\"1\\\"}\"}", text);
        // the avatar (48 px, a fifth of the code) is drawn in the middle (LEGACY graphics records it)
        assertTrue(shadowOf(b).getDescription().contains("Bitmap at (96,96) with height=48 and width=48"));
    }

    @Test
    public void bindWeChat() {
        loginAs("1");
        // The sign-in result that the WeChat binding receives.
        System.setProperty(SIGNIN, "{\"openid\":\"wx-open-1\",\"screen_name\":\"小红\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rel_bindnum);
        NumBindActivity bind = next(setting, NumBindActivity.class);
        assertEquals("13800000001", text(bind, R.id.text_phone));
        // settle lets the status request that opens the screen finish, so the not-bound check is
        // not made before the screen has loaded.
        settle();
        assertNotEquals("已绑定", text(bind, R.id.text_bind_weixin));
        click(bind, R.id.rel_bind_weixin);
        waitFor(() -> "已绑定".equals(text(bind, R.id.text_bind_weixin)));
        assertEquals("wx-open-1", user("1").get("wxOpenId").getAsString());
        assertNotEquals("已绑定", text(bind, R.id.text_bind_qq));
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        loginAs("1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rel_change_pwd);
        ChangePwdActivity change = next(setting, ChangePwdActivity.class);
        type(change, R.id.edit_old_pwd, "abc999");
        type(change, R.id.edit_new_pwd, "xyz7890");
        type(change, R.id.edit_new_pwd_re, "xyz7890");
        click(change, R.id.top_bar_right);
        // A wrong old password is refused first.
        waitFor(() -> "原密码错误".equals(toast()));
        type(change, R.id.edit_old_pwd, "abc123");
        click(change, R.id.top_bar_right);
        // After success the app sends the user to the login screen, where the new password must
        // work.
        waitFor(() -> "修改密码成功，请重新登录".equals(toast()));
        LoginActivity login = next(change, LoginActivity.class);
        type(login, R.id.edit_login_num, "13800000001");
        type(login, R.id.edit_login_pwd, "xyz7890");
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
    }

    @Test
    public void sendFeedback() {
        // No loginAs here: feedback is sent while logged out.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rel_advice_send);
        AdviceSendActivity advice = next(setting, AdviceSendActivity.class);
        click(advice, R.id.top_bar_right);
        // Content and contact are both required; this toast comes without a request, so it is
        // checked at once.
        assertEquals("请完善信息", toast());
        type(advice, R.id.edit_help_content, "希望多些礼物");
        click(advice, R.id.top_bar_right);
        assertEquals("请完善信息", toast());
        type(advice, R.id.edit_help_contact, "13800000009");
        click(advice, R.id.top_bar_right);
        waitFor(() -> "意见反馈成功".equals(toast()));
        // After success the content field is emptied, and the first feedback row on the server
        // holds both values.
        assertEquals("", text(advice, R.id.edit_help_content));
        JsonObject f = server.db.table("feedbacks").get(0);
        assertEquals("希望多些礼物", f.get("content").getAsString());
        assertEquals("13800000009", f.get("account").getAsString());
    }

    /** Taps the list row (of a SelectAddressFragment) showing the text; false while there is none. */
    private static boolean clickItem(Activity a, String label) {
        // getTouchables on the root view gathers the clickable views of the whole window, list
        // rows included; each one is searched for a city label, and contentEquals compares the
        // label with the CharSequence text.
        for (View v : a.getWindow().getDecorView().findViewById(android.R.id.content).getRootView().getTouchables()) {
            TextView t = v.findViewById(R.id.textAddressCity);
            if (t != null && label.contentEquals(t.getText())) {
                v.performClick();
                return true;
            }
        }
        return false;
    }

    /** The avatar the chat service was handed for the current user. */
    private static String chatAvatar() throws Exception {
        // The manager keeps the avatar in a private field, which is read here by reflection.
        Field f = DemoHelper.UserProfileManager.class.getDeclaredField("currentUserAvatar");
        f.setAccessible(true);
        return (String) f.get(DemoHelper.getInstance().getUserProfileManager());
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    @Test
    public void profilePictureAfterARecreateAndARefusedUpload() throws Exception {
        loginAs("1");
        // The controller is kept so that the screen can be recreated.
        ActivityController<MyDataActivity> screen = Robolectric.buildActivity(MyDataActivity.class).setup();
        click(screen.get(), R.id.rel_headview);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // the phone turns while the camera is open: the photo comes back to a new screen
        MyDataActivity data = screen.recreate().get();
        // This result reaches the recreated screen with no photo written to the file; the test
        // only asks that the screen still go on to load the profile.
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "100001".equals(text(data, R.id.text_gg_num)));
        click(data, R.id.rel_headview);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        camera = shadowOf(data).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), read(getClass().getResourceAsStream("/marketshop/img/user3.png")));
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        // the session has ended on the server: the upload is refused, and the screen says so
        user("1").remove("token");
        type(data, R.id.edit_nickname, "小红红");
        click(data, R.id.top_bar_right);
        waitFor(() -> "请先登录".equals(toast()));
        // The refused save left the nickname on the row unchanged.
        assertEquals("小红", user("1").get("username").getAsString());
    }
}
