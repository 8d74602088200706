/*
 * Carries login fields (openId, type, img, sex, username, phone and validateNum) as strings. It
 * implements Serializable, so instances can go through standard Java serialization.
 */
package com.androidkun.frame.entity.req;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the computed value shifts whenever the fields change, so
 * instances serialized before such a change no longer deserialize.
 */
public class ThreeLoginReq implements Serializable {

    private String openId;
    private String type;
    private String img;
    private String sex;
    private String username;
    private String phone;
    /**
     * Write-only here: there is a setter but no getter.
     */
    private String validateNum;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValidateNum(String validateNum) {
        this.validateNum = validateNum;
    }
}
