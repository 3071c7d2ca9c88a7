/*
 * Keeps one static list shared by every caller in the process: the setter replaces the reference,
 * and the getter returns that same list, or null once null has been set.
 */
package com.pribetor.ouhe.services;

import com.pribetor.ouhe.models.BetDistributionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the last fetched bet distribution list.
 */
public class BetDistributionService {

    private static List<BetDistributionModel> betDistributionModels = new ArrayList<>();

    public static List<BetDistributionModel> getBetDistributionModels() {
        return betDistributionModels;
    }

    public static void setBetDistributionModels(List<BetDistributionModel> models) {
        betDistributionModels = models;
    }
}
