package com.pribetor.ouhe.api.request;

/**
 * One page of the user's messages (or @ records).
 */
public class MessageCenterListApiRequest extends PagedRequest {

    public MessageCenterListApiRequest() {
    }
}
