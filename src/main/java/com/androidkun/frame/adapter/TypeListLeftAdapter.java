/*
 * Drives the left-hand category column. Each button shows a category name and, on tap, asks the
 * registered IGetSecondListData listener to fetch the right-hand list. A real category sends a
 * request with its cid and type 1, and its position is remembered. The entry with cid -1 sends an
 * empty request with type 0, but only once a real category has been picked.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.TypeListLeftResult;

import java.util.List;

public class TypeListLeftAdapter extends BaseAdapter {
    /**
     * -1 means no real category has been tapped yet. It is set on the first such tap and never
     * reset.
     */
    private int curPosition = -1;

    private IGetSecondListData iGetSecondListData;

    public TypeListLeftAdapter(Context context, List<TypeListLeftResult.DataBean> datas) {
        super(context, R.layout.type_list_left_item, datas);
    }


    @Override
    public void convert(final ViewHolder holder, final Object item) {

        final TypeListLeftResult.DataBean data = (TypeListLeftResult.DataBean) item;
        holder.setText(R.id.btn_type_left, data.getName());
        holder.setOnclickListener(R.id.btn_type_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getCid() == -1) {
                    if (curPosition != -1 && iGetSecondListData != null) {
                        TypeListReq typeListReq = new TypeListReq();
                        // Tapping cid 7 and then the cid -1 entry gives getData with cid "7" and
                        // type 1, then getData with an empty request and type 0. Tapping cid -1
                        // first sends nothing.
                        iGetSecondListData.getData(typeListReq, 0);
                    }
                } else {
                    TypeListReq typeListReq = new TypeListReq();
                    typeListReq.setCid(data.getCid() + "");
                    if (iGetSecondListData != null) {
                        iGetSecondListData.getData(typeListReq, 1);
                    }
                    // This is updated even when no listener is set, so a later cid -1 tap can
                    // still fire once a listener is registered.
                    curPosition = holder.getPosition();
                }
            }
        });
    }

    public void setSecondListData(String data) {

    }

    /**
     * Without a listener, taps send no requests.
     */
    public void setiGetSecondListData(IGetSecondListData iGetSecondListData) {
        this.iGetSecondListData = iGetSecondListData;
    }

    public interface IGetSecondListData {
        void getData(TypeListReq typeListReq, int type);
    }

}
