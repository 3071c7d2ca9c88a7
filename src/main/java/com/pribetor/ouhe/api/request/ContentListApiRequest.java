package com.pribetor.ouhe.api.request;

/**
 * One page of the articles of one kind (type 1 技术资讯, 2 欧指, 3 亚指).
 */
public class ContentListApiRequest extends PagedRequest {
    private int type;

    public ContentListApiRequest(int type, int page, int size) {
        this.type = type;
        setPage(page);
        setSize(size);
    }

    public int getType() {
        return type;
    }
}
