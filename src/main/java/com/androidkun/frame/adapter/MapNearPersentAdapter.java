/*
 * Binds nearby users to a list of round avatars through the shared BaseAdapter, which supplies the
 * row layout, context and holder. Tapping an avatar opens that user's detail page in a mode chosen
 * from the isMyFriend value.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.entity.result.MapNearPersentResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class MapNearPersentAdapter extends BaseAdapter {
    public MapNearPersentAdapter(Context context, List<MapNearPersentResult.DataBean> dataBeen) {
        super(context, R.layout.layout_map_near_persent_item, dataBeen);
    }

    @Override
    public void convert(ViewHolder holder, Object o) {
        // Items must be MapNearPersentResult.DataBean, the type of the list given to the
        // constructor.
        final MapNearPersentResult.DataBean dataBean = (MapNearPersentResult.DataBean) o;
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img_near_persent);
        // Loads the avatar from the server base path plus the user's image path, cropped to a
        // circle.
        GlideUtils.disPlayCircleImage(context, "http://203.0.113.10:8080/marketshop/" + dataBean.getImg(), imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detail page mode depends on the friendship state of this user
                switch (dataBean.getIsMyFriend()) {
                    // 0 opens mode 3, 1 and 2 both open mode 4, and 3 opens mode 2; any other
                    // value leaves the tap without effect.
                    case 0:
                        PersentDetailActivity.start(context, dataBean.getUid() + "", 3);
                        break;
                    case 1:
                        PersentDetailActivity.start(context, dataBean.getUid() + "", 4);
                        break;
                    case 2:
                        PersentDetailActivity.start(context, dataBean.getUid() + "", 4);
                        break;
                    case 3:
                        PersentDetailActivity.start(context, dataBean.getUid() + "", 2);
                        break;
                }
            }
        });
    }
}
