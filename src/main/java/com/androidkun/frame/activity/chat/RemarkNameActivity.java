/*
 * Lets the user set a remark name for another user identified by buid. Tapping the top bar's right
 * button rejects empty input; otherwise it sends the trimmed text with the current user's id. On a
 * success reply the screen closes and broadcasts a TYPE_MODIFY_REMARK_NAME event carrying the new
 * name, which PersentDetailActivity uses to update its remark labels.
 */
package com.androidkun.frame.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class RemarkNameActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.edit_remark_name)
    EditText edit_remark_name;

    /**
     * Read from the "buid" extra in initView; null if start was not used to open the screen.
     */
    private String buid;
    /**
     * onSuccess puts this stored value, not the current edit text, into the event, so later edits
     * during the request are not broadcast.
     */
    private String remark = ""; // 记录请求的备注名
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        buid = getIntent().getStringExtra("buid");
        topbar.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                // Empty input shows a prompt and sends nothing; otherwise the text is trimmed
                // before sending.
                if (CommUtils.checkEdtiTextEmpty(edit_remark_name)) {
                    T.showShort("请输入备注");
                } else {
                    addRemark(edit_remark_name.getText().toString().trim());
                }
            }
        });
    }


    /**
     * buid 被备注的用户id
     *
     * @param context
     */
    public static void start(Context context, String buid) {
        Intent starter = new Intent(context, RemarkNameActivity.class);
        starter.putExtra("buid", buid);
        context.startActivity(starter);
    }


    private void addRemark(String remark) {
        // Stored before the request so onSuccess can report the exact name that was sent.
        this.remark = remark;
        //修改备注
        ChatReq chatReq = new ChatReq();
        chatReq.setUid(CurUser.getCurUser().getUid());
        chatReq.setBuid(buid);
        chatReq.setRemark(remark);
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/chat/updateRemark", chatReq, this);
    }

    @Override
    public void startRequest(String url) {
        // Shown for any URL without checking, because this screen sends only one request.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String exception) {

    }

    @Override
    public void onSuccess(String url, String result) {
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/updateRemark")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(result, BaseResult.class);
            // Only a msg of exactly "success" closes the screen; otherwise the server's result
            // text is shown and the user can retry.
            if (baseResult.getMsg().equals("success")) {
                T.showShort("修改备注成功");
                // finish() only schedules the close, so the event below is still posted.
                // Subscribers get the remark as a String in its data.
                finish();

                EventMessage eventMessage = new EventMessage(EventMessage.TYPE_MODIFY_REMARK_NAME);
                eventMessage.setData(remark);
                EventBus.getDefault().post(eventMessage);
            } else {
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Closing the loading dialog cancels the pending update, so no success event is posted for
        // it.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
