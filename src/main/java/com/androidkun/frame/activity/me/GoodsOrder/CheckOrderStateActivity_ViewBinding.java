/*
 * Connects CheckOrderStateActivity's btn_call view to its btn_call() method and removes that
 * connection again in unbind. The view is kept in a field only so that unbind can detach the
 * listener later.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class CheckOrderStateActivity_ViewBinding<T extends CheckOrderStateActivity> implements Unbinder {
    protected T target;

    private View btnCallView;

    @UiThread
    public CheckOrderStateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no btn_call view; the quoted text names the method in that
        // error message.
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'btn_call'");
        btnCallView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls btn_call() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_call();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        btnCallView.setOnClickListener(null);
        btnCallView = null;

        this.target = null;
    }
}
