/*
 * Wires DetailSimpleFragment to its layout: two fields get their views, and four clickable views
 * get listeners that call the matching fragment methods. Each clicked view is kept in a field so
 * unbind can remove its listener, and unbind also nulls the target's fields, after which the
 * binding cannot be used again.
 */
package com.androidkun.frame.fragment.presentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

/**
 * Generic in T, so the same binding serves subclasses of the fragment.
 */
public class DetailSimpleFragment_ViewBinding<T extends DetailSimpleFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the four view fields holds one clicked view from construction until unbind.
   */
  private View view2131624680;

  private View view2131624681;

  private View view2131624683;

  private View view2131624684;

  @UiThread
  public DetailSimpleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when a view is missing or of another type, naming the field in the message.
    target.recycleview_present_detail = Utils.findRequiredViewAsType(source, R.id.recycleview_present_detail, "field 'recycleview_present_detail'", PullToRefreshRecyclerView.class);
    target.img_present_collect = Utils.findRequiredViewAsType(source, R.id.img_present_collect, "field 'img_present_collect'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_present_call, "method 'lin_present_call'");
    view2131624680 = view;
    // DebouncingOnClickListener lets rapid repeat clicks within the same frame run the method only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_present_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_present_collect, "method 'lin_present_collect'");
    view2131624681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_present_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_send_me, "method 'rel_send_me'");
    view2131624683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_send_me();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_send_frend, "method 'rel_send_frend'");
    view2131624684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_send_frend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview_present_detail = null;
    target.img_present_collect = null;

    // Removing the listeners drops their references to the fragment, so views outliving the
    // binding do not hold it.
    view2131624680.setOnClickListener(null);
    view2131624680 = null;
    view2131624681.setOnClickListener(null);
    view2131624681 = null;
    view2131624683.setOnClickListener(null);
    view2131624683 = null;
    view2131624684.setOnClickListener(null);
    view2131624684 = null;
  }
}
