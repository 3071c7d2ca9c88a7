package com.pribetor.ouhe.services;

import com.pribetor.ouhe.models.MatchModel;

/**
 * Holds the match the match screen shows, for the tabs it opens.
 */
public class MatchService {

    private static MatchModel matchModel;

    public static MatchModel getMatchModel() {
        return matchModel;
    }

    public static void setMatchModel(MatchModel model) {
        matchModel = model;
    }
}
