/*
 * Carries one team's row of a league strength table as plain fields; each field is a wrapper or a
 * String, so anything the source leaves out stays null rather than zero.
 */
package com.pribetor.ouhe.models;

/**
 * A team's strength within its league.
 */
public class TeamStrengthModel {
    private Integer id;
    private String teamName;
    /**
     * A String, not a number: callers that sort or compare prices must parse it first.
     */
    private String teamPrice;
    private String section;
    private Long modifyTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamPrice() {
        return teamPrice;
    }

    public void setTeamPrice(String teamPrice) {
        this.teamPrice = teamPrice;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
