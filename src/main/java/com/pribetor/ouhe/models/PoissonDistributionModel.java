package com.pribetor.ouhe.models;

import java.util.List;
import java.util.Map;

/**
 * Poisson odds of a match: bf by score, zjq by total goals.
 */
public class PoissonDistributionModel {
    private List<Map<String, String>> bf;
    private List<Map<String, String>> zjq;

    public List<Map<String, String>> getBf() {
        return bf;
    }

    public void setBf(List<Map<String, String>> bf) {
        this.bf = bf;
    }

    public List<Map<String, String>> getZjq() {
        return zjq;
    }

    public void setZjq(List<Map<String, String>> zjq) {
        this.zjq = zjq;
    }
}
