/*
 * Fills PresentSendAssessActivity's text field, add-image button and top bar from the root view,
 * and nulls them again in unbind. No click listeners are installed, so unbind only has to clear
 * fields.
 */
package com.androidkun.frame.activity.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class PresentSendAssessActivity_ViewBinding<T extends PresentSendAssessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PresentSendAssessActivity_ViewBinding(T target, View source) {
    // target is stored first; unbind checks it for null to tell a first call from a repeat, and
    // throws on a repeat.
    this.target = target;

    target.edit_send_assess = Utils.findRequiredViewAsType(source, R.id.edit_send_assess, "field 'edit_send_assess'", EditText.class);
    target.imgbtn_add_img = Utils.findRequiredViewAsType(source, R.id.imgbtn_add_img, "field 'imgbtn_add_img'", ImageButton.class);
    target.topbar_send_assess = Utils.findRequiredViewAsType(source, R.id.topbar_send_assess, "field 'topbar_send_assess'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.edit_send_assess = null;
    target.imgbtn_add_img = null;
    target.topbar_send_assess = null;

    this.target = null;
  }
}
