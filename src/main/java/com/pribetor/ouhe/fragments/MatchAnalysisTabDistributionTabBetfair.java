package com.pribetor.ouhe.fragments;

import com.pribetor.ouhe.api.Backend;

/**
 * 对阵-分布-必发分布: the share of the Betfair exchange volume traded on each option of this match,
 * shown like the live bet distribution.
 */
public class MatchAnalysisTabDistributionTabBetfair extends MatchAnalysisTabDistributionTabBet {

    @Override
    protected Backend.Api api() {
        return Backend.Api.matchBetfairDistribution;
    }
}
