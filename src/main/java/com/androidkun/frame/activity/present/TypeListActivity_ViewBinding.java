/*
 * Binds the two list views of the type list activity when constructed, and nulls both fields and
 * target in unbind.
 */
package com.androidkun.frame.activity.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class TypeListActivity_ViewBinding<T extends TypeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TypeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The first list must be a PullToRefreshRecyclerView and the second a plain RecyclerView. A
    // type mismatch with the layout throws at bind time.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", PullToRefreshRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView1 = null;
    target.recyclerView2 = null;

    this.target = null;
  }
}
