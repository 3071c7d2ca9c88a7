/*
 * Immutable request that switches one notification setting on or off, using two plain ints.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Sets one notification setting (configCode) on (configSwitch 1) or off (0).
 */
public class ToggleNotificationRequest extends ApiRequest {
    private int configCode;
    /**
     * Only 1 and 0 have a stated meaning, and nothing here rejects other values.
     */
    private int configSwitch;

    public ToggleNotificationRequest(int configCode, int configSwitch) {
        this.configCode = configCode;
        this.configSwitch = configSwitch;
    }

    public int getConfigCode() {
        return configCode;
    }

    public int getConfigSwitch() {
        return configSwitch;
    }
}
