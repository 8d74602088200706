/*
 * Butter Knife binding for NearPersentActivity: the constructor finds the pull-to-refresh list in
 * the source view by id and assigns it to the activity, failing if it is absent or of another
 * type; unbind clears that field and the target, and a second unbind throws IllegalStateException.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class NearPersentActivity_ViewBinding<T extends NearPersentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearPersentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_near = Utils.findRequiredViewAsType(source, R.id.recycleview_near, "field 'recycleview_near'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_near = null;

    this.target = null;
  }
}
