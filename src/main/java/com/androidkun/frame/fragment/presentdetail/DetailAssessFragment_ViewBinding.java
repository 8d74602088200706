/*
 * Binds the fragment's pull-to-refresh list field to its view on construction and clears it again
 * on unbind.
 */
package com.androidkun.frame.fragment.presentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class DetailAssessFragment_ViewBinding<T extends DetailAssessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailAssessFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks this view or it is not a PullToRefreshRecyclerView, naming the
    // field in the message.
    target.recycleview_present_assess = Utils.findRequiredViewAsType(source, R.id.recycleview_present_assess, "field 'recycleview_present_assess'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview_present_assess = null;
  }
}
