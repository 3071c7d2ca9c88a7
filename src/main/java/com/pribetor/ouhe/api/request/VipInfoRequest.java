package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The user's VIP state for one service (vipType 0: the general VIP).
 */
public class VipInfoRequest extends ApiRequest {
    private int vipType;

    public VipInfoRequest(int vipType) {
        this.vipType = vipType;
    }

    public int getVipType() {
        return vipType;
    }
}
