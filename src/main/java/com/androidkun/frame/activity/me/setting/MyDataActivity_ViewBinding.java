/*
 * Connects MyDataActivity's annotated fields and click handlers to views looked up in the given
 * source view. The constructor assigns nine view fields and attaches debounced click listeners to
 * five rows, keeping each row view so unbind can detach its listener later. unbind nulls the
 * fields, removes the listeners and finally clears target, so it can run only once per binding.
 */
package com.androidkun.frame.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

/**
 * Generic in the activity type, so subclasses of MyDataActivity can be bound with the same field
 * and method wiring.
 */
public class MyDataActivity_ViewBinding<T extends MyDataActivity> implements Unbinder {
  protected T target;

  /**
   * The five row views are held only so unbind can remove their listeners and drop the references.
   */
  private View headviewView;

  private View sexView;

  private View qrcodeView;

  private View birthView;

  private View adressView;

  @UiThread
  public MyDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.topbar_change_pwd = Utils.findRequiredViewAsType(source, R.id.topbar_change_pwd, "field 'topbar_change_pwd'", TopBar.class);
    target.lin_contentview = Utils.findRequiredViewAsType(source, R.id.lin_contentview, "field 'lin_contentview'", LinearLayout.class);
    target.text_gg_num = Utils.findRequiredViewAsType(source, R.id.text_gg_num, "field 'text_gg_num'", TextView.class);
    target.img_headview = Utils.findRequiredViewAsType(source, R.id.img_headview, "field 'img_headview'", ImageView.class);
    target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", EditText.class);
    target.text_sex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'text_sex'", TextView.class);
    target.text_birth = Utils.findRequiredViewAsType(source, R.id.text_birth, "field 'text_birth'", TextView.class);
    target.text_adress = Utils.findRequiredViewAsType(source, R.id.text_adress, "field 'text_adress'", TextView.class);
    target.edit_signature = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'edit_signature'", EditText.class);
    // One local variable is reused for each row; each listener calls the matching annotated method
    // on target.
    view = Utils.findRequiredView(source, R.id.rel_headview, "method 'rel_headview'");
    headviewView = view;
    // Debouncing drops a rapid repeat click before it reaches rel_headview; rel_birth also does
    // its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_headview();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_sex, "method 'rel_sex'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_qrcode, "method 'rel_my_qrcode'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_my_qrcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_birth, "method 'rel_birth'");
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_birth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_adress, "method 'rel_adress'");
    adressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_adress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is nulled at the end, a second unbind reaches this check and throws instead of
    // failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar_change_pwd = null;
    target.lin_contentview = null;
    target.text_gg_num = null;
    target.img_headview = null;
    target.edit_nickname = null;
    target.text_sex = null;
    target.text_birth = null;
    target.text_adress = null;
    target.edit_signature = null;

    // Removing listeners before dropping the views stops a late click from calling into a target
    // whose fields are already null.
    headviewView.setOnClickListener(null);
    headviewView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    adressView.setOnClickListener(null);
    adressView = null;

    this.target = null;
  }
}
