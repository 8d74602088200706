/*
 * Carries two strings, content and account, through plain getters and setters; neither is checked,
 * and both stay null until set.
 */
package com.androidkun.frame.entity.req;

public class AdviceReq {

    private String content;
    private String account;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
