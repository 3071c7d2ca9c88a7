/*
 * Holds only the note's id, set once through the constructor and read by its getter.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * One note.
 */
public class NoteDetailApiRequest extends ApiRequest {
    private Long noteId;

    public NoteDetailApiRequest(Long noteId) {
        this.noteId = noteId;
    }

    public Long getNoteId() {
        return noteId;
    }
}
