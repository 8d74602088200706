/*
 * Binds a RegisterNextActivity, or a subclass, to its layout. The constructor finds the nickname,
 * password and confirm fields plus the next button, assigns them to the target, and routes
 * debounced clicks on the next and back buttons to btn_register_next and imgbtn_back. unbind
 * clears those four fields, detaches both listeners and nulls the target, so a second call throws
 * IllegalStateException.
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

public class RegisterNextActivity_ViewBinding<T extends RegisterNextActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listeners; the back button has no field on the
     * target.
     */
    private View btnRegisterNextView;
    private View imgbtnBackView;

    @UiThread
    public RegisterNextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.edit_register_nickname = Utils.findRequiredViewAsType(source, R.id.edit_register_nickname, "field 'edit_register_nickname'", EditText.class);
        target.edit_register_pwd = Utils.findRequiredViewAsType(source, R.id.edit_register_pwd, "field 'edit_register_pwd'", EditText.class);
        target.edit_register_pwd_next = Utils.findRequiredViewAsType(source, R.id.edit_register_pwd_next, "field 'edit_register_pwd_next'", EditText.class);
        // One lookup serves both the field cast and the listener, and the message names both, so a
        // missing id identifies the binding that failed.
        view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btn_register_next' and method 'btn_register_next'");
        target.btn_register_next = Utils.castView(view, R.id.btn_register_next, "field 'btn_register_next'", Button.class);
        btnRegisterNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_register_next();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'imgbtn_back'");
        imgbtnBackView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edit_register_nickname = null;
        target.edit_register_pwd = null;
        target.edit_register_pwd_next = null;
        target.btn_register_next = null;

        btnRegisterNextView.setOnClickListener(null);
        btnRegisterNextView = null;
        imgbtnBackView.setOnClickListener(null);
        imgbtnBackView = null;

        this.target = null;
    }
}
