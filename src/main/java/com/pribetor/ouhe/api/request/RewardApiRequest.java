package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Rewards an item (sourceId; type 1 a post, 2 a note) with red diamonds at a price (payConfigId).
 */
public class RewardApiRequest extends ApiRequest {
    private Long sourceId;
    private Integer type;
    private Integer payConfigId;

    public RewardApiRequest(Long sourceId, Integer type, Integer payConfigId) {
        this.sourceId = sourceId;
        this.type = type;
        this.payConfigId = payConfigId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getPayConfigId() {
        return payConfigId;
    }
}
