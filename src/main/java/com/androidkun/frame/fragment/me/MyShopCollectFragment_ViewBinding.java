/*
 * Connects MyShopCollectFragment to its layout through ButterKnife. The constructor finds the view
 * with id recycleview_order as a PullToRefreshRecyclerView and writes it to
 * recycleview_shop_collect. unbind nulls that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.androidkun.frame.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

/**
 * Provides unbinding from the view for {@link MyShopCollectFragment}.
 */
public class MyShopCollectFragment_ViewBinding<T extends MyShopCollectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyShopCollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_shop_collect = Utils.findRequiredViewAsType(source, R.id.recycleview_order, "field 'recycleview_shop_collect'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_shop_collect = null;

    this.target = null;
  }
}
