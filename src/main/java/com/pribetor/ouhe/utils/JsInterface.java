package com.pribetor.ouhe.utils;

/**
 * The object that the app's web pages reach as window.Android; the pages call nothing on it yet.
 */
public class JsInterface {
}
