/*
 * Reply body that adds a storyid string to what BaseResult carries.
 */
package com.androidkun.frame.entity.result;

public class StoreAddResult extends BaseResult {

    private String storyid;

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }
}
