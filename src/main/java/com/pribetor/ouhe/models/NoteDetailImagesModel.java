/*
 * Groups two independent image lists, one for the note body and one for its review; both are null
 * until set.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.List;

/**
 * The images of a note and of its review.
 */
public class NoteDetailImagesModel implements Serializable {
    /**
     * Java serialization of this object also writes each list, so the List implementation stored
     * here must itself be serializable or writeObject throws NotSerializableException.
     */
    private List<NoteDetailImageModel> content;
    private List<NoteDetailImageModel> review;

    public List<NoteDetailImageModel> getContent() {
        return content;
    }

    public void setContent(List<NoteDetailImageModel> content) {
        this.content = content;
    }

    public List<NoteDetailImageModel> getReview() {
        return review;
    }

    public void setReview(List<NoteDetailImageModel> review) {
        this.review = review;
    }
}
