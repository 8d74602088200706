/*
 * Connects PresentDetailActivity's annotated fields and click handlers to views under a root view,
 * and undoes that in unbind. The constructor looks up each required id and assigns the tab layout,
 * pager and share button. It installs debouncing click listeners that call the activity's
 * imgbtn_present_share and line_left methods. It keeps the two clicked views so unbind can detach
 * their listeners.
 */
package com.androidkun.frame.activity.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.MyViewPager;
import com.androidkun.xtablayout.XTabLayout;

public class PresentDetailActivity_ViewBinding<T extends PresentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the matching field on target is nulled
   * separately.
   */
  private View imgbtnPresentShareView;

  private View lineLeftView;

  @UiThread
  public PresentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager_present_detail = Utils.findRequiredViewAsType(source, R.id.viewpager_present_detail, "field 'viewpager_present_detail'", MyViewPager.class);
    // The description names both the field and the method, so a missing-view error points at both
    // uses of the id.
    View view = Utils.findRequiredView(source, R.id.imgbtn_present_share, "field 'imgbtn_present_share' and method 'imgbtn_present_share'");
    target.imgbtn_present_share = Utils.castView(view, R.id.imgbtn_present_share, "field 'imgbtn_present_share'", ImageButton.class);
    imgbtnPresentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgbtn_present_share();
      }
    });
    // The back control is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.line_left, "method 'line_left'");
    lineLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.line_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xTablayout = null;
    target.viewpager_present_detail = null;
    target.imgbtn_present_share = null;

    imgbtnPresentShareView.setOnClickListener(null);
    imgbtnPresentShareView = null;
    lineLeftView.setOnClickListener(null);
    lineLeftView = null;

    this.target = null;
  }
}
