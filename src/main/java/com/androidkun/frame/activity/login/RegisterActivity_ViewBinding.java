/*
 * Wires a RegisterActivity, or a subclass, to its inflated layout. The constructor looks up two
 * text fields and two buttons by id, stores them in the target's fields, and attaches debounced
 * click listeners that forward to the target's btn_regist_next, btn_get_code and imgbtn_back
 * methods. The back button gets only a listener and no field. unbind may run once afterwards: it
 * clears the target's fields, detaches the three listeners and drops the target reference.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the views whose listeners the constructor set, so unbind can detach them; the
     * back button's view is held only here.
     */
    private View btnRegistNextView;
    private View btnGetCodeView;
    private View imgbtnBackView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.edit_regist_num = Utils.findRequiredViewAsType(source, R.id.edit_regist_num, "field 'edit_regist_num'", EditText.class);
        target.edit_regist_code = Utils.findRequiredViewAsType(source, R.id.edit_regist_code, "field 'edit_regist_code'", EditText.class);
        // One lookup serves both the field cast and the listener, and the description names both,
        // so a missing id reports which binding failed.
        view = Utils.findRequiredView(source, R.id.btn_regist_next, "field 'btn_regist_next' and method 'btn_regist_next'");
        target.btn_regist_next = Utils.castView(view, R.id.btn_regist_next, "field 'btn_regist_next'", Button.class);
        btnRegistNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_regist_next();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'btn_get_code'");
        target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
        btnGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_get_code();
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
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edit_regist_num = null;
        target.edit_regist_code = null;
        target.btn_regist_next = null;
        target.btn_get_code = null;

        btnRegistNextView.setOnClickListener(null);
        btnRegistNextView = null;
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        imgbtnBackView.setOnClickListener(null);
        imgbtnBackView = null;

        this.target = null;
    }
}
