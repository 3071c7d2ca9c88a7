package com.pribetor.ouhe.services;

import com.pribetor.ouhe.models.MatchAnalysisOddsAsiaModel;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;

/**
 * Holds the Asian and European odds of the match shown, while their tabs live.
 */
public class MatchAnalysisOddsService {

    private static MatchAnalysisOddsAsiaModel asiaModel;
    private static MatchAnalysisOddsEuroModel euroModel;

    public static void setAsiaModel(MatchAnalysisOddsAsiaModel model) {
        asiaModel = model;
    }

    public static void setEuroModel(MatchAnalysisOddsEuroModel model) {
        euroModel = model;
    }
}
