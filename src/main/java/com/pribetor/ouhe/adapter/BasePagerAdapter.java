/*
 * Supplies a ViewPager with a count taken from an internal list, and removes pages as plain views.
 * instantiateItem is left to the PagerAdapter default, so a subclass provides the page.
 * destroyItem and isViewFromObject both expect the object it returns to be that page's View.
 */
package com.pribetor.ouhe.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用pageAdapter
 */
public class BasePagerAdapter<T> extends PagerAdapter {
    private List<T> dataList = new ArrayList<>();

    public BasePagerAdapter() {
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * The elements are copied into the existing list, so the list returned by getDataList stays
     * the same object.
     */
    public void setDataList(List<T> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * 解决adapter数据不刷新的问题
     */
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager destroy and rebuild all its pages on
        // notifyDataSetChanged, so setDataList is reflected on pages already shown.
        return POSITION_NONE;
    }
}
