/*
 * Holds a single uid string; unlike the result classes here, it extends nothing.
 */
package com.androidkun.frame.entity.result;

public class QrCodeAddUserBean {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
