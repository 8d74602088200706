// Stand-in for the red-packet UI library's com.easemob.redpacketui.utils.TimeUtils (the part of the
// library missing from this repo).
package com.easemob.redpacketui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
