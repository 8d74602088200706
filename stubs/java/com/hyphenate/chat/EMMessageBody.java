// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMMessageBody, which no
// registry serves.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
