package com.pribetor.ouhe.models;

import java.util.List;

/**
 * One page of the community list: the posts, plus the notices and pinned posts shown above them.
 */
public class CommunityContensModel {
    private List<ArticleShortModel> content;
    private List<ArticleShortModel> notice;
    private List<ArticleShortModel> topContent;

    public List<ArticleShortModel> getContent() {
        return content;
    }

    public void setContent(List<ArticleShortModel> content) {
        this.content = content;
    }

    public List<ArticleShortModel> getNotice() {
        return notice;
    }

    public void setNotice(List<ArticleShortModel> notice) {
        this.notice = notice;
    }

    public List<ArticleShortModel> getTopContent() {
        return topContent;
    }

    public void setTopContent(List<ArticleShortModel> topContent) {
        this.topContent = topContent;
    }
}
