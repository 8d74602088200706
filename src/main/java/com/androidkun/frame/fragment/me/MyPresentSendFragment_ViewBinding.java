/*
 * Connects MyPresentSendFragment to its layout through ButterKnife. The constructor finds the view
 * with id recycleview_order as a PullToRefreshRecyclerView and stores it in
 * recycleview_present_send. unbind clears the field and then the target, so unbinding twice throws
 * IllegalStateException.
 */
package com.androidkun.frame.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

/**
 * Provides unbinding from the view for {@link MyPresentSendFragment}.
 */
public class MyPresentSendFragment_ViewBinding<T extends MyPresentSendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyPresentSendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_present_send = Utils.findRequiredViewAsType(source, R.id.recycleview_order, "field 'recycleview_present_send'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_present_send = null;

    this.target = null;
  }
}
