/*
 * Connects ChangePwdActivity's three password EditTexts and its TopBar to their layout views and
 * nulls them on unbind. It attaches no listeners. The activity sets the TopBar's right-button
 * listener itself in initView, so that call must come after binding.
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

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from activity_change_pwd or has the wrong view
    // class, so all four fields are non-null once the constructor returns.
    target.edit_old_pwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'edit_old_pwd'", EditText.class);
    target.edit_new_pwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'edit_new_pwd'", EditText.class);
    target.edit_new_pwd_re = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd_re, "field 'edit_new_pwd_re'", EditText.class);
    target.topbar_change_pwd = Utils.findRequiredViewAsType(source, R.id.topbar_change_pwd, "field 'topbar_change_pwd'", TopBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_old_pwd = null;
    target.edit_new_pwd = null;
    target.edit_new_pwd_re = null;
    target.topbar_change_pwd = null;

    this.target = null;
  }
}
