/*
 * Bundles a note's list-level fields with its author (NoteUser), its match (NoteMatch) and a
 * Status, all through plain accessors. Unlike the Note* types it refers to, it does not implement
 * Serializable.
 */
package com.pribetor.ouhe.models;

/**
 * A note as the lists show it.
 */
public class NoteShortModel {
    /**
     * The boxed fields noteId, publishTime and price are null until set, while the int fields
     * below read 0, so a missing int value can't be told apart from a real 0.
     */
    private Long noteId;
    private String title;
    private String content;
    private Long publishTime;
    private Integer price;
    private int type;
    private int payback;
    /**
     * Boxed, so getIsOpen can return null; the pair getIsOpen and setIsOpen gives a bean property
     * named isOpen.
     */
    private Boolean isOpen;
    /**
     * An int, unlike isOpen, so it defaults to 0 rather than null.
     */
    private int isCollect;
    private int collectNumber;
    private Status state;
    private NoteUser user;
    private NoteMatch match;

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayback() {
        return payback;
    }

    public void setPayback(int payback) {
        this.payback = payback;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public Status getState() {
        return state;
    }

    public void setState(Status state) {
        this.state = state;
    }

    public NoteUser getUser() {
        return user;
    }

    public void setUser(NoteUser user) {
        this.user = user;
    }

    public NoteMatch getMatch() {
        return match;
    }

    public void setMatch(NoteMatch match) {
        this.match = match;
    }
}
