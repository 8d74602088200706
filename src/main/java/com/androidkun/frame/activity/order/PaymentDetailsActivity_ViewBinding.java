/*
 * Binds PaymentDetailsActivity's two price labels and three checkboxes from a given root view. It
 * also attaches click listeners that forward the pay button to btn_pay and the three payment rows
 * to lin_pay. Each clickable view is held in its own field so unbind can detach its listener.
 * unbind nulls the activity's fields, clears the listeners and drops target, and a second call
 * throws IllegalStateException.
 */
package com.androidkun.frame.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class PaymentDetailsActivity_ViewBinding<T extends PaymentDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131624327;

  private View view2131624320;

  private View view2131624322;

  private View view2131624324;

  @UiThread
  public PaymentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local view is reused for each clickable lookup. The field assignment after each lookup
    // is what keeps the reference for unbind.
    View view;
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_price2 = Utils.findRequiredViewAsType(source, R.id.text_price2, "field 'text_price2'", TextView.class);
    target.checkbox_weixin = Utils.findRequiredViewAsType(source, R.id.checkbox_weixin, "field 'checkbox_weixin'", CheckBox.class);
    target.checkbox_alipay = Utils.findRequiredViewAsType(source, R.id.checkbox_alipay, "field 'checkbox_alipay'", CheckBox.class);
    target.checkbox_card = Utils.findRequiredViewAsType(source, R.id.checkbox_card, "field 'checkbox_card'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'btn_pay'");
    view2131624327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_pay();
      }
    });
    // All three payment rows share lin_pay and pass the clicked view p0, so lin_pay can switch on
    // its id to tell them apart.
    view = Utils.findRequiredView(source, R.id.lin_pay_card, "method 'lin_pay'");
    view2131624320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pay_alipay, "method 'lin_pay'");
    view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pay_weixin, "method 'lin_pay'");
    view2131624324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_price = null;
    target.text_price2 = null;
    target.checkbox_weixin = null;
    target.checkbox_alipay = null;
    target.checkbox_card = null;

    // Listeners are set to null before the references are dropped, so a later click on a
    // still-attached view no longer reaches the activity.
    view2131624327.setOnClickListener(null);
    view2131624327 = null;
    view2131624320.setOnClickListener(null);
    view2131624320 = null;
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
    view2131624324.setOnClickListener(null);
    view2131624324 = null;

    // Clearing target is what makes a repeated unbind hit the null check above.
    this.target = null;
  }
}
