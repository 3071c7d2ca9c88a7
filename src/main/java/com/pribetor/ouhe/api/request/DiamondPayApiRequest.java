package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Buys a note with the user's red diamonds.
 */
public class DiamondPayApiRequest extends ApiRequest {
    private Long noteId;

    public DiamondPayApiRequest(Long noteId) {
        this.noteId = noteId;
    }

    public Long getNoteId() {
        return noteId;
    }
}
