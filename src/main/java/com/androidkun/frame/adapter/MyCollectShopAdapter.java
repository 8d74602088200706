/*
 * Shows collected stores with image, name and distance, and opens the store detail page for a
 * tapped row. It uses the same row layout as the collected presents but never sets the area text.
 * Binding goes through BaseAdapter's convert, with each item cast to CollectShopResult.DataBean.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.shop.ShopDetailActivity;
import com.androidkun.frame.entity.result.CollectShopResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class MyCollectShopAdapter extends BaseAdapter {
    public MyCollectShopAdapter(Context context, List<CollectShopResult.DataBean> dataBeen) {
        super(context, R.layout.layout_my_collect_shop_item, dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object o) {
        final CollectShopResult.DataBean dataBean = (CollectShopResult.DataBean) o;

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img_goods);
        // The store image address is the server base path followed by the store's image path.
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + dataBean.getStoreImg(), imageView);
        holder.setText(R.id.text_goods_name, dataBean.getStoreName());
        holder.setText(R.id.text_distance, dataBean.getDistance());
        // The listener is set again on each convert, so a recycled row opens the store it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // The key is "storeID", the one ShopDetailActivity reads, as the banner sends it.
                intent.putExtra("storeID", dataBean.getStoreID() + "");
                context.startActivity(intent);
            }
        });
    }
}
