/*
 * Connects ShopDetailActivity's goods list field to its view. The constructor looks up the
 * required view by id in source and casts it, throwing if the view is absent. unbind clears the
 * field and target, so a second unbind throws IllegalStateException.
 */
package com.androidkun.frame.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_shop_goods = Utils.findRequiredViewAsType(source, R.id.recycleview_shop_goods, "field 'recycleview_shop_goods'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_shop_goods = null;

    this.target = null;
  }
}
