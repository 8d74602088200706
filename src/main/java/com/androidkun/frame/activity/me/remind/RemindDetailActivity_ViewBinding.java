/*
 * Connects RemindDetailActivity's recycler field to the view found under the given root; the
 * header views are not handled here. unbind nulls the field and may run only once.
 */
package com.androidkun.frame.activity.me.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class RemindDetailActivity_ViewBinding<T extends RemindDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemindDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_remind = Utils.findRequiredViewAsType(source, R.id.recycleview_remind, "field 'recycleview_remind'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_remind = null;

    this.target = null;
  }
}
