/*
 * Binds ShopFragment's topbar_shop and recycleview_shop fields to views found under source. If
 * either id is absent or the view has the wrong type, an exception naming the field is thrown.
 * unbind nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.androidkun.frame.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar_shop = Utils.findRequiredViewAsType(source, R.id.topbar_shop, "field 'topbar_shop'", TopBar.class);
    target.recycleview_shop = Utils.findRequiredViewAsType(source, R.id.recycleview_shop, "field 'recycleview_shop'", PullToRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar_shop = null;
    target.recycleview_shop = null;

    this.target = null;
  }
}
