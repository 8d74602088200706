/*
 * Holds account fields for a request (phone, validateNum, password, username, uid and oldpassword)
 * as plain strings with no checks.
 */
package com.androidkun.frame.entity.req;

public class RegisterReq {

    private String phone;
    /**
     * Has a setter but no getter, so other code can store a value here but cannot read it back
     * through this class.
     */
    private String validateNum;
    private String password;
    private String username;
    private String uid;
    /**
     * oldpassword and password are separate fields; the class does not compare them or require
     * either one to be set.
     */
    private String oldpassword;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setValidateNum(String validateNum) {
        this.validateNum = validateNum;
    }
}
