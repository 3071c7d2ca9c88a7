package com.pribetor.ouhe.api.request;

/**
 * One page of the triangle (黄金之阵) matches of a day: type 2 today, 1 yesterday.
 */
public class HuangJinZhiZhenApiRequest extends PagedRequest {
    private int type;

    public HuangJinZhiZhenApiRequest(int type, Integer page, int size) {
        this.type = type;
        setPage(page);
        setSize(size);
    }

    public int getType() {
        return type;
    }
}
