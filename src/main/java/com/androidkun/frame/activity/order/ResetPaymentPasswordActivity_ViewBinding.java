/*
 * Binds ResetPaymentPasswordActivity's button and three text fields from a given root view, and
 * attaches click listeners that call getCode and next. unbind reverses both and throws if the
 * binding was already cleared.
 */
package com.androidkun.frame.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class ResetPaymentPasswordActivity_ViewBinding<T extends ResetPaymentPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131624378;

  private View view2131624380;

  @UiThread
  public ResetPaymentPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btnGetCode is both a bound field and a click target. It is looked up once and cast to Button
    // for the field, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    view2131624378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.editPhoneNum, "field 'editPhoneNum'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.editNewPassword, "field 'editNewPassword'", EditText.class);
    // btnNext has only a click handler, so it is kept in a field solely so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'next'");
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnGetCode = null;
    target.editPhoneNum = null;
    target.editCode = null;
    target.editNewPassword = null;

    // Detaching the listeners means a click arriving after unbind no longer calls getCode or next
    // on the activity.
    view2131624378.setOnClickListener(null);
    view2131624378 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;

    this.target = null;
  }
}
