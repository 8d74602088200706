package com.androidkun.frame.entity.result;

/** The reply of regist/msgValidate; the code itself reaches the user only by SMS. */
public class MsgValidateResult extends BaseResult {
}
