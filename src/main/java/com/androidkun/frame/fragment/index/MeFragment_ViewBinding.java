/*
 * Connects MeFragment's layout to the fragment. The constructor looks up two display views into
 * the fragment's fields and attaches a click listener to fifteen row views, each forwarding to one
 * fragment method. It keeps those row views so unbind can detach them. unbind may run at most once
 * after construction; it nulls the fragment's fields, removes every listener and drops the target.
 */
package com.androidkun.frame.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

/**
 * The type parameter lets a subclass of MeFragment reuse these bindings; target is held from
 * construction until unbind.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each stored row View below is kept only so unbind can remove the listener set on it and
   * release it.
   */
  private View btnSettingView;

  private View relMydataView;

  private View relMyBalanceView;

  private View relMyWidthdrawView;

  private View linRemindView;

  private View linAllOrderView;

  private View linOrderNopayView;

  private View linOrderOnGoingView;

  private View linOrderCompleteView;

  private View linMyPresentView;

  private View linMyCollectView;

  private View linRecommedBusinessView;

  private View linMyJifenView;

  private View linBusinessAddView;

  private View linAddressManagerView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class; the quoted text names the member in that message.
    target.text_user_name = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'text_user_name'", TextView.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
    // One local is reused for every lookup; the matching field keeps each view for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'btn_setting'");
    btnSettingView = view;
    // ButterKnife's DebouncingOnClickListener runs doClick only while its shared enabled flag is
    // set. Each click clears the flag and a post to the main thread sets it again, so a second tap
    // in the same frame, on this row or any other bound row, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so the call still reaches the
        // fragment after unbind clears this.target; only removing the listener in unbind stops it.
        target.btn_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mydata, "method 'rel_mydata'");
    relMydataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_mydata();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_balance, "method 'rel_my_balance'");
    relMyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_my_balance();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_widthdraw, "method 'rel_my_widthdraw'");
    relMyWidthdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_my_widthdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_remind, "method 'lin_remind'");
    linRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_remind();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_all_order, "method 'lin_all_order'");
    linAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_all_order();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order_nopay, "method 'lin_order_nopay'");
    linOrderNopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_order_nopay();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order_onGoing, "method 'lin_order_onGoing'");
    linOrderOnGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_order_onGoing();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order_complete, "method 'lin_order_complete'");
    linOrderCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_order_complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_present, "method 'lin_my_present'");
    linMyPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_my_present();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_collect, "method 'lin_my_collect'");
    linMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_my_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_recommed_business, "method 'lin_recommed_business'");
    linRecommedBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_recommed_business();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_jifen, "method 'lin_my_jifen'");
    linMyJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_my_jifen();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_business_add, "method 'lin_business_add'");
    linBusinessAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_business_add();
      }
    });
    // Unlike the other rows, the id and the method name differ here, so the message text quotes
    // addressManager rather than the id.
    view = Utils.findRequiredView(source, R.id.linAddressManager, "method 'addressManager'");
    linAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the null check and all the clearing below act on the same
    // reference.
    T target = this.target;
    // A second unbind fails fast here instead of hitting null row views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the old view tree, so that tree can be
    // collected even while the fragment lives on.
    target.text_user_name = null;
    target.img_user_head = null;

    // Removing each listener releases the anonymous class that captured the fragment, so the views
    // no longer reach it.
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    relMydataView.setOnClickListener(null);
    relMydataView = null;
    relMyBalanceView.setOnClickListener(null);
    relMyBalanceView = null;
    relMyWidthdrawView.setOnClickListener(null);
    relMyWidthdrawView = null;
    linRemindView.setOnClickListener(null);
    linRemindView = null;
    linAllOrderView.setOnClickListener(null);
    linAllOrderView = null;
    linOrderNopayView.setOnClickListener(null);
    linOrderNopayView = null;
    linOrderOnGoingView.setOnClickListener(null);
    linOrderOnGoingView = null;
    linOrderCompleteView.setOnClickListener(null);
    linOrderCompleteView = null;
    linMyPresentView.setOnClickListener(null);
    linMyPresentView = null;
    linMyCollectView.setOnClickListener(null);
    linMyCollectView = null;
    linRecommedBusinessView.setOnClickListener(null);
    linRecommedBusinessView = null;
    linMyJifenView.setOnClickListener(null);
    linMyJifenView = null;
    linBusinessAddView.setOnClickListener(null);
    linBusinessAddView = null;
    linAddressManagerView.setOnClickListener(null);
    linAddressManagerView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
