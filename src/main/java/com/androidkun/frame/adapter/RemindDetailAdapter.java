/*
 * Shows the goods linked to one reminder as product cards, reusing the present card layout. Each
 * card gets the good's name, its price after a yuan sign and its image, and the card's own image
 * button is hidden. Tapping the card opens the product detail screen with the good's ID in the
 * "goodId" extra. The hidden button keeps a listener that offers a friend-or-self choice.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.FrendListActivity;
import com.androidkun.frame.activity.order.SubmitOrdersActivity;
import com.androidkun.frame.activity.present.PresentDetailActivity;
import com.androidkun.frame.entity.result.RemindDetailResult;
import com.androidkun.frame.utils.DensityUtil;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.TipDialogUtil;

import java.util.List;

public class RemindDetailAdapter extends BaseAdapter {

    public RemindDetailAdapter(Context context, List<RemindDetailResult.DataBean.ListBean> list) {
        super(context, R.layout.layout_present_item, list);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        //这里设置padding是为了显示和ptfrecycleview的item和item之间空出一段距离
        if (holder.getPosition() % 2 != 0) {
            // Odd positions get 5dp on the left and 10dp on the right, and even positions the
            // mirror. Two cards side by side therefore leave 5+5=10dp between them, which matches
            // their 10dp outer edges. Every card gets 10dp on top and nothing at the bottom.
            holder.itemView.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), 0);
        } else {
            holder.itemView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5), 0);

        }

        final RemindDetailResult.DataBean.ListBean dataBean = (RemindDetailResult.DataBean.ListBean) item;
        // The button is set to GONE here, so its click listener below can't be reached while it
        // stays hidden.
        holder.setViewVisiable(R.id.img_present_item, View.GONE);
        ImageView img_present = (ImageView) holder.itemView.findViewById(R.id.img_present);
        holder.setText(R.id.text_present_title, dataBean.getGoodName());
        holder.setText(R.id.text_present_price, "¥ " + dataBean.getPrice());
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + dataBean.getImg(), img_present);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PresentDetailActivity.class);
                // The ID is turned into a String, so the detail screen must read "goodId" as a
                // String extra.
                intent.putExtra("goodId", "" + dataBean.getGoodId());
                context.startActivity(intent);
            }
        });
        holder.setOnclickListener(R.id.img_present_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers "好友" (friend), which opens the friend list, and "自己" (self), which opens
                // order submission. Both paths start their screen without extras.
                TipDialogUtil.showSelectTipDialog(context, "好友", "自己", new TipDialogUtil.ShowSelectTipDialogLinstener() {
                    @Override
                    public void frend() {
                        Intent intent = new Intent(context, FrendListActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void other() {
                        context.startActivity(new Intent(context, SubmitOrdersActivity.class));
                    }
                });
            }
        });

    }


}
