/*
 * Runs the second step of sign-up. It reads the phone number and verification code from the Intent
 * extras "phone" and "code", collects a nickname and a password typed twice, validates them, and
 * posts a RegisterReq carrying the password passed through Md5Util.encrypt. OkHttpUtil's lifecycle
 * callbacks show and hide a loading dialog for the registration URL, and cancelling the dialog
 * cancels requests tied to this activity. On a "success" reply, the returned number and the phone
 * go into CurUser and SPUtil, LoginActivity starts and this screen finishes. A background bitmap
 * sampled to the view size is decoded after layout and recycled in onDestroy.
 */
package com.androidkun.frame.activity.login;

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
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.result.RegisterResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.ImageUtils;
import com.androidkun.frame.utils.Md5Util;
import com.androidkun.frame.utils.SPUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class RegisterNextActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.edit_register_nickname)
    EditText edit_register_nickname;
    @BindView(R.id.edit_register_pwd)
    EditText edit_register_pwd;
    @BindView(R.id.edit_register_pwd_next)
    EditText edit_register_pwd_next;
    @BindView(R.id.btn_register_next)
    Button btn_register_next;
    /**
     * Kept in fields because onSuccess needs the phone and the plain password after the request
     * returns, to store them in CurUser.
     */
    private String phone;
    private String pwd;
    private Bitmap backGround;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next);
        ButterKnife.bind(this);
        final View contentView = findViewById(R.id.activity_register_next);
        // Posted so the decode runs after layout, when contentView reports its real width and
        // height for sampling; before layout a view's size is zero.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                backGround = ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.img_login_background, contentView.getWidth(), contentView.getHeight());
                BitmapDrawable bd = new BitmapDrawable(backGround);
                contentView.setBackgroundDrawable(bd);
            }
        });
        initView();
    }

    private void initView() {
        CommUtils.checkEditextsContent(btn_register_next, edit_register_nickname, edit_register_pwd, edit_register_pwd_next);
    }

    @OnClick(R.id.imgbtn_back)
    public void imgbtn_back() {
        finish();
    }

    @OnClick(R.id.btn_register_next)
    public void btn_register_next() {
        phone = getIntent().getStringExtra("phone");
        String nickName = edit_register_nickname.getText().toString().trim();
        pwd = edit_register_pwd.getText().toString().trim();
        String repwd = edit_register_pwd_next.getText().toString().trim();
        // A request is sent only when every check passes; the code extra goes into the request as
        // read and is not examined by checkEditData.
        if (checkEditData(phone, nickName, pwd, repwd)) {
            RegisterReq registerReq = new RegisterReq();
            registerReq.setPhone(phone);
            registerReq.setValidateNum(getIntent().getStringExtra("code"));
            registerReq.setPassword(Md5Util.encrypt(pwd));
            registerReq.setUsername(nickName);
            OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/reg", registerReq, this);
        }
    }

    /**
     * The checks run in order and stop at the first failure, each passing one message to
     * T.showShort and returning false. An empty phone, which comes from the Intent rather than a
     * field, also finishes the activity. Example: nickname "abc", pwd "abc123" and repwd "abc124"
     * fail at the equality check before any length rule is reached. An accepted password must
     * satisfy FormatCheckUtils.passwordFormat and be 6 to 16 characters long, and a nickname may
     * have at most 12 characters.
     */
    private boolean checkEditData(String phone, String nickName, String pwd, String repwd) {
        if (TextUtils.isEmpty(phone)) {
            T.showShort("手机号码为空");
            finish();
            return false;
        } else if (TextUtils.isEmpty(nickName)) {
            T.showShort("请输入昵称");
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            T.showShort("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(repwd)) {
            T.showShort("请输入确认密码");
            return false;
        } else if (!pwd.equals(repwd)) {
            T.showShort("两次密码输入不一致");
            return false;
        } else if (nickName.length() > 12) {
            T.showShort("用户昵称过长");
            return false;
        } else if (!FormatCheckUtils.passwordFormat(pwd)) {
            T.showShort("密码格式错误");
            return false;
        } else if (pwd.length() > 16 || pwd.length() < 6) {
            T.showShort("密码格式错误");
            return false;
        }
        return true;
    }

    @Override
    public void startRequest(String url) {
        // Only the registration URL drives the dialog, so other URLs reported to this callback
        // leave it alone.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/reg")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/reg")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String response) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/reg")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        RegisterResult registerResult = GsonUtil.getGson().fromJson(response, RegisterResult.class);
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/reg")) {
            // A reply counts as success only when getMsg equals "success" exactly; any other value
            // passes getResult to T.showShort, and the user stays on this screen.
            if (registerResult.getMsg().equals("success")) {
                CurUser.getInstance().setGgNo(registerResult.getGgNo());
                CurUser.getInstance().setPhone(phone);
                // The stored password is the same Md5Util.encrypt value that was sent, and the
                // plain password's length is stored separately.
                CurUser.getInstance().setPassword(Md5Util.encrypt(pwd));
                CurUser.getInstance().setPwdlength(pwd.length());
                SPUtil.saveData(activity, "SP_PHONE", phone);
                SPUtil.saveData(activity, "SP_GGNUM", registerResult.getGgNo());
                T.showShort("注册成功");
                LoginActivity.start(this, false);
                finish();
            } else {
                T.showShort(registerResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Passes the same activity object that was given to requestData.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // backGround is still null when onDestroy runs before the posted decode has run.
        if (backGround != null) {
            backGround.recycle();
        }
    }
}
