package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The first size users the user follows, after the one whose key is key (0: from the start).
 */
public class FollowingListApiRequest extends ApiRequest {
    private int size;
    private Long key;

    public FollowingListApiRequest(int size, Long key) {
        this.size = size;
        this.key = key;
    }

    public int getSize() {
        return size;
    }

    public Long getKey() {
        return key;
    }
}
