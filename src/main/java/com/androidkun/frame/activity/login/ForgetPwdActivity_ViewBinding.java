/*
 * Binds ForgetPwdActivity's views and click handlers: the constructor looks up each required view
 * by id, stores it in the target's fields, and attaches debounced listeners that call the matching
 * target methods. The three clicked views are kept in fields so unbind can detach their listeners
 * and then null every field; a second unbind throws IllegalStateException.
 */
package com.androidkun.frame.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * The three view fields exist only so unbind can remove the listeners it set.
     */
    private View view2131624191;

    private View view2131624193;

    private View view2131624187;

    @UiThread
    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.edit_forget_num = Utils.findRequiredViewAsType(source, R.id.edit_forget_num, "field 'edit_forget_num'", EditText.class);
        target.edit_forget_code = Utils.findRequiredViewAsType(source, R.id.edit_forget_code, "field 'edit_forget_code'", EditText.class);
        // findRequiredView fails with this description when the id is missing from the layout, and
        // castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_forget_getcode, "field 'btn_forget_getcode' and method 'btn_forget_getcode'");
        target.btn_forget_getcode = Utils.castView(view, R.id.btn_forget_getcode, "field 'btn_forget_getcode'", Button.class);
        view2131624191 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_forget_getcode();
            }
        });
        target.edit_forget_pwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'edit_forget_pwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_forget_next, "field 'btn_forget_next' and method 'btn_forget_next'");
        target.btn_forget_next = Utils.castView(view, R.id.btn_forget_next, "field 'btn_forget_next'", Button.class);
        view2131624193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_forget_next();
            }
        });
        // The back button has no target field, only a listener, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'imgbtn_back'");
        view2131624187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgbtn_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edit_forget_num = null;
        target.edit_forget_code = null;
        target.btn_forget_getcode = null;
        target.edit_forget_pwd = null;
        target.btn_forget_next = null;

        view2131624191.setOnClickListener(null);
        view2131624191 = null;
        view2131624193.setOnClickListener(null);
        view2131624193 = null;
        view2131624187.setOnClickListener(null);
        view2131624187 = null;

        // Clearing target last makes any later unbind fail the check above.
        this.target = null;
    }
}
