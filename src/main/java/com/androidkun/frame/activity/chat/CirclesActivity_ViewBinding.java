/*
 * Binds CirclesActivity's tab layout and pager fields, and routes clicks on the back view and the
 * add view to line_left and btn_circle_add. The constructor does all lookups and stores the
 * clickable views so unbind can detach them. unbind clears the fields, removes the listeners and
 * drops the target, so a second call throws.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.MyViewPager;
import com.androidkun.xtablayout.XTabLayout;

public class CirclesActivity_ViewBinding<T extends CirclesActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View lineLeftView;

  private View btnCircleAddView;

  @UiThread
  public CirclesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws with the quoted description at bind time.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager_circles = Utils.findRequiredViewAsType(source, R.id.viewpager_circles, "field 'viewpager_circles'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.line_left, "method 'line_left'");
    lineLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not finish or
    // open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.line_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_circle_add, "method 'btn_circle_add'");
    btnCircleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_circle_add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xTablayout = null;
    target.viewpager_circles = null;

    // The listeners are detached before the references are dropped, so the views no longer hold
    // the activity.
    lineLeftView.setOnClickListener(null);
    lineLeftView = null;
    btnCircleAddView.setOnClickListener(null);
    btnCircleAddView = null;

    this.target = null;
  }
}
