/*
 * Wraps a single emNo string behind a getter and setter; it is null until set.
 */
package com.velrafen.shop.entity;

//用于传递员工数据参数 员工emNo
public class StaffEmNo {
    private String emNo;

    public String getEmNo() {
        return emNo;
    }

    public void setEmNo(String emNo) {
        this.emNo = emNo;
    }
}
