/*
 * Adds the user id to the key-based paging of PagedKeyRequest, whose key type here is Long.
 */
package com.pribetor.ouhe.api.request;

/**
 * The posts of one user.
 */
public class MyContentListApiRequest extends PagedKeyRequest<Long> {
    private String userId;

    public MyContentListApiRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
