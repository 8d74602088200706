/*
 * Wires FrendAddResultActivity's layout into its fields and click handlers, and undoes that on
 * unbind. The constructor assigns eleven view fields by id with a type check. Four views also get
 * a debouncing listener that calls the matching handler: the profile area, the add button, the
 * gift button and the cancel button. The cancel button has a listener but no field. unbind nulls
 * every field, every listener and then the target, so it may run only once.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class FrendAddResultActivity_ViewBinding<T extends FrendAddResultActivity> implements Unbinder {
  protected T target;

  /**
   * These four View fields keep the clickable views, so unbind can detach their listeners even
   * after the target's fields are cleared.
   */
  private View view2131624122;

  private View view2131624206;

  private View view2131624207;

  private View view2131624200;

  @UiThread
  public FrendAddResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.text_not_exist = Utils.findRequiredViewAsType(source, R.id.text_not_exist, "field 'text_not_exist'", TextView.class);
    // When a view has both a field and a handler, it is found once. castView then checks its type
    // before the field is set, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rel_content, "field 'rel_content' and method 'rel_content'");
    target.rel_content = Utils.castView(view, R.id.rel_content, "field 'rel_content'", RelativeLayout.class);
    view2131624122 = view;
    // The debouncing listener ignores a click that follows another one too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_content();
      }
    });
    target.img_near_head = Utils.findRequiredViewAsType(source, R.id.img_near_head, "field 'img_near_head'", ImageView.class);
    target.text_near_name = Utils.findRequiredViewAsType(source, R.id.text_near_name, "field 'text_near_name'", TextView.class);
    target.text_signature = Utils.findRequiredViewAsType(source, R.id.text_signature, "field 'text_signature'", TextView.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
    target.text_statue = Utils.findRequiredViewAsType(source, R.id.text_statue, "field 'text_statue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_frend, "field 'btn_add_frend' and method 'btn_add_frend'");
    target.btn_add_frend = Utils.castView(view, R.id.btn_add_frend, "field 'btn_add_frend'", Button.class);
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_frend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_gift, "field 'btn_send_gift' and method 'btn_send_gift'");
    target.btn_send_gift = Utils.castView(view, R.id.btn_send_gift, "field 'btn_send_gift'", Button.class);
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_send_gift();
      }
    });
    // The cancel button has only a handler, so it is looked up with findRequiredView and is
    // neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.btn_search_cancel, "method 'btn_search_cancel'");
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_search_cancel();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy is what the guard checks and what the field clearing below works on.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity keeps no references to views after unbinding.
    target.edit_search = null;
    target.text_not_exist = null;
    target.rel_content = null;
    target.img_near_head = null;
    target.text_near_name = null;
    target.text_signature = null;
    target.img_sex = null;
    target.text_age = null;
    target.text_statue = null;
    target.btn_add_frend = null;
    target.btn_send_gift = null;

    view2131624122.setOnClickListener(null);
    view2131624122 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;

    this.target = null;
  }
}
