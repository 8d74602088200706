/*
 * Carries one remindID string directly on the result rather than inside a data object.
 */
package com.androidkun.frame.entity.result;

public class RemindPicResult extends BaseResult {

    private String remindID;

    public String getRemindID() {
        return remindID;
    }

    public void setRemindID(String remindID) {
        this.remindID = remindID;
    }
}
