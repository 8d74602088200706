/*
 * Fills SaleAfterActivity's single recycler view field from the source view and nulls it in
 * unbind. unbind clears target, so any second call throws.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class SaleAfterActivity_ViewBinding<T extends SaleAfterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SaleAfterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a PullToRefreshRecyclerView; the quoted
        // text names the field.
        target.recycleview_salesafter = Utils.findRequiredViewAsType(source, R.id.recycleview_salesafter, "field 'recycleview_salesafter'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the check and the clearing on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleview_salesafter = null;
        this.target = null;
    }
}
