/*
 * Holds one price option as a Long amount and an Integer flag, both null until set.
 */
package com.pribetor.ouhe.models;

/**
 * A price a note may be sold at.
 */
public class MatchNotePayConfig {
    private Long money;
    /**
     * Integer rather than Boolean, so test it with equals or intValue and guard for null.
     */
    private Integer disable;

    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
        this.money = money;
    }

    public Integer getDisable() {
        return disable;
    }

    public void setDisable(Integer disable) {
        this.disable = disable;
    }
}
