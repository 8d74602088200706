/*
 * Binds present records to list rows in one of two modes, which is fixed when the adapter is
 * built. With isReceive true, a row shows its creation time and hides the send-again button;
 * otherwise it does the reverse. Each row loads its goods image from the server path joined with
 * the record's image name. Both the button and the whole row open a detail screen with the
 * record's goodId. Only a row tap in received mode picks MyPersentDetailActivity; every other path
 * picks PresentDetailActivity.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.me.myPersent.MyPersentDetailActivity;
import com.androidkun.frame.activity.present.PresentDetailActivity;
import com.androidkun.frame.entity.result.PresentReceiveResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class MyPresentReceiveAdapter extends BaseAdapter{

    /**
     * Set once per adapter, so every row is bound and every row tap is routed by the same flag,
     * and one adapter never mixes received and sent layouts.
     */
    private boolean isReceive;

    public MyPresentReceiveAdapter(Context context, List<PresentReceiveResult.DataBean> dataBeen, boolean isReceive) {
        super(context, R.layout.layout_my_present_receive_item, dataBeen);
        this.isReceive=isReceive;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final PresentReceiveResult.DataBean dataBean= (PresentReceiveResult.DataBean) item;
        if (isReceive){
            holder.setViewVisiable(R.id.btn_send_continue,View.GONE);
            holder.setViewVisiable(R.id.text_create_time,View.VISIBLE);
        }else{
            holder.setViewVisiable(R.id.btn_send_continue,View.VISIBLE);
            holder.setViewVisiable(R.id.text_create_time,View.GONE);
        }

        ImageView imageView= (ImageView) holder.itemView.findViewById(R.id.img_goods);
        GlideUtils.disPlay(context, "http://203.0.113.1:8080/marketshop/"+dataBean.getImg(),imageView);
        holder.setText(R.id.text_goods_name,dataBean.getGoodName());
        // The time text is filled in both modes, but it is only visible when isReceive is true.
        holder.setText(R.id.text_create_time,dataBean.getCreateTime());
        // The listener is attached even in received mode, where the button is GONE and cannot be
        // tapped.
        holder.setOnclickListener(R.id.btn_send_continue, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PresentDetailActivity.class);
                intent.putExtra("goodId", dataBean.getGoodId());
                context.startActivity(intent);
            }
        });
        // A new listener is attached on each bind and replaces the previous record's one, so a
        // recycled row opens the goodId of the record it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReceive){
                    Intent intent = new Intent(context, MyPersentDetailActivity.class);
                    intent.putExtra("goodId", dataBean.getGoodId());
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, PresentDetailActivity.class);
                    intent.putExtra("goodId", dataBean.getGoodId());
                    context.startActivity(intent);

                }
            }
        });
    }
}
