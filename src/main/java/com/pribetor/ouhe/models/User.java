/*
 * Keeps the account in one mutable bean: login and token data, profile fields, the coin, cash and
 * diamond balances, the VIP and expert flags, and two unread counts. Primitive fields read 0 or
 * false when never set, while the boxed ones (isVip, vipEndTime, certifiedExpert, cash, diamond)
 * read null. Callers must therefore check the boxed fields before unboxing them.
 */
package com.pribetor.ouhe.models;

/**
 * The signed-in user as the app keeps it between launches (UserService saves and loads it).
 */
public class User {
    private String username;
    private String password;
    private String loginType;
    private String token;
    private String refreshToken;
    /**
     * Primitive, so a value that was never set reads 0 and cannot be told apart from an explicit
     * 0.
     */
    private long tokenExpireTime;
    private String userId;
    private String imei;
    private String nickname;
    private String signature;
    /**
     * An int here, while UserInfoModel's gold is an Integer, so passing a null gold straight to
     * setGoldCoin throws on unboxing.
     */
    private int goldCoin;
    private String newPortrait;
    private int newPortraitType;
    /**
     * Boxed, so null means not known; test it with Boolean.TRUE.equals rather than by unboxing.
     */
    private Boolean isVip;
    /**
     * Boxed: null when there is no end time, and unboxing it for a comparison then throws.
     */
    private Long vipEndTime;
    private Boolean certifiedExpert;
    private boolean signin;
    private String mobile;
    /**
     * Neither count is checked here, so any int, including a negative one, is stored as given.
     */
    private int unreadSize;
    private int atUnreadSize;
    /** Note income in fen. */
    private Long cash;
    /** Red diamonds, in whole diamonds (the server's count divided by 100). */
    private Long diamond;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(long tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getNewPortrait() {
        return newPortrait;
    }

    public void setNewPortrait(String newPortrait) {
        this.newPortrait = newPortrait;
    }

    public int getNewPortraitType() {
        return newPortraitType;
    }

    public void setNewPortraitType(int newPortraitType) {
        this.newPortraitType = newPortraitType;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public Long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(Long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    /**
     * May return null; use isCertifiedExpert when a plain yes or no is needed.
     */
    public Boolean getCertifiedExpert() {
        return certifiedExpert;
    }

    public boolean isCertifiedExpert() {
        // null counts as false: null and FALSE give false, and only TRUE gives true.
        return certifiedExpert != null && certifiedExpert;
    }

    public void setCertifiedExpert(Boolean certifiedExpert) {
        this.certifiedExpert = certifiedExpert;
    }

    /**
     * getSignin and isSignin return the same field, so both reflect the last setSignin.
     */
    public boolean getSignin() {
        return signin;
    }

    public void setSignin(boolean signin) {
        this.signin = signin;
    }

    public boolean isSignin() {
        return signin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUnreadSize() {
        return unreadSize;
    }

    public void setUnreadSize(int unreadSize) {
        this.unreadSize = unreadSize;
    }

    public int getAtUnreadSize() {
        return atUnreadSize;
    }

    public void setAtUnreadSize(int atUnreadSize) {
        this.atUnreadSize = atUnreadSize;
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
}
