/*
 * Binds order title strings to rows for either in-delivery or completed orders, and the isOnGoing
 * flag set at construction picks which. That mode decides the state label and which buttons each
 * row shows. All four buttons share the adapter's own onClick, which opens the order-state, return
 * or review screen, or asks the user to confirm receipt.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.me.GoodsOrder.CheckOrderStateActivity;
import com.androidkun.frame.activity.me.GoodsOrder.ReturnGoodsActivity;
import com.androidkun.frame.activity.present.PresentSendAssessActivity;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;

import java.util.List;

public class OrderOnGoingAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * When true, a row shows the check-state, return and confirm buttons with the delivering
     * label. When false, it shows only the review button with the completed label.
     */
    private boolean isOnGoing;

    public OrderOnGoingAdapter(Context context, List<String> datas,boolean isOnGoing) {
        super(context, R.layout.layout_order_ongoing_item, datas);
        this.isOnGoing=isOnGoing;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        // Each branch sets all four buttons, so no button's visibility is left over from an
        // earlier binding.
        if (isOnGoing){//正在派送中
            holder.setViewVisiable(R.id.btn_check_state, View.VISIBLE);
            holder.setViewVisiable(R.id.btn_return_goods, View.VISIBLE);
            holder.setViewVisiable(R.id.btn_ensure, View.VISIBLE);
            holder.setViewVisiable(R.id.btn_assess, View.GONE);
            holder.setText(R.id.text_order_state,"派送中");
        }else{//派送完成
            holder.setViewVisiable(R.id.btn_check_state, View.GONE);
            holder.setViewVisiable(R.id.btn_return_goods, View.GONE);
            holder.setViewVisiable(R.id.btn_ensure, View.GONE);
            holder.setViewVisiable(R.id.btn_assess, View.VISIBLE);
            holder.setText(R.id.text_order_state,"已完成");
        }
        holder.setText(R.id.text_goods_title,(String)item);
        // Listeners are attached to hidden buttons as well; a GONE button simply cannot be tapped.
        holder.setOnclickListener(R.id.btn_check_state,this);
        holder.setOnclickListener(R.id.btn_return_goods,this);
        holder.setOnclickListener(R.id.btn_ensure,this);
        holder.setOnclickListener(R.id.btn_assess,this);
    }

    @Override
    public void onClick(View view) {
        // Every row shares this handler, so the screens open with Intents that carry no order
        // data.
        switch (view.getId()){
            case R.id.btn_check_state:
                context.startActivity(new Intent(context, CheckOrderStateActivity.class));
                break;
            case R.id.btn_return_goods:
                context.startActivity(new Intent(context, ReturnGoodsActivity.class));
                break;
            case R.id.btn_ensure:
                // The call-tip dialog is reused as a confirm-receipt prompt whose callback only
                // shows a toast.
                TipDialogUtil.showCallTipDialog(context, "您是否确认收货？", "取消", "确认", new TipDialogUtil.ShowCallTipDialogLinstener() {
                    @Override
                    public void call() {
                        T.showShort("确认收货");
                    }
                });
                break;
            case R.id.btn_assess:
                context.startActivity(new Intent(context,PresentSendAssessActivity.class));
                break;
        }
    }
}
