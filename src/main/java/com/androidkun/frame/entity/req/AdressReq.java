/*
 * Holds one address entry for a request: uid, addrId, name, phone, addr, desAddr and isShow. Every
 * field is a String that starts as null, and each setter stores what it gets with no check,
 * trimming or conversion.
 */
package com.androidkun.frame.entity.req;

public class AdressReq {

    private String uid;
    private String addrId;
    private String name;
    private String phone;
    private String addr;
    private String desAddr;
    /**
     * A String here, while AddressListResult and AddressResult hold isShow as an int, so moving a
     * value between them needs an explicit conversion.
     */
    private String isShow;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDesAddr() {
        return desAddr;
    }

    public void setDesAddr(String desAddr) {
        this.desAddr = desAddr;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
