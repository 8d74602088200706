/*
 * Binds CirclesLocActivity's result list and empty view fields, and routes clicks on the "no
 * location" view to rel_no_loc. The clickable view is kept so unbind can detach its listener.
 * unbind clears the fields, removes the listener and drops the target, so a second call throws.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class CirclesLocActivity_ViewBinding<T extends CirclesLocActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View relNoLocView;

  @UiThread
  public CirclesLocActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws with the quoted description at bind time.
    target.recycleview_loc = Utils.findRequiredViewAsType(source, R.id.recycleview_loc, "field 'recycleview_loc'", PullToRefreshRecyclerView.class);
    target.rel_no_search_result = Utils.findRequiredViewAsType(source, R.id.rel_no_search_result, "field 'rel_no_search_result'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_no_loc, "method 'rel_no_loc'");
    relNoLocView = view;
    // The debouncing listener suppresses rapid repeat clicks, so the event is not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_no_loc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_loc = null;
    target.rel_no_search_result = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // activity.
    relNoLocView.setOnClickListener(null);
    relNoLocView = null;

    this.target = null;
  }
}
