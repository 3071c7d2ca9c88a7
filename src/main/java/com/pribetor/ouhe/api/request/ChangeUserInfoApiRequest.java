package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Changes the user's nickname, signature or portrait; a null field is left as it is. newPortrait
 * is a built-in portrait's index (type 0) or an uploaded image's URL (type 1).
 */
public class ChangeUserInfoApiRequest extends ApiRequest {
    private String nickname;
    private String signature;
    private String newPortrait;
    private Integer newPortraitType;

    /** A portrait given without a type is a built-in one. */
    public ChangeUserInfoApiRequest(String nickname, String signature, String newPortrait) {
        this.nickname = nickname;
        this.signature = signature;
        this.newPortrait = newPortrait;
        this.newPortraitType = newPortrait == null ? null : 0;
    }

    public ChangeUserInfoApiRequest(String nickname, String signature, String newPortrait, int newPortraitType) {
        this.nickname = nickname;
        this.signature = signature;
        this.newPortrait = newPortrait;
        this.newPortraitType = newPortraitType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getNewPortrait() {
        return newPortrait;
    }

    public Integer getNewPortraitType() {
        return newPortraitType;
    }
}
