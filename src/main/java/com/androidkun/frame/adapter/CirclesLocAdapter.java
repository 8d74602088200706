/*
 * Lists Baidu map points of interest by name and address for choosing a post location. Tapping a
 * row's rel_no_loc area hands the place name to the IGetFinishActivity callback.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class CirclesLocAdapter extends BaseAdapter {
    public CirclesLocAdapter(Context context, List<PoiInfo> poiInfoList) {
        super(context, R.layout.layout_circles_loc_item, poiInfoList);

    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final PoiInfo poiInfo = (PoiInfo) item;
        holder.setText(R.id.text_address, poiInfo.name);
        holder.setText(R.id.text_address_detail, poiInfo.address);
        holder.setOnclickListener(R.id.rel_no_loc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iGetFinishActivity.finishActivity(poiInfo.name);
            }
        });
    }

    /**
     * Must be set before rows are tapped, because the click handler calls it without a null check.
     */
    private IGetFinishActivity iGetFinishActivity;

    public void setiGetFinishActivity(IGetFinishActivity iGetFinishActivity) {
        this.iGetFinishActivity = iGetFinishActivity;
    }

    public interface IGetFinishActivity {
        void finishActivity(String name);
    }

}
