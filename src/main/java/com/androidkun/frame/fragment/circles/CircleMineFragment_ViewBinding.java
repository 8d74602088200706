/*
 * Connects CircleMineFragment's list field to the view with id recycleview_order in the source
 * view, and clears that field again on unbind so the fragment keeps no view after teardown.
 */
package com.androidkun.frame.fragment.circles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class CircleMineFragment_ViewBinding<T extends CircleMineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a PullToRefreshRecyclerView; the quoted text names
    // the field in that error.
    target.recycleview_circles_mine = Utils.findRequiredViewAsType(source, R.id.recycleview_order, "field 'recycleview_circles_mine'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_circles_mine = null;

    this.target = null;
  }
}
