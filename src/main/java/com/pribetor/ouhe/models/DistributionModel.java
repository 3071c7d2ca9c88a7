package com.pribetor.ouhe.models;

/**
 * One option of a match distribution and its figure.
 */
public class DistributionModel {
    private String option;
    private String number;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
