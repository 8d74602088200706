/*
 * Binds and releases the two views that ShopMoreActivity marks with @BindView. The constructor
 * looks each one up by id in the source view and casts it, failing if it is absent. unbind clears
 * both fields and the target.
 */
package com.androidkun.frame.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class ShopMoreActivity_ViewBinding<T extends ShopMoreActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShopMoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleview_shop_more = Utils.findRequiredViewAsType(source, R.id.recycleview_shop_more, "field 'recycleview_shop_more'", PullToRefreshRecyclerView.class);
        target.topbar_shop = Utils.findRequiredViewAsType(source, R.id.topbar_shop, "field 'topbar_shop'", TopBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleview_shop_more = null;
        target.topbar_shop = null;

        this.target = null;
    }
}
