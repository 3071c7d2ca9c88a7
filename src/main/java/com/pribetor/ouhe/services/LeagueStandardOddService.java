package com.pribetor.ouhe.services;

import com.pribetor.ouhe.models.LeagueStandardOddModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the standard odds fetched for each league (one entry per return-rate section), by league
 * id.
 */
public class LeagueStandardOddService {

    private static final Map<Integer, List<LeagueStandardOddModel>> MODELS = new HashMap<>();

    public static void addEntry(int leagueId, List<LeagueStandardOddModel> models) {
        MODELS.put(leagueId, models);
    }

    public static List<LeagueStandardOddModel> getModelMap(int leagueId) {
        return MODELS.get(leagueId);
    }
}
