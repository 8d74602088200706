/*
 * Connects SettingActivity's cache-size label and its seven clickable rows to views in the source
 * layout. The constructor requires every id to exist, assigns the label into the activity, and
 * gives each row a debouncing listener that calls the handler of the same name. The rows are kept
 * in fields only so that unbind can detach their listeners. unbind then nulls the label, the row
 * fields and target, and it throws if called again.
 */
package com.androidkun.frame.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131624421;

  private View view2131624422;

  private View view2131624423;

  private View view2131624426;

  private View view2131624427;

  private View view2131624424;

  private View view2131624428;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a TextView, and it names the field
    // in the message.
    target.text_cache_size = Utils.findRequiredViewAsType(source, R.id.text_cache_size, "field 'text_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_mydata, "method 'rel_mydata'");
    view2131624421 = view;
    // Each row gets its own listener that calls one handler. The debounce drops a click that comes
    // right after another, so one quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_mydata();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_bindnum, "method 'rel_bindnum'");
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_bindnum();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_change_pwd, "method 'rel_change_pwd'");
    view2131624423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_change_pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_advice_send, "method 'rel_advice_send'");
    view2131624426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_advice_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_us, "method 'rel_about_us'");
    view2131624427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_about_us();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_clear_cache, "method 'rel_clear_cache'");
    view2131624424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_clear_cache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_login_out, "method 'rel_login_out'");
    view2131624428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_login_out();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's field stops it from holding the label after unbind.
    target.text_cache_size = null;

    // Each listener is detached before its row reference is dropped.
    view2131624421.setOnClickListener(null);
    view2131624421 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131624423.setOnClickListener(null);
    view2131624423 = null;
    view2131624426.setOnClickListener(null);
    view2131624426 = null;
    view2131624427.setOnClickListener(null);
    view2131624427 = null;
    view2131624424.setOnClickListener(null);
    view2131624424 = null;
    view2131624428.setOnClickListener(null);
    view2131624428 = null;

    this.target = null;
  }
}
