/*
 * Connects the views in a PersentDetailActivity layout to its fields and routes clicks to its
 * handler methods, then undoes all of it in unbind. The constructor looks up each view by id and
 * stores it on the target; a view that is absent or of the wrong type fails with a message naming
 * the field or method. For the six clickable views it also keeps a private reference, so unbind
 * can detach their listeners. unbind nulls the fields, clears the listeners and the target, and
 * may succeed only once.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

/**
 * The type parameter lets the same binding serve PersentDetailActivity or any subclass of it.
 */
public class PersentDetailActivity_ViewBinding<T extends PersentDetailActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clicked view so unbind can remove its listener. The one for
   * rel_goto_circle is the only reference to that view, because the activity declares no field for
   * it.
   */
  private View view2131624129;

  private View view2131624135;

  private View view2131624142;

  private View view2131624143;

  private View view2131624144;

  private View view2131624140;

  @UiThread
  public PersentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the raw view is needed
    // again for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'img_head'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    view2131624129 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and forwards the rest to the
    // activity's img_head method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_head();
      }
    });
    target.text_username = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'text_username'", TextView.class);
    target.text_gg_num = Utils.findRequiredViewAsType(source, R.id.text_gg_num, "field 'text_gg_num'", TextView.class);
    target.text_remark_name = Utils.findRequiredViewAsType(source, R.id.text_remark_name, "field 'text_remark_name'", TextView.class);
    target.text_remark_name_next = Utils.findRequiredViewAsType(source, R.id.text_remark_name_next, "field 'text_remark_name_next'", TextView.class);
    target.text_area = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'text_area'", TextView.class);
    target.text_signature = Utils.findRequiredViewAsType(source, R.id.text_signature, "field 'text_signature'", TextView.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_remark_name, "field 'rel_remark_name' and method 'rel_remark_name'");
    target.rel_remark_name = Utils.castView(view, R.id.rel_remark_name, "field 'rel_remark_name'", RelativeLayout.class);
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_remark_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_clear_chat_cache, "field 'rel_clear_chat_cache' and method 'rel_clear_chat_cache'");
    target.rel_clear_chat_cache = Utils.castView(view, R.id.rel_clear_chat_cache, "field 'rel_clear_chat_cache'", RelativeLayout.class);
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_clear_chat_cache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_delete_frend, "field 'rel_delete_frend' and method 'rel_delete_frend'");
    target.rel_delete_frend = Utils.castView(view, R.id.rel_delete_frend, "field 'rel_delete_frend'", RelativeLayout.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_delete_frend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'btn_send_msg' and method 'btn_send_msg'");
    target.btn_send_msg = Utils.castView(view, R.id.btn_send_msg, "field 'btn_send_msg'", Button.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_send_msg();
      }
    });
    target.text_story_title = Utils.findRequiredViewAsType(source, R.id.text_story_title, "field 'text_story_title'", TextView.class);
    // This view is bound only for its click, so the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.rel_goto_circle, "method 'rel_goto_circle'");
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_goto_circle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field drops the activity's references to the view tree.
    target.img_head = null;
    target.text_username = null;
    target.text_gg_num = null;
    target.text_remark_name = null;
    target.text_remark_name_next = null;
    target.text_area = null;
    target.text_signature = null;
    target.img_sex = null;
    target.text_age = null;
    target.rel_remark_name = null;
    target.rel_clear_chat_cache = null;
    target.rel_delete_frend = null;
    target.btn_send_msg = null;
    target.text_story_title = null;

    // Listeners are detached before the view references are dropped, so these views stop calling
    // back into the activity.
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;

    // Clearing the target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
