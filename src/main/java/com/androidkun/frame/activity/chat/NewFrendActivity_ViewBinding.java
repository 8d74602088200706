/*
 * Butter Knife binding for NewFrendActivity: the constructor finds the pull-to-refresh list and
 * the top bar in the source view by id and assigns them to the activity, failing if either is
 * absent or of another type. unbind clears both fields and the stored target.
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

public class NewFrendActivity_ViewBinding<T extends NewFrendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewFrendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_newfrend = Utils.findRequiredViewAsType(source, R.id.recycleview_newfrend, "field 'recycleview_newfrend'", PullToRefreshRecyclerView.class);
    target.topbar_newfrend = Utils.findRequiredViewAsType(source, R.id.topbar_newfrend, "field 'topbar_newfrend'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_newfrend = null;
    target.topbar_newfrend = null;

    this.target = null;
  }
}
