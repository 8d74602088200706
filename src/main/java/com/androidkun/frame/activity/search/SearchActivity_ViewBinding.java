/*
 * Wires SearchActivity's views: it fills four required fields with type-checked views and routes
 * the cancel button's clicks to btn_search_cancel through a debouncing listener. unbind clears
 * those fields, detaches the listener, and throws if it is called a second time.
 */
package com.androidkun.frame.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnSearchCancelView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails with this description when the view is missing or has
    // the wrong type.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.lin_clear_history = Utils.findRequiredViewAsType(source, R.id.lin_clear_history, "field 'lin_clear_history'", LinearLayout.class);
    target.lin_hot_search = Utils.findRequiredViewAsType(source, R.id.lin_hot_search, "field 'lin_hot_search'", LinearLayout.class);
    target.lin_history = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'lin_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search_cancel, "method 'btn_search_cancel'");
    btnSearchCancelView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_search_cancel();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_search = null;
    target.lin_clear_history = null;
    target.lin_hot_search = null;
    target.lin_history = null;

    btnSearchCancelView.setOnClickListener(null);
    btnSearchCancelView = null;

    this.target = null;
  }
}
