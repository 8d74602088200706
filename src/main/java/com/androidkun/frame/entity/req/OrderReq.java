/*
 * Gathers an order's inputs (uid, goodsId, addrId, buyNum, remark, orderForm, shiping, totalMoney
 * and fid), each as a String with a plain getter and setter. No field is parsed or checked, so
 * numeric-looking values such as buyNum and totalMoney stay text until other code converts them.
 */
package com.androidkun.frame.entity.req;

public class OrderReq {

    private String uid;
    private String goodsId;
    private String addrId;
    private String buyNum;
    private String remark;
    private String orderForm;
    private String shiping;
    /**
     * PayOrderReq holds totalMoney as a float, while this field is a String. Copying the value
     * across needs a conversion such as Float.parseFloat, which throws NumberFormatException for
     * text like "12,5" and NullPointerException for null.
     */
    private String totalMoney;
    private String fid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderForm() {
        return orderForm;
    }

    public void setOrderForm(String orderForm) {
        this.orderForm = orderForm;
    }

    public String getShiping() {
        return shiping;
    }

    public void setShiping(String shiping) {
        this.shiping = shiping;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
