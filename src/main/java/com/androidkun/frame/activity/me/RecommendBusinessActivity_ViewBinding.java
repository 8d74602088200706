/*
 * Binds the recommend-merchant screen by finding the commit and get-code buttons and the three
 * text inputs by id and storing them on the activity. Both buttons get debounced listeners that
 * call btn_commit and btn_get_code. The two buttons are also kept in private fields so unbind can
 * detach their listeners after nulling the activity's fields. unbind may run once, and a second
 * call throws because the target is already null.
 */
package com.androidkun.frame.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class RecommendBusinessActivity_ViewBinding<T extends RecommendBusinessActivity> implements Unbinder {
  protected T target;

  private View view2131624352;

  private View view2131624351;

  @UiThread
  public RecommendBusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id and uses this description in the
    // message. A layout without the commit button therefore fails at bind time rather than on
    // click.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'btn_commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131624352 = view;
    // The debouncing listener drops rapid repeated taps, which keeps a quick double tap from
    // sending the commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_commit();
      }
    });
    target.edit_gg_num = Utils.findRequiredViewAsType(source, R.id.edit_gg_num, "field 'edit_gg_num'", EditText.class);
    target.edit_commed_phone = Utils.findRequiredViewAsType(source, R.id.edit_commed_phone, "field 'edit_commed_phone'", EditText.class);
    target.edit_commed_code = Utils.findRequiredViewAsType(source, R.id.edit_commed_code, "field 'edit_commed_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'btn_get_code'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    view2131624351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_get_code();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_commit = null;
    target.edit_gg_num = null;
    target.edit_commed_phone = null;
    target.edit_commed_code = null;
    target.btn_get_code = null;

    view2131624352.setOnClickListener(null);
    view2131624352 = null;
    view2131624351.setOnClickListener(null);
    view2131624351 = null;

    this.target = null;
  }
}
