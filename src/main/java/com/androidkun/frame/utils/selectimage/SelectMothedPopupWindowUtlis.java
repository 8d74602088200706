/*
 * Builds a full-width, wrap-height SelectMothedPopupWindow from popup_select_mothed, sets the
 * result callback, shows it and returns it. The two entry points differ only in whether a list of
 * already chosen paths is passed on to the window.
 */
package com.androidkun.frame.utils.selectimage;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.frame.R;
import com.androidkun.frame.utils.selectimage.view.SelectMothedPopupWindow;

import java.util.List;

/**
 * 弹出选择图片方式（拍照、相册）的窗口；调用的Activity须把onActivityResult转给返回的窗口
 */
public class SelectMothedPopupWindowUtlis {

    /**
     * @param parent 弹窗所在页面的任一View
     * @param num    最多可选的图片数
     */
    public static SelectMothedPopupWindow showPopupWindow(Activity activity, View parent, int num, OnSelectPictureResult onSelectPictureResult) {
        SelectMothedPopupWindow popupWindow = new SelectMothedPopupWindow(activity, num,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, inflate(activity));
        // The callback is set before the window is shown, so it is already in place when the user
        // can first pick.
        return show(popupWindow, parent, onSelectPictureResult);
    }

    /**
     * @param selectedList 已选的图片路径，拍照所得会加入这个列表
     */
    public static SelectMothedPopupWindow showPopupWindow(Activity activity, View parent, int num, List<String> selectedList,
                                                          OnSelectPictureResult onSelectPictureResult) {
        SelectMothedPopupWindow popupWindow = new SelectMothedPopupWindow(activity, num, selectedList,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, inflate(activity));
        return show(popupWindow, parent, onSelectPictureResult);
    }

    private static View inflate(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.popup_select_mothed, null);
    }

    private static SelectMothedPopupWindow show(SelectMothedPopupWindow popupWindow, View parent, OnSelectPictureResult onSelectPictureResult) {
        popupWindow.setOnSelectPictureResult(onSelectPictureResult);
        // Gravity.BOTTOM with no offset places the window at the bottom of the window that holds
        // parent, not just below parent.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * 返回选中图片的路径
     */
    public interface OnSelectPictureResult {
        void picturePath(List<String> paths);
    }
}
