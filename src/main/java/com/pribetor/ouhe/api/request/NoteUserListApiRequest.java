/*
 * Carries the id of the user whose notes are listed, while the page and size come from the
 * inherited paging fields.
 */
package com.pribetor.ouhe.api.request;

/**
 * One page of one user's notes.
 */
public class NoteUserListApiRequest extends PagedRequest {
    private String userId;

    /**
     * Leaves page and size at their int default of 0.
     */
    public NoteUserListApiRequest(String userId) {
        this.userId = userId;
    }

    /**
     * page must not be null, because it is unboxed through intValue().
     */
    public NoteUserListApiRequest(Long page, int size, String userId) {
        setPage(page.intValue());
        setSize(size);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
