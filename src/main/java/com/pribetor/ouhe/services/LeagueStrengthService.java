package com.pribetor.ouhe.services;

import com.pribetor.ouhe.models.LeagueStrengthModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the team strength fetched for each league, by league id.
 */
public class LeagueStrengthService {

    private static final Map<Integer, LeagueStrengthModel> LEAGUE_STRENGTH = new HashMap<>();

    public static LeagueStrengthModel getLeagueStrength(int leagueId) {
        return LEAGUE_STRENGTH.get(leagueId);
    }

    public static void setLeagueStrength(int leagueId, LeagueStrengthModel model) {
        LEAGUE_STRENGTH.put(leagueId, model);
    }
}
