/*
 * Extends BaseResult with the fields of a login reply: an int code plus uid, token, phone,
 * userName, img, personalSign, huanxinAccount and huanXinPassword. There is no nested data bean;
 * the values sit directly on the object, each behind a plain getter and setter.
 */
package com.androidkun.frame.entity.result;

public class LoginResult extends BaseResult {

    /**
     * An int that reads 0 when never set. It sits next to the inherited msg and result strings,
     * and the class does not relate code to either of them.
     */
    private int code;
    private String uid;
    private String token;
    private String phone;
    private String userName;
    private String img;
    private String personalSign;
    /**
     * huanxinAccount and huanXinPassword differ in the case of the X, and their accessors keep
     * that difference. Anything that matches by name must use each spelling exactly.
     */
    private String huanxinAccount;
    private String huanXinPassword;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public String getHuanxinAccount() {
        return huanxinAccount;
    }

    public void setHuanxinAccount(String huanxinAccount) {
        this.huanxinAccount = huanxinAccount;
    }

    public String getHuanXinPassword() {
        return huanXinPassword;
    }

    public void setHuanXinPassword(String huanXinPassword) {
        this.huanXinPassword = huanXinPassword;
    }
}
