package com.pribetor.ouhe.api.request;

/**
 * One page of the forum's posts. sort: 0 by publish time, 1 by reply time. type: 0 all,
 * 1 the best (精华), 2 the user's collected posts.
 */
public class CommunityContentListApiRequest extends PagedRequest {
    private int sort;
    private int type;

    public CommunityContentListApiRequest(int sort, int type) {
        this.sort = sort;
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }
}
