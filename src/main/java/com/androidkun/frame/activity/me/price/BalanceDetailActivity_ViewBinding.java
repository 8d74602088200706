/*
 * ButterKnife binding that finds the required recycler view in the source view and assigns it to
 * the activity's field, then clears the field again on unbind.
 */
package com.androidkun.frame.activity.me.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class BalanceDetailActivity_ViewBinding<T extends BalanceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.recycleview_balance = Utils.findRequiredViewAsType(source, R.id.recycleview_balance, "field 'recycleview_balance'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_balance = null;

    this.target = null;
  }
}
