package com.pribetor.ouhe.api.request;

/**
 * The users one user follows; with atStatus, only those whose @ setting is atStatus (0: may
 * be @-mentioned).
 */
public class MyFocusListApiRequest extends PagedKeyRequest<Long> {
    private String userId;
    private Integer atStatus;

    public MyFocusListApiRequest(String userId) {
        this.userId = userId;
    }

    public MyFocusListApiRequest(String userId, int atStatus) {
        this.userId = userId;
        this.atStatus = atStatus;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getAtStatus() {
        return atStatus;
    }
}
