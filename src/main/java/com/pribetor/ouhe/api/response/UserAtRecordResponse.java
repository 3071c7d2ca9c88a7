/*
 * Wraps the answer for the @-me list in Model. Model exposes its records through PagedModel, so
 * code written against that interface can read each page without knowing the record type.
 */
package com.pribetor.ouhe.api.response;

import com.pribetor.ouhe.bean.UserAtRecord;
import com.pribetor.ouhe.models.PagedModel;

import java.util.List;

/**
 * The answer of the @-me list.
 */
public class UserAtRecordResponse {
    /**
     * One page of @-me records.
     */
    public static class Model implements PagedModel<UserAtRecord> {
        /**
         * Null when the answer holds no list, so a reader should check before iterating.
         */
        private List<UserAtRecord> pageList;

        @Override
        public List<UserAtRecord> getPageList() {
            return pageList;
        }

        public void setPageList(List<UserAtRecord> pageList) {
            this.pageList = pageList;
        }
    }
}
