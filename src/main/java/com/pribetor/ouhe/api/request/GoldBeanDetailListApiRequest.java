package com.pribetor.ouhe.api.request;

/**
 * One page of the user's gold (or red diamond) records.
 */
public class GoldBeanDetailListApiRequest extends PagedRequest {

    public GoldBeanDetailListApiRequest(int page, int size) {
        setPage(page);
        setSize(size);
    }
}
