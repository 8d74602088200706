/*
 * Wires a ChatRoomActivity's views and click handlers from an inflated view tree, and later undoes
 * that wiring. The constructor looks up three views by id and stores them in the activity's
 * fields. It then attaches debouncing click listeners to three more views, each forwarding to one
 * handler method on the activity, and keeps those views so unbind can detach them. unbind clears
 * the fields, removes the listeners and drops the target, so a second call throws.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;

/**
 * T lets a subclass of ChatRoomActivity reuse this binding while the fields stay typed to it.
 */
public class ChatRoomActivity_ViewBinding<T extends ChatRoomActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View activityChatRoomView;

  private View imgbtnChangeRoomView;

  private View imgbtnMsgSendView;

  @UiThread
  public ChatRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent from source or the view
    // has a different type, so a layout mismatch fails at bind time, not at first use.
    target.recycleview_chat_list = Utils.findRequiredViewAsType(source, R.id.recycleview_chat_list, "field 'recycleview_chat_list'", PullToRefreshRecyclerView.class);
    target.edit_send_msg = Utils.findRequiredViewAsType(source, R.id.edit_send_msg, "field 'edit_send_msg'", EditText.class);
    target.rel_content = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'rel_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_chat_room, "method 'activity_chat_room'");
    activityChatRoomView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity_chat_room();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_change_room, "method 'imgbtn_change_room'");
    imgbtnChangeRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgbtn_change_room();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_msg_send, "method 'imgbtn_msg_send'");
    imgbtnMsgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgbtn_msg_send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_chat_list = null;
    target.edit_send_msg = null;
    target.rel_content = null;

    // The listeners are detached before the references are dropped, so the views no longer point
    // back at the activity.
    activityChatRoomView.setOnClickListener(null);
    activityChatRoomView = null;
    imgbtnChangeRoomView.setOnClickListener(null);
    imgbtnChangeRoomView = null;
    imgbtnMsgSendView.setOnClickListener(null);
    imgbtnMsgSendView = null;

    this.target = null;
  }
}
