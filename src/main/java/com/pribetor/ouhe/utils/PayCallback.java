package com.pribetor.ouhe.utils;

/**
 * Told when the user is back from buying what a lock stood for, so the caller fetches the item
 * again.
 */
public interface PayCallback {

    void successCallback();
}
