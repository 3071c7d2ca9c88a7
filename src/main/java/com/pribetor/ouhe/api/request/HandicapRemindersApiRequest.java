/*
 * Declares no fields of its own beyond what ApiRequest holds.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Today's recommended matches.
 */
public class HandicapRemindersApiRequest extends ApiRequest {

    public HandicapRemindersApiRequest() {
    }
}
