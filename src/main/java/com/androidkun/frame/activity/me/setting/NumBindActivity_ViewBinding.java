/*
 * Connects NumBindActivity's annotated text fields and click handlers to views in the given source
 * layout. The constructor looks up each required view, assigns the four text views into the
 * activity, and gives each of the four rows a debouncing click listener that calls the matching
 * handler. It keeps the rows so that unbind can detach their listeners and then clear both the
 * activity's fields and its own target. A second unbind throws.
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

public class NumBindActivity_ViewBinding<T extends NumBindActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * The clicked rows are held only so that unbind can remove their listeners.
   */
  private View view2131624106;

  private View view2131624304;

  private View view2131624308;

  private View view2131624306;

  @UiThread
  public NumBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.text_bind_weixin = Utils.findRequiredViewAsType(source, R.id.text_bind_weixin, "field 'text_bind_weixin'", TextView.class);
    target.text_bind_weibo = Utils.findRequiredViewAsType(source, R.id.text_bind_weibo, "field 'text_bind_weibo'", TextView.class);
    target.text_bind_qq = Utils.findRequiredViewAsType(source, R.id.text_bind_qq, "field 'text_bind_qq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_bind_phone, "method 'rel_bind_phone'");
    view2131624106 = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_bind_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_bind_weixin, "method 'rel_bind_weixin'");
    view2131624304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_bind_weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_bind_qq, "method 'rel_bind_qq'");
    view2131624308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_bind_qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_bind_weibo, "method 'rel_bind_weibo'");
    view2131624306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_bind_weibo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_phone = null;
    target.text_bind_weixin = null;
    target.text_bind_weibo = null;
    target.text_bind_qq = null;

    // Each listener is removed before its reference is dropped, so the row no longer points back
    // to the activity through its listener.
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624304.setOnClickListener(null);
    view2131624304 = null;
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
    view2131624306.setOnClickListener(null);
    view2131624306 = null;

    this.target = null;
  }
}
