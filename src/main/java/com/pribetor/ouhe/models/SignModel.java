package com.pribetor.ouhe.models;

/**
 * The gold a sign-in earned.
 */
public class SignModel {
    private Integer gold;

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }
}
