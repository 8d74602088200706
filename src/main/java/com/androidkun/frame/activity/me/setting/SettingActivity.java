/*
 * Settings screen that opens the account pages, shows and clears the on-disk cache size, and logs
 * the user out. Account pages open only when CurUser reports a login; otherwise a tip dialog
 * offers the login screen. Logging out posts the stored phone and the uid to the logout endpoint.
 * On a success reply it clears the in-memory user, finishes the tracked activities, wipes stored
 * user data, logs out of the chat client and opens login. The request callbacks react only to the
 * logout URL.
 */
package com.androidkun.frame.activity.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.MainApplication;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.AppManager;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.FileUtils;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.SPUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.text.DecimalFormat;

public class SettingActivity extends BaseActivity implements RequestCallBack,LoadingDialog.OnCancelListener {

    @BindView(R.id.text_cache_size)
    TextView text_cache_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The size is measured once, on creation. The label changes later only when the cache is
        // cleared.
        getCacheSize();
    }

    @OnClick(R.id.rel_mydata)
    public void rel_mydata() {
        gotoSettingActivity(MyDataActivity.class,true);
    }

    @OnClick(R.id.rel_bindnum)
    public void rel_bindnum() {
        gotoSettingActivity(NumBindActivity.class,true);
    }

    @OnClick(R.id.rel_change_pwd)
    public void rel_change_pwd() {
        gotoSettingActivity(ChangePwdActivity.class,true);
    }

    @OnClick(R.id.rel_advice_send)
    public void rel_advice_send() {
        // The feedback and about pages open without a login check.
        startActivity(new Intent(this, AdviceSendActivity.class));
    }

    @OnClick(R.id.rel_about_us)
    public void rel_about_us() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    @OnClick(R.id.rel_clear_cache)
    public void rel_clear_cache() {
        // Nothing is deleted unless the user confirms the dialog.
        TipDialogUtil.showTipDialog(this, getString(R.string.tio_clear_cache), new TipDialogUtil.ShowTipDialogLinstener() {
            @Override
            public void sure() {
                T.showShort(getString(R.string.clear_cache_success));
                GlideUtils.cleanCache(SettingActivity.this);
                FileUtils.cleanFile(MainApplication.CACHE_FILE);
                FileUtils.cleanFile(MainApplication.APP_FILE);
                // These are the same three locations that getCacheSize sums, so the label is set
                // to 0MB without measuring again.
                FileUtils.cleanFile(context.getCacheDir() + "/image_manager_disk_cache");
                text_cache_size.setText("0MB");
            }
        });
    }

    @OnClick(R.id.rel_login_out)
    public void rel_login_out() {
        // An empty token means there is no session, so the dialog offers login instead of logout.
        if(TextUtils.isEmpty(CurUser.getInstance().getToken())){
            TipDialogUtil.showTipDialog(activity, activity.getString(R.string.not_login), new TipDialogUtil.ShowTipDialogLinstener() {
                @Override
                public void sure() {
                    LoginActivity.start(activity,true);
                }
            });
        }else {
            TipDialogUtil.showTipDialog(activity, activity.getString(R.string.login_out), new TipDialogUtil.ShowTipDialogLinstener() {
                @Override
                public void sure() {
                    loginOut();
                }
            });
        }
    }

    private void getCacheSize() {
        // The byte totals of the three cache locations are summed before the conversion.
        long fileSize = FileUtils.getFileSize(MainApplication.CACHE_FILE) + FileUtils.getFileSize(MainApplication.APP_FILE) +
                FileUtils.getFileSize(context.getCacheDir()+"/image_manager_disk_cache");
        // The pattern prints at most one decimal and drops a trailing zero. For example, if
        // b2mbDouble returns 1.25, the label reads 1.2MB; if it returns 3.0, the label reads 3MB.
        DecimalFormat df = new DecimalFormat("#.#");
        text_cache_size.setText(df.format(FileUtils.b2mbDouble(fileSize)) + "MB");
    }

    private void loginOut(){
        User user = new User();
        // The phone is read from preferences under SP_LOGIN_NUM, with "" as the default, while the
        // uid comes from the in-memory user.
        user.setPhone((String) SPUtil.getData(activity, "SP_LOGIN_NUM",""));
        user.setUid(CurUser.getCurUser().getUid());
        // This post goes through requestDataWidthToken, which also takes the current token, unlike
        // the plain requestData calls used for the bind requests.
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/loginout", user, this);
    }

    /**
     * isShowTip chooses between asking first and going straight to login. Every caller in this
     * class passes true.
     */
    private void gotoSettingActivity(Class<? extends Activity> clz, boolean isShowTip) {
        if (CurUser.isLogin()) {
            Intent intent = new Intent(activity, clz);
            startActivity(intent);
        } else if (isShowTip) {
            TipDialogUtil.showTipDialog(activity, activity.getString(R.string.not_login), new TipDialogUtil.ShowTipDialogLinstener() {
                @Override
                public void sure() {
                    LoginActivity.start(activity,true);
                }
            });
        } else {
            LoginActivity.start(activity,false);
        }
    }

    @Override
    public void startRequest(String url) {
        // Only the logout request drives the loading dialog.
        if(url.equals("http://203.0.113.10:8080/marketshop/regist/loginout")){
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if(url.equals("http://203.0.113.10:8080/marketshop/regist/loginout")){
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String err) {
        // A failed logout only closes the dialog and shows no toast.
        if(url.equals("http://203.0.113.10:8080/marketshop/regist/loginout")){
            disMissLoadingDialog();
        }
    }

    @Override
    public void onSuccess(String url, String result) {
        if(url.equals("http://203.0.113.10:8080/marketshop/regist/loginout")){
            BaseResult baseResult = GsonUtil.getGson().fromJson(result, BaseResult.class);
            // Local state is cleared only after the server accepts. The order is: user, open
            // activities, stored data, chat session, and then the login screen starts.
            if(baseResult.getMsg().equals("success")){
                T.showShort("注销登录成功");
                CurUser.clearCurUser();
                AppManager.getAppManager().finishAllActivity();
                SPUtil.cleanUserData(context);
                // The chat logout result is ignored, and login opens without waiting for it.
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
                LoginActivity.start(activity,false);
            }else{
                // When the server rejects the logout, the user stays logged in and the server's
                // result text is shown.
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the dialog cancels the requests tagged with this activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
