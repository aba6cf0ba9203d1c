package com.sysatec.vtsp.views.wheel;

/**
 * Adapter interface for wheel
 */
public interface WheelAdapter<T> {

    /**
     * 数组size
     */
    int getItemsCount();

    /**
     * 从数组中取出第几个item
     *
     * @param index the item index
     * @return the wheel item represented at the given index
     */
    T getItem(int index);

    /**
     * 数组中该对象的下标
     */
    int indexOf(T o);

}
