/*
 * Connects RemindActivity's top bar, tab layout and pager fields to the views found under the
 * given root. unbind nulls those fields and may run only once.
 */
package com.androidkun.frame.activity.me.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.MyViewPager;
import com.androidkun.frame.view.TopBar;
import com.androidkun.xtablayout.XTabLayout;

public class RemindActivity_ViewBinding<T extends RemindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar_remind = Utils.findRequiredViewAsType(source, R.id.topbar_remind, "field 'topbar_remind'", TopBar.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager_remind = Utils.findRequiredViewAsType(source, R.id.viewpager_remind, "field 'viewpager_remind'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar_remind = null;
    target.xTablayout = null;
    target.viewpager_remind = null;

    this.target = null;
  }
}
