/*
 * Lists recent reminders grouped by period. Each group row shows a heading and hosts its own
 * pull-to-refresh list of the group's reminders, driven by a new RemindRecentlyListAdapter.
 */
package com.androidkun.frame.adapter;

import android.content.Context;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.result.RemindRecentlyResult;
import com.androidkun.frame.utils.PtfRVUtils;

import java.util.List;

public class RemindResentlyAdapter extends BaseAdapter {

    public RemindResentlyAdapter(Context context, List<RemindRecentlyResult.DataBean> list) {
        super(context, R.layout.layout_remind_recently_item, list);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        RemindRecentlyResult.DataBean dataBean= (RemindRecentlyResult.DataBean) item;
        // Only a group named exactly "one" is titled "一个月之内" (within one month); any other name
        // gets "三个月之内" (within three months). A null name throws here.
        if (dataBean.getName().equals("one")){
            holder.setText(R.id.text_title,"一个月之内");
        }else {
            holder.setText(R.id.text_title,"三个月之内");
        }
        PullToRefreshRecyclerView recycleview = (PullToRefreshRecyclerView) holder.itemView.findViewById(R.id.recycleview);

        // A new inner adapter is made on every bind, so a recycled row shows the current group's
        // reminders rather than the previous group's.
        RemindRecentlyListAdapter remindRecentlyListAdapter = new RemindRecentlyListAdapter(context, dataBean.getList());
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview, remindRecentlyListAdapter);
    }
}
