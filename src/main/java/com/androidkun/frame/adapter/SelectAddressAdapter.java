/*
 * Shows a tappable list of province, city or area names. A tap posts an EventMessage on the
 * default EventBus carrying the chosen entry, for subscribers to handle.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.result.AddressProvinceCityResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 省 市的adapter
 */

public class SelectAddressAdapter extends BaseAdapter{

    /**
     * This value is fixed at construction and picks the event type on click: 1 gives the province,
     * 2 the city, 3 the area event.
     */
    private int type; //1省； 2市 3区

    /**
     * The type is fixed per instance, so each level of the address picker needs its own adapter.
     */
    public SelectAddressAdapter(Context context, List<AddressProvinceCityResult.DataBean> list,int type) {
        super(context, R.layout.item_commen_textview, list);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        final AddressProvinceCityResult.DataBean dataBean = (AddressProvinceCityResult.DataBean) item;
        holder.setText(R.id.textAddressCity,dataBean.getProvincialCity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送eventbus 更新数据
                EventMessage message=new EventMessage();
                // A type outside 1 to 3 leaves the message type unset, but the message is still
                // posted with its data.
                if (type==1){
                    message.setType(EventMessage.TYPE_ADDRESS_PROVINCE);
                }else if (type==2){
                    message.setType(EventMessage.TYPE_ADDRESS_CITY);
                }else if (type==3){
                    message.setType(EventMessage.TYPE_ADDRESS_AREA);
                }
                // The whole entry is sent, not just its displayed name, so subscribers get every
                // field it holds.
                message.setData(dataBean);
                EventBus.getDefault().post(message);

            }
        });
    }
}
