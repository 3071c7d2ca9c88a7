/*
 * Holds the session and device fields that each request body carries at its top level, next to a
 * subclass's own fields. HttpClient.call overwrites all five from
 * ApiRequestService.getApiRequest() unless the request is that object itself, so values set here
 * on other requests are not sent.
 */
package com.pribetor.ouhe.api;

/**
 * The fields every request carries; request classes extend it with their own.
 */
public class ApiRequest {
    private String token;
    private String imei;
    private String os;
    private String channel;
    private String v;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
