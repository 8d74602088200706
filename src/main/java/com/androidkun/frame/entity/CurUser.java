/*
 * Holds the signed-in user's profile and session token in one process-wide instance, reached
 * through getInstance or getCurUser. Screens read and write its fields directly. clearCurUser
 * swaps in a blank instance and setCurUser replaces it outright, so callers should fetch the
 * instance again rather than keep an old reference. isLogin treats a non-empty token as being
 * logged in.
 */
package com.androidkun.frame.entity;

import android.text.TextUtils;

/**
 * 全局变量
 * 当前用户的信息
 */
public class CurUser {
    /**
     * The shared instance, created lazily; clearCurUser and setCurUser replace it rather than
     * reset its fields.
     */
    private static CurUser curUser;
    private String ggNo;
    private String userName;
    private String nickName;
    private String phone;
    private String headimg;
    private int sex;
    private String password;
    private String token;
    private LoactionInfo loactionInfo;
    private String uid;
    private String personalSign;
    private String changeHeadImg;
    private String chooseFrendId;//选择好友Id
    private int pwdlength;

    public String getChooseFrendId() {
        return chooseFrendId;
    }

    public void setChooseFrendId(String chooseFrendId) {
        this.chooseFrendId = chooseFrendId;
    }

    public String getChangeHeadImg() {
        return changeHeadImg;
    }

    public void setChangeHeadImg(String changeHeadImg) {
        this.changeHeadImg = changeHeadImg;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    /**
     * Private, so code outside this class can only get an instance through getInstance.
     */
    private CurUser() {

    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static CurUser getInstance() {
        if (null == curUser) {
            synchronized (CurUser.class) {
                if (null == curUser) {
                    curUser = new CurUser();
                }
            }
        }

        return curUser;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPwdlength() {
        return pwdlength;
    }

    public void setPwdlength(int pwdlength) {
        this.pwdlength = pwdlength;
    }

    /**
     * Replaces the instance rather than nulling it, so every field is back to null or 0 and
     * isLogin returns false because the new token is null.
     */
    public static void clearCurUser() {
        curUser = new CurUser();
    }

    public static CurUser getCurUser() {
        return getInstance();
    }

    /**
     * Passing null here makes the next getInstance call create a fresh empty instance.
     */
    public static void setCurUser(CurUser curUser) {
        CurUser.curUser = curUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGgNo() {
        return ggNo;
    }

    public void setGgNo(String ggNo) {
        this.ggNo = ggNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public LoactionInfo getLoactionInfo() {
        return loactionInfo;
    }

    public void setLoactionInfo(LoactionInfo loactionInfo) {
        this.loactionInfo = loactionInfo;
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {

        // TextUtils.isEmpty is true for both a null and an empty token, so either one counts as
        // logged out.
        return !TextUtils.isEmpty(getCurUser().getToken());
    }
}
