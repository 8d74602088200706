/*
 * Binds present review records to rows, filling in the reviewer's name, the review text and the
 * time. It loads the reviewer's image into a circular view from the server path joined with the
 * record's image name. It sets no click handling.
 */
package com.androidkun.frame.adapter;

import android.content.Context;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.result.PresentAssessResult;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.view.CircleImageView;

import java.util.List;

public class PresentAssessAdapter  extends BaseAdapter{

    public PresentAssessAdapter(Context context, List<PresentAssessResult.DataBean> dataBeen) {
        super(context, R.layout.layout_present_detail_assess_item, dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        PresentAssessResult.DataBean data= (PresentAssessResult.DataBean) item;
        // This cast requires img_frend in the item layout to be a CircleImageView.
        CircleImageView imageView=(CircleImageView) holder.itemView.findViewById(R.id.img_frend);
        holder.setText(R.id.text_persent_name,data.getUsername());
        holder.setText(R.id.text_present_assess,data.getContent());
        holder.setText(R.id.text_time,data.getCreateTime());
        GlideUtils.disPlayCircleImage(context,"http://203.0.113.1:8080/marketshop/"+data.getImg(),imageView);
    }
}
