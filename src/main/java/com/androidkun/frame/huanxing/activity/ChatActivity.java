/*
 * Shows and sends one-to-one text messages with the account passed as userId, and titles the
 * screen with the userName from the intent. onCreate registers with EventBus, then initView sets
 * up the message list and send button. initData then fetches or creates the conversation and
 * writes userName into its ext field for the conversation list. showMessages rebuilds every row
 * from the stored messages on entry, after each send and after a clear-history event, scrolling to
 * the newest. onDestroy unregisters from EventBus.
 */
package com.androidkun.frame.huanxing.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.adapter.ChatRoomAdapter;
import com.androidkun.frame.entity.ChatRoomBean;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单聊：与userId（环信账号）的消息
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    private TopBar topbar_chat;
    private RecyclerView recycleview_chat;
    private EditText edit_chat_msg;
    private ChatRoomAdapter chatAdapter;
    private String userId;
    private String userName;
    private EMConversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Registers for events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both extras are read before initView, which puts userName in the title, and before
        // initData, which needs userId.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        initView();
        initData();
    }

    private void initView() {
        topbar_chat = (TopBar) findViewById(R.id.topbar_chat);
        topbar_chat.setTitle(userName);
        topbar_chat.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                //好友资料（可清空聊天记录）
                PersentDetailActivity.start(activity, userId, 2);
            }
        });
        recycleview_chat = (RecyclerView) findViewById(R.id.recycleview_chat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview_chat.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatRoomAdapter(this, null);
        recycleview_chat.setAdapter(chatAdapter);
        edit_chat_msg = (EditText) findViewById(R.id.edit_chat_msg);
        findViewById(R.id.btn_chat_send).setOnClickListener(this);
    }

    private void initData() {
        // The true flag creates the conversation when none exists yet, so conversation is non-null
        // for showMessages and for the send path.
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);
        //会话列表显示对方的名字
        conversation.setExtField(userName);
        showMessages();
    }

    private void showMessages() {
        List<ChatRoomBean> chatRoomBeans = new ArrayList<>();
        // Senders are told apart by their from field. A message from userId gets userName, and any
        // other message gets the logged-in user's name, so with peer b the list [from b, from me]
        // becomes [userName, own name].
        for (EMMessage message : conversation.getAllMessages()) {
            ChatRoomBean chatRoomBean = new ChatRoomBean();
            chatRoomBean.setUserName(userId.equals(message.getFrom()) ? userName : CurUser.getCurUser().getUserName());
            // Every stored message must have a text body for this cast.
            chatRoomBean.setContent(((EMTextMessageBody) message.getBody()).getMessage());
            chatRoomBeans.add(chatRoomBean);
        }
        chatAdapter.setDatas(chatRoomBeans);
        // Scrolls only when there is a row to scroll to; with three messages this goes to position
        // 2.
        if (chatRoomBeans.size() > 0) {
            recycleview_chat.scrollToPosition(chatRoomBeans.size() - 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chat_send:
                String content = edit_chat_msg.getText().toString();
                // Input of only spaces is refused by the trimmed check, but non-blank input is
                // sent untrimmed, spaces included.
                if (TextUtils.isEmpty(content.trim())) {
                    T.showShort("请输入消息");
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, userId);
                //对方的会话列表显示发送者的名字
                message.setAttribute("userName", CurUser.getCurUser().getUserName());
                EMClient.getInstance().chatManager().sendMessage(message);
                // The input is cleared without waiting for a delivery result, and the list is then
                // rebuilt from the local conversation.
                edit_chat_msg.setText("");
                showMessages();
                break;
        }
    }

    /**
     * TYPE_CLEAR_HISTORY 清空聊天记录（好友资料页）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Any other event type is ignored.
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_CLEAR_HISTORY:
                // Clears the local history first, so the redraw that follows shows an empty list
                // and skips the scroll.
                conversation.clearAllMessages();
                showMessages();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
