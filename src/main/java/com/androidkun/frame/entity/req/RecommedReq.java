/*
 * A plain holder for three string fields, ggNo, phone and validateNum, each of which stays null
 * until its setter is called.
 */
package com.androidkun.frame.entity.req;

public class RecommedReq {

    private String ggNo;
    private String phone;
    /**
     * Kept as a String rather than a number, so any leading zeros are preserved.
     */
    private String validateNum;


    public String getGgNo() {
        return ggNo;
    }

    public void setGgNo(String ggNo) {
        this.ggNo = ggNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidateNum() {
        return validateNum;
    }

    public void setValidateNum(String validateNum) {
        this.validateNum = validateNum;
    }
}
