/*
 * Holds one side's match statistics in twelve private fields with pass-through getters and
 * setters. Two of the values are text and the rest are boxed Integers, so every field can be null
 * until it is set. A full match needs two instances, told apart by isHome.
 */
package com.pribetor.ouhe.models;

/**
 * The match statistics of one side (isHome 1 for the home side).
 */
public class FootballMatchTechnical {
    /**
     * This is an Integer flag; test it as Integer.valueOf(1).equals(isHome), which returns false
     * instead of throwing when isHome is null.
     */
    private Integer isHome;
    /**
     * Possession and passesCompleted are Strings, so they are never summed or compared as numbers
     * here, and any formatting they carry is kept exactly as given.
     */
    private String possession;
    private String passesCompleted;
    /**
     * Counts are Integer, not int, so an absent value stays null; an expression such as shots -
     * shotsOnTarget unboxes both and throws NullPointerException if either is unset.
     */
    private Integer shots;
    private Integer shotsOnTarget;
    private Integer foulsCommitted;
    private Integer cornerKick;
    private Integer freeKick;
    private Integer offside;
    private Integer yellowCard;
    private Integer redCard;
    private Integer attack;

    public Integer getIsHome() {
        return isHome;
    }

    public void setIsHome(Integer isHome) {
        this.isHome = isHome;
    }

    public String getPossession() {
        return possession;
    }

    public void setPossession(String possession) {
        this.possession = possession;
    }

    public String getPassesCompleted() {
        return passesCompleted;
    }

    public void setPassesCompleted(String passesCompleted) {
        this.passesCompleted = passesCompleted;
    }

    public Integer getShots() {
        return shots;
    }

    public void setShots(Integer shots) {
        this.shots = shots;
    }

    public Integer getShotsOnTarget() {
        return shotsOnTarget;
    }

    public void setShotsOnTarget(Integer shotsOnTarget) {
        this.shotsOnTarget = shotsOnTarget;
    }

    public Integer getFoulsCommitted() {
        return foulsCommitted;
    }

    public void setFoulsCommitted(Integer foulsCommitted) {
        this.foulsCommitted = foulsCommitted;
    }

    public Integer getCornerKick() {
        return cornerKick;
    }

    public void setCornerKick(Integer cornerKick) {
        this.cornerKick = cornerKick;
    }

    public Integer getFreeKick() {
        return freeKick;
    }

    public void setFreeKick(Integer freeKick) {
        this.freeKick = freeKick;
    }

    public Integer getOffside() {
        return offside;
    }

    public void setOffside(Integer offside) {
        this.offside = offside;
    }

    public Integer getYellowCard() {
        return yellowCard;
    }

    public void setYellowCard(Integer yellowCard) {
        this.yellowCard = yellowCard;
    }

    public Integer getRedCard() {
        return redCard;
    }

    public void setRedCard(Integer redCard) {
        this.redCard = redCard;
    }

    public Integer getAttack() {
        return attack;
    }

    public void setAttack(Integer attack) {
        this.attack = attack;
    }
}
