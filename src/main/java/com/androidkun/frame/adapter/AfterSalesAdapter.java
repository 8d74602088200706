/*
 * Binds a list of strings to after-sales rows, writing each string into the row's state text; no
 * click handling is attached.
 */
package com.androidkun.frame.adapter;

import android.content.Context;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;

import java.util.List;

public class AfterSalesAdapter extends BaseAdapter {

    public AfterSalesAdapter(Context context, List<String> datas) {
        super(context, R.layout.layout_after_sales_item, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final String s = (String) item;
        holder.setText(R.id.text_state, s);

    }

}
