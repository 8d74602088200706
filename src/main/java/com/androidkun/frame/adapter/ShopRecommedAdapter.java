/*
 * Lists recommended shops as cards with image, name, address and distance, padded so neighbouring
 * cards sit evenly apart. Tapping a card starts the shop detail screen with the store ID as a
 * string in the "storeID" extra.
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
import com.androidkun.frame.entity.result.ShopListResult;
import com.androidkun.frame.utils.DensityUtil;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class ShopRecommedAdapter extends BaseAdapter {
    /**
     * Holds only the item from the latest convert call and is overwritten on every bind.
     */
    ShopListResult.DataBean mDataBean;

    public ShopRecommedAdapter(Context context, List<ShopListResult.DataBean> dataBeen) {
        super(context, R.layout.layout_shop_recommed_item, dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {

        //这里设置padding是为了显示和ptfrecycleview的item和item之间空出一段距离
        if (holder.getPosition() % 2 != 0) {
            // Odd positions get 5dp on the left and 10dp on the right, and even positions the
            // mirror. Adjacent cards therefore leave 5+5=10dp between them, the same as their
            // outer sides. Every card gets 10dp at the bottom and none on top.
            holder.itemView.setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 10),
                    DensityUtil.dip2px(context, 10));
        } else {
            holder.itemView.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 5),
                    DensityUtil.dip2px(context, 10));

        }

        mDataBean = (ShopListResult.DataBean) item;
        // The click listener captures this local copy because the field changes on the next bind.
        // Capturing the field instead would make every card open the last bound shop.
        final ShopListResult.DataBean dataBean = mDataBean;
        ImageView img_shop = holder.itemView.findViewById(R.id.img_shop);
        holder.setText(R.id.text_shop_title, mDataBean.getStoreName());
        holder.setText(R.id.text_address, mDataBean.getStoreAddress());
        // The distance is shown as given with "km" appended, so a value of 1.5 shows as "1.5km".
        holder.setText(R.id.text_distance, mDataBean.getDistance() + "km");
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + mDataBean.getStoreImg(), img_shop);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("storeID", "" + dataBean.getStoreID());
                context.startActivity(intent);
            }
        });
    }
}
