package com.pribetor.ouhe.services;

import com.pribetor.ouhe.models.PoissonDistributionModel;

/**
 * Hands the Poisson distribution model over to the screen that shows it.
 */
public class PoissonDistributionService {

    private static PoissonDistributionModel data;

    public static PoissonDistributionModel getData() {
        return data;
    }

    public static void setData(PoissonDistributionModel model) {
        data = model;
    }
}
