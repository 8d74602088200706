/*
 * Serves wheel items straight from the list it was given, without copying, so later changes to
 * that list show on the next draw. indexOf returns -1 for items not in it.
 */
package com.androidkun.wheelviewlibrary.adapter;

import java.util.List;

/**
 * WheelAdapter over a list; the wheel shows each item's toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
