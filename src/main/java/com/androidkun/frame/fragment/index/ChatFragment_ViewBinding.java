/*
 * Wires a ChatFragment to its inflated view. The constructor stores the pull-to-refresh list in
 * the fragment, then attaches debounced click listeners to the add-friend and friend-list images,
 * and each listener calls the fragment's matching method. The two clicked views are kept here so
 * unbind can detach their listeners. unbind clears the fragment's field and this binding's target,
 * so it can run only once per binding.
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

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener; the fragment has no field for these two images.
     */
    private View imgFriendAddView;
    private View imgFrendlistView;

    @UiThread
    public ChatFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.pullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.img_friend_add, "method 'img_friend_add'");
        imgFriendAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_friend_add();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_frendlist, "method 'img_frendlist'");
        imgFrendlistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_frendlist();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // touching views that were already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pullToRefreshRecyclerView = null;

        // Listeners are detached before the references are dropped, so later clicks on these views
        // no longer call into the fragment.
        imgFriendAddView.setOnClickListener(null);
        imgFriendAddView = null;
        imgFrendlistView.setOnClickListener(null);
        imgFrendlistView = null;

        this.target = null;
    }
}
