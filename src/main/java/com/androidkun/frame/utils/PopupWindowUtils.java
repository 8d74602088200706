/*
 * Each show method inflates a layout, wraps it in the matching PopupWindow subclass with the
 * caller's data and callback, and shows it pinned to the bottom of the activity's decor view. The
 * birthday and remind-day pickers share popup_choose_date, the reason and giver pickers share
 * popup_choose_list, and order confirmation uses popup_order_submit. No window is returned to the
 * caller.
 */
package com.androidkun.frame.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.androidkun.frame.R;
import com.androidkun.frame.entity.PersentBean;
import com.androidkun.frame.entity.result.RemindPersenResult;
import com.androidkun.frame.entity.result.RemindTypeResult;
import com.androidkun.frame.view.popupwindow.ChooseBirthdayPopWindow;
import com.androidkun.frame.view.popupwindow.ChooseGiverPoPupwindow;
import com.androidkun.frame.view.popupwindow.ChooseRemindDayPopWindow;
import com.androidkun.frame.view.popupwindow.ChooseReseanPoPupwindow;
import com.androidkun.frame.view.popupwindow.OrderSubmitPoPupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示底部弹出的PopupWindow
 */
public class PopupWindowUtils {

    /**
     * 选择生日（年、月、日）
     */
    public static void showChooseBirthdayPopWindow(Activity activity, ArrayList<String> yearData, ArrayList<String> monthData,
                                                   ArrayList<String> dayData, ChooseBirthdayPopWindow.OnSelectResultCallBack callBack) {
        // Same layout as the remind-day picker; the two differ only in the PopupWindow class built
        // around it.
        View view = inflate(activity, R.layout.popup_choose_date);
        show(activity, new ChooseBirthdayPopWindow(view, yearData, monthData, dayData, callBack));
    }

    /**
     * 选择提醒日期（年、月、日）
     */
    public static void showChooseRemindDayPopWindow(Activity activity, ArrayList<String> yearData, ArrayList<String> monthData,
                                                    ArrayList<String> dayData, ChooseRemindDayPopWindow.OnSelectResultCallBack callBack) {
        View view = inflate(activity, R.layout.popup_choose_date);
        show(activity, new ChooseRemindDayPopWindow(view, yearData, monthData, dayData, callBack));
    }

    /**
     * 选择送礼原因
     */
    public static void showChooseRemindReseanPopWindow(Activity activity, String title, List<RemindTypeResult.DataBean> eventList,
                                                       ChooseReseanPoPupwindow.OnSelectResultCallBack callBack) {
        // The title and list are passed to the window unchanged.
        View view = inflate(activity, R.layout.popup_choose_list);
        show(activity, new ChooseReseanPoPupwindow(view, title, eventList, callBack));
    }

    /**
     * 选择送礼对象
     */
    public static void showChooseRemindGiverPopWindow(Activity activity, String title, List<RemindPersenResult.DataBean> giverList,
                                                      ChooseGiverPoPupwindow.OnSelectResultCallBack callBack) {
        // Shares the list layout with the reason picker but takes giver entries instead of event
        // types.
        View view = inflate(activity, R.layout.popup_choose_list);
        show(activity, new ChooseGiverPoPupwindow(view, title, giverList, callBack));
    }

    /**
     * 确认订单（数量、备注）
     */
    public static void showOrderSubmitPopWindow(Activity activity, PersentBean persentBean,
                                                OrderSubmitPoPupwindow.OnSelectResultCallBack callBack) {
        // The PersentBean is handed straight to the window, which receives the callback as well.
        View view = inflate(activity, R.layout.popup_order_submit);
        show(activity, new OrderSubmitPoPupwindow(view, persentBean, callBack));
    }

    private static View inflate(Activity activity, int layoutId) {
        // With a null root the layout's own layout_ params are ignored, so the PopupWindow decides
        // the size.
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    private static void show(Activity activity, PopupWindow popupWindow) {
        // The decor view must already be attached to a window; the popup then sits at the bottom
        // of the whole activity window with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
