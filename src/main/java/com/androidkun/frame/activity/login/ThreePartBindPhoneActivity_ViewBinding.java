/*
 * Binds the phone-binding screen's views to its activity and routes their clicks to it. The
 * constructor finds the two text inputs and two buttons by id and stores them in the target's
 * fields. It attaches debounced click listeners that call the target's methods of the same name
 * for next, get-code and back. The back control is wired only for clicks and is not stored in a
 * field. unbind runs once on the UI thread to drop these references and listeners, and a second
 * call throws.
 */
package com.androidkun.frame.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class ThreePartBindPhoneActivity_ViewBinding<T extends ThreePartBindPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131624356;

  private View view2131624351;

  private View view2131624187;

  @UiThread
  public ThreePartBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edit_regist_num = Utils.findRequiredViewAsType(source, R.id.edit_regist_num, "field 'edit_regist_num'", EditText.class);
    target.edit_regist_code = Utils.findRequiredViewAsType(source, R.id.edit_regist_code, "field 'edit_regist_code'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed. The same view is then cast to Button and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_regist_next, "field 'btn_regist_next' and method 'btn_regist_next'");
    target.btn_regist_next = Utils.castView(view, R.id.btn_regist_next, "field 'btn_regist_next'", Button.class);
    view2131624356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_regist_next();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'btn_get_code'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    view2131624351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_get_code();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'imgbtn_back'");
    view2131624187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgbtn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated unbind fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_regist_num = null;
    target.edit_regist_code = null;
    target.btn_regist_next = null;
    target.btn_get_code = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    view2131624356.setOnClickListener(null);
    view2131624356 = null;
    view2131624351.setOnClickListener(null);
    view2131624351 = null;
    view2131624187.setOnClickListener(null);
    view2131624187 = null;

    this.target = null;
  }
}
