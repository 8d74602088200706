package com.androidkun.frame.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the friends and chat tests: logging in, screens that close after the test, rows, dialogs. */
abstract class ChatAppTest extends AppTest {
    /**
     * Every controller built, in opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would still get the EventBus events of later tests. */
    @After
    public void closeScreens() {
        // Screens close newest first, as a back stack closes. Screens the test already destroyed
        // are left alone.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        // peopleNearby and scanAFriendsQrCode set these; clearing them here keeps them out of the
        // next test.
        System.clearProperty("marketshop.location");
        System.clearProperty("marketshop.camera.image");
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // The controller is recorded before setup, so the screen is still closed when its setup
        // fails.
        opened.add(controller);
        return controller.setup().get();
    }

    /** Starts the activity that `from` asked for, which must be of class `cls`. */
    <T extends Activity> T open(Activity from, Class<T> cls) {
        // Robolectric hands out each started intent once; a second call gets the next one, or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Logs in on the login screen as a seed user; the main screen it opens. */
    MainActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edit_login_num, phone);
        type(login, R.id.edit_login_pwd, password);
        click(login, R.id.btn_login);
        // The login screen finishes once the server accepts, and only then has it started the main
        // screen.
        waitFor(login::isFinishing);
        MainActivity main = open(login, MainActivity.class);
        settle();
        return main;
    }

    /** A request from a to b with a note, waiting (status 1), or accepted (status 2: friends). */
    void friendRow(String a, String b, int status) {
        JsonObject row = new JsonObject();
        // The next free id, so the row clashes with no seeded request.
        row.addProperty("id", String.valueOf(server.db.nextId("friends", "id")));
        row.addProperty("visitUid", a);
        row.addProperty("visitedUid", b);
        // The note is 我是 followed by the sender's uid, e.g. 我是2 for a request from 2.
        row.addProperty("content", "我是" + a);
        row.addProperty("status", status);
        row.addProperty("visitRemark", "");
        row.addProperty("visitedRemark", "");
        server.db.table("friends").add(row);
    }

    static void topRight(Activity activity) {
        click(activity, R.id.top_bar_right);
    }

    /** Taps a button of the dialog on screen. */
    static void dialog(int buttonId) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(buttonId).performClick();
        // Runs what the click posted before the test looks again.
        shadowOf(getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row `index` of a list (position 0 is the refresh header, then `headers` header views). */
    static View row(Activity activity, int listId, int headers, int index) {
        RecyclerView list = activity.findViewById(listId);
        // Index 0 with one header view is adapter position 2.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1 + headers + index);
        assertNotNull("no row " + index, holder);
        return holder.itemView;
    }
}
