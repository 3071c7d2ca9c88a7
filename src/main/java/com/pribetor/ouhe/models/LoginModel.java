package com.pribetor.ouhe.models;

/**
 * A sign-in's answer: the token and refresh token, the user's id, and how many seconds the token lasts.
 */
public class LoginModel {
    private String token;
    private String refreshToken;
    private String userId;
    private Long expires;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }
}
