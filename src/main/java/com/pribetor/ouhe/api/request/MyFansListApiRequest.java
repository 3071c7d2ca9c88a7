/*
 * Has no fields; only the Long-keyed paging of PagedKeyRequest applies.
 */
package com.pribetor.ouhe.api.request;

/**
 * The user's followers.
 */
public class MyFansListApiRequest extends PagedKeyRequest<Long> {

    public MyFansListApiRequest() {
    }
}
