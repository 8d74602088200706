/*
 * Connects MyPresentCollectFragment to its layout through ButterKnife. The constructor finds the
 * view with id recycleview_order and stores it, typed as PullToRefreshRecyclerView, in the
 * fragment's recycleview_present_collect field. unbind clears that field and then the target, so a
 * second unbind throws IllegalStateException.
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
 * Provides unbinding from the view for {@link MyPresentCollectFragment}.
 */
public class MyPresentCollectFragment_ViewBinding<T extends MyPresentCollectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyPresentCollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_present_collect = Utils.findRequiredViewAsType(source, R.id.recycleview_order, "field 'recycleview_present_collect'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_present_collect = null;

    this.target = null;
  }
}
