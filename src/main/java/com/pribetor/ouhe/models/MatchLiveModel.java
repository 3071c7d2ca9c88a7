/*
 * Holds one row of the live match lists: identity, league, kick-off and state, teams, score and
 * red cards, handicap lines, four maps of odds, per-user flags and recommendation results. All
 * fields are boxed or reference types, so every one is null until its setter runs. Getters return
 * the stored objects, including the live Map and List instances.
 */
package com.pribetor.ouhe.models;

import java.util.List;
import java.util.Map;

/**
 * A match in the live lists.
 */
public class MatchLiveModel {
    /**
     * Boxed Integer, null when unset.
     */
    private Integer matchId;
    private String matchNo;
    private String league;
    private String leagueColor;
    private Long matchTime;
    /**
     * matchState is an Integer and matchStateShow a String. They are set separately, and nothing
     * here keeps them in agreement.
     */
    private Integer matchState;
    private String matchStateShow;
    /**
     * Text, not derived from matchTime.
     */
    private String minute;
    private String homeTeam;
    private String awayTeam;
    private String score;
    /**
     * Red-card counts are boxed, so a match with no data reports null, not 0; unbox them with
     * care.
     */
    private Integer homeRedCard;
    private Integer awayRedCard;
    /**
     * Both handicap lines are text stored as given.
     */
    private String handicap;
    private String handicapBigSmall;
    /**
     * Each odds map is String to String with no key set fixed here. The getter hands back the map
     * itself, so a caller that changes it changes this row, and a missing key returns null from
     * get.
     */
    private Map<String, String> asianOdds;
    private Map<String, String> euroOdds;
    private Map<String, String> jczqOdds;
    private Map<String, String> bjdcOdds;
    /**
     * Boxed Boolean: writing if (row.getFocus()) throws NullPointerException when the field was
     * never set, while Boolean.TRUE.equals(row.getFocus()) treats null as false.
     */
    private Boolean focus;
    /**
     * The two permission flags are independent, so one may be true while the other is false or
     * null.
     */
    private Boolean hasPermission;
    private Boolean hasPermissionBigSmall;
    /**
     * recommend and recommendBs are flags kept apart from recommendTeam and recommendBigSmall.
     * Nothing here clears the text when a flag is false.
     */
    private Boolean recommend;
    private Boolean recommendBs;
    private String recommendTeam;
    private String recommendBigSmall;
    /**
     * Null until set, not an empty list.
     */
    private List<String> recommendOptions;
    /**
     * hit and hitBigSmall are boxed Integer and may be null.
     */
    private Integer hit;
    private Integer hitBigSmall;
    private Integer dc;
    /**
     * Boxed, so an unset count is null; code that adds to it must treat null as 0 itself.
     */
    private Integer matchNoteCount;

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getMatchState() {
        return matchState;
    }

    public void setMatchState(Integer matchState) {
        this.matchState = matchState;
    }

    public String getMatchStateShow() {
        return matchStateShow;
    }

    public void setMatchStateShow(String matchStateShow) {
        this.matchStateShow = matchStateShow;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Integer getHomeRedCard() {
        return homeRedCard;
    }

    public void setHomeRedCard(Integer homeRedCard) {
        this.homeRedCard = homeRedCard;
    }

    public Integer getAwayRedCard() {
        return awayRedCard;
    }

    public void setAwayRedCard(Integer awayRedCard) {
        this.awayRedCard = awayRedCard;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getHandicapBigSmall() {
        return handicapBigSmall;
    }

    public void setHandicapBigSmall(String handicapBigSmall) {
        this.handicapBigSmall = handicapBigSmall;
    }

    public Map<String, String> getAsianOdds() {
        return asianOdds;
    }

    public void setAsianOdds(Map<String, String> asianOdds) {
        this.asianOdds = asianOdds;
    }

    public Map<String, String> getEuroOdds() {
        return euroOdds;
    }

    public void setEuroOdds(Map<String, String> euroOdds) {
        this.euroOdds = euroOdds;
    }

    public Map<String, String> getJczqOdds() {
        return jczqOdds;
    }

    public void setJczqOdds(Map<String, String> jczqOdds) {
        this.jczqOdds = jczqOdds;
    }

    public Map<String, String> getBjdcOdds() {
        return bjdcOdds;
    }

    public void setBjdcOdds(Map<String, String> bjdcOdds) {
        this.bjdcOdds = bjdcOdds;
    }

    public Boolean getFocus() {
        return focus;
    }

    public void setFocus(Boolean focus) {
        this.focus = focus;
    }

    public Boolean getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(Boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public Boolean getHasPermissionBigSmall() {
        return hasPermissionBigSmall;
    }

    public void setHasPermissionBigSmall(Boolean hasPermissionBigSmall) {
        this.hasPermissionBigSmall = hasPermissionBigSmall;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public Boolean getRecommendBs() {
        return recommendBs;
    }

    public void setRecommendBs(Boolean recommendBs) {
        this.recommendBs = recommendBs;
    }

    public String getRecommendTeam() {
        return recommendTeam;
    }

    public void setRecommendTeam(String recommendTeam) {
        this.recommendTeam = recommendTeam;
    }

    public String getRecommendBigSmall() {
        return recommendBigSmall;
    }

    public void setRecommendBigSmall(String recommendBigSmall) {
        this.recommendBigSmall = recommendBigSmall;
    }

    public List<String> getRecommendOptions() {
        return recommendOptions;
    }

    public void setRecommendOptions(List<String> recommendOptions) {
        this.recommendOptions = recommendOptions;
    }

    public Integer getHit() {
        return hit;
    }

    public void setHit(Integer hit) {
        this.hit = hit;
    }

    public Integer getHitBigSmall() {
        return hitBigSmall;
    }

    public void setHitBigSmall(Integer hitBigSmall) {
        this.hitBigSmall = hitBigSmall;
    }

    public Integer getDc() {
        return dc;
    }

    public void setDc(Integer dc) {
        this.dc = dc;
    }

    public Integer getMatchNoteCount() {
        return matchNoteCount;
    }

    public void setMatchNoteCount(Integer matchNoteCount) {
        this.matchNoteCount = matchNoteCount;
    }
}
