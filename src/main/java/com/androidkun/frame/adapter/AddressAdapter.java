/*
 * Lists shipping addresses, one row each with name, phone, full address and a checkbox marking the
 * default address. Edit opens the address editor for the row's id. Delete and set-default go
 * through the IGetDeleteAddressData callback set on the adapter, and delete runs only after the
 * user confirms a dialog. In select mode, tapping a row posts the chosen address on EventBus and
 * closes the hosting screen.
 */
package com.androidkun.frame.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.me.address.AddShippingAddressActivity;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.result.AddressListResult;
import com.androidkun.frame.utils.TipDialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends BaseAdapter {

    /**
     * In select mode a row tap posts the address and finishes the context, so the context must
     * then be an Activity.
     */
    private boolean isSelect;

    public AddressAdapter(Context context, List<AddressListResult.DataBean> dataBeen, boolean isSelect) {
        super(context, R.layout.layout_select_shipping_address_item, dataBeen);
        this.isSelect = isSelect;
    }

    @Override
    public void convert(final ViewHolder holder, Object item) {

        final AddressListResult.DataBean dataBean = (AddressListResult.DataBean) item;

        CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);

        holder.setText(R.id.text_address_name, dataBean.getName());
        holder.setText(R.id.text_address_phone, dataBean.getPhone());
        // The street address and the detailed address are joined with no separator.
        holder.setText(R.id.text_address_detail, dataBean.getAddr() + dataBean.getDesAddr());

        // An isShow of 1 marks the default address; any other value leaves the box unchecked,
        // which also resets recycled rows.
        if (dataBean.getIsShow() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        holder.setOnclickListener(R.id.lin_ad_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddShippingAddressActivity.start(context, dataBean.getAddrId() + "");
            }
        });
        holder.setOnclickListener(R.id.lin_ad_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TipDialogUtil.showTipDialog(context, "确认要删除该地址吗？", new TipDialogUtil.ShowTipDialogLinstener() {
                    @Override
                    public void sure() {
                        // Passes the address id and the row's position at confirm time to the host
                        // callback.
                        iDeleteAddressData.DeleteAddress(dataBean.getAddrId() + "", holder.getPosition());
                    }
                });
            }
        });

        holder.setOnclickListener(R.id.checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box of the current default keeps it checked; only another address can
                // be made default.
                if (dataBean.getIsShow() != 1) {
                    iDeleteAddressData.setUpAddress(dataBean.getAddrId() + "", holder.getPosition());
                } else {
                    ((CheckBox) v).setChecked(true);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    // The select-address event carries the chosen address back to the subscriber.
                    EventMessage eventMessage = new EventMessage(EventMessage.TYPE_SELECT_ADDRESS);
                    eventMessage.setData(dataBean);
                    EventBus.getDefault().post(eventMessage);
                    ((Activity) context).finish();
                }
            }
        });


    }

    /**
     * Host callback for delete and set-default; it must be set before those taps, because the
     * click handlers call it without a null check.
     */
    private IGetDeleteAddressData iDeleteAddressData;

    public void setiDeleteAddressData(IGetDeleteAddressData iDeleteAddressData) {
        this.iDeleteAddressData = iDeleteAddressData;
    }

    public interface IGetDeleteAddressData {
        void DeleteAddress(String addrId, int position);

        void setUpAddress(String addrId, int position);
    }
}
