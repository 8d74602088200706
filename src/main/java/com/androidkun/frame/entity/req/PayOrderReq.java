/*
 * Holds payment inputs (uid, orderId, type, a float totalMoney and sendType) behind accessors. It
 * implements Serializable, so instances can be written out by standard Java serialization.
 */
package com.androidkun.frame.entity.req;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding or
 * renaming a field changes that value, and instances serialized earlier then fail to read back.
 */
public class PayOrderReq implements Serializable {

    private String uid;
    private String orderId;
    private String type;
    /**
     * A float keeps about seven significant digits: 123456.78f is stored as 123456.78125.
     */
    private float totalMoney;
    private String sendType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
