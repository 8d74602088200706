/*
 * Carries an int type code and an optional payload between screens over EventBus, so that a
 * subscriber can switch on getType and cast getData to whatever that event sends. The TYPE_
 * constants are the shared set of codes. Each one must stay unique, because subscribers tell
 * events apart only by this int.
 */
package com.androidkun.frame.entity;

/**
 * EventBus 通信信息封装类
 */

public class EventMessage {

    /**
     * Values jump from 0x01 to 0x65 and are not declared in order, since 0x76 appears further
     * down, so check the whole list for a free value before adding one.
     */
    public static final int TYPE_LOGIN_SUCCESS = 0x01;//登录成功
    public static final int TYPE_ADDRESS_PROVINCE = 0x65;//地址省选择
    public static final int TYPE_ADDRESS_CITY = 0x66;//地址市选择
    public static final int TYPE_ADDRESS_AREA = 0x67;//地址区选择
    public static final int TYPE_ADDRESS_PROVINCE_CITY = 0x68;//地址省和市选择返回到添加地址页面
    public static final int TYPE_ADDRESS_RESULT = 0x69;//地址选择返回到添加地址页面结果
    public static final int TYPE_ADD_ADDRESS = 0x6A;//添加同一地址
    public static final int TYPE_MODIFY_USER_DATA = 0x6B;//修改完个人资料
    public static final int TYPE_MODIFY_USER_IMG = 0x6C;//选择完修改用户照片
    public static final int TYPE_MODIFY_REMARK_NAME = 0x6D;//修改完备注名

    public static final int TYPE_DELEDE_FREND_SUCCESS = 0x6E;//删除好友成功
    public static final int TYPE_CIRCLES_CHOOSE_LOC = 0x6F;//选择地点
    public static final int TYPE_CIRCLES_PERMISSION = 0x70;//选择权限
    public static final int TYPE_FESTIVAL_DELETE = 0x71;//纪念日删除
    public static final int TYPE_BIRTHDAY_DELETE = 0x72;//生日删除
    public static final int TYPE_OTHER_DELETE = 0x73;//其他删除
    public static final int TYPE_CHOOSE_FREND = 0x74;//选择好友
    public static final int TYPE_SEND_CIRCLE = 0x75;//发表说说
    public static final int TYPE_ADD_FREND = 0x77;//添加好友成功
    public static final int TYPE_REFRESH_ADD_FREND = 0x78;//添加好友刷新
    public static final int TYPE_FESTIVAL_ADD = 0x79;//纪念日添加
    public static final int TYPE_BIRTHDAY_ADD = 0x7a;//生日添加
    public static final int TYPE_OTHER_ADD = 0x7b;//其他添加
    public static final int TYPE_FESTIVAL_MODIFY = 0x7c;//纪念日修改
    public static final int TYPE_BIRTHDAY_MODIFY = 0x7d;//生日修改
    public static final int TYPE_OTHER_MODIFY = 0x7e;//其他修改
    public static final int TYPE_REMIND_ADD = 0x7f;//提醒添加
    public static final int TYPE_REMIND_DELETE = 0x80;//提醒删除
    public static final int TYPE_REMIND_MODIFY = 0x81;//提醒修改

    /**
     * Declared out of order, it fills 0x76 between TYPE_SEND_CIRCLE at 0x75 and TYPE_ADD_FREND at
     * 0x77.
     */
    public static final int TYPE_CLEAR_HISTORY = 0x76;//清空历史搜索

    public static final int TYPE_PAY_SUCCESS = 0x82;//支付成功
    public static final int TYPE_PAY_FAIL = 0x83;//支付失败
    public static final int TYPE_PAY_CANCEL = 0x84;//取消支付

    public static final int TYPE_SELECT_ADDRESS = 0x85;//选择地址成功，跳转到提交订单

    /**
     * Defaults to 0 when the empty constructor is used, and 0 matches none of the constants above.
     */
    private int type;
    /**
     * An untyped payload whose real class depends on the event type, so the receiver must cast it.
     * It is null when the event is built with the empty or one-argument constructor.
     */
    private Object data;

    public EventMessage() {
    }

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
