/*
 * Holds a team side and a result code as two Strings, filled either by the two-argument
 * constructor or by the no-argument one followed by setters.
 */
package com.pribetor.ouhe.models;

/**
 * A team's result in one match: team "home" or "away", result "3", "1" or "0".
 */
public class MatchAnalysisMatchResultModel {
    private String team;
    private String result;

    /**
     * Leaves both fields null, so they must be set afterwards.
     */
    public MatchAnalysisMatchResultModel() {
    }

    public MatchAnalysisMatchResultModel(String team, String result) {
        this.team = team;
        this.result = result;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
