/*
 * Carries a reminder record's fields (remindID, uid, giverName, giverID, eventID, sex, age,
 * remarks, givingTime, remindTime and headImg), each a String with a getter and setter. Nothing is
 * validated or derived: both times are kept as text with no parsed date, and age is stored as
 * given rather than computed.
 */
package com.androidkun.frame.entity.req;

public class RemindReq {

    /**
     * remindID is a separate id from uid and giverID; the class keeps all three independently and
     * never links one to another.
     */
    private String remindID;
    private String uid;
    private String giverName;
    private String giverID;
    private String eventID;
    private String sex;
    private String age;
    private String remarks;
    private String givingTime;
    /**
     * givingTime and remindTime are strings, so any ordering by them is textual. For example,
     * "9:00" sorts after "10:00" unless a format with leading zeros is used.
     */
    private String remindTime;
    private String headImg;

    public String getRemindID() {
        return remindID;
    }

    public void setRemindID(String remindID) {
        this.remindID = remindID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGiverName() {
        return giverName;
    }

    public void setGiverName(String giverName) {
        this.giverName = giverName;
    }

    public String getGiverID() {
        return giverID;
    }

    public void setGiverID(String giverID) {
        this.giverID = giverID;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGivingTime() {
        return givingTime;
    }

    public void setGivingTime(String givingTime) {
        this.givingTime = givingTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
