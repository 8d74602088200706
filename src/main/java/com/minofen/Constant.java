/*
 * Holds string keys shared across the app: broadcast action names, fixed usernames for list
 * entries such as new friends, groups, chat rooms and robots, values marking account conflict,
 * removal or ban, and a message attribute name, alongside those inherited from EaseConstant.
 */
package com.minofen;

public class Constant extends EaseConstant {
	// @formatter:off
	public final static String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	
	public final static String ACTION_GROUP_CHANAGED = "action_group_changed";
	
	public final static String NEW_FRIENDS_USERNAME = "item_new_friends";
	public final static String GROUP_USERNAME = "item_groups";
	public final static String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	
	/** 当前用户账号在其他设备登入时会收到此消息 */
	public static final String ACCOUNT_CONFLICT = "conflict";  
	/** 当前用户账号从服务器上删除时会收到此消息 */
	public static final String ACCOUNT_REMOVED = "account_removed";  
	/** 当前用户账号被封号时会收到此消息 */
	public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
	// @formatter:on

	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
}
