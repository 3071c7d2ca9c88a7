/*
 * Names whose replies to list and leaves paging to PagedKeyRequest, keyed here by Long.
 */
package com.pribetor.ouhe.api.request;

/**
 * The replies of one user.
 */
public class MyContentReplyListApiRequest extends PagedKeyRequest<Long> {
    private String userId;

    public MyContentReplyListApiRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
