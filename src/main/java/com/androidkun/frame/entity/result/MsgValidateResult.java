package com.androidkun.frame.entity.result;

public class MsgValidateResult extends BaseResult {

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
