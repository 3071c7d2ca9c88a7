package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The author's new title and text for a note that is not yet open.
 */
public class NoteEditRequest extends ApiRequest {
    private Long noteId;
    private String title;
    private String content;

    public NoteEditRequest(Long noteId, String title, String content) {
        this.noteId = noteId;
        this.title = title;
        this.content = content;
    }

    public Long getNoteId() {
        return noteId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
