/*
 * Assigns PaySuccessActivity's two label fields from a given root view and nulls them in unbind.
 * unbind throws if called a second time, since target is cleared on the first call.
 */
package com.androidkun.frame.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or is not a TextView,
    // instead of leaving the field null.
    target.text_pay_type = Utils.findRequiredViewAsType(source, R.id.text_pay_type, "field 'text_pay_type'", TextView.class);
    target.text_pay_price = Utils.findRequiredViewAsType(source, R.id.text_pay_price, "field 'text_pay_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.text_pay_type = null;
    target.text_pay_price = null;

    this.target = null;
  }
}
