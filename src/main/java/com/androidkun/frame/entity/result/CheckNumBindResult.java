/*
 * Holds the response to a binding check: a result string, a numeric code, a message, and the three
 * flags qqBind, wxBind and wbBind. Until they are set, every boolean is false and code is 0, so a
 * flag that is never filled in reads as not bound.
 */
package com.androidkun.frame.entity.result;

/**
 * 校验绑定成功
 */
public class CheckNumBindResult {
    private String result;
    private int code;
    private boolean qqBind;
    private boolean wxBind;
    private boolean wbBind;

    public boolean isWbBind() {
        return wbBind;
    }

    public void setWbBind(boolean wbBind) {
        this.wbBind = wbBind;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isWxBind() {
        return wxBind;
    }

    public void setWxBind(boolean wxBind) {
        this.wxBind = wxBind;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isQqBind() {
        return qqBind;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared after its accessors; where a field is declared does not change how its getter and
     * setter behave.
     */
    private String msg;

}
