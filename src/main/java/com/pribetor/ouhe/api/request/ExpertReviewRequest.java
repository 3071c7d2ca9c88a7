package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Applies to become a certified expert, with the reason.
 */
public class ExpertReviewRequest extends ApiRequest {
    private String reason;

    public ExpertReviewRequest(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
