package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * A request for the size items after (NEXT) or before (PREV) the item whose key is key; a null key
 * asks from the start.
 */
public class PagedKeyRequest<Key> extends ApiRequest {

    public enum Type {
        NEXT, PREV
    }

    private Key key;
    private int size;
    private Type type;

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /** Whether the list also loads what comes before its first item. */
    public boolean enableBefore() {
        return false;
    }
}
