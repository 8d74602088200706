package com.androidkun.frame.entity.result;

import java.io.Serializable;

/**
 * Adds a ggNo to the fields inherited from BaseResult, and is marked Serializable.
 */
public class RegisterResult extends BaseResult implements Serializable {

    private String ggNo;

    public String getGgNo() {
        return ggNo;
    }

    public void setGgNo(String ggNo) {
        this.ggNo = ggNo;
    }
}
