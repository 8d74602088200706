package com.androidkun.frame.orders;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.entity.CurUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the order tests: logging in a seed user, the views of list rows, dialogs. */
abstract class OrdersAppTest extends AppTest {

    /** Logs in seed user 1 (13800000001 / abc123) through the login screen. */
    static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_num, "13800000001");
        type(login, R.id.edit_login_pwd, "abc123");
        click(login, R.id.btn_login);
        waitFor(CurUser::isLogin);
        settle();
        drain();
    }

    /** Forgets the activities asked for so far. */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Every view with that id on the activity's screen (list rows included), top to bottom. */
    static List<View> all(Activity a, int id) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The text of a view of the dialog on top, then a tap on its button `button`. */
    static String dialog(int textId, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        String s = ((TextView) d.findViewById(textId)).getText().toString();
        tap(d.findViewById(button));
        return s;
    }
}
