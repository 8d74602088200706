/*
 * Binds the activity's top bar and the remark-name edit box to their views when constructed, and
 * nulls both fields and target in unbind.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

public class RemarkNameActivity_ViewBinding<T extends RemarkNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemarkNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // The cast to EditText happens here, so a layout that uses another view type under this id
    // fails at bind time rather than later.
    target.edit_remark_name = Utils.findRequiredViewAsType(source, R.id.edit_remark_name, "field 'edit_remark_name'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.edit_remark_name = null;

    this.target = null;
  }
}
