/*
 * Signs a user in with an account number and password or through a third-party authorization, and
 * treats the login as done only after the chat server login also succeeds. Clicks send either a
 * User or, through authListener, a ThreeLoginReq as a POST, and both replies come back through
 * onSuccess, which on "success" calls loginHuanXin. After the chat login succeeds, setLoginData
 * saves credentials and fills CurUser, then a TYPE_LOGIN_SUCCESS event is posted on EventBus,
 * which this screen and RegisterActivity both finish on. The threeLoginReq field acts as the
 * switch: non-null means the last attempt was a third-party one.
 */
package com.androidkun.frame.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.ThreeLoginReq;
import com.androidkun.frame.entity.result.LoginResult;
import com.androidkun.frame.huanxing.DemoHelper;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.ImageUtils;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.utils.Md5Util;
import com.androidkun.frame.utils.SPUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.edit_login_num)
    EditText edit_login_num;
    @BindView(R.id.edit_login_pwd)
    EditText edit_login_pwd;
    private LoadingDialog mLoadingDialong;//登录接口网络请求dialog

    /**
     * Kept in fields because the request is asynchronous: setLoginData reads them only after both
     * server logins have succeeded.
     */
    private String num,pwd;//账号密码

    /**
     * Set by authListener.onComplete for a third-party attempt and cleared by login() for an
     * account attempt, so it tells setLoginData and the bind-phone redirect which path is running.
     */
    ThreeLoginReq threeLoginReq;
    /**
     * Read from the start() extra; when true, a successful login only posts the event and
     * finishes, instead of also opening MainActivity.
     */
    private boolean tip = false;
    /**
     * Held so onDestroy can recycle the decoded background.
     */
    private Bitmap backGround;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        //设置背景
        final View contentView = findViewById(R.id.activity_login);
        // Posted so it runs after the layout pass, when getWidth and getHeight return real sizes;
        // the image is then decoded at the size of the view, not at the full resource size.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                backGround = ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.img_login_background, contentView.getWidth(), contentView.getHeight());
                BitmapDrawable drawable = new BitmapDrawable(backGround);
                contentView.setBackgroundDrawable(drawable);
            }
        });

        initView();

    }

    /**
     * Callers that pass tip = true come back to their own screen after login, because the success
     * branch in loginHuanXin skips starting MainActivity.
     */
    public static void start(Context context, boolean tip) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("tip", tip);
        context.startActivity(starter);
    }
    /**
     * 初始化
     */
    private void initView() {
        // Defaults to false, so opening this screen with a plain Intent goes to MainActivity after
        // login.
        tip = getIntent().getBooleanExtra("tip", false);
        //控制登录按钮是否可用
        btn_login.setEnabled(true);
        CommUtils.checkEditextsContent(btn_login,edit_login_num,edit_login_pwd);
        // Prefills the account saved by setLoginData after the last account-password login;
        // third-party logins don't write this key.
        if(!TextUtils.isEmpty((String) SPUtil.getData(activity, "SP_LOGIN_NUM", ""))){
            edit_login_num.setText((String) SPUtil.getData(activity,"SP_LOGIN_NUM",""));
        }
    }


    /**
     * 返回
     */
    @OnClick(R.id.imgbtn_back)
    public void imgbtn_back(){
        finish();
    }

    /**
     * 立即注册
     */
    @OnClick(R.id.btn_login_regist)
    public void btn_login_regist(){
        startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.lin_forget_pwd)
    public void lin_forget_pwd(){
        startActivity(new Intent(LoginActivity.this,ForgetPwdActivity.class));
    }

    /**
     * QQ登录
     */
    @OnClick(R.id.lin_login_qq)
    public void lin_login_qq(){
        // The platform's reply arrives in authListener.onComplete, which builds the ThreeLoginReq;
        // onActivityResult must pass results on to UMShareAPI for that reply to arrive.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);

    }

    /**
     * 微信登录
     */
    @OnClick(R.id.lin_login_weixin)
    public void lin_login_weixin(){
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);

    }

    /**
     * 微博登录
     */
    @OnClick(R.id.lin_login_weibo)
    public void lin_login_weibo(){
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * 第三方登录
     * @param threeLoginReq
     */
    private void threeLogin(ThreeLoginReq threeLoginReq) {
        // The reply comes back through onSuccess, which picks the branch by comparing against this
        // same URL string.
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/threePartLogin", threeLoginReq, this);


    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    public void login(View view){
        num = edit_login_num.getText().toString().trim();
        pwd = edit_login_pwd.getText().toString().trim();

        if (checkEditData(num,pwd)){
            // Clearing this makes setLoginData store the phone number and password hash instead of
            // the openId and type of an earlier third-party attempt.
            threeLoginReq = null;
            User loginReq = new User();
            loginReq.setPhone(num);
            // The server receives only the Md5Util hash of the trimmed password; setLoginData
            // later saves the same hash.
            loginReq.setPassword(Md5Util.encrypt(pwd));
            OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/login", loginReq, this);

        }
    }

    /**
     * 登录环信即时聊天服务器
     * @param userName
     * @param password
     */
    public void loginHuanXin(final String userName, String password, final LoginResult result){
        // Called only after the app server accepts the login. Each branch of the callback
        // dismisses the loading dialog that startRequest opened, because finishRequest leaves it
        // open on purpose.
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                L.w("环信登录成功");
                disMissLoadingDialog();

                EMClient.getInstance().groupManager().loadAllGroups();//同步服务器群组列表到SDK
                EMClient.getInstance().chatManager().loadAllConversations();
                // Runs before the avatar update and the event post, so CurUser holds the new
                // account's data by the time the avatar path is read and other screens react.
                setLoginData(result);
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserAvatar("http://203.0.113.10:8080/marketshop/"+CurUser.getCurUser().getHeadimg());
                if (!tip) {
                    startActivity(new Intent(activity, MainActivity.class));
                }
                // This screen's refreshData gets this event and finishes; RegisterActivity
                // finishes on it too.
                EventMessage eventMessage = new EventMessage(EventMessage.TYPE_LOGIN_SUCCESS);
                EventBus.getDefault().post(eventMessage);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                L.w("环信登录失败："+code+"  msg:"+message);
                disMissLoadingDialog();
                // The message is handed to runOnUiThread instead of being shown straight from the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort("登录聊天服务器失败！");
                    }
                });
            }
        });
    }
    /**
     * 检测输入的数据合法性
     * @param num
     * @param pwd
     * @return
     */
    public boolean checkEditData(String num,String pwd){
        // The first failing check wins and only its message is shown. The account is only checked
        // for being empty; the password length must be 6 to 16 inclusive, so "abc12" (5) fails, 16
        // characters pass and 17 fail.
        boolean isValid = true;
        if (TextUtils.isEmpty(num)){
            isValid = false;
            T.showShort("请输入账号");
        }else if(TextUtils.isEmpty(pwd)){
            isValid = false;
            T.showShort("请输入密码");
        }else if(pwd.length()>16||pwd.length()<6){
            isValid = false;
            T.showShort("密码格式错误");
        }
        return isValid;
    }

    @Override
    public void startRequest(String url) {
        // Passes this activity as the cancel listener, so cancelling the dialog reaches
        // onDialogCancel and cancels the request.
        showLoadingDialog(this);//弹出登录dialog

    }

    /**
     * Left empty so the dialog stays up through the chat login; it is dismissed in onFail, in the
     * non-success branches of onSuccess, or in the loginHuanXin callbacks.
     */
    @Override
    public void finishRequest(String url) {

    }

    @Override
    public void onFail(String url, String message) {
        disMissLoadingDialog();

    }

    @Override
    public void onSuccess(String url, String response) {
        // Both endpoints reply with a LoginResult; the only difference is that a failed
        // third-party login with code 0 leads to phone binding.
        if(url.equals("http://203.0.113.10:8080/marketshop/regist/threePartLogin")){
            LoginResult loginResult = GsonUtil.getGson().fromJson(response, LoginResult.class);
            if (loginResult.getMsg().equals("success")) {
                // The chat account is joined with "" to make a String; the LoginResult is passed
                // along so setLoginData can run once the chat login succeeds.
                loginHuanXin(loginResult.getHuanxinAccount()+"",loginResult.getHuanXinPassword(),loginResult);
            } else {
                T.showShort(loginResult.getResult());
                disMissLoadingDialog();
                if(loginResult.getCode() == 0){//code = 0 表示没有绑定手机号码或者账号不存在
                    //跳转到绑定手机号码的界面
                    ThreePartBindPhoneActivity.start(activity, threeLoginReq);
                }
            }
        } else if(url.equals("http://203.0.113.10:8080/marketshop/regist/login")){
            LoginResult loginResult = GsonUtil.getGson().fromJson(response, LoginResult.class);
            if (loginResult.getMsg().equals("success")) {
                loginHuanXin(loginResult.getHuanxinAccount()+"",loginResult.getHuanXinPassword(),loginResult);
            } else {
                T.showShort(loginResult.getResult());
                disMissLoadingDialog();
            }
        }

    }

    /**
     * 设置登录成功之后相关数据
     * @param loginResult
     */
    private void setLoginData(LoginResult loginResult){
        //用shareprefence存储登录账号密码
        if(threeLoginReq != null && !threeLoginReq.equals("")){
            // The third-party branch saves the openId and platform type (1, 2 or 3) from the last
            // authorization.
            SPUtil.saveData(activity, "SP_OPENID", threeLoginReq.getOpenId());
            SPUtil.saveData(activity, "SP_TYPE", threeLoginReq.getType());
        }else{
            // The account branch saves the phone number, which initView prefills next time, and
            // the hash of the password rather than the typed text.
            SPUtil.saveData(activity,"SP_LOGIN_NUM",num);
            SPUtil.saveData(activity,"SP_PWD",Md5Util.encrypt(pwd));
        }


        // The numeric uid is joined with "" to make a String before it is stored.
        CurUser.getCurUser().setPhone(loginResult.getPhone());
        CurUser.getInstance().setToken(loginResult.getToken());
        CurUser.getInstance().setUid(loginResult.getUid() + "");
        CurUser.getInstance().setUserName(loginResult.getUserName());
        CurUser.getInstance().setHeadimg(loginResult.getImg());
        CurUser.getInstance().setPersonalSign(loginResult.getPersonalSign());

    }


    @Override
    public void onDialogCancel() {
        //当网络请求dialog被取消时取消该次请求
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    /**
     * Delivered on the main thread, so calling finish() here is allowed even when the event was
     * posted from a chat SDK callback thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_LOGIN_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must follow the superclass call so the share SDK gets the result of the authorization
        // screen that getPlatformInfo opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // A new request is built for every authorization, so fields from an earlier platform
            // never carry over.
            threeLoginReq = new ThreeLoginReq();
            threeLoginReq.setImg(data.get("profile_image_url"));
            threeLoginReq.setSex(data.get("gender"));
            threeLoginReq.setUsername(data.get("screen_name"));
            // A platform outside these three leaves openId and type unset, but the request is
            // still sent.
            if (platform.equals(SHARE_MEDIA.QQ)) {//第三方登录来源 1.QQ 2.微信 3.微博
                threeLoginReq.setOpenId(data.get("openid"));
                threeLoginReq.setType("" + 1);
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                threeLoginReq.setOpenId(data.get("openid"));
                threeLoginReq.setType("" + 2);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                // SHARE_MEDIA.SINA returns its user id under "id", not "openid".
                threeLoginReq.setOpenId(data.get("id"));
                threeLoginReq.setType("" + 3);
            }

            // Sends the request at once; the reply comes back through onSuccess on the
            // threePartLogin branch.
            threeLogin(threeLoginReq);


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            L.w("错误" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before the posted background runnable has run.
        if (backGround != null) {
            backGround.recycle();
        }
        EventBus.getDefault().unregister(this);
        // Unregistering here matches the register() call in onCreate, so the bus no longer
        // delivers events to a destroyed activity.
        UMShareAPI.get(this).release();
    }
}
