package com.pribetor.ouhe.utils;

/**
 * Told when an action from a "more" menu has been carried out, so the list can update.
 */
public interface MoreActionListener {
    void moreClicked();
}
