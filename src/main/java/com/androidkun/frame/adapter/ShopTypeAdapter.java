/*
 * Shows shop categories with name and image. Tapping one opens the shop list screen for that
 * category, passing its ID as a string, its name and an empty string as the last argument.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.shop.ShopMoreActivity;
import com.androidkun.frame.entity.result.ShopTypeResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class ShopTypeAdapter extends BaseAdapter {

    public ShopTypeAdapter(Context context, List<ShopTypeResult.DataBean> dataBeen) {
        super(context, R.layout.layout_shop_type_item,dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final ShopTypeResult.DataBean dataBean= (ShopTypeResult.DataBean) item;
        holder.setText(R.id.text_name,dataBean.getScname());
        ImageView imageView = holder.itemView.findViewById(R.id.img_type);
        // The image comes from the fixed server prefix plus the category's image path.
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/"+ dataBean.getImg() ,imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopMoreActivity.start(context,""+dataBean.getScid(),dataBean.getScname(),"");
            }
        });
    }
}
