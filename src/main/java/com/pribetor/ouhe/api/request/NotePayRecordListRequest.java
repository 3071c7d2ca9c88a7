package com.pribetor.ouhe.api.request;

/**
 * One page of the purchases of one of the user's notes.
 */
public class NotePayRecordListRequest extends PagedRequest {
    private long matchNoteId;

    public NotePayRecordListRequest(long matchNoteId, int page, int size) {
        this.matchNoteId = matchNoteId;
        setPage(page);
        setSize(size);
    }

    public long getMatchNoteId() {
        return matchNoteId;
    }
}
