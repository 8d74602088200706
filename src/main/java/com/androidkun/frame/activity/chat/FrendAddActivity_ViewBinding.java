/*
 * Connects the four row views of FrendAddActivity's layout to its click handlers and later
 * detaches them. The constructor looks up each view by id and keeps it in a field. It then sets a
 * debouncing listener that calls the matching handler on the target. unbind clears those listeners
 * and fields, and it must run only once for each binding.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class FrendAddActivity_ViewBinding<T extends FrendAddActivity> implements Unbinder {
  /**
   * This is the activity that receives the clicks. unbind sets it to null, and that is how a
   * second unbind is detected.
   */
  protected T target;

  private View view2131624194;

  private View view2131624196;

  private View view2131624197;

  private View view2131624198;

  @UiThread
  public FrendAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing from the source view, and the string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.lin_addFrend, "method 'lin_addFrend'");
    view2131624194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_addFrend();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_addfrend_scan, "method 'lin_addfrend_scan'");
    view2131624196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_addfrend_scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_phone_list, "method 'lin_phone_list'");
    view2131624197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_phone_list();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_persent_near, "method 'lin_persent_near'");
    view2131624198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_persent_near();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624196.setOnClickListener(null);
    view2131624196 = null;
    view2131624197.setOnClickListener(null);
    view2131624197 = null;
    view2131624198.setOnClickListener(null);
    view2131624198 = null;

    this.target = null;
  }
}
