/*
 * Carries the record ids to delete as a fastjson JSONArray kept by reference, so the caller's
 * later edits show through the getter.
 */
package com.pribetor.ouhe.api.request;

import com.alibaba.fastjson.JSONArray;
import com.pribetor.ouhe.api.ApiRequest;

/**
 * Deletes the user's @ records ids.
 */
public class MessageCenterAtDeleteApiRequest extends ApiRequest {
    private JSONArray ids;

    public MessageCenterAtDeleteApiRequest(JSONArray ids) {
        this.ids = ids;
    }

    public JSONArray getIds() {
        return ids;
    }
}
