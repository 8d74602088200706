/*
 * Connects AddShippingAddressActivity's @BindView fields and its @OnClick method to the views of
 * an inflated layout, using ButterKnife's helpers. The constructor looks up each id in source,
 * failing if a required view is absent or has the wrong type. It also routes text_ad_city's click
 * to target.text_ad_city() through a debouncing listener. unbind reverses this: it nulls the
 * fields, detaches the click listener and drops the target, so a second call throws.
 */
package com.androidkun.frame.activity.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class AddShippingAddressActivity_ViewBinding<T extends AddShippingAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View textAdCityView;

  @UiThread
  public AddShippingAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar_address = Utils.findRequiredViewAsType(source, R.id.topbar_address, "field 'topbar_address'", TopBar.class);
    target.edit_ad_name = Utils.findRequiredViewAsType(source, R.id.edit_ad_name, "field 'edit_ad_name'", EditText.class);
    target.edit_ad_phone = Utils.findRequiredViewAsType(source, R.id.edit_ad_phone, "field 'edit_ad_phone'", EditText.class);
    target.edit_ad_detail = Utils.findRequiredViewAsType(source, R.id.edit_ad_detail, "field 'edit_ad_detail'", EditText.class);
    // Looked up once and used both as the field and as the click source, because this id serves
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.text_ad_city, "field 'text_ad_city' and method 'text_ad_city'");
    target.text_ad_city = Utils.castView(view, R.id.text_ad_city, "field 'text_ad_city'", TextView.class);
    textAdCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_ad_city();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topbar_address = null;
    target.edit_ad_name = null;
    target.edit_ad_phone = null;
    target.edit_ad_detail = null;
    target.text_ad_city = null;
    target.checkbox = null;

    textAdCityView.setOnClickListener(null);
    textAdCityView = null;

    this.target = null;
  }
}
