/*
 * Supplies a wheel's items by count, position, and reverse lookup from item to index.
 */
package com.androidkun.wheelviewlibrary.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
