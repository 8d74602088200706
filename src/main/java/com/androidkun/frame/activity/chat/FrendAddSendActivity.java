/*
 * Lets the user write a short note and send it as a friend request to the uid passed in the
 * starting intent. Tapping the top bar's right button posts the note with the current user as
 * visitor. On success the screen closes after acting on the type extra: type 1 opens
 * FrendAddActivity and type 2 posts an add-friend event on the default EventBus. A failed result
 * keeps the screen open and shows the server's result text.
 */
package com.androidkun.frame.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.ChatReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送添加好友的纸条
 */
public class FrendAddSendActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener{
    @BindView(R.id.edit_pager_send)
    EditText edit_pager_send;
    @BindView(R.id.topbar_send_paper)
    TopBar topBar;
    /**
     * Follow-up action chosen by the caller for after a successful send. It is -1 when no extra
     * was given, and then neither action runs.
     */
    private int type=-1;
    private String toUid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_paper_send);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Supplies toUid and type as extras. FrendAddResultActivity passes type 1.
     */
    public static void start(Context context,String toUid,int type) {
        Intent starter = new Intent(context, FrendAddSendActivity.class);
        starter.putExtra("toUid",toUid);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    private void initView() {
        // The extras are read before the listener is set, so they are in place before any send can
        // happen.
        type = getIntent().getIntExtra("type",-1);
        toUid = getIntent().getStringExtra("toUid");
        topBar.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                // Emptiness is tested on the raw text, while the note that is sent is the trimmed
                // text.
                if (TextUtils.isEmpty(edit_pager_send.getText().toString())){
                    T.showShort("纸条内容不能为空");
                }else{
                    addFrend(edit_pager_send.getText().toString().trim());
                }
            }
        });
    }

    private void addFrend(String text) {
        ChatReq chatReq = new ChatReq();
        // The current user is the visitor and toUid is the visited one. This is the reverse of the
        // validate request in FrendAddResultActivity.
        chatReq.setVisitUid(CurUser.getCurUser().getUid());
        chatReq.setVisitedUid(toUid);
        chatReq.setContent(text);
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/chat/visitFriend",chatReq,this);
    }

    @Override
    public void startRequest(String url) {
        // Only the send request shows and later dismisses the loading dialog.
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/visitFriend")){
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/visitFriend")){
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/visitFriend")){
            final BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            if (baseResult.getMsg().equals("success")){
                T.showShort("发送成功，等待对方验证");
                // finish() follows the type branch, so for type 1 the add menu opens and this
                // screen closes in the same step.
                if (type==1){
                    startActivity(new Intent(this,FrendAddActivity.class));
                }else if (type==2){
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_ADD_FREND));
                }else if (type==3){
                }
                finish();
            }else{
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
