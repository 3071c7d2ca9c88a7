/*
 * Mirrors the account as received, with names and types that differ from User: nikename for
 * nickname, gold for goldCoin, vip for isVip, and boxed Integers where User has ints. Moving a
 * value into User therefore means renaming it, checking for null before unboxing, and dividing
 * diamond by 100.
 */
package com.pribetor.ouhe.models;

/**
 * The signed-in user's account as the server holds it (diamond is 100 times the count shown).
 */
public class UserInfoModel {
    /**
     * An Integer, so null when absent; User.setGoldCoin takes an int and throws if a null is
     * passed straight in.
     */
    private Integer gold;
    private String nikename;
    private String signature;
    private String mobile;
    private String newPortrait;
    private Integer newPortraitType;
    private Integer unreadSize;
    private Integer atUnreadSize;
    private Long vipEndTime;
    /**
     * Primitive, unlike the Boolean in User: an absent value reads false, never null.
     */
    private boolean certifiedExpert;
    private Long cash;
    /**
     * Example: a value of 1500 here is kept in User.diamond as 15.
     */
    private Long diamond;
    /**
     * signin and vip are Booleans that may be null, while User.signin is a primitive boolean, so
     * copy them with Boolean.TRUE.equals to avoid unboxing null.
     */
    private Boolean signin;
    private Boolean vip;

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Integer getUnreadSize() {
        return unreadSize;
    }

    public void setUnreadSize(Integer unreadSize) {
        this.unreadSize = unreadSize;
    }

    public Integer getAtUnreadSize() {
        return atUnreadSize;
    }

    public void setAtUnreadSize(Integer atUnreadSize) {
        this.atUnreadSize = atUnreadSize;
    }

    public Long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(Long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public boolean isCertifiedExpert() {
        return certifiedExpert;
    }

    public void setCertifiedExpert(boolean certifiedExpert) {
        this.certifiedExpert = certifiedExpert;
    }

    public Long getCash() {
        return cash;
    }

    public void setCash(Long cash) {
        this.cash = cash;
    }

    public Long getDiamond() {
        return diamond;
    }

    public void setDiamond(Long diamond) {
        this.diamond = diamond;
    }

    public Boolean getSignin() {
        return signin;
    }

    public void setSignin(Boolean signin) {
        this.signin = signin;
    }

    public Boolean getVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }
}
