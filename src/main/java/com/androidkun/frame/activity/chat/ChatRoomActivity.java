package com.androidkun.frame.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.ChatRoomAdapter;
import com.androidkun.frame.entity.ChatRoomBean;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.req.ChatRoomReq;
import com.androidkun.frame.entity.result.ChatRoomResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近聊天室
 */
public class ChatRoomActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.recycleview_chat_list)
    PullToRefreshRecyclerView recycleview_chat_list;
    @BindView(R.id.edit_send_msg)
    EditText edit_send_msg;
    @BindView(R.id.rel_content)
    RelativeLayout rel_content;

    private ChatRoomAdapter chatRoomAdapter;
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        ButterKnife.bind(this);
        roomId = getIntent().getStringExtra("roomId");
        chatRoomAdapter = new ChatRoomAdapter(activity, null);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_chat_list, chatRoomAdapter);
        showMessages();
    }

    public static void start(Context context, String roomId) {
        Intent starter = new Intent(context, ChatRoomActivity.class);
        starter.putExtra("roomId", roomId);
        context.startActivity(starter);
    }

    /**
     * 聊天室的消息，发送者名字随消息带来
     */
    private void showMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);
        List<ChatRoomBean> chatRoomBeans = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            ChatRoomBean chatRoomBean = new ChatRoomBean();
            chatRoomBean.setUserName(message.getStringAttribute("userName", message.getFrom()));
            chatRoomBean.setContent(((EMTextMessageBody) message.getBody()).getMessage());
            chatRoomBeans.add(chatRoomBean);
        }
        chatRoomAdapter.setDatas(chatRoomBeans);
        if (chatRoomBeans.size() > 0) {
            recycleview_chat_list.getLayoutManager().scrollToPosition(chatRoomAdapter.getItemCount());
        }
    }

    /**
     * 点击空白处收起键盘
     */
    @OnClick(R.id.activity_chat_room)
    public void activity_chat_room() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_send_msg.getWindowToken(), 0);
    }

    /**
     * 换一个聊天室
     */
    @OnClick(R.id.imgbtn_change_room)
    public void imgbtn_change_room() {
        ChatRoomReq chatRoomReq = new ChatRoomReq();
        chatRoomReq.setUid(CurUser.getCurUser().getUid());
        chatRoomReq.setCityName(CurUser.getCurUser().getLoactionInfo().getCity());
        chatRoomReq.setProvinceName(CurUser.getCurUser().getLoactionInfo().getProvince());
        chatRoomReq.setLatitude(CurUser.getCurUser().getLoactionInfo().getLatitude());
        chatRoomReq.setLongitude(CurUser.getCurUser().getLoactionInfo().getLongitude());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, URL.chatChangeRoom, chatRoomReq, this);
    }

    @OnClick(R.id.imgbtn_msg_send)
    public void imgbtn_msg_send() {
        String content = edit_send_msg.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            T.showShort("请输入消息");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("userName", CurUser.getCurUser().getUserName());
        EMClient.getInstance().chatManager().sendMessage(message);
        edit_send_msg.setText("");
        showMessages();
    }

    @Override
    public void startRequest(String url) {
        if (url.equals(URL.chatChangeRoom)) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals(URL.chatChangeRoom)) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals(URL.chatChangeRoom)) {
            ChatRoomResult chatRoomResult = GsonUtil.getGson().fromJson(data, ChatRoomResult.class);
            if (chatRoomResult.getMsg().equals("success")) {
                roomId = chatRoomResult.getChartRoomId();
                showMessages();
            } else {
                T.showShort(chatRoomResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
