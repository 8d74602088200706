/*
 * Links the fragment's recycleview_result field to the view with id recycleview_order when
 * ButterKnife binds the fragment, and clears that field on unbind.
 */
package com.androidkun.frame.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class SearchPresentFragment_ViewBinding<T extends SearchPresentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPresentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if the layout has no recycleview_order view or that view is not a
    // PullToRefreshRecyclerView.
    target.recycleview_result = Utils.findRequiredViewAsType(source, R.id.recycleview_order, "field 'recycleview_result'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_result = null;

    this.target = null;
  }
}
