/*
 * Lists the logged-in user's one-to-one chat conversations from the chat SDK's local store, below
 * a header row that opens the circles screen. A tap on a row opens that conversation in
 * ChatActivity. getData rebuilds the whole list from EMClient each time the fragment resumes,
 * becomes visible again, or is pulled to refresh; load-more is switched off. The friend-add,
 * friend-list and header actions each go through isLogin first, which shows a tip leading to
 * LoginActivity when nobody is logged in. Each row's name comes from the conversation's ext field,
 * which ChatActivity writes on entry, or else from the last message's userName attribute.
 */
package com.androidkun.frame.fragment.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.CirclesActivity;
import com.androidkun.frame.activity.chat.FrendAddActivity;
import com.androidkun.frame.activity.chat.FrendListActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.huanxing.activity.ChatActivity;
import com.androidkun.frame.utils.TipDialogUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天：会话列表，头部进入故事
 */
public class ChatFragment extends BaseFragment implements PullToRefreshListener, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it runs.
     */
    @BindView(R.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private View view;
    /**
     * Created with no rows in initView; getData supplies them.
     */
    private ConversationAdapter conversationAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Inflated with a null parent, so it has no container to attach to. Only lin_circles
        // inside it reacts to clicks, through this fragment's onClick.
        View headView = LayoutInflater.from(activity).inflate(R.layout.fragment_chat_head, null);
        headView.findViewById(R.id.lin_circles).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRecyclerView.setLayoutManager(linearLayoutManager);
        pullToRefreshRecyclerView.setPullRefreshEnabled(true);
        // Load-more is off, which matches the empty onLoadMore below.
        pullToRefreshRecyclerView.setLoadingMoreEnabled(false);
        pullToRefreshRecyclerView.addHeaderView(headView);
        // Starts with no data; onResume runs getData right after the view is created.
        conversationAdapter = new ConversationAdapter(activity, null);
        pullToRefreshRecyclerView.setAdapter(conversationAdapter);
        pullToRefreshRecyclerView.setPullToRefreshListener(this);
    }

    /**
     * 读取聊天会话（聊天室的会话不在此列）
     */
    public void getData() {
        List<EMConversation> conversations = new ArrayList<>();
        // getAllConversations returns a map, and its values are taken in the map's own order, so
        // the rows are not sorted by recency here.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only single-chat conversations that have a last message are kept, so other
            // conversation types and empty ones are skipped. This also guarantees that convert
            // never reads a null last message.
            if (conversation.getType() == EMConversation.EMConversationType.Chat && conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        conversationAdapter.setDatas(conversations);
    }

    /**
     * Reloads on every resume, so messages sent or received in ChatActivity show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * When tabs are switched by hiding and showing fragments, onResume does not run again, so the
     * list also reloads whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    /**
     * Returns true when CurUser reports a login. Otherwise it shows the not_login tip, whose
     * confirm opens LoginActivity with true, and returns false so the caller skips its action.
     */
    public boolean isLogin() {
        if (!CurUser.isLogin()) {
            TipDialogUtil.showTipDialog(getContext(), getContext().getString(R.string.not_login),
                    new TipDialogUtil.ShowTipDialogLinstener() {
                        @Override
                        public void sure() {
                            LoginActivity.start(getContext(), true);
                        }
                    });
            return false;
        } else {
            return true;
        }
    }

    /**
     * ButterKnife wires this to img_friend_add inside fragment_chat.
     */
    @OnClick(R.id.img_friend_add)
    public void img_friend_add() {
        if (isLogin()) {
            startActivity(new Intent(activity, FrendAddActivity.class));
        }
    }

    @OnClick(R.id.img_frendlist)
    public void img_frendlist() {
        if (isLogin()) {
            FrendListActivity.start(activity, false);
        }
    }

    /**
     * Handles the header's lin_circles, which lives in the header layout rather than the bound one
     * and so is wired by hand in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_circles:
                if (isLogin()) {
                    startActivity(new Intent(activity, CirclesActivity.class));
                }
                break;
        }
    }

    /**
     * getData reads local data synchronously, so the refresh indicator can be stopped right after
     * it returns.
     */
    @Override
    public void onRefresh() {
        getData();
        pullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 会话：对方名字（进入聊天时记在会话上，或随对方的消息带来）和最后一条消息，点击进入聊天
     */
    private static class ConversationAdapter extends BaseAdapter {

        ConversationAdapter(Context context, List<EMConversation> conversations) {
            super(context, R.layout.layout_chat_conversation_item, conversations);
        }

        /**
         * The last message must carry a text body for the EMTextMessageBody cast below to succeed.
         */
        @Override
        public void convert(ViewHolder holder, Object item) {
            final EMConversation conversation = (EMConversation) item;
            //未打开过的会话只有对方发来的消息，名字随消息带来
            final String userName = TextUtils.isEmpty(conversation.getExtField())
                    ? conversation.getLastMessage().getStringAttribute("userName", conversation.conversationId())
                    : conversation.getExtField();
            // When neither the ext field nor a userName attribute is set, the conversation id is
            // shown; for example, an empty ext and no attribute on a message from peer id x shows
            // x.
            holder.setText(R.id.text_conversation_name, userName);
            holder.setText(R.id.text_conversation_msg,
                    ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
            // The click passes the same userName shown on the row, so ChatActivity's title and the
            // ext field it writes match what the list displayed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", conversation.conversationId());
                    intent.putExtra("userName", userName);
                    context.startActivity(intent);
                }
            });
        }
    }
}
