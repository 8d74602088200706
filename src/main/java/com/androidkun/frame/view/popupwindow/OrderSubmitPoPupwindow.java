/*
 * Shows a popup for ordering one item. It loads the item's image, name, price and stock into the
 * views when it is built. The user can then change a quantity that starts at 1 and is only raised
 * while it is below the stock count. Confirming requires a non-blank remark; the remark and
 * quantity are then written back into the same PersentBean, which is handed to the callback before
 * the popup closes.
 */
package com.androidkun.frame.view.popupwindow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.frame.R;
import com.androidkun.frame.entity.PersentBean;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.T;

/***
 * 订单详情
 */
public class OrderSubmitPoPupwindow extends BasePopupWindow implements View.OnClickListener {

    private ImageView              img_goods;
    private TextView               text_goods_name;
    private TextView               text_goods_price;
    private TextView               text_goods_count;
    private TextView               text_subtract;
    private TextView               text_add;
    private TextView               text_buy_num;
    private EditText               edit_remark;
    private ImageButton            imgbtn_finish;
    private Button                 btn_sure;
    /**
     * The quantity being ordered. Decrements stop at 1, and increments happen only while it is
     * below the stock count, so with a stock of 0 it stays at 1.
     */
    private int                    buyNum  = 1;
    /**
     * Mutated in place on confirm, so whoever passed this bean in also sees the new remark and
     * buyNum on their own reference.
     */
    private PersentBean            persentBean;
    /**
     * May be null; confirming then still stores the values and dismisses, just without notifying
     * anyone.
     */
    OnSelectResultCallBack callBack;

    public OrderSubmitPoPupwindow(View contentView, PersentBean persentBean, OnSelectResultCallBack callBack) {
        super(contentView,
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Must be assigned before initView runs, because initData dereferences persentBean to fill
        // the views.
        this.persentBean = persentBean;
        this.callBack = callBack;
        initView(contentView);
    }

    private void initView(View contentView) {
        img_goods = (ImageView) contentView.findViewById(R.id.img_goods);
        text_goods_name = (TextView) contentView.findViewById(R.id.text_goods_name);
        text_goods_price = (TextView) contentView.findViewById(R.id.text_goods_price);
        text_goods_count = (TextView) contentView.findViewById(R.id.text_goods_count);
        text_subtract = (TextView) contentView.findViewById(R.id.text_subtract);
        text_add = (TextView) contentView.findViewById(R.id.text_add);
        text_buy_num = (TextView) contentView.findViewById(R.id.text_buy_num);
        edit_remark = (EditText) contentView.findViewById(R.id.edit_remark);
        imgbtn_finish = (ImageButton) contentView.findViewById(R.id.imgbtn_finish);
        btn_sure = (Button) contentView.findViewById(R.id.btn_sure);

        // All four clickable views share this listener, and onClick tells them apart by view id.
        btn_sure.setOnClickListener(this);
        imgbtn_finish.setOnClickListener(this);
        text_add.setOnClickListener(this);
        text_subtract.setOnClickListener(this);

        initData();
    }

    private void initData() {
        buyNum = 1;
        // The int is turned into a String because TextView.setText(int) would treat the number as
        // a string resource id.
        text_buy_num.setText(buyNum + "");
        // The image address is built by prefixing a fixed server path to the bean's relative image
        // name.
        GlideUtils.disPlay(getContentView().getContext(),
                           "http://203.0.113.10:8080/marketshop/" + persentBean.getImg(),
                           img_goods);
        text_goods_name.setText(persentBean.getGoodName());
        text_goods_price.setText("¥ " + persentBean.getPrice());
        text_goods_count.setText("库存 ： " + persentBean.getCount());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_finish:
                dismiss();
                break;
            case R.id.text_subtract:
                // At quantity 1, tapping minus changes nothing.
                if (buyNum > 1) {
                    buyNum--;
                    text_buy_num.setText(buyNum + "");
                }
                break;
            case R.id.text_add:
                // With a stock count of 3, taps on plus take the quantity 1→2→3, and further taps
                // are ignored.
                if (buyNum < persentBean.getCount()) {
                    buyNum++;
                    text_buy_num.setText(buyNum + "");
                }
                break;
            case R.id.btn_sure:
                // The text is trimmed, so a remark of only spaces counts as empty; a toast is
                // shown and the popup stays open.
                if (TextUtils.isEmpty(edit_remark.getText().toString().trim())) {
                    T.showShort("请填写备注");
                } else {
                    persentBean.setRemark(edit_remark.getText().toString().trim());
                    persentBean.setBuyNum(buyNum);
                    if (callBack != null) {
                        callBack.selectResult(persentBean);
                    }
                    // The popup is dismissed only on the valid-remark path, after the callback has
                    // received the bean.
                    dismiss();
                }
                break;
        }
    }

    /**
     * Receives the same bean instance, now carrying the remark and the chosen quantity.
     */
    public interface OnSelectResultCallBack {
        void selectResult(PersentBean persentBean);
    }
}
