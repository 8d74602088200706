/*
 * Connects the btnPay view in a given root to OrdersDetilsActivity.pay and detaches it again in
 * unbind. The view is kept in a field so that unbind can clear its listener.
 */
package com.androidkun.frame.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class OrdersDetilsActivity_ViewBinding<T extends OrdersDetilsActivity> implements Unbinder {
  protected T target;

  private View view2131624313;

  @UiThread
  public OrdersDetilsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'pay'");
    view2131624313 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so a fast double tap reaches pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624313.setOnClickListener(null);
    view2131624313 = null;

    this.target = null;
  }
}
