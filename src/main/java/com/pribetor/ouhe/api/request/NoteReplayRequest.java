package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;
import java.util.List;

/**
 * The author's review of a note after the match, with the uploaded images' URLs.
 */
public class NoteReplayRequest extends ApiRequest {
    private Long noteId;
    private String summary;
    private List<String> images;

    public NoteReplayRequest(Long noteId, String summary, List<String> images) {
        this.noteId = noteId;
        this.summary = summary;
        this.images = images;
    }

    public Long getNoteId() {
        return noteId;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getImages() {
        return images;
    }
}
