/*
 * Fills OrderNopayActivity's list and top bar fields from the source view, and nulls them again in
 * unbind. unbind can succeed only once, since it clears target.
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

public class OrderNopayActivity_ViewBinding<T extends OrderNopayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderNopayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is absent or the view found has the wrong class; the quoted text
        // names the field in the error.
        target.recycleview_nopay = Utils.findRequiredViewAsType(source, R.id.recycleview_nopay, "field 'recycleview_nopay'", PullToRefreshRecyclerView.class);
        target.topbar_order = Utils.findRequiredViewAsType(source, R.id.topbar_order, "field 'topbar_order'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the null check and the field clearing work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleview_nopay = null;
        target.topbar_order = null;
        this.target = null;
    }
}
