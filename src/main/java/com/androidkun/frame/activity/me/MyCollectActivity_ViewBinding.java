/*
 * Binds the collections screen by finding the view pager and the tab layout by id and storing them
 * on the activity. It also hooks a debounced click on the line_left view to the activity's
 * line_left method. unbind clears those fields and the listener, and it throws if the bindings
 * were already cleared.
 */
package com.androidkun.frame.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.xtablayout.XTabLayout;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  private View view2131624153;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager_present_collect = Utils.findRequiredViewAsType(source, R.id.viewpager_present_collect, "field 'viewpager_present_collect'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    // This view is kept only in a private field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.line_left, "method 'line_left'");
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.line_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager_present_collect = null;
    target.xTablayout = null;

    view2131624153.setOnClickListener(null);
    view2131624153 = null;

    this.target = null;
  }
}
