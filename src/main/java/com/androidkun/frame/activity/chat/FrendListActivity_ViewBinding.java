/*
 * Butter Knife binding for FrendListActivity: the constructor finds the top bar, pull-to-refresh
 * list and letter index in the source view by id and assigns them to the activity's fields,
 * failing if a view is absent or of another type. unbind clears those fields and the stored
 * target.
 */
package com.androidkun.frame.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.view.LetterView;
import com.androidkun.frame.view.TopBar;

public class FrendListActivity_ViewBinding<T extends FrendListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FrendListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar_frend = Utils.findRequiredViewAsType(source, R.id.topbar_frend, "field 'topbar_frend'", TopBar.class);
    target.recycleview_frend_list = Utils.findRequiredViewAsType(source, R.id.recycleview_frend_list, "field 'recycleview_frend_list'", PullToRefreshRecyclerView.class);
    target.id_letterview = Utils.findRequiredViewAsType(source, R.id.id_letterview, "field 'id_letterview'", LetterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar_frend = null;
    target.recycleview_frend_list = null;
    target.id_letterview = null;

    this.target = null;
  }
}
