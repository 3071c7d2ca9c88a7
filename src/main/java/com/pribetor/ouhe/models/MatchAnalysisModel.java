/*
 * Gathers a match's analysis into one bean of nineteen fields, each with a getter and setter that
 * pass values through. The fields come in parallel groups: six match lists, each with a goals
 * field of the same prefix, three result lists for home, away and clash, two rank objects and two
 * schedule lists. Nothing here keeps the groups consistent with each other; each is set on its
 * own.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * The analysis of a match: both teams' table places, recent and head-to-head matches, goals and
 * coming matches.
 */
public class MatchAnalysisModel {
    /**
     * The two rank objects are independent, and either may be null while the other is set.
     */
    private MatchAnalysisRankModel homeRank;
    private MatchAnalysisRankModel awayRank;
    /**
     * HomeMatch and homeHomeMatch are separate lists; nothing here derives the second from the
     * first, so they are set on their own and may differ in length.
     */
    private List<MatchAnalysisMatchModel> homeMatch;
    private List<MatchAnalysisMatchModel> homeHomeMatch;
    /**
     * The away pair works like the home pair: two independent lists, each stored by reference
     * without a copy.
     */
    private List<MatchAnalysisMatchModel> awayMatch;
    private List<MatchAnalysisMatchModel> awayAwayMatch;
    /**
     * Each entry carries homeTeamId and awayTeamId, so which side hosted a listed match is read
     * from the entry itself, not from the list it sits in.
     */
    private List<MatchAnalysisMatchModel> clashMatch;
    private List<MatchAnalysisMatchModel> clashHomeMatch;
    /**
     * Each goals field matches by name one match list, such as homeMatchGoals with homeMatch. The
     * totals are stored, never computed from the lists, so replacing a list does not change its
     * goals field, which keeps whatever was last set.
     */
    private MatchAnalysisGoalsModel homeMatchGoals;
    private MatchAnalysisGoalsModel homeHomeMatchGoals;
    private MatchAnalysisGoalsModel awayMatchGoals;
    private MatchAnalysisGoalsModel awayAwayMatchGoals;
    private MatchAnalysisGoalsModel clashMatchGoals;
    private MatchAnalysisGoalsModel clashHomeMatchGoals;
    /**
     * The three result lists are stored as given and never checked against the match lists, so
     * their lengths need not equal those of homeMatch, awayMatch or clashMatch.
     */
    private List<MatchAnalysisMatchResultModel> homeResult;
    private List<MatchAnalysisMatchResultModel> awayResult;
    private List<MatchAnalysisMatchResultModel> clashResult;
    /**
     * Like every field here, the schedule lists start null, so callers must check them before
     * iterating.
     */
    private List<MatchAnalysisScheduleMatchModel> homeScheduleMatch;
    private List<MatchAnalysisScheduleMatchModel> awayScheduleMatch;

    public MatchAnalysisRankModel getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(MatchAnalysisRankModel homeRank) {
        this.homeRank = homeRank;
    }

    public MatchAnalysisRankModel getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(MatchAnalysisRankModel awayRank) {
        this.awayRank = awayRank;
    }

    public List<MatchAnalysisMatchModel> getHomeMatch() {
        return homeMatch;
    }

    /**
     * Stores the caller's list itself, so adding to that list later changes what getHomeMatch
     * returns; every list setter in this class works the same way.
     */
    public void setHomeMatch(List<MatchAnalysisMatchModel> homeMatch) {
        this.homeMatch = homeMatch;
    }

    public List<MatchAnalysisMatchModel> getHomeHomeMatch() {
        return homeHomeMatch;
    }

    public void setHomeHomeMatch(List<MatchAnalysisMatchModel> homeHomeMatch) {
        this.homeHomeMatch = homeHomeMatch;
    }

    public List<MatchAnalysisMatchModel> getAwayMatch() {
        return awayMatch;
    }

    public void setAwayMatch(List<MatchAnalysisMatchModel> awayMatch) {
        this.awayMatch = awayMatch;
    }

    public List<MatchAnalysisMatchModel> getAwayAwayMatch() {
        return awayAwayMatch;
    }

    public void setAwayAwayMatch(List<MatchAnalysisMatchModel> awayAwayMatch) {
        this.awayAwayMatch = awayAwayMatch;
    }

    public List<MatchAnalysisMatchModel> getClashMatch() {
        return clashMatch;
    }

    public void setClashMatch(List<MatchAnalysisMatchModel> clashMatch) {
        this.clashMatch = clashMatch;
    }

    public List<MatchAnalysisMatchModel> getClashHomeMatch() {
        return clashHomeMatch;
    }

    public void setClashHomeMatch(List<MatchAnalysisMatchModel> clashHomeMatch) {
        this.clashHomeMatch = clashHomeMatch;
    }

    public MatchAnalysisGoalsModel getHomeMatchGoals() {
        return homeMatchGoals;
    }

    public void setHomeMatchGoals(MatchAnalysisGoalsModel homeMatchGoals) {
        this.homeMatchGoals = homeMatchGoals;
    }

    public MatchAnalysisGoalsModel getHomeHomeMatchGoals() {
        return homeHomeMatchGoals;
    }

    public void setHomeHomeMatchGoals(MatchAnalysisGoalsModel homeHomeMatchGoals) {
        this.homeHomeMatchGoals = homeHomeMatchGoals;
    }

    public MatchAnalysisGoalsModel getAwayMatchGoals() {
        return awayMatchGoals;
    }

    public void setAwayMatchGoals(MatchAnalysisGoalsModel awayMatchGoals) {
        this.awayMatchGoals = awayMatchGoals;
    }

    public MatchAnalysisGoalsModel getAwayAwayMatchGoals() {
        return awayAwayMatchGoals;
    }

    public void setAwayAwayMatchGoals(MatchAnalysisGoalsModel awayAwayMatchGoals) {
        this.awayAwayMatchGoals = awayAwayMatchGoals;
    }

    public MatchAnalysisGoalsModel getClashMatchGoals() {
        return clashMatchGoals;
    }

    public void setClashMatchGoals(MatchAnalysisGoalsModel clashMatchGoals) {
        this.clashMatchGoals = clashMatchGoals;
    }

    public MatchAnalysisGoalsModel getClashHomeMatchGoals() {
        return clashHomeMatchGoals;
    }

    public void setClashHomeMatchGoals(MatchAnalysisGoalsModel clashHomeMatchGoals) {
        this.clashHomeMatchGoals = clashHomeMatchGoals;
    }

    public List<MatchAnalysisMatchResultModel> getHomeResult() {
        return homeResult;
    }

    public void setHomeResult(List<MatchAnalysisMatchResultModel> homeResult) {
        this.homeResult = homeResult;
    }

    public List<MatchAnalysisMatchResultModel> getAwayResult() {
        return awayResult;
    }

    public void setAwayResult(List<MatchAnalysisMatchResultModel> awayResult) {
        this.awayResult = awayResult;
    }

    public List<MatchAnalysisMatchResultModel> getClashResult() {
        return clashResult;
    }

    public void setClashResult(List<MatchAnalysisMatchResultModel> clashResult) {
        this.clashResult = clashResult;
    }

    public List<MatchAnalysisScheduleMatchModel> getHomeScheduleMatch() {
        return homeScheduleMatch;
    }

    public void setHomeScheduleMatch(List<MatchAnalysisScheduleMatchModel> homeScheduleMatch) {
        this.homeScheduleMatch = homeScheduleMatch;
    }

    public List<MatchAnalysisScheduleMatchModel> getAwayScheduleMatch() {
        return awayScheduleMatch;
    }

    public void setAwayScheduleMatch(List<MatchAnalysisScheduleMatchModel> awayScheduleMatch) {
        this.awayScheduleMatch = awayScheduleMatch;
    }
}
