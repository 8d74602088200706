// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager, which no
// registry serves: the chat service in memory. Each account has its own conversations with users,
// keyed by the peer's user name; a message sent to a user lands in the sender's conversation with
// the receiver and in the receiver's conversation with the sender. A chat room's conversation
// belongs to the room, and every account that opens the room shares it.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private static final Map<String, EMConversation> rooms = new HashMap<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** The conversations are already in memory. */
    public void loadAllConversations() {
    }

    /** Delivers the message: to its chat room, or to both the sender's and the receiver's conversations. */
    public void sendMessage(EMMessage message) {
        if (message.chatType == EMMessage.ChatType.ChatRoom) {
            getConversation(message.getTo(), EMConversation.EMConversationType.ChatRoom, true).add(message);
        } else {
            getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).add(message);
            EMClient.getInstance().chatManager(message.getTo())
                    .getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).add(message);
        }
    }

    /** The conversation with this user or room; a new empty one when asked to create it, else null. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> all = type == EMConversation.EMConversationType.ChatRoom ? rooms : conversations;
        EMConversation conversation = all.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            all.put(id, conversation);
        }
        return conversation;
    }

    /** This account's conversations with users, keyed by the peer's user name. */
    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }
}
