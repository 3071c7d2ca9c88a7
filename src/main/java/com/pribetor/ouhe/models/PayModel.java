/*
 * Pairs a body string with a pay record id, both plain text through accessors.
 */
package com.pribetor.ouhe.models;

/**
 * An order made at the payment channel.
 */
public class PayModel {
    private String bodyStr;
    private String payRecordId;

    public String getBodyStr() {
        return bodyStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }

    public String getPayRecordId() {
        return payRecordId;
    }

    public void setPayRecordId(String payRecordId) {
        this.payRecordId = payRecordId;
    }
}
