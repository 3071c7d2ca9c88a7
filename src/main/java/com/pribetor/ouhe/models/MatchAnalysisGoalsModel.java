package com.pribetor.ouhe.models;

/**
 * Goals scored and conceded over a run of matches.
 */
public class MatchAnalysisGoalsModel {
    private Integer goals;
    private Integer loseGoals;

    public Integer getGoals() {
        return goals;
    }

    public void setGoals(Integer goals) {
        this.goals = goals;
    }

    public Integer getLoseGoals() {
        return loseGoals;
    }

    public void setLoseGoals(Integer loseGoals) {
        this.loseGoals = loseGoals;
    }
}
