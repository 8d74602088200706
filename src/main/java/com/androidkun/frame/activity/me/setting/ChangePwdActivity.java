/*
 * Changes the logged-in user's password. A tap on the top bar's right button trims the old, new
 * and repeated password, and checkNum validates them in a fixed order. upPwd then sends the
 * current user's uid with both passwords passed through Md5Util.encrypt, using
 * requestDataWidthToken rather than requestData. The RequestCallBack methods show and hide a
 * loading dialog. On a "success" reply the activity opens LoginActivity and finishes itself, so
 * the user signs in again.
 */
package com.androidkun.frame.activity.me.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.Md5Util;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * @Describe：修改密码页面
 */

public class ChangePwdActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {


    @BindView(R.id.edit_old_pwd)
    EditText edit_old_pwd;
    @BindView(R.id.edit_new_pwd)
    EditText edit_new_pwd;
    @BindView(R.id.edit_new_pwd_re)
    EditText edit_new_pwd_re;
    @BindView(R.id.topbar_change_pwd)
    TopBar topbar_change_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbar_change_pwd.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                String oldPwd = edit_old_pwd.getText().toString().trim();
                String newPwd = edit_new_pwd.getText().toString().trim();
                String newPwdRe = edit_new_pwd_re.getText().toString().trim();
                // No request is sent unless checkNum returns true; on false it has already passed
                // the reason to T.showShort.
                if (checkNum(oldPwd, newPwd, newPwdRe)) {
                    upPwd(oldPwd,newPwd);
                }

            }
        });
    }

    private void upPwd(String oldPwd, String newPwd) {
        RegisterReq req=new RegisterReq();
        // The uid comes from CurUser.getCurUser() and identifies whose password is changed.
        req.setUid(CurUser.getCurUser().getUid());
        // Both passwords go through Md5Util.encrypt, so the typed text itself is not placed in the
        // request.
        req.setOldpassword(Md5Util.encrypt(oldPwd));
        req.setPassword(Md5Util.encrypt(newPwd));
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,URL.POST,"http://203.0.113.10:8080/marketshop/regist/updatePswd",req,this);
    }

    /**
     * Returns true only when every check passes. The checks run in order and only the first
     * failing one shows its message. Example: old "a1", new "abc123" and repeat "abc124" stop at
     * the mismatch and never reach the format checks.
     */
    private boolean checkNum(String oldPwd, String newPwd, String newPwdRe) {
        boolean isVaild = false;
        if (TextUtils.isEmpty(oldPwd)) {
            T.showShort("请输入原密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            T.showShort("请输入新密码");
        } else if (TextUtils.isEmpty(newPwdRe)) {
            T.showShort("请输入确认密码");
        } else if (!newPwd.equals(newPwdRe)) {
            T.showShort("两次密码不一致");
        } else if (!FormatCheckUtils.passwordFormat(newPwd)) {
            T.showShort("密码格式错误");
        } else if (newPwd.length() > 16 || newPwd.length() < 6) {
            T.showShort("密码格式错误");
        } else {
            isVaild = true;
        }
        return isVaild;
    }


    @Override
    public void startRequest(String url) {
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Handles only the reply for the URL used in upPwd.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/updatePswd")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                T.showShort("修改密码成功，请重新登录");
                // Opens the login screen and finishes this one, so Back does not return to the
                // password form.
                LoginActivity.start(activity, false);
                finish();
            } else {
                // For any other msg the server's result text is shown and the entered values stay
                // in place for another try.
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
