package com.pribetor.ouhe.api;

import com.pribetor.ouhe.api.request.PagedRequest;

/**
 * One page of a list that takes no other field.
 */
public class PageRequest extends PagedRequest {

    public PageRequest() {
    }
}
