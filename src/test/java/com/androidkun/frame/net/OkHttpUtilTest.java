/*
 * Runs the app's OkHttpUtil against an in-process MarketShopServer started on a free port for each
 * test. setUp points the marketshop.server system property at that server, so realUrl sends the
 * fixed-host URLs there. tearDown stops the server, restores the previous property and clears the
 * current user. The shared callBack logs each callback into events in arrival order. await() pumps
 * the main looper until a finish entry appears, then parses the body only from a four-entry
 * success log.
 */
package com.androidkun.frame.net;

import android.content.Context;

import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.callback.UploadFileCallBack;
import com.androidkun.frame.net.callback.UploadFileResponseCallback;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import marketshop.MarketShopServer;
import marketshop.Reply;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilTest {
    /**
     * Written with the app's fixed host; realUrl swaps that host for the test server's base.
     */
    private static final String MSG_VALIDATE = "http://203.0.113.10:8080/marketshop/regist/msgValidate";

    private MarketShopServer server;
    private String setting;
    private Context context;
    /**
     * Shared log where a success adds two entries, the url line and then the raw result, so a full
     * success reads start, success, body, finish.
     */
    private final List<String> events = new ArrayList<>();
    private final RequestCallBack callBack = new RequestCallBack() {
        @Override
        public void onSuccess(String url, String result) {
            events.add("success " + url);
            events.add(result);
        }

        @Override
        public void onFail(String url, String errorMsg) {
            events.add("fail " + url);
        }

        @Override
        public void startRequest(String url) {
            events.add("start " + url);
        }

        @Override
        public void finishRequest(String url) {
            events.add("finish " + url);
        }
    };

    /**
     * Sent as the request body; the server reads its phone field.
     */
    static class PhoneBean {
        String phone;

        PhoneBean(String phone) {
            this.phone = phone;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = MarketShopServer.start(0);
        // The old value is kept so tearDown can put it back; setting the property is what makes
        // realUrl target this server.
        setting = System.getProperty("marketshop.server");
        System.setProperty("marketshop.server", server.base());
    }

    @After
    public void tearDown() {
        server.stop();
        if (setting == null) {
            System.clearProperty("marketshop.server");
        } else {
            System.setProperty("marketshop.server", setting);
        }
        // Clears the token set in tokenReachesTheServer so it does not carry into the next test.
        CurUser.clearCurUser();
    }

    /** Runs the main looper until a call has finished (at most 10 s). */
    private JsonObject await() throws InterruptedException {
        // At most 1000 rounds of 10 ms. Each round idles the main looper so posted callbacks run,
        // and the loop stops once the last entry starts with finish.
        for (int i = 0; i < 1000 && !(events.size() > 0 && events.get(events.size() - 1).startsWith("finish")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Only the start, success, body, finish shape has 4 entries; a failed call logs 3 and
        // yields null.
        return events.size() == 4 ? JsonParser.parseString(events.get(2)).getAsJsonObject() : null;
    }

    @Test
    public void beanRoundTripIsEncryptedBothWays() throws Exception {
        OkHttpUtil.getOkHttpUtil().requestData(context, 2, MSG_VALIDATE, new PhoneBean("13800138000"), callBack);
        JsonObject result = await();
        assertEquals(Arrays.asList("start " + MSG_VALIDATE, "success " + MSG_VALIDATE), events.subList(0, 2));
        assertEquals("finish " + MSG_VALIDATE, events.get(3));
        // the server read the phone from the encrypted json, and the reply came back decrypted
        assertEquals("success", result.get("msg").getAsString());
    }

    @Test
    public void tokenReachesTheServer() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("phone", "13800138000");
        user.addProperty("token", "t-1");
        server.db.table("users").add(user);
        server.on("test/me", req -> Reply.ok(req.requireUser()));
        // Uses the same token as the stored user, so requireUser on the server resolves the
        // request to that user's row.
        CurUser.getCurUser().setToken("t-1");
        String url = "http://203.0.113.1:8080/marketshop/test/me";
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(context, 1, url, "", callBack);
        assertEquals("13800138000", await().getAsJsonObject("data").get("phone").getAsString());
        assertEquals("success " + url, events.get(1));
    }

    @Test
    public void uploadIsStoredAndServedBack() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        byte[] bytes = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The route echoes the uid form field and stores the file part named file, returning the
        // saved path.
        server.on("test/upload", req -> {
            JsonObject r = Reply.ok();
            r.addProperty("uid", req.str("uid"));
            r.addProperty("img", server.db.saveUpload(req.files.get("file")));
            return r;
        });
        Map<String, String> body = new HashMap<>();
        body.put("uid", "7");
        OkHttpUtil.getOkHttpUtil().uploadFile(context, 2, file.getPath(), "http://203.0.113.10:8080/marketshop/test/upload", body, callBack);
        JsonObject result = await();
        assertEquals("7", result.get("uid").getAsString());
        // Downloads the saved path from the server's /marketshop/ root and compares the five bytes
        // with what was written.
        try (InputStream in = new java.net.URL(server.base() + "/marketshop/" + result.get("img").getAsString()).openStream()) {
            byte[] served = new byte[5];
            assertEquals(5, in.read(served));
            assertArrayEquals(bytes, served);
        }
    }

    @Test
    public void uploadAnsweredWithAnErrorPageIsAFailedUpload() {
        List<String> seen = new ArrayList<>();
        // onResponse is called directly with an HTML body instead of JSON; only uploadFail may be
        // called, and it receives the local path.
        new UploadFileResponseCallback(context, "u", "a.jpg", new UploadFileCallBack() {
            public void startUpload(String localPath) {
            }

            public void uploadSuccess(String localPath, String result) {
                seen.add("success " + localPath);
            }

            public void uploadfinished(String url) {
            }

            public void uploadFail(String localPath, String errorMsg) {
                seen.add("fail " + localPath);
            }

            public void onProgress(String localPath, int progress) {
            }
        }).onResponse("<html>502 Bad Gateway</html>", 0);
        assertEquals(Arrays.asList("fail a.jpg"), seen);
    }

    @Test
    public void serverDownGivesOnFail() throws Exception {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the request can only fail to connect.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("marketshop.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        OkHttpUtil.getOkHttpUtil().requestData(context, 2, MSG_VALIDATE, new PhoneBean("13800138000"), callBack);
        await();
        // A failure logs no body: the log is exactly start, fail, finish.
        assertEquals(Arrays.asList("start " + MSG_VALIDATE, "fail " + MSG_VALIDATE, "finish " + MSG_VALIDATE), events);
    }

    @Test
    public void addressSettingReplacesTheFixedHost() {
        // Only the fixed host is replaced, keeping path and query. Other hosts pass through, and
        // with the setting cleared the fixed URL stays as given.
        assertEquals(server.base() + "/app/story/friends?a=1", OkHttpUtil.realUrl("http://203.0.113.10:8080/app/story/friends?a=1"));
        assertEquals("http://example.org/x", OkHttpUtil.realUrl("http://example.org/x"));
        System.clearProperty("marketshop.server");
        assertEquals(MSG_VALIDATE, OkHttpUtil.realUrl(MSG_VALIDATE));
    }
}
