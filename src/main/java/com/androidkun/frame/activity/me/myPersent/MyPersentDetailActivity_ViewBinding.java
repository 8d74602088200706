/*
 * Binds MyPersentDetailActivity to its layout. The constructor assigns four views to the
 * activity's fields and gives five views debounced click listeners that call the matching activity
 * methods. Each clicked view is kept in a field so unbind can detach its listener later. unbind
 * clears the activity fields, removes and forgets each listener, then clears target, so a second
 * unbind throws.
 */
package com.androidkun.frame.activity.me.myPersent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class MyPersentDetailActivity_ViewBinding<T extends MyPersentDetailActivity> implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that bindings were cleared.
   */
  protected T target;

  /**
   * These five fields each keep one view that received a click listener, so unbind can remove it.
   */
  private View view2131624260;

  private View view2131624263;

  private View view2131624264;

  private View view2131624265;

  private View view2131624266;

  @UiThread
  public MyPersentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.text_city_area = Utils.findRequiredViewAsType(source, R.id.text_city_area, "field 'text_city_area'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_adress_detail = Utils.findRequiredViewAsType(source, R.id.edit_adress_detail, "field 'edit_adress_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_call, "method 'rel_call'");
    view2131624263 = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'btn_receive'");
    view2131624264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_receive();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'btn_refuse'");
    view2131624265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_refuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_money, "method 'btn_change_money'");
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_change_money();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choose_city, "method 'rel_choose_city'");
    view2131624260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_choose_city();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_city_area = null;
    target.edit_name = null;
    target.edit_phone = null;
    target.edit_adress_detail = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624265.setOnClickListener(null);
    view2131624265 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
    view2131624260.setOnClickListener(null);
    view2131624260 = null;

    // Clearing target last arms the guard at the top of this method.
    this.target = null;
  }
}
