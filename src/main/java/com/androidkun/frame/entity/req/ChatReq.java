/*
 * Bundles six string values for a request (uid, buid, visitUid, visitedUid, content and remark),
 * each with a getter and setter. The class ties none of the id fields to another, and any of them
 * may stay null.
 */
package com.androidkun.frame.entity.req;

public class ChatReq {

    private String uid;
    private String buid;
    /**
     * visitUid and visitedUid are independent fields, so a caller that swaps them gets no error
     * from this class.
     */
    private String visitUid;
    private String visitedUid;
    private String content;
    private String remark;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getVisitUid() {
        return visitUid;
    }

    public void setVisitUid(String visitUid) {
        this.visitUid = visitUid;
    }

    public String getVisitedUid() {
        return visitedUid;
    }

    public void setVisitedUid(String visitedUid) {
        this.visitedUid = visitedUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
