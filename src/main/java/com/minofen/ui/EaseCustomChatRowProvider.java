package com.minofen.ui;

import android.widget.BaseAdapter;

import com.minofen.ui.chatrow.EaseChatRow;
import com.hyphenate.chat.EMMessage;

/**
 * Hook for app-defined chat row kinds, used by the list adapter passed to getCustomChatRow.
 */
public interface EaseCustomChatRowProvider {
	/**
     * 返回此种类型有多少个
     */
    int getCustomChatRowTypeCount();

    /**
     * 返回消息对应的Item类型
     * @param message
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * 获取item视图
     * @param message
     * @param position
     * @param adapter
     */
    EaseChatRow getCustomChatRow(EMMessage message, int position,
                                        BaseAdapter adapter);
}
