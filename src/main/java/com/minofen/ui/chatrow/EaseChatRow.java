package com.minofen.ui.chatrow;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One row of the chat message list; app-defined kinds come from EaseCustomChatRowProvider.
 */
public abstract class EaseChatRow extends LinearLayout {

    /**
     * There is no no-argument constructor, so subclasses must call this one.
     */
    public EaseChatRow(Context context) {
        super(context);
    }
}
