// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager, which no
// registry serves. Conversations live in memory, keyed by the peer's user name or the chat room id
// (a user and a room of the same id are two conversations).
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** The conversations are already in memory. */
    public void loadAllConversations() {
    }

    /** Keeps the message in the conversation of its receiver (a user or a chat room). */
    public void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type = message.chatType == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        getConversation(message.getTo(), type, true).add(message);
    }

    /** The conversation with this user or room; a new empty one when asked to create it, else null. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(type + ":" + id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(type + ":" + id, conversation);
        }
        return conversation;
    }

    /** Every conversation, keyed by its type and id. */
    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }
}
