package com.pribetor.ouhe.utils;

/**
 * A piece of work to run later, such as what to do when an entry is selected.
 */
public interface Action {
    void execute();
}
