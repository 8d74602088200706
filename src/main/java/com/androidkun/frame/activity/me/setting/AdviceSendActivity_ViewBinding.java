/*
 * Wires AdviceSendActivity's views. The constructor looks up the two EditTexts and the TopBar in
 * the source view and stores them in the activity's fields. unbind nulls those fields and then
 * drops the target reference.
 */
package com.androidkun.frame.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class AdviceSendActivity_ViewBinding<T extends AdviceSendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdviceSendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout mismatch fails at bind time.
    target.edit_help_contact = Utils.findRequiredViewAsType(source, R.id.edit_help_contact, "field 'edit_help_contact'", EditText.class);
    target.edit_help_content = Utils.findRequiredViewAsType(source, R.id.edit_help_content, "field 'edit_help_content'", EditText.class);
    target.topbar_help = Utils.findRequiredViewAsType(source, R.id.topbar_help, "field 'topbar_help'", TopBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_help_contact = null;
    target.edit_help_content = null;
    target.topbar_help = null;

    this.target = null;
  }
}
