/*
 * Reply body that adds an orderId string to what BaseResult carries.
 */
package com.androidkun.frame.entity.result;

public class SubmitOrderResult extends BaseResult {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
