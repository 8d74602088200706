/*
 * Wires SearchResultListActivity's views: it fills three required fields with type-checked views
 * and routes clicks on the cancel button and on the search bar to btn_search_cancel and lin_search
 * through debouncing listeners. unbind clears the fields, detaches both listeners, and throws if
 * it is called a second time.
 */
package com.androidkun.frame.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.xtablayout.XTabLayout;

public class SearchResultListActivity_ViewBinding<T extends SearchResultListActivity> implements Unbinder {
  protected T target;

  /**
   * Both clicked views are kept so that unbind can remove their listeners.
   */
  private View btnSearchCancelView;

  private View linSearchView;

  @UiThread
  public SearchResultListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails with this description when the view is missing or has
    // the wrong type.
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", TextView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager_search = Utils.findRequiredViewAsType(source, R.id.viewpager_search, "field 'viewpager_search'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_search_cancel, "method 'btn_search_cancel'");
    btnSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_search_cancel();
      }
    });
    // The local view variable is reused for the second click target after the first is saved in
    // btnSearchCancelView.
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'lin_search'");
    linSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lin_search();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_search = null;
    target.xTablayout = null;
    target.viewpager_search = null;

    btnSearchCancelView.setOnClickListener(null);
    btnSearchCancelView = null;
    linSearchView.setOnClickListener(null);
    linSearchView = null;

    this.target = null;
  }
}
