/*
 * Holds one match's triangle prediction as loose data. distribution is a list of string-to-string
 * maps read by key, recommend and recommends keep a single value and a list side by side, and
 * result and hit describe the outcome.
 */
package com.pribetor.ouhe.models;

import java.util.List;
import java.util.Map;

/**
 * The triangle prediction of a match: three options with their odds, what it recommends and how it ended.
 */
public class TriangleModel {
    private List<Map<String, String>> distribution;
    private String recommend;
    private List<String> recommends;
    private String result;
    /**
     * Boxed, so it is null until set, and unboxing a null hit throws.
     */
    private Integer hit;

    public List<Map<String, String>> getDistribution() {
        return distribution;
    }

    public void setDistribution(List<Map<String, String>> distribution) {
        this.distribution = distribution;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public List<String> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<String> recommends) {
        this.recommends = recommends;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getHit() {
        return hit;
    }

    public void setHit(Integer hit) {
        this.hit = hit;
    }
}
