/*
 * Binds each reminder record into a list row. The giver's avatar is loaded as a circular image
 * from a fixed server prefix plus the record's image path, and the text fields are copied in. A
 * label is derived from the day count. Tapping a row opens the reminder detail screen with that
 * record's ID as a string.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.me.remind.RemindDetailActivity;
import com.androidkun.frame.entity.result.RemindResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class RemindAdapter extends BaseAdapter {

    public RemindAdapter(Context context, List<RemindResult.DataBean> list) {
        super(context, R.layout.layout_remind_item, list);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final RemindResult.DataBean dataBean = (RemindResult.DataBean) item;
        ImageView img_remind_people = holder.itemView.findViewById(R.id.img_remind_people);
        GlideUtils.disPlayCircleImage(context, "http://203.0.113.10:8080/marketshop/" + dataBean.getImgFlag() , img_remind_people);
        holder.setText(R.id.text_remind_name,dataBean.getGiverName());
        holder.setText(R.id.text_remark,dataBean.getRemarks());
        holder.setText(R.id.text_time,dataBean.getGivingTime());
        holder.setText(R.id.text_who,dataBean.getGiver());
        holder.setText(R.id.text_why,dataBean.getEvent());
        // getDays() must hold a decimal integer, or parseInt throws NumberFormatException. For 3
        // the label reads "3天后" (in 3 days), for 0 "今天" (today), and for -2 "已过" (passed).
        if (Integer.parseInt(dataBean.getDays())>0){
            holder.setText(R.id.text_remindType,dataBean.getDays() + "天后");
        }else if (Integer.parseInt(dataBean.getDays())==0){
            holder.setText(R.id.text_remindType,"今天");
        }else {
            holder.setText(R.id.text_remindType,"已过");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric ID is joined with an empty string so it is passed on as a String.
                RemindDetailActivity.start(context,dataBean.getRemindID()+"");
            }
        });
    }
}
