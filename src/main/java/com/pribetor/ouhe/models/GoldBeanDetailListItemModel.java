/*
 * Records one balance change as an event label, an Integer amount and a Long time, each set and
 * read through plain accessors.
 */
package com.pribetor.ouhe.models;

/**
 * One change of the gold balance.
 */
public class GoldBeanDetailListItemModel {
    private String event;
    /**
     * No sign or range rule is enforced; the setter stores whatever value it is given.
     */
    private Integer gold;
    private Long time;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
