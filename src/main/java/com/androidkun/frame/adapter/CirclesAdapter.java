/*
 * Renders circle posts. Each row shows the poster's round avatar, name, text, time, an optional
 * location and a horizontal strip of the post's images built by CirclesImgAdapter. Relative image
 * paths from the server get the shop server base prefixed before GlideUtils loads them. The type
 * given at construction decides what tapping the avatar does.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.entity.result.StoreFrendListResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class CirclesAdapter extends BaseAdapter {

    /**
     * With 1, tapping the avatar does nothing; with 2, it opens the poster's detail screen.
     */
    private int type;

    public CirclesAdapter(Context context, List<StoreFrendListResult.DataBean> datas, int type) {
        super(context, R.layout.layout_circles_item, datas);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final StoreFrendListResult.DataBean dataBean = (StoreFrendListResult.DataBean) item;
        TextView text_loc = holder.itemView.findViewById(R.id.text_loc);
        ImageView imageView = holder.itemView.findViewById(R.id.img_head);
        GlideUtils.disPlayCircleImage(context, "http://203.0.113.10:8080/marketshop/" + dataBean.getHeadImg(), imageView);
        holder.setText(R.id.text_send_circle_name, dataBean.getUserName());
        holder.setText(R.id.text_content, dataBean.getContent());
        holder.setText(R.id.text_send_time, dataBean.getCreateTime());
        // An empty or null location hides the label entirely rather than showing a blank line.
        if (TextUtils.isEmpty(dataBean.getLocation())) {
            text_loc.setVisibility(View.GONE);
        } else {
            text_loc.setVisibility(View.VISIBLE);
            holder.setText(R.id.text_loc, dataBean.getLocation());
        }

        RecyclerView recycleview_circle_img = holder.itemView.findViewById(R.id.recycleview_circle_img);
        // A null or empty image list hides the strip, but an adapter is still attached with that
        // list.
        if (dataBean.getImgLists() != null && dataBean.getImgLists().size() > 0) {
            recycleview_circle_img.setVisibility(View.VISIBLE);
        } else {
            recycleview_circle_img.setVisibility(View.GONE);
        }

        // A new adapter and layout manager are created on every bind, so a recycled row never
        // keeps the previous post's images.
        CirclesImgAdapter adapter = new CirclesImgAdapter(context, dataBean.getImgLists());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_circle_img.setLayoutManager(layoutManager);
        recycleview_circle_img.setAdapter(adapter);

        holder.setOnclickListener(R.id.img_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                } else if (type == 2) {
                    // isMyself 0 opens the detail screen in mode 2 for another user, and 1 opens
                    // it in mode 1 for the viewer's own post; other values do nothing.
                    switch (dataBean.getIsMyself()) {
                        //TYPE=2用户查看别人的详情
                        case 0: {
                            PersentDetailActivity.start(context, dataBean.getUid() + "", 2);
                            break;
                        }
                        case 1: {
                            PersentDetailActivity.start(context, dataBean.getUid() + "", 1);
                            break;
                        }
                    }
                }

            }
        });
    }
}
