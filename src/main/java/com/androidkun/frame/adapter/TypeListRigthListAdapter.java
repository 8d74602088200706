/*
 * Shows each category of a type list as a row with its name and image, and opens the present list
 * for that category when the row is tapped. The base adapter supplies the row layout, and convert
 * receives one raw list element to fill in the row's views.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.present.PresentListActivity;
import com.androidkun.frame.entity.result.TypeListRightResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class TypeListRigthListAdapter extends BaseAdapter {


    public TypeListRigthListAdapter(Context context,
                                      List datas) {
        super(context, R.layout.activity_type_list_right_list_item, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object object) {
        // The list is untyped, so every element must be a MeListBean, or this cast throws
        // ClassCastException.
        final TypeListRightResult.DataBean.MeListBean dataBean = (TypeListRightResult.DataBean.MeListBean) object;
        holder.setText(R.id.textName,dataBean.getName());
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageView);
        // The item holds only a relative image path, which is appended to the server's app base
        // address before Glide loads it.
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/app/" + dataBean.getImg(),imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PresentListActivity.class);
                // tid is concatenated with an empty string, so it travels as a String extra and
                // the receiving screen must read it with getStringExtra.
                intent.putExtra("tid", ""+dataBean.getTid());
                // The name goes along too, so the next screen can show the category name without
                // looking it up again.
                intent.putExtra("typeName", dataBean.getName());
                context.startActivity(intent);
            }
        });
    }
}
