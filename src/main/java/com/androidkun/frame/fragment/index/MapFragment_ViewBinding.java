/*
 * Connects a MapFragment to its inflated layout. The constructor finds each required view, casts
 * the ones the fragment keeps as fields, and attaches debounced click listeners that forward to
 * img_head, btnMsg, imgbtn_return and rel_search. The four clicked views are kept here so unbind
 * can remove their listeners. unbind nulls the fragment's five view fields and this binding's
 * target, and throws on a second call.
 */
package com.androidkun.frame.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

/**
 * 地图
 */

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
    protected T target;

    private View imgHeadView;
    private View btnMsgView;
    private View imgbtnReturnView;
    private View relSearchView;

    @UiThread
    public MapFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The head image is both a field and a click target, so it is looked up once as a plain
        // View and then cast. The field and the listener therefore share the same instance.
        View view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'img_head'");
        target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
        imgHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_head();
            }
        });
        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
        target.text_sign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'text_sign'", TextView.class);
        // The message image follows the same pattern: one lookup serves both the img_gif field and
        // the btnMsg listener.
        view = Utils.findRequiredView(source, R.id.img_gif, "field 'img_gif' and method 'btnMsg'");
        target.img_gif = Utils.castView(view, R.id.img_gif, "field 'img_gif'", ImageView.class);
        btnMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnMsg();
            }
        });
        target.recycleview_near = Utils.findRequiredViewAsType(source,
                R.id.recycleview_near, "field 'recycleview_near'", RecyclerView.class);
        // The return button and the search row have no field in the fragment and are referenced
        // only in this binding, for their listeners.
        view = Utils.findRequiredView(source, R.id.imgbtn_return, "method 'imgbtn_return'");
        imgbtnReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgbtn_return();
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_search, "method 'rel_search'");
        relSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rel_search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, and the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img_head = null;
        target.text_name = null;
        target.text_sign = null;
        target.img_gif = null;
        target.recycleview_near = null;

        // Listeners are removed before the references are dropped, so clicks after unbind do not
        // reach a fragment whose view fields are now null.
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        btnMsgView.setOnClickListener(null);
        btnMsgView = null;
        imgbtnReturnView.setOnClickListener(null);
        imgbtnReturnView = null;
        relSearchView.setOnClickListener(null);
        relSearchView = null;

        this.target = null;
    }
}
