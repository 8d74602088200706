/*
 * Builds the right-hand category panel as a flat RecyclerView in which each group of the result
 * takes two rows. The first is a title row and the second holds a nested three-column grid of the
 * group's entries. Item count, view type and binding all come from the position: the group is
 * position / 2, and even or odd picks title or grid. The two static holder classes cache the title
 * text view and the nested RecyclerView.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.frame.R;
import com.androidkun.frame.entity.result.TypeListRightResult;

/**
 * 首页分类的右边信息
 */
public class TypeListRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private TypeListRightResult data;

    private static final int TYPE_TITLE = 1; //分组看title
    private static final int TYPE_CONTENT = 2; //具体内容

    public TypeListRightAdapter(Context context, TypeListRightResult data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // There are two rows per group, so 3 groups give 6 rows. A null result gives 0 rows, so
        // onBindViewHolder is never reached with null data.
        return data == null ? 0 : data.getData().size() * 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 4 is the title of group 2 and position 5 is its grid.
        return position % 2 == 0 ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_type_list_right_title, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_type_list_right_list, parent, false);
            holder = new RecyclerViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 4 and 5 both give index 2, so a group's title and grid read the same DataBean.
        int index = position / 2;
        TypeListRightResult.DataBean listBean = data.getData().get(index);
        if (position % 2 == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.textTitle.setText(listBean.getName());
        } else {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            RecyclerView recyclerView = recyclerViewHolder.recyclerView;
            // A fresh layout manager and inner adapter are set on every bind, so a recycled grid
            // row shows the current group's entries.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            TypeListRigthListAdapter adapter = new TypeListRigthListAdapter(context, listBean.getMeList());
            recyclerView.setAdapter(adapter);
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public RecyclerViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;

        public TitleViewHolder(View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.textTitle);
        }
    }

}
