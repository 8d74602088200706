/*
 * Binds BindPhoneNextActivity's two EditTexts and its Button, and attaches click handlers that
 * forward to btn_change_bind_phone and lin_bind_getcode. The button id is both a field and a click
 * target, so its view is found once and then cast. The get-code view is only a click target. Both
 * clicked views are kept in private fields so that unbind can detach their listeners before it
 * drops the target.
 */
package com.androidkun.frame.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class BindPhoneNextActivity_ViewBinding<T extends BindPhoneNextActivity> implements Unbinder {
  protected T target;

  private View linBindGetcodeView;
  private View btnChangeBindPhoneView;

  @UiThread
  public BindPhoneNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edit_bind_phone = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone, "field 'edit_bind_phone'", EditText.class);
    target.edit_bind_code = Utils.findRequiredViewAsType(source, R.id.edit_bind_code, "field 'edit_bind_code'", EditText.class);
    View view;
    // Found as a plain View because this single view both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_change_bind_phone, "field 'btn_change_bind_phone' and method 'btn_change_bind_phone'");
    // castView throws if the view under this id is not a Button.
    target.btn_change_bind_phone = Utils.castView(view, R.id.btn_change_bind_phone, "field 'btn_change_bind_phone'", Button.class);
    btnChangeBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_change_bind_phone();
      }
    });
    // This view gets no field on the activity, only the click handler that calls lin_bind_getcode.
    view = Utils.findRequiredView(source, R.id.lin_bind_getcode, "method 'lin_bind_getcode'");
    linBindGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_bind_getcode();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_bind_phone = null;
    target.edit_bind_code = null;
    target.btn_change_bind_phone = null;

    // Listeners are detached before the view references are cleared; a repeated unbind stops
    // earlier, at the target check.
    btnChangeBindPhoneView.setOnClickListener(null);
    btnChangeBindPhoneView = null;
    linBindGetcodeView.setOnClickListener(null);
    linBindGetcodeView = null;

    this.target = null;
  }
}
