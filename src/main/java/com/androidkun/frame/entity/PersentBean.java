/*
 * Describes one gift in an order: its goods id, name, image, price, fid, remark, a count and a buy
 * number. It implements Serializable so it can travel in an Intent or Bundle; every field is a
 * String, int or float, all of which serialize.
 */
package com.androidkun.frame.entity;

import java.io.Serializable;

/**
 * 下单的礼物
 */
public class PersentBean implements Serializable {

    /**
     * count and buyNum are separate ints, and nothing in this class keeps them in step or limits
     * them to non-negative values.
     */
    private int count;
    private String goodName;
    private String goodsId;
    private String img;
    /**
     * Stored as a float; no rounding or currency handling is done here.
     */
    private float price;
    private String fid;
    private String remark;
    private int buyNum;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
