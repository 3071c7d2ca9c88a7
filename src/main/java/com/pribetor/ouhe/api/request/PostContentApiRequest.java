/*
 * Immutable request set in a single constructor call. The images must already be uploaded, because
 * only their URLs travel with the title and text.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

import java.util.List;

/**
 * Publishes a community post: its title, text and the uploaded images' URLs.
 */
public class PostContentApiRequest extends ApiRequest {
    private String title;
    private String content;
    /**
     * Stored as passed, so the caller's list is shared with this request, not copied.
     */
    private List<String> imageUrls;

    public PostContentApiRequest(String title, String content, List<String> imageUrls) {
        this.title = title;
        this.content = content;
        this.imageUrls = imageUrls;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
