// Stand-in for the red-packet SDK's com.easemob.redpacketsdk.bean.RedPacketInfo (a billing SDK that
// no registry serves): one packet, with the fields the red-packet UI reads.
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketInfo implements Parcelable {
    /** "SEND" or "RECEIVE". */
    public String messageDirect;
    public String fromUserId;
    public String fromNickName;
    public String fromAvatarUrl;
    public String toNickName;
    public String toAvatarUrl;
    public String redPacketGreeting;
    public String redPacketAmount;
    public String myAmount;
    /** "avg", "member" or another type. */
    public String redPacketType;
    /** 0 not taken, 1 taken, other: expired. */
    public int status;
    /** Time taken, in milliseconds. */
    public long date;

    public RedPacketInfo() {
    }

    protected RedPacketInfo(Parcel in) {
        messageDirect = in.readString();
        fromUserId = in.readString();
        fromNickName = in.readString();
        fromAvatarUrl = in.readString();
        toNickName = in.readString();
        toAvatarUrl = in.readString();
        redPacketGreeting = in.readString();
        redPacketAmount = in.readString();
        myAmount = in.readString();
        redPacketType = in.readString();
        status = in.readInt();
        date = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageDirect);
        dest.writeString(fromUserId);
        dest.writeString(fromNickName);
        dest.writeString(fromAvatarUrl);
        dest.writeString(toNickName);
        dest.writeString(toAvatarUrl);
        dest.writeString(redPacketGreeting);
        dest.writeString(redPacketAmount);
        dest.writeString(myAmount);
        dest.writeString(redPacketType);
        dest.writeInt(status);
        dest.writeLong(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };
}
