/*
 * Connects the publish screen's layout to its fields. The constructor looks up each required view
 * by id, assigns it to the target, and routes clicks on the location and visibility rows to the
 * target methods of the same names through a debouncing listener. The two row views are also kept
 * here so unbind can detach their listeners and clear every reference.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class CirclesSendActivity_ViewBinding<T extends CirclesSendActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener. The target also receives this view as
   * rel_circle_send_loc.
   */
  private View relCircleSendLocView;

  private View relCircleSendLockView;

  @UiThread
  public CirclesSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topbar_send_circle = Utils.findRequiredViewAsType(source, R.id.topbar_send_circle, "field 'topbar_send_circle'", TopBar.class);
    target.edit_send_circles = Utils.findRequiredViewAsType(source, R.id.edit_send_circles, "field 'edit_send_circles'", EditText.class);
    // Fetched as a plain View first because it serves both as a field and as a click source, then
    // cast for the field.
    View view = Utils.findRequiredView(source, R.id.rel_circle_send_loc, "field 'rel_circle_send_loc' and method 'rel_circle_send_loc'");
    target.rel_circle_send_loc = Utils.castView(view, R.id.rel_circle_send_loc, "field 'rel_circle_send_loc'", RelativeLayout.class);
    relCircleSendLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_circle_send_loc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_circle_send_lock, "field 'rel_circle_send_lock' and method 'rel_circle_send_lock'");
    target.rel_circle_send_lock = Utils.castView(view, R.id.rel_circle_send_lock, "field 'rel_circle_send_lock'", RelativeLayout.class);
    relCircleSendLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_circle_send_lock();
      }
    });
    target.text_loc = Utils.findRequiredViewAsType(source, R.id.text_loc, "field 'text_loc'", TextView.class);
    target.text_permission = Utils.findRequiredViewAsType(source, R.id.text_permission, "field 'text_permission'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar_send_circle = null;
    target.edit_send_circles = null;
    target.rel_circle_send_loc = null;
    target.rel_circle_send_lock = null;
    target.text_loc = null;
    target.text_permission = null;
    target.gridView = null;

    relCircleSendLocView.setOnClickListener(null);
    relCircleSendLocView = null;
    relCircleSendLockView.setOnClickListener(null);
    relCircleSendLockView = null;

    this.target = null;
  }
}
