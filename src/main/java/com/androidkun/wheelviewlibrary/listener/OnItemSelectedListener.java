/*
 * Callback that is told the index of the item that was selected.
 */
package com.androidkun.wheelviewlibrary.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
