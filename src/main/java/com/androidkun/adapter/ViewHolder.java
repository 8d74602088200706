package com.androidkun.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of BaseAdapter: finds the row's views by id (once each) and sets them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    private View find(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) find(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) find(viewId)).setImageResource(resId);
    }

    public void setViewVisiable(int viewId, int visibility) {
        find(viewId).setVisibility(visibility);
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        find(viewId).setOnClickListener(listener);
    }
}
