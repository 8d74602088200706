/*
 * Wires AddShippingAddressActivity's six @BindView fields to views in a given root. The
 * constructor looks up each id and casts the view, and unbind nulls the same fields. The two calls
 * pair up: unbind may run once per construction, and a second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.androidkun.frame.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class AddShippingAddressActivity_ViewBinding<T extends AddShippingAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddShippingAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, rather than returning null, when an id is absent or of the
    // wrong class, so the activity's fields are non-null after construction. The quoted text names
    // the field in that failure message.
    target.topbar_address = Utils.findRequiredViewAsType(source, R.id.topbar_address, "field 'topbar_address'", TopBar.class);
    target.edit_ad_name = Utils.findRequiredViewAsType(source, R.id.edit_ad_name, "field 'edit_ad_name'", EditText.class);
    target.edit_ad_phone = Utils.findRequiredViewAsType(source, R.id.edit_ad_phone, "field 'edit_ad_phone'", EditText.class);
    target.edit_ad_detail = Utils.findRequiredViewAsType(source, R.id.edit_ad_detail, "field 'edit_ad_detail'", EditText.class);
    target.text_ad_city = Utils.findRequiredViewAsType(source, R.id.text_ad_city, "field 'text_ad_city'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topbar_address = null;
    target.edit_ad_name = null;
    target.edit_ad_phone = null;
    target.edit_ad_detail = null;
    target.text_ad_city = null;
    target.checkbox = null;

    // Clearing target is what makes a repeated unbind hit the null check above.
    this.target = null;
  }
}
