/*
 * Binds plain title strings to unpaid-order rows and sends all three row buttons to one shared
 * click handler on the adapter itself. The handler switches on the clicked view's id: the call and
 * cancel buttons each open a prompt through TipDialogUtil, and the pay case has no action.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;

import java.util.List;

public class OrderNoPayAdapter extends BaseAdapter implements View.OnClickListener {

    public OrderNoPayAdapter(Context context, List<String> datas) {
        super(context, R.layout.layout_order_nopay_item, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        holder.setText(R.id.text_goods_title,(String)item);
        // The adapter is the listener for every row, so onClick can tell which kind of button was
        // pressed but not which order it belongs to.
        holder.setOnclickListener(R.id.btn_call_shop,this);
        holder.setOnclickListener(R.id.btn_cancel_order,this);
        holder.setOnclickListener(R.id.btn_pay,this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_call_shop:
                // The dialog shows the same fixed number that its call callback dials through
                // CommUtils.callPhone.
                TipDialogUtil.showCallTipDialog(context, "18888888888", "取消", "呼叫", new TipDialogUtil.ShowCallTipDialogLinstener() {
                    @Override
                    public void call() {
                        CommUtils.callPhone(context,"18888888888");
                    }
                });
                break;
            case R.id.btn_cancel_order:
                // The call-tip dialog is reused as a confirm prompt; its call callback only shows
                // a short toast.
                TipDialogUtil.showCallTipDialog(context, "您是否确认取消订单？", "取消", "确认", new TipDialogUtil.ShowCallTipDialogLinstener() {
                    @Override
                    public void call() {
                        T.showShort("取消订单");
                    }
                });
                break;
            case R.id.btn_pay:
                break;
        }
    }
}
