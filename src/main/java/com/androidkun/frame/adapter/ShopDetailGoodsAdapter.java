/*
 * Lists a shop's goods as cards showing image, name, a yuan-prefixed price and the number of
 * people who liked the good. Tapping a card starts the product detail screen with the good's ID as
 * a string in the "goodId" extra.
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
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class ShopDetailGoodsAdapter extends BaseAdapter {

    public ShopDetailGoodsAdapter(Context context, List<SearchPresentResult.DataBean> dataBeen) {
        super(context, R.layout.layout_shop_detail_goods_item,dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final SearchPresentResult.DataBean dataBean= (SearchPresentResult.DataBean) item;
        ImageView imageView = holder.itemView.findViewById(R.id.img_goods);
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/"+ dataBean.getImg() ,imageView);
        holder.setText(R.id.text_goods_title,dataBean.getGoodName());
        holder.setText(R.id.text_price,"¥ "+dataBean.getPrice());
        // For example, a collect count of 12 shows as "12人喜欢" (12 people like this).
        holder.setText(R.id.text_collect_num,dataBean.getCollectCount()+"人喜欢");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context,PresentDetailActivity.class);
                // The ID is turned into a String, so the detail screen must read this extra as a
                // String.
                intent.putExtra("goodId",""+dataBean.getGoodId());
                context.startActivity(intent);
            }
        });
    }
}
