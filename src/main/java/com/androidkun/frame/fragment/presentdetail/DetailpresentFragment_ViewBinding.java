/*
 * Binds DetailpresentFragment's text_no_data and webView fields to views found under source. If
 * either id is missing or the view has the wrong type, an exception naming the field is thrown.
 * unbind nulls both fields and drops the target, so calling it twice throws IllegalStateException.
 */
package com.androidkun.frame.fragment.presentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class DetailpresentFragment_ViewBinding<T extends DetailpresentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailpresentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.text_no_data = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'text_no_data'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_no_data = null;
    target.webView = null;

    this.target = null;
  }
}
