/*
 * Collects a feedback text and a contact value and posts them to the server. A tap on the top
 * bar's right button trims both fields. Only when both are non-empty does sendAdvice build an
 * AdviceReq and hand it to OkHttpUtil, with this activity as the RequestCallBack. The request
 * callbacks show and hide a loading dialog, and cancelling that dialog cancels the activity's
 * requests. onSuccess parses the reply as a BaseResult and clears both fields when its msg is
 * "success".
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
import com.androidkun.frame.entity.req.AdviceReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * @Describe：意见反馈页面
 */

public class AdviceSendActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {


    /**
     * Assigned by the generated binding during ButterKnife.bind in onCreate; null before that call
     * and after unbind.
     */
    @BindView(R.id.edit_help_contact)
    EditText edit_help_contact;
    @BindView(R.id.edit_help_content)
    EditText edit_help_content;
    @BindView(R.id.topbar_help)
    TopBar topbar_help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must run after setContentView so the views can be found, and before initView, which
        // dereferences topbar_help.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        topbar_help.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                String content = edit_help_content.getText().toString().trim();
                String contact = edit_help_contact.getText().toString().trim();

                // Both values were trimmed, so whitespace-only input counts as empty; either field
                // being empty blocks the request.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(contact)) {
                    T.showShort("请完善信息");
                } else {
                    sendAdvice(content, contact);
                }

            }
        });
    }

    private void sendAdvice(String content, String contact) {
        AdviceReq adviceReq = new AdviceReq();
        adviceReq.setContent(content);
        // The contact value is carried in the request's account field.
        adviceReq.setAccount(contact);
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/feedBack/addOne", adviceReq, this);
    }



    @Override
    public void startRequest(String url) {
        // Passes this activity as the dialog's cancel listener, so cancelling the dialog reaches
        // onDialogCancel.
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
        // Handles only replies for the same URL used in sendAdvice; replies for any other URL are
        // ignored.
        if (url.equals("http://203.0.113.10:8080/marketshop/feedBack/addOne")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            // After a "success" reply both fields are emptied, so a repeated tap is stopped by the
            // empty check until new text is typed; any other msg passes the server's result text
            // to T.showShort.
            if (baseResult.getMsg().equals("success")) {
                T.showShort("意见反馈成功");
                edit_help_content.setText("");
                edit_help_contact.setText("");
            } else {
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Asks OkHttpUtil to cancel requests started with this activity; finishRequest is then
        // responsible for hiding the dialog.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);

    }
}
