/*
 * Shows one post's images as thumbnails and opens the large-picture viewer on tap. The constructor
 * builds the full URL list once, so any thumbnail can open the viewer at its own position among
 * all the post's images.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.ShowBigPictureActivity;
import com.androidkun.frame.entity.result.StoreFrendListResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CirclesImgAdapter extends BaseAdapter {

    /**
     * Full URLs in the same order as the data list, so a row position indexes its own image; it
     * stays empty when the list is null.
     */
    private List<String> imagePath = new ArrayList<String>();

    public CirclesImgAdapter(Context context, List<StoreFrendListResult.DataBean.ImgListsBean> datas) {
        super(context, R.layout.layout_circles_img_item, datas);
        if (datas != null) {
            for (StoreFrendListResult.DataBean.ImgListsBean imgListBean : datas) {
                imagePath.add("http://203.0.113.10:8080/marketshop/" + imgListBean.getImgUrl());
            }
        }
    }

    @Override
    public void convert(final ViewHolder holder, Object item) {
        StoreFrendListResult.DataBean.ImgListsBean dateBean = (StoreFrendListResult.DataBean.ImgListsBean) item;
        ImageView imageView = holder.itemView.findViewById(R.id.img_circle);
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + dateBean.getImgUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the holder's position: for a tap on the third thumbnail that is 2, so the
                // viewer opens at the third URL.
                ShowBigPictureActivity.start(context, imagePath, holder.getPosition());
            }
        });
    }

}
