/*
 * Fills OrderCompleteActivity's two view fields from the given source view and clears them in
 * unbind. unbind may run only once, because it nulls target.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class OrderCompleteActivity_ViewBinding<T extends OrderCompleteActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderCompleteActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in the error.
        target.recycleview_nopay = Utils.findRequiredViewAsType(source, R.id.recycleview_nopay, "field 'recycleview_nopay'", PullToRefreshRecyclerView.class);
        target.topbar_order = Utils.findRequiredViewAsType(source, R.id.topbar_order, "field 'topbar_order'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local lets the null check and the clearing below use the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleview_nopay = null;
        target.topbar_order = null;
        this.target = null;
    }
}
