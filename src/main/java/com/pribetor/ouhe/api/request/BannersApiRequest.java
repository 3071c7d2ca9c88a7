package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The banners shown at one place in the app (the home page asks with 2).
 */
public class BannersApiRequest extends ApiRequest {
    private int position;

    public BannersApiRequest(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
