package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The replies under one floor (layerId, the floor's reply id): size replies after the one whose
 * id is key (null: from the start), in sort order ("asc" or "desc").
 */
public class ContentReplyDetailListApiRequest extends ApiRequest {
    private long layerId;
    private String sort;
    private Long key;
    private int size;

    public ContentReplyDetailListApiRequest(long layerId, String sort, Long key, int size) {
        this.layerId = layerId;
        this.sort = sort;
        this.key = key;
        this.size = size;
    }

    public long getLayerId() {
        return layerId;
    }

    public String getSort() {
        return sort;
    }

    public Long getKey() {
        return key;
    }

    public int getSize() {
        return size;
    }
}
