/*
 * Holds a match chosen for a new note: its id, both teams, the handicap, and two viewpoint holders
 * (one object and one list) with the odds for each opinion. It is Serializable, so it can be put
 * into an Intent or Bundle as an extra.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.List;

/**
 * A match picked for a new note, with the odds offered for each opinion.
 */
public class CommunityArticleMatchRelated implements Serializable {
    /**
     * A Long here, while BetDistributionModel uses Integer for matchId.
     */
    private Long matchId;
    private String homeTeam;
    private String awayTeam;
    private String handicap;
    /**
     * A single object, while viewpointsAsian below is a list.
     */
    private NodeMatchViewPoints viewpoints;
    /**
     * May be null or empty when no entries were sent; check it before iterating.
     */
    private List<NoteMatchViewPointsAsian> viewpointsAsian;

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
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

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public NodeMatchViewPoints getViewpoints() {
        return viewpoints;
    }

    public void setViewpoints(NodeMatchViewPoints viewpoints) {
        this.viewpoints = viewpoints;
    }

    public List<NoteMatchViewPointsAsian> getViewpointsAsian() {
        return viewpointsAsian;
    }

    public void setViewpointsAsian(List<NoteMatchViewPointsAsian> viewpointsAsian) {
        this.viewpointsAsian = viewpointsAsian;
    }
}
