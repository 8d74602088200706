/*
 * Gives greenrobot EventBus a precomputed list of subscriber methods so registering these classes
 * needs no reflective scan of their methods. The static block fills SUBSCRIBER_INDEX once, when
 * the class loads, with one SimpleSubscriberInfo per activity or fragment class. EventBus calls
 * getSubscriberInfo with the class being registered and uses the returned method list for it.
 * Every entry declares a single method taking EventMessage and delivered on the main thread, named
 * either refreshData or getEventBusEvents. The index only takes effect once it is added through
 * the EventBus builder.
 */
package com.raldefen.eventbus;

import com.androidkun.frame.entity.EventMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the subscriber's Class object; written only during static initialization and only
     * read afterwards, so lookups from different threads need no locking.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Arguments are the subscriber class, the shouldCheckSuperclass flag, and its methods;
        // EventBus finds each method by this name and the EventMessage parameter type, so renaming
        // the method or changing its parameter without updating the string breaks registration of
        // that class.
        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.me.setting.MyDataActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getEventBusEvents", EventMessage.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN makes EventBus call refreshData on the Android main thread, directly
        // when the event is posted from the main thread and otherwise through a main-thread
        // handler.
        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.index.MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.login.ThreePartBindPhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.presentdetail.DetailSimpleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        // Three entries, this one, MyDataActivity and AddShippingAddressActivity, use
        // getEventBusEvents as the method name; the rest use refreshData, and each string must
        // match the method each class actually declares.
        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.me.address.SelectAreaActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getEventBusEvents", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.me.remind.NewRemindActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.circles.CircleMineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.chat.NearPersentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.circles.CircleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.chat.FrendListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.index.PresentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.remind.RemindRecentlyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.me.address.AddShippingAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getEventBusEvents", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.chat.CirclesSendActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.remind.RemindFestivalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.chat.PersentDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.me.address.SelectShoppingAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.index.MapFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.order.PaymentDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.remind.RemindBirthdayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.fragment.remind.RemindOtherFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.login.RegisterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        // Classes from different packages share this one table; a new subscriber class needs its
        // own putIndex call here or EventBus will not find it in the index.
        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.huanxing.activity.ChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.order.SubmitOrdersActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.androidkun.frame.activity.me.remind.RemindDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", EventMessage.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces any earlier entry, so a class listed twice keeps only its last
     * SubscriberInfo.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not in the table, and EventBus then looks in its other
        // indexes or falls back to scanning that class by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
