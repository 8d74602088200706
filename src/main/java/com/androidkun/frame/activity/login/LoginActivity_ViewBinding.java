/*
 * Connects LoginActivity's views and click handlers to the inflated layout, and undoes that on
 * unbind. The constructor finds each required view by id, assigns the three view fields on the
 * target, and puts a DebouncingOnClickListener on seven views, each forwarding the click to the
 * matching activity method. Each clicked view is kept in its own field so unbind can remove its
 * listener.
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

/**
 * The bound activity; cleared by unbind, so a second unbind fails fast.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131624230;

  private View view2131624187;

  private View view2131624228;

  private View view2131624229;

  private View view2131624222;

  private View view2131624223;

  private View view2131624224;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.edit_login_num = Utils.findRequiredViewAsType(source, R.id.edit_login_num, "field 'edit_login_num'", EditText.class);
    target.edit_login_pwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'edit_login_pwd'", EditText.class);
    // btn_login is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131624230 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap starts one login
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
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
    view = Utils.findRequiredView(source, R.id.btn_login_regist, "method 'btn_login_regist'");
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login_regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_forget_pwd, "method 'lin_forget_pwd'");
    view2131624229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_forget_pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_login_qq, "method 'lin_login_qq'");
    view2131624222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_login_qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_login_weixin, "method 'lin_login_weixin'");
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_login_weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_login_weibo, "method 'lin_login_weibo'");
    view2131624224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_login_weibo();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise fail on the views that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_login_num = null;
    target.edit_login_pwd = null;
    target.btn_login = null;

    // Clearing each listener breaks the link from the view back to the target through the
    // anonymous listener.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624187.setOnClickListener(null);
    view2131624187 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624229.setOnClickListener(null);
    view2131624229 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624224.setOnClickListener(null);
    view2131624224 = null;

    // Set to null last, after all fields and listeners are cleared, so the guard above only trips
    // on a second unbind.
    this.target = null;
  }
}
