/*
 * Holds the visibility settings for moments: int values checkPermission and checkSex stored beside
 * the permission and sex strings. The setters store each value independently, with no check that
 * the int and string forms agree.
 */
package com.androidkun.frame.entity;

/**
 * 朋友圈可见权限
 */
public class Permission {

    private int checkPermission;
    private int checkSex;
    private String permission;
    private String sex;

    public int getCheckPermission() {
        return checkPermission;
    }

    public void setCheckPermission(int checkPermission) {
        this.checkPermission = checkPermission;
    }

    public int getCheckSex() {
        return checkSex;
    }

    public void setCheckSex(int checkSex) {
        this.checkSex = checkSex;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
