/*
 * Binds the activity's top bar and pull-to-refresh list to their views when constructed, and
 * clears them in unbind. The binding keeps the activity in target until unbind runs, so the
 * activity's view fields stay valid only between the two calls.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class CirClesUserActivity_ViewBinding<T extends CirClesUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CirClesUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is of another type, so
    // the layout must contain both views.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.recycleview_circles = Utils.findRequiredViewAsType(source, R.id.recycleview_circles, "field 'recycleview_circles'", PullToRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.recycleview_circles = null;

    this.target = null;
  }
}
