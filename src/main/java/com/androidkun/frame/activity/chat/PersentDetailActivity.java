/*
 * Shows one user's profile and the actions allowed on it, chosen by the integer type passed to
 * start. onCreate has initView read uid and type from the intent and set which rows and which
 * button are visible. initData then posts the profile lookup, and onSuccess hands the parsed reply
 * to initMyData. initMyData fills the views and records userName and the avatar URL, which later
 * clicks reuse. Deleting a friend goes through a confirmation dialog and a second request, then an
 * EventBus broadcast and finish. The screen also subscribes to EventBus for remark-name changes,
 * so it registers in onCreate and unregisters in onDestroy.
 */
package com.androidkun.frame.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.ShowBigPictureActivity;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.MyDataResult;
import com.androidkun.frame.huanxing.activity.ChatActivity;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.minofen.ui.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own request callback and loading-dialog cancel listener. Both network calls
 * report back to the same startRequest, finishRequest and onSuccess, which tell them apart only by
 * comparing the URL string.
 */
public class PersentDetailActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.text_username)
    TextView text_username;
    @BindView(R.id.text_gg_num)
    TextView text_gg_num;
    @BindView(R.id.text_remark_name)
    TextView text_remark_name;
    @BindView(R.id.text_remark_name_next)
    TextView text_remark_name_next;
    @BindView(R.id.text_area)
    TextView text_area;
    @BindView(R.id.text_signature)
    TextView text_signature;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.text_age)
    TextView text_age;
    @BindView(R.id.rel_remark_name)
    RelativeLayout rel_remark_name;
    @BindView(R.id.rel_clear_chat_cache)
    RelativeLayout rel_clear_chat_cache;
    @BindView(R.id.rel_delete_frend)
    RelativeLayout rel_delete_frend;
    @BindView(R.id.btn_send_msg)
    Button btn_send_msg;
    @BindView(R.id.text_story_title)
    TextView text_story_title;
    /**
     * Gets at most one full avatar URL, added when the profile arrives with a non-empty image
     * path. Until then, or if there is no image, tapping the head does nothing.
     */
    private List<String> imagePath = new ArrayList<>();
    /**
     * Overwritten in initView from the "uid" extra, so it becomes null if the caller passed none.
     */
    private String uid = "";
    /**
     * Set only when the profile reply succeeds. Before that, the chat and circle screens receive
     * an empty name.
     */
    private String userName = "";
    //页面类型  1: 我的故事   2: 好友(发消息)   3: 加好友   4: 仅查看
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy, or the bus keeps holding this finished
        // activity as a subscriber.
        EventBus.getDefault().register(this);
        // initView must run first because initData branches on type and sends uid, and both are
        // read from the intent in initView.
        initView();
        initData();
    }

    private void initData() {
        User user = new User();
        // For a friend (type 2) the request carries the viewer's own id as uid and the viewed user
        // as buid. Every other type, including -1, sends the viewed id as uid with an empty buid.
        if (type == 2)
        {
            user.setUid(CurUser.getCurUser().getUid());
            user.setBuid(uid);
        }
        else
        {
            user.setUid(uid);
            user.setBuid("");
        }

        // The reply is matched in onSuccess by this exact URL string. startRequest and
        // finishRequest also compare against it to show and hide the loading dialog.
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/getOneUser", user, this);
    }

    private void initView() {
        uid = getIntent().getStringExtra("uid");
        // A missing extra gives -1, which matches no branch below except the else. There the
        // friend rows are hidden but the button keeps whatever visibility the layout gives it.
        type = getIntent().getIntExtra("type",-1);

        // Default title; only type 1 replaces it below.
        text_story_title.setText("TA的故事");
        if(type == 2)
        {
            text_remark_name.setVisibility(View.VISIBLE);
            rel_remark_name.setVisibility(View.VISIBLE);
            rel_clear_chat_cache.setVisibility(View.VISIBLE);
            rel_delete_frend.setVisibility(View.VISIBLE);
            btn_send_msg.setVisibility(View.VISIBLE);
            btn_send_msg.setText("发消息");
        }else
            {
                text_remark_name.setVisibility(View.GONE);
                rel_remark_name.setVisibility(View.GONE);
                rel_delete_frend.setVisibility(View.GONE);
                rel_clear_chat_cache.setVisibility(View.GONE);
                // Types 1 and 4 hide the button, and type 3 shows it relabelled. The click handler
                // still treats every non-2 type as add-friend.
                if (type == 1)
                {
                    btn_send_msg.setVisibility(View.GONE);
                    text_story_title.setText("我的故事");
                }else if(type == 3)
                {
                    btn_send_msg.setVisibility(View.VISIBLE);
                    btn_send_msg.setText("加好友");
                }else if (type == 4)
                {
                    btn_send_msg.setVisibility(View.GONE);
                }
            }
    }

    @OnClick(R.id.img_head)
    public void img_head() {
        // Prevents opening the picture viewer with an empty list, either before the profile
        // arrives or when it has no image.
        if (imagePath.size() > 0) {
            ShowBigPictureActivity.start(activity, imagePath, 0);
        }
    }

    @OnClick(R.id.rel_remark_name)
    public void rel_remark_name() {
        // The viewed user's uid becomes the buid of the remark screen. Its success event comes
        // back to refreshData here.
        RemarkNameActivity.start(activity, uid);
    }

    @OnClick(R.id.rel_goto_circle)
    public void rel_goto_circle() {
        // userName is still empty if this is tapped before the profile request succeeds.
        CirClesUserActivity.start(activity ,uid ,userName );
    }


    @OnClick(R.id.rel_delete_frend)
    public void rel_delete_frend() {
        // The request is sent only from sure(), so dismissing the dialog sends nothing.
        TipDialogUtil.showTipDialog(activity, "确定删除好友吗？", new TipDialogUtil.ShowTipDialogLinstener() {
            @Override
            public void sure() {
                deleteFrend();
            }
        });
    }

    private void deleteFrend() {
        User user = new User();
        user.setUid(CurUser.getCurUser().getUid());
        // The viewed user's id travels in the username field, with the viewer's own id as uid.
        user.setUsername(uid);

        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/chat/addBlackList", user, this);
    }

    //发消息或加好友
    @OnClick(R.id.btn_send_msg)
    public void btn_send_msg() {
        // Type 2 opens a chat with this user. Any other type, even one whose button was hidden,
        // goes to the friend-add screen with the fixed argument 2.
        if(type == 2)
        {
            //去聊天界面
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("userId", uid);
            intent.putExtra("userName", userName);
            activity.startActivity(intent);
        }else
            {
                FrendAddSendActivity.start(activity, uid, 2);
            }
    }

    /**
     * uid 要查看的用户id     type  页面类型
     *
     * @param context
     */
    public static void start(Context context, String uid, int type) {
        Intent starter = new Intent(context, PersentDetailActivity.class);
        starter.putExtra("uid", uid);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void startRequest(String url) {
        // Only the two URLs this screen sends toggle the dialog. The address string must be kept
        // identical here, in finishRequest, in onSuccess and at the request sites.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/getOneUser") ||
                url.equals("http://203.0.113.10:8080/marketshop/chat/addBlackList")) {
            showLoadingDialog(this);
        }
    }

    @OnClick(R.id.rel_clear_chat_cache)
    public void rel_clear_chat_cache() {
        // Confirming only posts a TYPE_CLEAR_HISTORY event. Nothing in this class removes chat
        // data itself.
        String message = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(activity, null, message, null, new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_CLEAR_HISTORY));
                }
            }
        }, true).show();
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/getOneUser") ||
                url.equals("http://203.0.113.10:8080/marketshop/chat/addBlackList")) {
            // Mirrors startRequest so the dialog it opened is always closed for the same two URLs.
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String exception) {

    }

    @Override
    public void onSuccess(String url, String result) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/getOneUser")) {
            // Views are filled only when msg is exactly "success". Any other reply leaves the
            // screen blank without a message.
            MyDataResult myDataResult = GsonUtil.getGson().fromJson(result, MyDataResult.class);
            if (myDataResult.getMsg().equals("success")) {
                initMyData(myDataResult.getData());
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/chat/addBlackList")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(result, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                T.showShort("删除好友成功");
                // The broadcast lets other subscribers react to the deletion before finish()
                // closes this profile. This class's own refreshData ignores the type.
                EventMessage eventMessage = new EventMessage(EventMessage.TYPE_DELEDE_FREND_SUCCESS);
                EventBus.getDefault().post(eventMessage);
                finish();
            } else {
                // On failure the server's result text is shown and the screen stays open.
                T.showShort(baseResult.getResult());
            }
        }
    }

    private void initMyData(MyDataResult.DataBean data) {
        // The relative image path is appended to the server base. The load is attempted even for
        // an empty path, but only a non-empty one is kept for the big-picture viewer.
        GlideUtils.disPlay(activity, "http://203.0.113.10:8080/marketshop/" + data.getImg(), img_head);
        if (!TextUtils.isEmpty(data.getImg())) {
            imagePath.add("http://203.0.113.10:8080/marketshop/" + data.getImg());
        }
        text_username.setText(data.getUsername());
        // Cached for btn_send_msg and rel_goto_circle, which pass it on.
        userName = data.getUsername();
        // Any value other than the exact male string, including an empty one, shows the girl icon.
        if (data.getSex().equals("男")) {
            img_sex.setImageResource(R.drawable.icon_sex_boy);
        } else {
            img_sex.setImageResource(R.drawable.icon_sex_girl);
        }
        // Concatenating with an empty string converts the age to a String before it is shown.
        text_age.setText(data.getAge() + "");
        text_gg_num.setText("GG号：  " + data.getGgNo());
        // The remark is written in both places in the same form that refreshData later uses, so
        // both labels stay in step.
        text_remark_name.setText("备注：  " + data.getRemark());
        text_remark_name_next.setText(data.getRemark());
        text_area.setText(data.getArea());
        text_signature.setText(data.getPersonalSign());
    }

    @Override
    public void onDialogCancel() {
        // Closing the loading dialog cancels the activity's pending requests, so onSuccess will
        // not run for them.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Only remark-name changes are handled. The clear-history and delete-friend events this
        // screen posts reach it too, but fall through unchanged.
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_MODIFY_REMARK_NAME:
                text_remark_name.setText("备注：  " + eventMessage.getData());
                // The cast relies on RemarkNameActivity setting the remark String as the event
                // data.
                text_remark_name_next.setText((String) eventMessage.getData());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further events are delivered to the destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
