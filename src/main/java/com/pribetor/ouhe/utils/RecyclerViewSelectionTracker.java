/*
 * Keeps a selected flag per position for a RecyclerView adapter and notifies the adapter of each
 * change so the row redraws. An optional key filter marks items as preselected lazily: isSelected,
 * and so also getSelection and getSelectionKey, move matching positions into the flag array the
 * first time they are checked. Selection is stored by position, not by key, so it applies to
 * whatever item now sits at each index of the data list.
 */
package com.pribetor.ouhe.utils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RecyclerViewSelectionTracker<K, T extends RecyclerViewSelectionTracker.KeyProvider<K>> {

    private RecyclerView.Adapter mAdapter;
    private List<T> mData;
    /**
     * Positions that were never stored read as false.
     */
    private SparseBooleanArray selectArray = new SparseBooleanArray();
    private List<K> filter;

    /**
     * filter runs after the fields are assigned because it calls cancelAll, which walks mData and
     * notifies mAdapter.
     */
    public RecyclerViewSelectionTracker(RecyclerView.Adapter adapter, List<T> data, List<K> filter){
        if (adapter == null || data == null){
            throw new IllegalArgumentException();
        }

        this.mAdapter = adapter;
        this.mData = data;
        filter(filter);
    }

    public RecyclerViewSelectionTracker(RecyclerView.Adapter adapter, List<T> data){
        this(adapter, data, null);
    }

    /**
     * Flips the flag and returns the new state; the first click on an unselected row returns true.
     */
    public boolean click(int position) {
        selectArray.put(position, !selectArray.get(position));
        mAdapter.notifyItemChanged(position);
        return selectArray.get(position);
    }

    /** Flips one position, as click does. */
    public boolean toggle(int position) {
        return click(position);
    }

    /**
     * Clears everything first, including any pending filter. Clicking a row that is already
     * selected returns true again, because cancelAll deselects it before the flip.
     */
    public boolean singleClick(int position){
        cancelAll();
        return click(position);
    }

    /**
     * Notifies the adapter only on a real change, so repeated calls cause no redraw.
     */
    public void select(int position){
        if (!selectArray.get(position)){
            selectArray.put(position, true);
            mAdapter.notifyItemChanged(position);
        }
    }

    public void deselect(int position){
        if (selectArray.get(position)){
            selectArray.put(position, false);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Always clears the current selection. A null or empty list leaves the filter null, because
     * cancelAll has already cleared it.
     */
    public void filter(List<K> filter){
        cancelAll();

        if (filter == null || filter.isEmpty()){
            return;
        }
        // Copied into a LinkedList because isSelected removes keys as they match; the caller's
        // list is left unchanged.
        this.filter = new LinkedList<>(filter);
    }

    public boolean isSelected(int position){
        if (filter != null){
            // Each filter key is used once. The first position checked whose key matches becomes
            // selected, and later positions with an equal key do not.
            int index = filter.indexOf(mData.get(position).getKey());
            if (index > -1){
                filter.remove(index);
                selectArray.put(position, true);
            }
        }
        return selectArray.get(position);
    }

    public void selectAll(){
        for (int i = 0; i < mData.size(); i++) {
            select(i);
        }
    }

    public void cancelAll(){
        this.filter = null;
        for (int i = 0; i < mData.size(); i++) {
            deselect(i);
        }
    }

    public void reverse(){
        for (int i = 0; i < mData.size(); i++) {
            click(i);
        }
    }

    /**
     * Calls isSelected on every position first, so pending filter keys become selections before
     * collecting. The size check skips flags left for positions past the end of a list that has
     * shrunk.
     */
    public ArrayList<K> getSelectionKey(){
        for (int i = 0; i < mData.size(); i++) {
            isSelected(i);
        }

        ArrayList<K> keys = new ArrayList<>();
        for (int i = 0; i < selectArray.size(); i++) {
            if (selectArray.valueAt(i) && selectArray.keyAt(i) < mData.size()){
                keys.add(mData.get(selectArray.keyAt(i)).getKey());
            }
        }
        return keys;
    }

    public ArrayList<T> getSelection(){
        for (int i = 0; i < mData.size(); i++) {
            isSelected(i);
        }

        ArrayList<T> selections = new ArrayList<>();
        for (int i = 0; i < selectArray.size(); i++) {
            if (selectArray.valueAt(i) && selectArray.keyAt(i) < mData.size()){
                selections.add(mData.get(selectArray.keyAt(i)));
            }
        }
        return selections;
    }

    /**
     * Returns the keys that isSelected has not matched yet, or an immutable empty list when no
     * filter is active.
     */
    public List<K> getFilter() {
        if (filter == null){
            return Collections.emptyList();
        }
        return filter;
    }

    public interface KeyProvider<K>{

        K getKey();

    }

}
