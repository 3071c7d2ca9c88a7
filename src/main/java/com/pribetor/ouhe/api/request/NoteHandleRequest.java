package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Adds or removes a mark on a note: type 1 collect.
 */
public class NoteHandleRequest extends ApiRequest {
    private Long noteId;
    private int type;

    public NoteHandleRequest(Long noteId, int type) {
        this.noteId = noteId;
        this.type = type;
    }

    public Long getNoteId() {
        return noteId;
    }

    public int getType() {
        return type;
    }
}
