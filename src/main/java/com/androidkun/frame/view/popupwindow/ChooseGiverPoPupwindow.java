/*
 * Shows a titled vertical list of givers in a popup and hands back the one tapped. initView sets
 * the title and attaches a GiverAdapter over the supplied list; a click on a row reports that
 * giver's id as a string together with the name, then dismisses the popup.
 */
package com.androidkun.frame.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.result.RemindPersenResult;

import java.util.List;

public class ChooseGiverPoPupwindow extends BasePopupWindow {
    private TextView text_title;
    private String title;
    private List<RemindPersenResult.DataBean> giverList;
    private RecyclerView recyclerView;
    private GiverAdapter adapter;
    /**
     * Package-private so the inner adapter's row clicks can reach it; when null, a tap only closes
     * the popup.
     */
    OnSelectResultCallBack callBack;


    public ChooseGiverPoPupwindow(View view, String title, List<RemindPersenResult.DataBean> giverList, OnSelectResultCallBack callBack) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.title = title;
        this.giverList = giverList;
        this.callBack = callBack;
        initView(view);
    }


    private void initView(View contentview) {
        text_title = (TextView) contentview.findViewById(R.id.text_title);
        recyclerView = (RecyclerView) contentview.findViewById(R.id.recycleView);
        text_title.setText(title);
        adapter = new GiverAdapter(contentview.getContext(), giverList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(contentview.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inner class, so its rows can use callBack and dismiss of the enclosing popup; each row uses
     * the text_item layout.
     */
    class GiverAdapter extends BaseAdapter {

        public GiverAdapter(Context context, List<RemindPersenResult.DataBean> datas) {
            super(context, R.layout.text_item, datas);
        }

        @Override
        public void convert(ViewHolder holder, Object o) {
            // The adapter passes items as Object; the list must hold RemindPersenResult.DataBean
            // or this cast fails.
            final RemindPersenResult.DataBean data = (RemindPersenResult.DataBean) o;
            holder.setText(R.id.text_name, data.getGiver());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        // String concatenation turns the id into its text form before it is
                        // reported.
                        callBack.selectResult(data.getGiverID()+"",data.getGiver());
                    }
                    dismiss();
                }
            });

        }
    }


    public interface OnSelectResultCallBack {
        void selectResult(String giverId, String giverName);
    }
}
