/*
 * Carries one JSON string, read and written through a plain getter and setter.
 */
package com.androidkun.frame.utils.encrypt;

public class ResponseBean {
    String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
