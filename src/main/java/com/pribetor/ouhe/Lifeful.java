package com.pribetor.ouhe;

/**
 * Whatever a callback belongs to: callbacks reach it only while it is alive.
 */
public interface Lifeful {
    boolean isAlive();
}
