/*
 * Holds the message ids to delete in one fastjson JSONArray, kept as passed in and returned by the
 * getter.
 */
package com.pribetor.ouhe.api.request;

import com.alibaba.fastjson.JSONArray;
import com.pribetor.ouhe.api.ApiRequest;

/**
 * Deletes the user's messages ids.
 */
public class MessageCenterDeleteApiRequest extends ApiRequest {
    private JSONArray ids;

    public MessageCenterDeleteApiRequest(JSONArray ids) {
        this.ids = ids;
    }

    public JSONArray getIds() {
        return ids;
    }
}
