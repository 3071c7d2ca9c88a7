package com.pribetor.ouhe.utils;

/**
 * Told when a payment (an unlock) has succeeded.
 */
public interface PayCallback {
    void successCallback();
}
