package com.androidkun.frame.orders;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.entity.CurUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the order tests: logging in a seed user, the views of list rows, dialogs. */
abstract class OrdersAppTest extends AppTest {

    /** Logs in seed user 1 (13800000001 / abc123) through the login screen. */
    static void login() {
        // The number and password must match seed user 1 on the test server, or CurUser never
        // reports a login and waitFor below keeps waiting.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_num, "13800000001");
        type(login, R.id.edit_login_pwd, "abc123");
        click(login, R.id.btn_login);
        // The login answer comes back asynchronously, so the current user is only set once the
        // server has replied.
        waitFor(CurUser::isLogin);
        settle();
        // Logging in starts further screens; clearing them keeps a later next() from returning one
        // of those instead of the screen under test.
        drain();
    }

    /** Forgets the activities asked for so far. */
    static void drain() {
        // Each call removes one intent from the application's queue of started activities, so the
        // empty loop runs until that queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of a view of the dialog on top, then a tap on its button `button`. */
    static String dialog(int textId, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Read the text before the tap, because the button may close the dialog. The view must be
        // a TextView.
        String s = ((TextView) d.findViewById(textId)).getText().toString();
        tap(d.findViewById(button));
        return s;
    }
}
