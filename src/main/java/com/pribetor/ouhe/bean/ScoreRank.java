/*
 * Holds one leaderboard row: the author's identity and avatar plus their scores, filled through
 * setters. Only certifiedExpert is primitive, and every other number is boxed, so any score left
 * out of the data reads as null. Callers must check these values before unboxing them into
 * arithmetic or comparisons. The class has no behaviour beyond its accessors.
 */
package com.pribetor.ouhe.bean;

/**
 * A note author's place in the leaderboard.
 */
public class ScoreRank {
    private String userId;
    private String nickName;
    private String newPortrait;
    /**
     * Boxed, so a missing avatar type is null rather than 0.
     */
    private Integer newPortraitType;
    /**
     * Primitive, so a missing flag reads false. Its getter uses the is prefix, so bean tools see
     * the property as certifiedExpert.
     */
    private boolean certifiedExpert;
    /**
     * Double, so the rate keeps its fraction, and null when absent.
     */
    private Double paybackRate;
    /**
     * Also a Double that keeps its fraction and is null when absent.
     */
    private Double hits;
    /**
     * Kept as text, unlike the numeric scores beside it, so it is shown as given rather than
     * computed on.
     */
    private String nearHit;
    /**
     * Boxed count that is null when absent.
     */
    private Integer amount;
    /**
     * Boxed count that is null when absent.
     */
    private Integer maxHit;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNewPortrait() {
        return newPortrait;
    }

    public void setNewPortrait(String newPortrait) {
        this.newPortrait = newPortrait;
    }

    public Integer getNewPortraitType() {
        return newPortraitType;
    }

    public void setNewPortraitType(Integer newPortraitType) {
        this.newPortraitType = newPortraitType;
    }

    public boolean isCertifiedExpert() {
        return certifiedExpert;
    }

    public void setCertifiedExpert(boolean certifiedExpert) {
        this.certifiedExpert = certifiedExpert;
    }

    public Double getPaybackRate() {
        return paybackRate;
    }

    public void setPaybackRate(Double paybackRate) {
        this.paybackRate = paybackRate;
    }

    public Double getHits() {
        return hits;
    }

    public void setHits(Double hits) {
        this.hits = hits;
    }

    public String getNearHit() {
        return nearHit;
    }

    public void setNearHit(String nearHit) {
        this.nearHit = nearHit;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getMaxHit() {
        return maxHit;
    }

    public void setMaxHit(Integer maxHit) {
        this.maxHit = maxHit;
    }
}
