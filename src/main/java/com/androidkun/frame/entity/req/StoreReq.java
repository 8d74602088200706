/*
 * Holds a record's id and uid plus headImg, userName, sex, location, power and content. All are
 * Strings behind plain accessors with no validation.
 */
package com.androidkun.frame.entity.req;

public class StoreReq {

    /**
     * id and uid are two distinct fields, and setting one never changes the other.
     */
    private String id;
    private String uid;
    private String headImg;
    private String userName;
    private String sex;
    /**
     * location is a single string, whereas ChatRoomReq keeps latitude and longitude as doubles.
     * Turning one form into the other is left to callers.
     */
    private String location;
    private String power;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
