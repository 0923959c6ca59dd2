/*
 * Sorts NotifyMsg items newest first by negating the natural comparison of their getNowDate
 * values; any other type fails the cast.
 */
package com.velrafen.shop.utils;

import com.velrafen.shop.entity.NotifyMsg;

import java.util.Comparator;

public class SortbyTime implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        NotifyMsg p1= (NotifyMsg) o1;
        NotifyMsg p2= (NotifyMsg) o2;
        // 按时间倒序
        int flag= p1.getNowDate().compareTo(p2.getNowDate());
        return -flag;
    }

}
