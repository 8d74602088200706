// Stand-in for the red-packet UI library's com.easemob.redpacketui.utils.RPRedPacketUtil (the part of
// the library missing from this repo): the callback of the "open a packet" flow, and the sound played
// when a packet is opened (the device's notification sound).
package com.easemob.redpacketui.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

public class RPRedPacketUtil {
    public interface RPOpenPacketCallback {
        void onSuccess(String senderId, String senderNickname, String redPacketAmount);

        void showLoading();

        void hideLoading();

        void onError(String code, String message);
    }

    private static final RPRedPacketUtil instance = new RPRedPacketUtil();

    public static RPRedPacketUtil getInstance() {
        return instance;
    }

    public void playSound(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
