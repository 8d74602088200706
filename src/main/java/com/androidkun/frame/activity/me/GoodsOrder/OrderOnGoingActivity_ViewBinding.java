/*
 * Fills OrderOnGoingActivity's recycler view and top bar fields from the source view, and clears
 * them in unbind. A second call to unbind fails, because target is already null.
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

public class OrderOnGoingActivity_ViewBinding<T extends OrderOnGoingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderOnGoingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong view class; the quoted text
        // names the field in the error.
        target.recycleview_nopay = Utils.findRequiredViewAsType(source, R.id.recycleview_nopay, "field 'recycleview_nopay'", PullToRefreshRecyclerView.class);
        target.topbar_order = Utils.findRequiredViewAsType(source, R.id.topbar_order, "field 'topbar_order'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the null check and the clearing on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleview_nopay = null;
        target.topbar_order = null;
        this.target = null;
    }
}
