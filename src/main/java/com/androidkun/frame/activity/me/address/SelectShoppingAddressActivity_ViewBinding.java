/*
 * Binds the activity's address list and add button, and sends clicks on the button to
 * target.btn_add through a debouncing listener. The button view is kept in viewBtnAdd so unbind
 * can remove that listener, which still refers to the activity, before it nulls the activity's
 * fields and target.
 */
package com.androidkun.frame.activity.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class SelectShoppingAddressActivity_ViewBinding<T extends SelectShoppingAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View viewBtnAdd;

  @UiThread
  public SelectShoppingAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleview_adress = Utils.findRequiredViewAsType(source, R.id.recycleview_adress, "field 'recycleview_adress'", PullToRefreshRecyclerView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both users of the id.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btn_add'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    viewBtnAdd = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls btn_add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so that this anonymous listener can capture it.
        target.btn_add();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_adress = null;
    target.btn_add = null;

    // This must run before viewBtnAdd is nulled. Without it the button would keep the listener,
    // and through it the activity.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    this.target = null;
  }
}
