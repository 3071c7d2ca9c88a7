/*
 * Describes one payment channel by name, logo, code and type, through plain accessors.
 */
package com.pribetor.ouhe.models;

/**
 * A way to pay (type 1 Alipay, 2 WeChat).
 */
public class PayChannelModel {
    private String name;
    private String logo;
    private String code;
    /**
     * Boxed, so it is null until set, and a switch on it must check for null first, since unboxing
     * null throws NullPointerException.
     */
    private Integer type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
