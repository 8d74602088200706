/*
 * Shows chat messages, one row per ChatRoomBean: the sender's name followed by " :", then the
 * message text. No click handling is attached.
 */
package com.androidkun.frame.adapter;

import android.content.Context;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.ChatRoomBean;

import java.util.List;

public class ChatRoomAdapter extends BaseAdapter {

    public ChatRoomAdapter(Context context, List<ChatRoomBean> chatRoomBeans) {
        super(context, R.layout.layout_chatroom_content_item, chatRoomBeans);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        ChatRoomBean chatRoomBean = (ChatRoomBean) item;

        holder.setText(R.id.text_user_name, chatRoomBean.getUserName() + " :");
        holder.setText(R.id.text_chat_content, chatRoomBean.getContent());
    }

}
