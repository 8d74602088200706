/*
 * Assigns FrendAddSendActivity's note text box and top bar fields from the layout, by id and with
 * a type check, and sets them back to null on unbind. No click listeners are attached here; the
 * activity sets the top bar's button listener itself.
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

public class FrendAddSendActivity_ViewBinding<T extends FrendAddSendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FrendAddSendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edit_pager_send = Utils.findRequiredViewAsType(source, R.id.edit_pager_send, "field 'edit_pager_send'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_send_paper, "field 'topBar'", TopBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_pager_send = null;
    target.topBar = null;

    this.target = null;
  }
}
