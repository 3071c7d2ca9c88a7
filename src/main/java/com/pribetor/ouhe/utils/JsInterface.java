package com.pribetor.ouhe.utils;

/**
 * The object the web page sees as "Android". No page method of it is called from the app's code.
 */
public class JsInterface {
}
