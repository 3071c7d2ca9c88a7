package com.pribetor.ouhe.api;

/**
 * The answer to one request: its data, or the server's code and message.
 */
public interface ApiCallback<T> {
    void successCallback(T data);

    void failedCallback(String code, String message);
}
