/*
 * Connects SelectAreaActivity's @BindView fields and its four @OnClick methods to the views of an
 * inflated layout, using ButterKnife's helpers. Each required id is looked up in source. The three
 * tab layouts are stored in fields and also wired to linProvince, linCity and linArea. imageClose
 * is wired to a click only and has no field. Clicks pass through a debouncing listener before
 * reaching the activity. unbind clears the ten fields, removes all four listeners and drops the
 * target; calling it twice throws.
 */
package com.androidkun.frame.activity.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.MyViewPager;

public class SelectAreaActivity_ViewBinding<T extends SelectAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View linProvinceView;

  private View linCityView;

  private View linAreaView;

  private View imageCloseView;

  @UiThread
  public SelectAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.linProvince, "field 'linProvince' and method 'linProvince'");
    target.linProvince = Utils.castView(view, R.id.linProvince, "field 'linProvince'", LinearLayout.class);
    linProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linProvince();
      }
    });
    target.textProvince = Utils.findRequiredViewAsType(source, R.id.textProvince, "field 'textProvince'", TextView.class);
    // Underline views are bound as plain View, so no cast is needed.
    target.lineProvince = Utils.findRequiredView(source, R.id.lineProvince, "field 'lineProvince'");
    view = Utils.findRequiredView(source, R.id.linCity, "field 'linCity' and method 'linCity'");
    target.linCity = Utils.castView(view, R.id.linCity, "field 'linCity'", LinearLayout.class);
    linCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linCity();
      }
    });
    target.textCity = Utils.findRequiredViewAsType(source, R.id.textCity, "field 'textCity'", TextView.class);
    target.lineCity = Utils.findRequiredView(source, R.id.lineCity, "field 'lineCity'");
    view = Utils.findRequiredView(source, R.id.linArea, "field 'linArea' and method 'linArea'");
    target.linArea = Utils.castView(view, R.id.linArea, "field 'linArea'", LinearLayout.class);
    linAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linArea();
      }
    });
    target.textArea = Utils.findRequiredViewAsType(source, R.id.textArea, "field 'textArea'", TextView.class);
    target.lineArea = Utils.findRequiredView(source, R.id.lineArea, "field 'lineArea'");
    // The close image has no field, so its description names only the method, and a missing-view
    // error points to the click handler.
    view = Utils.findRequiredView(source, R.id.imageClose, "method 'imageClose'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewPager = null;
    target.linProvince = null;
    target.textProvince = null;
    target.lineProvince = null;
    target.linCity = null;
    target.textCity = null;
    target.lineCity = null;
    target.linArea = null;
    target.textArea = null;
    target.lineArea = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    linProvinceView.setOnClickListener(null);
    linProvinceView = null;
    linCityView.setOnClickListener(null);
    linCityView = null;
    linAreaView.setOnClickListener(null);
    linAreaView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;

    this.target = null;
  }
}
