package com.androidkun.frame.account;

import android.app.Dialog;

import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.CurUser;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: a logged-in seed user, dialogs. */
abstract class AccountAppTest extends AppTest {
    /**
     * System property holding the JSON answer of a third-party sign-in; a test sets it before
     * tapping a sign-in button.
     */
    static final String SIGNIN = "marketshop.signin";

    /** The app starts with no user. */
    @Before
    public void noUser() {
        CurUser.clearCurUser();
    }

    @After
    public void clearSignIn() {
        // Cleared so a later test does not pick up this test's sign-in answer.
        System.clearProperty(SIGNIN);
    }

    /** The state a login leaves: the seed user's row holds a token and CurUser holds the user. */
    JsonObject loginAs(String id) {
        // The seed row must hold phone, username and img, or the getAsString calls below throw.
        JsonObject u = user(id);
        // Gives the user a fresh random token and fills CurUser to match, without sending a login
        // request.
        String token = UUID.randomUUID().toString();
        u.addProperty("token", token);
        CurUser c = CurUser.getInstance();
        c.setToken(token);
        c.setUid(id);
        c.setPhone(u.get("phone").getAsString());
        c.setUserName(u.get("username").getAsString());
        c.setHeadimg(u.get("img").getAsString());
        return u;
    }

    JsonObject user(String id) {
        return server.db.find("users", "id", id);
    }

    /** Taps the sure button of the tip dialog on screen. */
    static void sure() {
        // Only the newest dialog is used; it must have a btn_sure view.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_sure).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
