/*
 * Describes one recommended match for a history list: league, match numbers, time, teams with
 * logos and sections, the handicap, the recommended team and options, the score, tags, whether the
 * viewer may see it, and whether it hit. All values are stored as set, with no checks or
 * derivation.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * A recommended match and how the recommendation did.
 */
public class RecommendHistoryItemModel {
    private Integer matchId;
    private String leagueName;
    private String leagueColor;
    /**
     * jcMatchNo and bjMatchNo are separate strings with nothing tying them, so either may be null
     * while the other is set.
     */
    private String jcMatchNo;
    private String bjMatchNo;
    /**
     * Boxed Long with no unit fixed here.
     */
    private Long matchTime;
    private String homeTeam;
    private String awayTeam;
    private String homeLogo;
    private String awayLogo;
    private String handicap;
    private String homeSection;
    private String awaySection;
    private String recommendTeam;
    /**
     * A list rather than one value, so several options can be recommended; the setter keeps the
     * list it is given, and it may be null.
     */
    private List<String> recommendOptions;
    /**
     * The score is one string, not separate home and away numbers as in OddsMatchModel, so
     * splitting it needs parsing.
     */
    private String score;
    /**
     * Boxed Boolean, so it has three states, with null until set.
     */
    private Boolean hasPermission;
    /**
     * An Integer here, while NoteMatchViewpoints and NoteOptionModel keep hit as a Boolean; this
     * class fixes no values for it.
     */
    private Integer hit;
    /**
     * Null until set, like recommendOptions.
     */
    private List<String> tags;

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public String getJcMatchNo() {
        return jcMatchNo;
    }

    public void setJcMatchNo(String jcMatchNo) {
        this.jcMatchNo = jcMatchNo;
    }

    public String getBjMatchNo() {
        return bjMatchNo;
    }

    public void setBjMatchNo(String bjMatchNo) {
        this.bjMatchNo = bjMatchNo;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getHomeSection() {
        return homeSection;
    }

    public void setHomeSection(String homeSection) {
        this.homeSection = homeSection;
    }

    public String getAwaySection() {
        return awaySection;
    }

    public void setAwaySection(String awaySection) {
        this.awaySection = awaySection;
    }

    public String getRecommendTeam() {
        return recommendTeam;
    }

    public void setRecommendTeam(String recommendTeam) {
        this.recommendTeam = recommendTeam;
    }

    public List<String> getRecommendOptions() {
        return recommendOptions;
    }

    public void setRecommendOptions(List<String> recommendOptions) {
        this.recommendOptions = recommendOptions;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Boolean getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(Boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public Integer getHit() {
        return hit;
    }

    public void setHit(Integer hit) {
        this.hit = hit;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
