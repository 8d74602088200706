package com.androidkun.frame.me;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.result.LoginResult;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.utils.Md5Util;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Me tests: logging in a seed user, list rows, dialogs, direct server calls. */
abstract class MeAppTest extends AppTest {
    static final String HOST = "http://203.0.113.10:8080/marketshop/";

    /** Logs in through the login screen (seed users: 13800000001 / abc123, ...2 / abc456, ...3 / abc789) and opens the Me tab. */
    static MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_num, phone);
        type(login, R.id.edit_login_pwd, password);
        click(login, R.id.btn_login);
        // The main screen is taken only once login has started it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        settle();
        click(main, R.id.rb_main_me);
        return main;
    }

    /** Logs in through the server (regist/login) and fills CurUser as LoginActivity does. */
    static void loginAs(String phone, String password) {
        RegisterReq req = new RegisterReq();
        req.setPhone(phone);
        // The password is sent as its Md5Util hash, not as typed.
        req.setPassword(Md5Util.encrypt(password));
        LoginResult r = GsonUtil.getGson().fromJson(call("regist/login", req).toString(), LoginResult.class);
        CurUser.getInstance().setPhone(r.getPhone());
        CurUser.getInstance().setToken(r.getToken());
        CurUser.getInstance().setUid(r.getUid() + "");
        CurUser.getInstance().setUserName(r.getUserName());
        CurUser.getInstance().setHeadimg(r.getImg());
    }

    /** The row of a list showing that text (null when none). */
    static View row(Activity a, int listId, String text) {
        return row((RecyclerView) a.findViewById(listId), text);
    }

    /**
     * Only laid-out children are searched; a row scrolled off gives null.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains needs one TextView with exactly that text, not a substring.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the TextViews in a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children; empty texts are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of every item row of a list (not its header, footer or empty view), one string per row. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ViewHolder) {
                // A row's texts are joined by single spaces, e.g. "红玫瑰花束 2017-07-10 18:20:00".
                out.add(String.join(" ", texts(list.getChildAt(i))).trim());
            }
        }
        return out;
    }

    /** Taps the sure button of the tip dialog on screen. */
    static void sure() {
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.btn_sure));
    }
}
