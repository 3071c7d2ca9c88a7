package com.pribetor.ouhe.api;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.bean.LeagueCenterRound;
import com.pribetor.ouhe.bean.LeagueCenterRoundListItem;
import com.pribetor.ouhe.bean.LeagueCenterScore;
import com.pribetor.ouhe.models.DistributionModel;
import com.pribetor.ouhe.models.LoginModel;
import com.pribetor.ouhe.models.MatchAnalysisOddsBigSmallModel;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;
import com.pribetor.ouhe.models.PoissonDistributionModel;

import java.lang.reflect.Type;

/**
 * The app's backend (base AlphaBallConstants.SERVER_URL). Each endpoint's path is its name, and it
 * carries the type that its data is read into.
 */
public class Backend {

    public enum Api {
        /** Texts a code to the phone (SmsCodeApiRequest). */
        sendSmsCode(Object.class),
        /** Signs in by password or SMS code (LoginApiRequest). */
        login(LoginModel.class),
        /** Sets a new password, proven by an SMS code (ResetPwdApiRequest). */
        resetPassword(Object.class),
        /** A match's handicap 1X2 odds per company, with their Kelly figures (EuroOddsRequest). */
        rqOdds(MatchAnalysisOddsEuroModel.class),
        /** A match's over/under odds per company and the teams' recent over/under rates (MatchApiRequest). */
        bigSmallOdds(MatchAnalysisOddsBigSmallModel.class),
        /** The share of the bets placed on each option of a match (MatchApiRequest). */
        matchBetDistribution(HttpClient.listOf(DistributionModel.class)),
        /** The share of the Betfair volume traded on each option of a match (MatchApiRequest). */
        matchBetfairDistribution(HttpClient.listOf(DistributionModel.class)),
        /** How far apart the companies' 1X2 odds of a match are over time: {time, win, draw, lose} (MatchApiRequest). */
        oddsDispersion(HttpClient.listOf(JSONObject.class)),
        /** A match's Poisson odds by score and by goal total (MatchApiRequest). */
        poissonDistribution(PoissonDistributionModel.class),
        /** A league season's stages and their rounds (LeagueCenterRoundRequest without stage and round). */
        leagueRoundList(HttpClient.listOf(LeagueCenterRoundListItem.class)),
        /** The matches of one stage and round of a league season (LeagueCenterRoundRequest). */
        leagueRound(LeagueCenterRound.class),
        /** The standings of one stage of a league or cup season (LeagueCenterScoreRequest). */
        leagueScore(LeagueCenterScore.class);

        private final Type type;

        Api(Type type) {
            this.type = type;
        }

        String path() {
            return name();
        }

        Type type() {
            return type;
        }
    }

    private Backend() {
    }
}
