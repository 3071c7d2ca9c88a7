package com.pribetor.ouhe.api.request;

/**
 * One page of the posts of the users the user follows.
 */
public class FollowingContentListApiRequest extends PagedRequest {

    public FollowingContentListApiRequest() {
    }
}
