/*
 * Binds balance-detail rows from an untyped list whose items must be Strings; each item is written
 * into the status text.
 */
package com.androidkun.frame.adapter;

import android.content.Context;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;

import java.util.List;

public class BalanceDetailAdapter extends BaseAdapter {

    /**
     * Because the list is untyped, a non-String item fails with a ClassCastException in convert.
     */
    public BalanceDetailAdapter(Context context, List datas) {
        super(context, R.layout.layout_balance_detail_item, datas);

    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final String s = (String) item;
        holder.setText(R.id.text_balance_statue, s);

    }

}
