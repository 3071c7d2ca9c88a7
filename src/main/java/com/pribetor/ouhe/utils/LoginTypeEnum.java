package com.pribetor.ouhe.utils;

/**
 * How the user signed in.
 */
public enum LoginTypeEnum {
    MOBILE_CAPTCHA
}
