package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Pays money (cents) for a price (payConfigId) through a pay channel (code); sourceType 2 with
 * sourceId rewards that item, -1 buys for the user.
 */
public class PayRequest extends ApiRequest {
    private String code;
    private Integer payConfigId;
    private Long payMoney;
    private Integer sourceType;
    private Long sourceId;

    public PayRequest(String code, Integer payConfigId, Long payMoney, Integer sourceType, Long sourceId) {
        this.code = code;
        this.payConfigId = payConfigId;
        this.payMoney = payMoney;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    public String getCode() {
        return code;
    }

    public Integer getPayConfigId() {
        return payConfigId;
    }

    public Long getPayMoney() {
        return payMoney;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Long getSourceId() {
        return sourceId;
    }
}
