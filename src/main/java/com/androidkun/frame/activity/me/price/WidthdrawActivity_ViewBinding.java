/*
 * ButterKnife binding that puts a debounced click listener on the required withdraw button, which
 * calls the activity's btn_widthdraw. The button is kept in a field so unbind can remove the
 * listener and drop the reference.
 */
package com.androidkun.frame.activity.me.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class WidthdrawActivity_ViewBinding<T extends WidthdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bound button only so unbind can detach its listener.
   */
  private View view2131624470;

  @UiThread
  public WidthdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_widthdraw, "method 'btn_widthdraw'");
    view2131624470 = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // fast double tap opens the bank card screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_widthdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624470.setOnClickListener(null);
    view2131624470 = null;

    this.target = null;
  }
}
