/*
 * Binds searched present records to grid cells. Each cell shows the name, the price and the image.
 * Tapping a cell opens PresentDetailActivity with the goodId as a string.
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
import com.androidkun.frame.utils.DensityUtil;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class PresentAdapter extends BaseAdapter {

    public PresentAdapter(Context context, List<SearchPresentResult.DataBean> dataBeen) {
        super(context, R.layout.layout_present_item, dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
       // Odd and even positions get mirrored padding, with dp turned into pixels by
       // DensityUtil.dip2px. For example, position 0 gets 10dp left and 5dp right, and position 1
       // gets 5dp left and 10dp right. Both get 10dp on top and 0 at the bottom.
       if (holder.getPosition()%2!=0){
           holder.itemView.setPadding(DensityUtil.dip2px(context, 5),DensityUtil.dip2px(context, 10),DensityUtil.dip2px(context, 10),0);
       }else{
           holder.itemView.setPadding(DensityUtil.dip2px(context, 10),DensityUtil.dip2px(context, 10),DensityUtil.dip2px(context, 5),0);
       }
        final SearchPresentResult.DataBean dataBean= (SearchPresentResult.DataBean) item;
        ImageView img_present=(ImageView)holder.itemView.findViewById(R.id.img_present);

        holder.setText(R.id.text_present_title,dataBean.getGoodName());
        // The price is shown after a currency sign and a space.
        holder.setText(R.id.text_present_price,"¥ "+dataBean.getPrice());
        GlideUtils.disPlay(context, "http://203.0.113.1:8080/marketshop/"+dataBean.getImg(),img_present);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PresentDetailActivity.class);
                // goodId is sent as a String here, so the detail screen receives a string extra
                // from this adapter.
                intent.putExtra("goodId", dataBean.getGoodId() + "");
                context.startActivity(intent);
            }
        });
    }
}
