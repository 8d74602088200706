/*
 * Bundles several id strings (uid, goodId, storeID, cid, addrId and cityId) and an isShow value
 * behind plain accessors; any of them may stay null.
 */
package com.androidkun.frame.entity.req;

public class TypeListReq {

    private String uid;
    private String goodId;
    private String storeID;
    private String cid;
    private String addrId;
    /**
     * cityId is a String here, while AddressProvinceCityResult.DataBean holds it as an int.
     * Passing one on needs a conversion such as String.valueOf(int), which turns 12 into "12".
     */
    private String cityId;
    private String isShow;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
