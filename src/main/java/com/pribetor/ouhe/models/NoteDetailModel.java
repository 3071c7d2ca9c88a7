/*
 * Serializable bean for one note's detail, holding its text, counters, price and purchase flags
 * plus nested user, match, viewpoint, image and status objects. Getters hand back stored values as
 * they are, with a single exception for the reward count. isPurchased, isOpen, isClosed, isFree
 * and isOwner each have two getter and setter pairs, with and without the Is prefix, and both
 * pairs read and write the same field. toString prints every field.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * Java serialization of a note succeeds only when the nested objects it holds are serializable
 * too, or null.
 */
public class NoteDetailModel implements Serializable {
    private Long noteId;
    private Long publishTime;
    private String title;
    private String content;
    private String review;
    /**
     * Counts such as browseCount, purchasedNumber and collectNumber are Integer wrappers, so a
     * missing count is null rather than 0.
     */
    private Integer browseCount;
    private Long closingExpire;
    private Integer price;
    /**
     * Backs both getPurchased/setPurchased and getIsPurchased/setIsPurchased, so a write through
     * either pair is visible through the other.
     */
    private Boolean isPurchased;
    private Integer purchasedNumber;
    private NoteMatchViewpoints viewpoints;
    private NoteUser user;
    private NoteMatch match;
    private Boolean isOpen;
    private Boolean isClosed;
    private Boolean isFree;
    private Boolean isOwner;
    private Status state;
    private Integer payback;
    private NoteDetailImagesModel images;
    /**
     * Primitive, so an absent value reads as 0 rather than null, unlike every other field here.
     */
    private int type;
    /**
     * isCollect and isReward are Integer flags rather than Boolean, so they carry numeric values
     * and may be null.
     */
    private Integer isCollect;
    private Integer collectNumber;
    private Integer isReward;
    private Integer rewardNumber;

    /**
     * Returns null when the field was never set, and unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public Integer getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(Integer collectNumber) {
        this.collectNumber = collectNumber;
    }

    public Integer getIsReward() {
        return isReward;
    }

    public void setIsReward(Integer isReward) {
        this.isReward = isReward;
    }

    /**
     * The only getter that substitutes a default: a stored null reads as 0, while a stored 5 reads
     * as 5.
     */
    public Integer getRewardNumber() {
        return rewardNumber == null ? 0 : rewardNumber;
    }

    /**
     * Storing null is allowed; getRewardNumber then reports 0, so a cleared count and a zero count
     * look alike.
     */
    public void setRewardNumber(Integer rewardNumber) {
        this.rewardNumber = rewardNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the Boolean object, which may be null, and using it directly in a condition unboxes
     * it and throws on null.
     */
    public Boolean getPurchased() {
        return isPurchased;
    }

    public void setPurchased(Boolean purchased) {
        isPurchased = purchased;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public Boolean getClosed() {
        return isClosed;
    }

    public void setClosed(Boolean closed) {
        isClosed = closed;
    }

    public Boolean getFree() {
        return isFree;
    }

    public void setFree(Boolean free) {
        isFree = free;
    }

    public Boolean getOwner() {
        return isOwner;
    }

    public void setOwner(Boolean owner) {
        isOwner = owner;
    }

    public Integer getPayback() {
        return payback;
    }

    public void setPayback(Integer payback) {
        this.payback = payback;
    }

    public void setImages(NoteDetailImagesModel images) {
        this.images = images;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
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

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    public Long getClosingExpire() {
        return closingExpire;
    }

    public void setClosingExpire(Long closingExpire) {
        this.closingExpire = closingExpire;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Boolean getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(Boolean purchased) {
        isPurchased = purchased;
    }

    public Integer getPurchasedNumber() {
        return purchasedNumber;
    }

    public void setPurchasedNumber(Integer purchasedNumber) {
        this.purchasedNumber = purchasedNumber;
    }

    public NoteMatchViewpoints getViewpoints() {
        return viewpoints;
    }

    public void setViewpoints(NoteMatchViewpoints viewpoints) {
        this.viewpoints = viewpoints;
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

    public Boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Boolean open) {
        isOpen = open;
    }

    public Boolean getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(Boolean closed) {
        isClosed = closed;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(Boolean free) {
        isFree = free;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean owner) {
        isOwner = owner;
    }

    public Status getState() {
        return state;
    }

    public void setState(Status state) {
        this.state = state;
    }

    public NoteDetailImagesModel getImages() {
        return images;
    }

    /**
     * Builds the string from every field, quoting string fields and rendering nested objects with
     * their own toString; null fields print as null.
     */
    @Override
    public String toString() {
        return "NoteDetailModel{" +
                "noteId=" + noteId +
                ", publishTime=" + publishTime +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", review='" + review + '\'' +
                ", browseCount=" + browseCount +
                ", closingExpire=" + closingExpire +
                ", price=" + price +
                ", isPurchased=" + isPurchased +
                ", purchasedNumber=" + purchasedNumber +
                ", viewpoints=" + viewpoints +
                ", user=" + user +
                ", match=" + match +
                ", isOpen=" + isOpen +
                ", isClosed=" + isClosed +
                ", isFree=" + isFree +
                ", isOwner=" + isOwner +
                ", state=" + state +
                ", payback=" + payback +
                ", images=" + images +
                ", type=" + type +
                ", isCollect=" + isCollect +
                ", collectNumber=" + collectNumber +
                ", isReward=" + isReward +
                ", rewardNumber=" + rewardNumber +
                '}';
    }
}
