package com.pribetor.ouhe.models;

import java.util.List;

/**
 * An answer that wraps one page of a paged list; the paging code reads the page from it.
 */
public interface PagedModel<T> {
    List<T> getPageList();
}
