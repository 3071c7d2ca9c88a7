package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Pays for a note through a pay channel (code).
 */
public class NotePayRequest extends ApiRequest {
    private String code;
    private Long noteId;

    public NotePayRequest(String code, Long noteId) {
        this.code = code;
        this.noteId = noteId;
    }

    public String getCode() {
        return code;
    }

    public Long getNoteId() {
        return noteId;
    }
}
