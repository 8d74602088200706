/*
 * Connects the btn_commit view of a ReturnGoodsActivity to its btn_commit() method, and detaches
 * it in unbind. The view is stored in a field so that unbind can remove the listener later.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class ReturnGoodsActivity_ViewBinding<T extends ReturnGoodsActivity> implements Unbinder {
    protected T target;

    private View btnCommitView;

    @UiThread
    public ReturnGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no btn_commit view; the quoted text names the method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
        btnCommitView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls btn_commit() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

        this.target = null;
    }
}
