/*
 * Shows collected presents with image, name, area and distance, and opens the present detail page
 * for a tapped row. It reuses the collected-store row layout. Binding goes through BaseAdapter's
 * convert, which receives each item as an Object.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.present.PresentDetailActivity;
import com.androidkun.frame.entity.result.CollectPresentResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class MyCollectPresentAdapter extends BaseAdapter {
    public MyCollectPresentAdapter(Context context, List<CollectPresentResult.DataBean> dataBeen) {
        super(context, R.layout.layout_my_collect_shop_item, dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object o) {
        // Items must be CollectPresentResult.DataBean, the type of the list given to the
        // constructor.
        final CollectPresentResult.DataBean dataBean = (CollectPresentResult.DataBean) o;

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img_goods);
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + dataBean.getImg(), imageView);
        // setText is called for every row, so recycled rows never keep the previous present's
        // text.
        holder.setText(R.id.text_goods_name, dataBean.getGoodName());
        holder.setText(R.id.text_area, dataBean.getArea());
        holder.setText(R.id.text_distance, dataBean.getDistance());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PresentDetailActivity.class);
                // goodId is sent as a string under the same key the index banner uses for
                // presents.
                intent.putExtra("goodId", dataBean.getGoodId() + "");
                context.startActivity(intent);
            }
        });
    }
}
