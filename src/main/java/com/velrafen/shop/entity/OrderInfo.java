package com.velrafen.shop.entity;

import java.util.List;

/**
 * One page of orders: the total count, the page count and the rows.
 */
public class OrderInfo {
    private int total;
    private int pageCount;
    private List<OrderRows> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<OrderRows> getRows() {
        return rows;
    }

    public void setRows(List<OrderRows> rows) {
        this.rows = rows;
    }
}
