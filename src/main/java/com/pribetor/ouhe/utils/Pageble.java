/*
 * Tracks paging state for incremental loading: a fixed page size, the next page number and the
 * running count of loaded rows. add moves both counters forward only after a non-empty batch, and
 * reset returns to the initial page for a fresh load.
 */
package com.pribetor.ouhe.utils;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class Pageble {

    private static final int DEFAULT_PAGE = 0;

    private static final int DEFAULT_SIZE = 20;

    //每次查询的的数目
    private final int mSize;

    //查询的页面
    private AtomicInteger mPage;

    //初始页, 初始化时起作用
    private final int mInitPage;

    //add 方法中添加数据表项时候用
    private AtomicInteger mOffset;

    public Pageble() {
        this(DEFAULT_PAGE, DEFAULT_SIZE);
    }

    /**
     * The offset starts at initPage * size; for example, initial page 2 with size 20 begins at
     * offset 40.
     */
    public Pageble(int initPage, int size) {
        mInitPage = initPage;
        mSize = size;
        mPage = new AtomicInteger(mInitPage);
        mOffset = new AtomicInteger(mInitPage * size);
    }

    public void reset() {
        mPage = new AtomicInteger(mInitPage);
        mOffset = new AtomicInteger(mInitPage * mSize);
    }

    /**
     * The page grows by one per batch, but the offset grows by the real batch size. Starting from
     * page 0, a short batch of 7 gives page 1 and offset 7. A null or empty batch changes nothing
     * and returns false.
     */
    public boolean add(Collection coll) {
        if (coll == null || coll.isEmpty()) {
            return false;
        }
        mPage.addAndGet(1);
        mOffset.addAndGet(coll.size());
        return true;
    }

    public int getSize() {
        return mSize;
    }

    public int getPage() {
        return mPage.get();
    }

    public int getOffset() {
        return mOffset.get();
    }

    @Override
    public String toString() {
        return "Pageble{" +
                "mSize=" + mSize +
                ", mPage=" + mPage +
                ", mOffset=" + mOffset +
                '}';
    }
}
