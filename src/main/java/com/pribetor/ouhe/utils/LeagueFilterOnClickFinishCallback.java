package com.pribetor.ouhe.utils;

import java.util.Set;

/**
 * Told the leagues chosen when the league filter dialog is confirmed.
 */
public interface LeagueFilterOnClickFinishCallback {
    void onClickFinishCallback(Set<String> selectedOptions);
}
