/*
 * Carries one offered handicap line as text, its two current odds as text, and a count of
 * companies, all through plain accessors. Nothing here parses or checks the values, so callers
 * parse the odds strings when they need numbers.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * An Asian handicap on offer, with how many companies give it.
 */
public class NoteMatchViewPointsAsian implements Serializable {
    private String nowBet;
    private String nowOddsUp;
    private String nowOddsDown;
    /**
     * Boxed, so it is null until set, and unboxing it into an int before then throws
     * NullPointerException.
     */
    private Integer amount;

    public String getNowBet() {
        return nowBet;
    }

    public void setNowBet(String nowBet) {
        this.nowBet = nowBet;
    }

    public String getNowOddsUp() {
        return nowOddsUp;
    }

    public void setNowOddsUp(String nowOddsUp) {
        this.nowOddsUp = nowOddsUp;
    }

    public String getNowOddsDown() {
        return nowOddsDown;
    }

    public void setNowOddsDown(String nowOddsDown) {
        this.nowOddsDown = nowOddsDown;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
