/*
 * Binds the QR code image and the user name text of the activity when constructed, and nulls both
 * fields and target in unbind.
 */
package com.androidkun.frame.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class MyQrCodeActivity_ViewBinding<T extends MyQrCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or holds a view of another type, so the
    // activity can rely on both fields being non-null after binding.
    target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    target.text_username = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'text_username'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_qrcode = null;
    target.text_username = null;

    this.target = null;
  }
}
