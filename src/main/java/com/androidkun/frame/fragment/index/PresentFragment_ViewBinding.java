/*
 * Connects PresentFragment to its inflated layout. The constructor looks up recyclerView_present
 * and wires three clickable views to gotoTypeList, rel_search and lin_qrcode. Each view is kept so
 * that unbind can detach its listener and clear the reference. unbind works once; a second call
 * throws because target is already null.
 */
package com.androidkun.frame.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

public class PresentFragment_ViewBinding<T extends PresentFragment> implements Unbinder {
  protected T target;

  private View view2131624713;

  private View view2131624692;

  private View view2131624714;

  @UiThread
  public PresentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired lookups throw IllegalStateException when the id is absent, and
    // the message names the field or method it was meant for.
    target.recyclerView_present = Utils.findRequiredViewAsType(source, R.id.recyclerView_present, "field 'recyclerView_present'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_type_list, "method 'gotoTypeList'");
    view2131624713 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTypeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_search, "method 'rel_search'");
    view2131624692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_qrcode, "method 'lin_qrcode'");
    view2131624714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_qrcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_present = null;

    view2131624713.setOnClickListener(null);
    view2131624713 = null;
    view2131624692.setOnClickListener(null);
    view2131624692 = null;
    view2131624714.setOnClickListener(null);
    view2131624714 = null;

    this.target = null;
  }
}
