/*
 * Holds a note's match as mutable fields: id and time, league and both teams, score, state, odds
 * options, Asian odds and result codes. The class and its nested Score and Options are
 * Serializable, so the whole graph can go through Java serialization only if every object reached
 * at runtime is serializable too. A value that is not makes writeObject throw
 * NotSerializableException. Getters return stored objects and setters replace them without checks.
 */
package com.pribetor.ouhe.models;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The match of a note.
 */
public class NoteMatch implements Serializable {
    /**
     * Boxed Integer id, null until set.
     */
    private Integer id;
    private Long time;
    /**
     * League and teams are separate objects, null until set, and each is written out with the
     * match when serialized.
     */
    private NoteLeague league;
    private NoteTeam homeTeam;
    private NoteTeam awayTeam;
    /**
     * Uses the nested Score below, with home and away held as text.
     */
    private Score score;
    private Status state;
    private NoteMatchTheory theory;
    /**
     * Text kept as given; nothing here checks it against the options lists.
     */
    private String rq;
    private Options options;
    /**
     * A fastjson JSONObject, so its keys and value types are not fixed by this class. MatchModel
     * and MatchLiveModel hold asianOdds as a Map of String to String instead.
     */
    private JSONObject asianOdds;
    /**
     * Result codes are boxed Integer and may be null; their values are not defined here.
     */
    private Integer asianResult;
    private Integer hitState;
    /**
     * Boxed Boolean: unboxing a null isBj or isJc in a condition throws NullPointerException, so
     * test with Boolean.TRUE.equals.
     */
    private Boolean isBj;
    private Boolean isJc;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public NoteLeague getLeague() {
        return league;
    }

    public void setLeague(NoteLeague league) {
        this.league = league;
    }

    public NoteTeam getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(NoteTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public NoteTeam getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(NoteTeam awayTeam) {
        this.awayTeam = awayTeam;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public Status getState() {
        return state;
    }

    public void setState(Status state) {
        this.state = state;
    }

    public NoteMatchTheory getTheory() {
        return theory;
    }

    public void setTheory(NoteMatchTheory theory) {
        this.theory = theory;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public JSONObject getAsianOdds() {
        return asianOdds;
    }

    public void setAsianOdds(JSONObject asianOdds) {
        this.asianOdds = asianOdds;
    }

    public Integer getAsianResult() {
        return asianResult;
    }

    public void setAsianResult(Integer asianResult) {
        this.asianResult = asianResult;
    }

    public Integer getHitState() {
        return hitState;
    }

    public void setHitState(Integer hitState) {
        this.hitState = hitState;
    }

    public Boolean getIsBj() {
        return isBj;
    }

    public void setIsBj(Boolean isBj) {
        this.isBj = isBj;
    }

    public Boolean getIsJc() {
        return isJc;
    }

    public void setIsJc(Boolean isJc) {
        this.isJc = isJc;
    }

    /**
     * The final score.
     */
    public static class Score implements Serializable {
        /**
         * Goals are strings, so adding home and away needs Integer.parseInt first; "2" + "1" would
         * give "21".
         */
        private String home;
        private String away;

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getAway() {
            return away;
        }

        public void setAway(String away) {
            this.away = away;
        }
    }

    /**
     * The odds options of the match.
     */
    public static class Options implements Serializable {
        /**
         * Both lists are null until set, and their elements are written out with the match when
         * serialized.
         */
        private List<NoteOptionModel> spf;
        private List<NoteOptionModel> rqspf;

        public List<NoteOptionModel> getSpf() {
            return spf;
        }

        public void setSpf(List<NoteOptionModel> spf) {
            this.spf = spf;
        }

        public List<NoteOptionModel> getRqspf() {
            return rqspf;
        }

        public void setRqspf(List<NoteOptionModel> rqspf) {
            this.rqspf = rqspf;
        }
    }
}
