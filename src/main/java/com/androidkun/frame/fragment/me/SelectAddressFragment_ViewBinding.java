/*
 * Connects SelectAddressFragment to its layout through ButterKnife. The constructor finds the view
 * with id recycleview_select_address as a PullToRefreshRecyclerView and assigns it to the field of
 * the same name. unbind clears that field and then the target, so calling unbind again throws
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
 * Provides unbinding from the view for {@link SelectAddressFragment}.
 */
public class SelectAddressFragment_ViewBinding<T extends SelectAddressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_select_address = Utils.findRequiredViewAsType(source, R.id.recycleview_select_address, "field 'recycleview_select_address'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_select_address = null;

    this.target = null;
  }
}
