/*
 * Assigns PresentListActivity's top bar and pull-to-refresh list from the root view and clears
 * them in unbind. Each lookup is required, so a layout missing either id fails at bind time. A
 * second unbind throws because target is already null.
 */
package com.androidkun.frame.activity.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class PresentListActivity_ViewBinding<T extends PresentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PresentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar_order, "field 'topbar'", TopBar.class);
    target.recycleview_result = Utils.findRequiredViewAsType(source, R.id.recycleview_nopay, "field 'recycleview_result'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topbar = null;
    target.recycleview_result = null;

    this.target = null;
  }
}
