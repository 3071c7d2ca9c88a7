package com.pribetor.ouhe.utils;

/**
 * How a user signed in; stored with the user.
 */
public enum LoginTypeEnum {
    MOBILE_CAPTCHA
}
