/*
 * Binds the balance screen's top bar to its view when constructed, and nulls it and target in
 * unbind, which throws if called a second time.
 */
package com.androidkun.frame.activity.me.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This fails at bind time if the layout has no TopBar under this id.
    target.topbar_balance_detail = Utils.findRequiredViewAsType(source, R.id.topbar_balance_detail, "field 'topbar_balance_detail'", TopBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target is the sign that bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar_balance_detail = null;

    this.target = null;
  }
}
