/*
 * Binds BindPhoneActivity's text_bind_phone field and routes clicks on the btn_change_bind_phone
 * view to the activity's method of the same name. The clicked view is kept in its own field so
 * that unbind can remove the listener before it drops the target.
 */
package com.androidkun.frame.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View btnChangeBindPhoneView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.text_bind_phone = Utils.findRequiredViewAsType(source, R.id.text_bind_phone, "field 'text_bind_phone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_bind_phone, "method 'btn_change_bind_phone'");
    btnChangeBindPhoneView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls the activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_change_bind_phone();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_bind_phone = null;

    // Clearing the listener releases the anonymous class, which holds the final target parameter.
    btnChangeBindPhoneView.setOnClickListener(null);
    btnChangeBindPhoneView = null;

    this.target = null;
  }
}
