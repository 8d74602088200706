/*
 * Connects SubmitOrdersActivity to its layout. The constructor looks up each view by id, stores it
 * in the target's fields, and attaches click listeners to the submit button and the address row
 * that call submitOrder and lin_select_address. unbind undoes all of this: it clears the fields,
 * removes both listeners and drops the target, so each binding can be unbound only once.
 */
package com.androidkun.frame.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class SubmitOrdersActivity_ViewBinding<T extends SubmitOrdersActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Holds the submit button view, kept only so unbind can remove the listener attached to it.
   */
  private View view2131624462;

  /**
   * Holds the address row view, kept for the same reason.
   */
  private View view2131624447;

  @UiThread
  public SubmitOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.text_buy_num = Utils.findRequiredViewAsType(source, R.id.text_buy_num, "field 'text_buy_num'", TextView.class);
    target.text_goods_price = Utils.findRequiredViewAsType(source, R.id.text_goods_price, "field 'text_goods_price'", TextView.class);
    target.text_price_count = Utils.findRequiredViewAsType(source, R.id.text_price_count, "field 'text_price_count'", TextView.class);
    target.text_price_count2 = Utils.findRequiredViewAsType(source, R.id.text_price_count2, "field 'text_price_count2'", TextView.class);
    target.text_remark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'text_remark'", TextView.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.text_goods_name = Utils.findRequiredViewAsType(source, R.id.text_goods_name, "field 'text_goods_name'", TextView.class);
    target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);
    target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radiobtn_1 = Utils.findRequiredViewAsType(source, R.id.radiobtn_1, "field 'radiobtn_1'", RadioButton.class);
    target.radiobtn_2 = Utils.findRequiredViewAsType(source, R.id.radiobtn_2, "field 'radiobtn_2'", RadioButton.class);
    target.radiobtn_3 = Utils.findRequiredViewAsType(source, R.id.radiobtn_3, "field 'radiobtn_3'", RadioButton.class);
    target.text_address_name = Utils.findRequiredViewAsType(source, R.id.text_address_name, "field 'text_address_name'", TextView.class);
    target.text_address_phone = Utils.findRequiredViewAsType(source, R.id.text_address_phone, "field 'text_address_phone'", TextView.class);
    target.text_address_detail = Utils.findRequiredViewAsType(source, R.id.text_address_detail, "field 'text_address_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitOrder, "method 'submitOrder'");
    view2131624462 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a fast double tap on submit calls submitOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder();
      }
    });
    // The local view variable is reused here; the button was already saved in its own field above,
    // so reassigning the variable loses nothing.
    view = Utils.findRequiredView(source, R.id.lin_select_address, "method 'lin_select_address'");
    view2131624447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_select_address();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field drops the activity's references to the layout's views.
    target.text_buy_num = null;
    target.text_goods_price = null;
    target.text_price_count = null;
    target.text_price_count2 = null;
    target.text_remark = null;
    target.img_goods = null;
    target.text_goods_name = null;
    target.text_intro = null;
    target.text_distance = null;
    target.radioGroup = null;
    target.radiobtn_1 = null;
    target.radiobtn_2 = null;
    target.radiobtn_3 = null;
    target.text_address_name = null;
    target.text_address_phone = null;
    target.text_address_detail = null;

    // Each listener captured target, so removing it stops the views from keeping the activity
    // reachable.
    view2131624462.setOnClickListener(null);
    view2131624462 = null;
    view2131624447.setOnClickListener(null);
    view2131624447 = null;
    this.target = null;
  }
}
