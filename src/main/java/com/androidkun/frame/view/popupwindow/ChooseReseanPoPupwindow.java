/*
 * Shows a titled vertical list of events in a popup and hands back the one tapped. initView sets
 * the title and attaches a ReseanAdapter over the supplied list; a click on a row reports that
 * event's id as a string together with its name, then dismisses the popup.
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
import com.androidkun.frame.entity.result.RemindTypeResult;

import java.util.List;

public class ChooseReseanPoPupwindow extends BasePopupWindow {
    private TextView text_title;
    private String title;
    private List<RemindTypeResult.DataBean> eventList;
    private RecyclerView recyclerView;
    private ReseanAdapter adapter;
    /**
     * Package-private so the inner adapter's row clicks can reach it; when null, a tap only closes
     * the popup.
     */
    OnSelectResultCallBack callBack;


    public ChooseReseanPoPupwindow(View view, String title, List<RemindTypeResult.DataBean> eventList, OnSelectResultCallBack callBack) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.title = title;
        this.eventList = eventList;
        this.callBack = callBack;
        initView(view);
    }


    private void initView(View contentview) {
        text_title = (TextView) contentview.findViewById(R.id.text_title);
        recyclerView = (RecyclerView) contentview.findViewById(R.id.recycleView);
        text_title.setText(title);
        adapter = new ReseanAdapter(contentview.getContext(), eventList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(contentview.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inner class, so its rows can use callBack and dismiss of the enclosing popup; each row uses
     * the text_item layout.
     */
    class ReseanAdapter extends BaseAdapter {

        public ReseanAdapter(Context context, List<RemindTypeResult.DataBean> datas) {
            super(context, R.layout.text_item, datas);
        }

        @Override
        public void convert(ViewHolder holder, Object o) {
            // The adapter passes items as Object; the list must hold RemindTypeResult.DataBean or
            // this cast fails.
            final RemindTypeResult.DataBean data = (RemindTypeResult.DataBean) o;
            holder.setText(R.id.text_name, data.getEvent());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        // String concatenation turns the id into its text form before it is
                        // reported.
                        callBack.selectResult(data.getEventID() + "", data.getEvent());
                    }
                    dismiss();
                }
            });

        }
    }


    public interface OnSelectResultCallBack {
        void selectResult(String eventId, String eventName);
    }
}
