/*
 * Connects ShopGoodsMoreActivity's paged list field to its view. The constructor finds the
 * required view by id in source and casts it, throwing if the view is absent. unbind sets the
 * field and target to null, so a second unbind throws IllegalStateException.
 */
package com.androidkun.frame.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class ShopGoodsMoreActivity_ViewBinding<T extends ShopGoodsMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopGoodsMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_shop_goods_more = Utils.findRequiredViewAsType(source, R.id.recycleview_shop_goods_more, "field 'recycleview_shop_goods_more'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_shop_goods_more = null;

    this.target = null;
  }
}
