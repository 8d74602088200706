/*
 * Callback that is handed an object when a dismissal occurs.
 */
package com.androidkun.wheelviewlibrary.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
