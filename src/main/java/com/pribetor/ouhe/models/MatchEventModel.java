/*
 * Holds one in-match event as mutable fields with no logic.
 */
package com.pribetor.ouhe.models;

/**
 * An event of a live match (goal, card, substitution...).
 */
public class MatchEventModel {
    private String happenTime;
    /**
     * Primitive int, so an event whose kind was never set reads 0; the meaning of each code is not
     * defined in this class.
     */
    private int type;
    private String player;
    private String assistPlayer;
    /**
     * Integer rather than Boolean, so side tests need intValue() or equals, and unboxing a null
     * value throws NullPointerException.
     */
    private Integer isHome;

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getAssistPlayer() {
        return assistPlayer;
    }

    public void setAssistPlayer(String assistPlayer) {
        this.assistPlayer = assistPlayer;
    }

    public Integer getIsHome() {
        return isHome;
    }

    public void setIsHome(Integer isHome) {
        this.isHome = isHome;
    }
}
