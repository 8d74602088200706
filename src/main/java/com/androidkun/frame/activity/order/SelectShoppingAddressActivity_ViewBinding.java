/*
 * Binds the order flow's address list and add button to the activity's fields, and nulls them in
 * unbind. Only fields are bound here; no click handler is attached to btn_add.
 */
package com.androidkun.frame.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class SelectShoppingAddressActivity_ViewBinding<T extends SelectShoppingAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectShoppingAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview_adress = Utils.findRequiredViewAsType(source, R.id.recycleview_adress, "field 'recycleview_adress'", PullToRefreshRecyclerView.class);
    // The view is cast to Button here, so a layout with another view type under btn_add fails at
    // bind time.
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_adress = null;
    target.btn_add = null;

    this.target = null;
  }
}
