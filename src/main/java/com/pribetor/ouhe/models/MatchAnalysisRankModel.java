/*
 * Holds one league-table row as nullable fields with no logic between them; getters return what
 * the setters stored.
 */
package com.pribetor.ouhe.models;

/**
 * A team's place in its league table.
 */
public class MatchAnalysisRankModel {
    /**
     * Rank is text, so sorting rows by it as strings orders "10" before "9"; parse it before
     * comparing.
     */
    private String rank;
    /**
     * The counts are boxed Integer and may be null. Adding win + draw + lose for games played
     * unboxes each one, so a null count throws NullPointerException, while 10, 5 and 3 give 18.
     */
    private Integer win;
    private Integer draw;
    private Integer lose;
    private Integer winGoals;
    private Integer loseGoals;
    /**
     * Kept as text and not derived from the counts above.
     */
    private String score;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Integer getWin() {
        return win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    public Integer getDraw() {
        return draw;
    }

    public void setDraw(Integer draw) {
        this.draw = draw;
    }

    public Integer getLose() {
        return lose;
    }

    public void setLose(Integer lose) {
        this.lose = lose;
    }

    public Integer getWinGoals() {
        return winGoals;
    }

    public void setWinGoals(Integer winGoals) {
        this.winGoals = winGoals;
    }

    public Integer getLoseGoals() {
        return loseGoals;
    }

    public void setLoseGoals(Integer loseGoals) {
        this.loseGoals = loseGoals;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
