/*
 * Carries a user's profile fields (uid, username, personalSign, birthday, sex and area) as plain
 * strings that are set and read through accessors.
 */
package com.androidkun.frame.entity.req;

public class MyDataReq {

    private String uid;
    private String username;
    private String personalSign;
    /**
     * birthday and sex are free strings: no date format or allowed set of values is enforced, so
     * the object holds whatever text the caller sets.
     */
    private String birthday;
    private String sex;
    private String area;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
