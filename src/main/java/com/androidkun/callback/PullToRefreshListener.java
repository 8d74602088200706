package com.androidkun.callback;

/**
 * Told by PullToRefreshRecyclerView when the user pulls the list down (or a screen calls its
 * onRefresh) and when the user scrolls to the end of the list.
 */
public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
