package com.pribetor.ouhe.models;

/**
 * The state of an order (payStatus 1 = paid).
 */
public class PayRecord {
    private Integer payStatus;

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }
}
