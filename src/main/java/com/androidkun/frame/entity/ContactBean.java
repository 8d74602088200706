/*
 * Holds a contact's title and its first head letter as plain strings. The setters store what they
 * are given, with no check that the letter matches the title.
 */
package com.androidkun.frame.entity;

public class ContactBean {

    private String firstHeadLetter;
    private String title;

    public String getFirstHeadLetter() {
        return firstHeadLetter;
    }

    public void setFirstHeadLetter(String firstHeadLetter) {
        this.firstHeadLetter = firstHeadLetter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
