/*
 * Connects the visibility screen's layout to its fields. The constructor assigns the top bar and
 * six check-mark images to the target, then looks up the six clickable rows and routes each row's
 * click to the target method of the same name through a debouncing listener. The rows are not
 * fields on the target; this object keeps them only so unbind can detach their listeners. unbind
 * clears the target's fields and these references, and it can run only once.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class CirclesSendPermissionActivity_ViewBinding<T extends CirclesSendPermissionActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six row references exists only so unbind can remove the listener set in the
   * constructor.
   */
  private View relFrendView;

  private View relStrangerView;

  private View relAllView;

  private View relMeView;

  private View relBoyView;

  private View relGirlView;

  @UiThread
  public CirclesSendPermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topbar_send_circle = Utils.findRequiredViewAsType(source, R.id.topbar_send_circle, "field 'topbar_send_circle'", TopBar.class);
    target.img_frend = Utils.findRequiredViewAsType(source, R.id.img_frend, "field 'img_frend'", ImageView.class);
    target.img_stranger = Utils.findRequiredViewAsType(source, R.id.img_stranger, "field 'img_stranger'", ImageView.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.img_me = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'img_me'", ImageView.class);
    target.img_boy = Utils.findRequiredViewAsType(source, R.id.img_boy, "field 'img_boy'", ImageView.class);
    target.img_girl = Utils.findRequiredViewAsType(source, R.id.img_girl, "field 'img_girl'", ImageView.class);
    // The row lookups are required, so a layout missing any of these ids fails during binding
    // rather than on the first click.
    View view = Utils.findRequiredView(source, R.id.rel_frend, "method 'rel_frend'");
    relFrendView = view;
    // The debouncing listener ignores a click that arrives while another is still being
    // dispatched, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_frend();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_stranger, "method 'rel_stranger'");
    relStrangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_stranger();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_all, "method 'rel_all'");
    relAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_me, "method 'rel_me'");
    relMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_me();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_boy, "method 'rel_boy'");
    relBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_boy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_girl, "method 'rel_girl'");
    relGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_girl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar_send_circle = null;
    target.img_frend = null;
    target.img_stranger = null;
    target.img_all = null;
    target.img_me = null;
    target.img_boy = null;
    target.img_girl = null;

    // The listeners are removed before the references are dropped, so the rows no longer call into
    // the unbound activity.
    relFrendView.setOnClickListener(null);
    relFrendView = null;
    relStrangerView.setOnClickListener(null);
    relStrangerView = null;
    relAllView.setOnClickListener(null);
    relAllView = null;
    relMeView.setOnClickListener(null);
    relMeView = null;
    relBoyView.setOnClickListener(null);
    relBoyView = null;
    relGirlView.setOnClickListener(null);
    relGirlView = null;

    this.target = null;
  }
}
