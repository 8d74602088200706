/*
 * Binds MyPresentActivity to its layout by assigning the tab layout and the ViewPager to the
 * activity's fields. unbind clears both fields and then target, so a second unbind throws.
 */
package com.androidkun.frame.activity.me.myPersent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.xtablayout.XTabLayout;

public class MyPresentActivity_ViewBinding<T extends MyPresentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPresentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager_my_present = Utils.findRequiredViewAsType(source, R.id.viewpager_my_present, "field 'viewpager_my_present'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is the case this guard rejects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xTablayout = null;
    target.viewpager_my_present = null;

    this.target = null;
  }
}
