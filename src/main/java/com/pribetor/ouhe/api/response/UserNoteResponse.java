/*
 * Wraps the answer for the notification list in Model. Model implements PagedModel, so generic
 * page-reading code gets the UserNoteItem list through getPageList.
 */
package com.pribetor.ouhe.api.response;

import com.pribetor.ouhe.bean.UserNoteItem;
import com.pribetor.ouhe.models.PagedModel;

import java.util.List;

/**
 * The answer of the notification list.
 */
public class UserNoteResponse {
    /**
     * One page of notifications.
     */
    public static class Model implements PagedModel<UserNoteItem> {
        /**
         * Null when the answer holds no list, so a reader should check before iterating.
         */
        private List<UserNoteItem> pageList;

        @Override
        public List<UserNoteItem> getPageList() {
            return pageList;
        }

        public void setPageList(List<UserNoteItem> pageList) {
            this.pageList = pageList;
        }
    }
}
