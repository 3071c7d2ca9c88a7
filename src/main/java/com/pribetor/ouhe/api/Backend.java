package com.pribetor.ouhe.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.pribetor.ouhe.api.response.OddsQueryLeagueApiResponse;
import com.pribetor.ouhe.api.response.UserAtRecordResponse;
import com.pribetor.ouhe.api.response.UserNoteResponse;
import com.pribetor.ouhe.bean.ChampionIndexItem;
import com.pribetor.ouhe.bean.CompanyListWebBean;
import com.pribetor.ouhe.bean.ExpertReviewProgress;
import com.pribetor.ouhe.bean.IncomeRecordItem;
import com.pribetor.ouhe.bean.LeagueCenterListItem;
import com.pribetor.ouhe.bean.LeagueCenterRound;
import com.pribetor.ouhe.bean.LeagueCenterRoundListItem;
import com.pribetor.ouhe.bean.LeagueCenterScore;
import com.pribetor.ouhe.bean.LeagueCenterSummary;
import com.pribetor.ouhe.bean.LeagueListItem;
import com.pribetor.ouhe.bean.MatchLiveFilterHandicapItem;
import com.pribetor.ouhe.bean.MatchNoteSummary;
import com.pribetor.ouhe.bean.NotificationConfigItem;
import com.pribetor.ouhe.bean.ScoreRank;
import com.pribetor.ouhe.bean.ServiceItem;
import com.pribetor.ouhe.bean.UserMessageListItem;
import com.pribetor.ouhe.bean.WithdrawDetailBean;
import com.pribetor.ouhe.models.AsiaOddsDetailModel;
import com.pribetor.ouhe.models.Banner;
import com.pribetor.ouhe.models.BetDistributionModel;
import com.pribetor.ouhe.models.BigSmallOddsDetailModel;
import com.pribetor.ouhe.models.ContentModel;
import com.pribetor.ouhe.models.ContinentLeagueListModel;
import com.pribetor.ouhe.models.DistributionModel;
import com.pribetor.ouhe.models.EuroOddsDetailModel;
import com.pribetor.ouhe.models.FootballMatchTechnical;
import com.pribetor.ouhe.models.GoldBeanDetailListItemModel;
import com.pribetor.ouhe.models.LeagueMatchStandardOddsModel;
import com.pribetor.ouhe.models.LeagueStandardOddModel;
import com.pribetor.ouhe.models.LeagueStrengthModel;
import com.pribetor.ouhe.models.LoginModel;
import com.pribetor.ouhe.models.MatchAnalysisModel;
import com.pribetor.ouhe.models.MatchAnalysisOddsAsiaModel;
import com.pribetor.ouhe.models.MatchAnalysisOddsBigSmallModel;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;
import com.pribetor.ouhe.models.MatchEventModel;
import com.pribetor.ouhe.models.MatchHotModel;
import com.pribetor.ouhe.models.MatchLiveListApiResponseModel;
import com.pribetor.ouhe.models.MatchLiveModel;
import com.pribetor.ouhe.models.MatchModel;
import com.pribetor.ouhe.models.MatchNotePayConfig;
import com.pribetor.ouhe.models.NoteDetailModel;
import com.pribetor.ouhe.models.NoteExpertProtocolModel;
import com.pribetor.ouhe.models.NoteShortModel;
import com.pribetor.ouhe.models.OddsLeagueModel;
import com.pribetor.ouhe.models.OddsQueryConditionModel;
import com.pribetor.ouhe.models.PayChannelModel;
import com.pribetor.ouhe.models.PayConfigModel;
import com.pribetor.ouhe.models.PayModel;
import com.pribetor.ouhe.models.PayRecord;
import com.pribetor.ouhe.models.PoissonDistributionModel;
import com.pribetor.ouhe.models.RecommendHistoryItemModel;
import com.pribetor.ouhe.models.SignModel;
import com.pribetor.ouhe.models.TodayFocusModel;
import com.pribetor.ouhe.models.TriangleMatchModel;
import com.pribetor.ouhe.models.TriangleModel;
import com.pribetor.ouhe.models.UserInfoModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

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
        /** Today's AI handicap recommendations. */
        aiRecommend(HttpClient.listOf(RecommendHistoryItemModel.class)),
        /** The home page headlines. */
        announcementList(HttpClient.listOf(String.class)),
        /** The newest version for this channel, if newer than the app (isForce, version, content, address). */
        appVersionUpdate(JSONObject.class),
        /** A match's Asian handicap odds by company. */
        asiaOdds(MatchAnalysisOddsAsiaModel.class),
        /** How one company's Asian handicap odds moved. */
        asiaOddsDetail(HttpClient.listOf(AsiaOddsDetailModel.class)),
        /** The home page banners. */
        banner(HttpClient.listOf(Banner.class)),
        /** How bets and votes are spread over the coming matches. */
        betDistributionList(HttpClient.listOf(BetDistributionModel.class)),
        /** How one company's over/under odds moved. */
        bigSmailDetail(HttpClient.listOf(BigSmallOddsDetailModel.class)),
        /** Today's over/under picks. */
        bigSmallChoice(HttpClient.listOf(RecommendHistoryItemModel.class)),
        /** Past over/under picks, a page at a time. */
        bigSmallChoiceHistory(HttpClient.listOf(RecommendHistoryItemModel.class)),
        /** The hit rate of the over/under picks by period. */
        bigSmallHitRate(HttpClient.listOf(JSONObject.class)),
        /** Real-name certification (id card number and name). */
        certification(Object.class),
        /** Changes the nickname, signature or portrait. */
        changeUserInfo(Object.class),
        /** The head-to-head analysis of a match. */
        clashAnalysis(JSONObject.class),
        /** The odds companies by kind, and my company plans. */
        companyListWeb(CompanyListWebBean.class),
        /** The odds school articles of one kind. */
        contentList(HttpClient.listOf(ContentModel.class)),
        /** The data services on sale. */
        dataServiceList(HttpClient.listOf(ServiceItem.class)),
        /** Deletes @-me records. */
        deleteUserAtRecord(Object.class),
        /** Deletes notifications. */
        deleteUserNoteList(Object.class),
        /** Changes of my diamond balance, a page at a time. */
        diamondDetailList(HttpClient.listOf(JSONObject.class)),
        /** Buys a note with diamonds. */
        diamondPay(Object.class),
        /** Turns win/draw/loss odds into handicap, over/under and score odds. */
        eaExchange(JSONObject.class),
        /** A match's win/draw/loss odds by company. */
        euroOdds(MatchAnalysisOddsEuroModel.class),
        /** How one company's win/draw/loss odds moved. */
        euroOddsDetail(HttpClient.listOf(EuroOddsDetailModel.class)),
        /** My expert level (level). */
        expertLevel(JSONObject.class),
        /** Applies to be a certified expert, with a reason. */
        expertReview(JSONObject.class),
        /** Where my expert application stands. */
        expertReviewProgress(ExpertReviewProgress.class),
        /** Changes of my gold balance, a page at a time. */
        goldDetailList(HttpClient.listOf(GoldBeanDetailListItemModel.class)),
        /** My note income, a page at a time. */
        incomeRecordList(HttpClient.listOf(IncomeRecordItem.class)),
        /** The league centre's leagues by continent. */
        leagueCenterList(HttpClient.listOf(LeagueCenterListItem.class)),
        /** The leagues with matches, by match type. */
        leagueList(new TypeReference<Map<Integer, List<LeagueListItem>>>() {
        }.getType()),
        /** The standard odds of a match's league. */
        leagueMatchStandardOdds(LeagueMatchStandardOddsModel.class),
        /** A league's standard odds by return-rate band. */
        leagueStandardOdds(HttpClient.listOf(LeagueStandardOddModel.class)),
        /** A league's teams and their strength. */
        leagueStrength(LeagueStrengthModel.class),
        /** The leagues with strength data, by continent. */
        leagueStrengthList(HttpClient.listOf(ContinentLeagueListModel.class)),
        /** A league's season summary. */
        leagueSummary(LeagueCenterSummary.class),
        /** A league's title odds by team. */
        leagueWinOddsList(HttpClient.listOf(ChampionIndexItem.class)),
        /** Signs out. */
        logout(Object.class),
        /** One match. */
        match(MatchModel.class),
        /** The analysis of a match. */
        matchAnalysis(MatchAnalysisModel.class),
        /** Follows or unfollows a match. */
        matchFocus(Object.class),
        /** The handicaps of the matches of a type, with their counts. */
        matchHandicapList(HttpClient.listOf(MatchLiveFilterHandicapItem.class)),
        /** How the hot-match picks have done. */
        matchHotAnalysis(JSONObject.class),
        /** Today's hot matches, ten a page. */
        matchHotList(HttpClient.listOf(MatchHotModel.class)),
        /** Past hot matches, ten a page. */
        matchHotListHistory(HttpClient.listOf(MatchHotModel.class)),
        /** How many matches there are of each match type. */
        matchListAmount(new TypeReference<Map<Integer, Integer>>() {
        }.getType()),
        /** The events of a match. */
        matchLive(HttpClient.listOf(MatchEventModel.class)),
        /** The given matches as they stand now. */
        matchLiveIds(HttpClient.listOf(MatchLiveModel.class)),
        /** The live, finished or followed matches, a page at a time. */
        matchLiveList(MatchLiveListApiResponseModel.class),
        /** The prices a note may be sold at. */
        matchNotePayConfigs(HttpClient.listOf(MatchNotePayConfig.class)),
        /** Who bought a note of mine, a page at a time. */
        matchNotePayRecordList(JSONObject.class),
        /** What the notes on a match recommend. */
        matchNoteSummary(HttpClient.listOf(MatchNoteSummary.class)),
        /** The statistics of a match, one row a side. */
        matchTechical(HttpClient.listOf(FootballMatchTechnical.class)),
        /** Publishes a note. */
        noteAdd(Object.class),
        /** The notes and posts shown on the home page. */
        noteAndTieBa(HttpClient.listOf(JSONObject.class)),
        /** One note. */
        noteDetail(NoteDetailModel.class),
        /** The expert agreement. */
        noteExpertProtocol(NoteExpertProtocolModel.class),
        /** Collects a note. */
        noteHandle(Object.class),
        /** Stops collecting a note. */
        noteHandleCancel(Object.class),
        /** The note authors' leaderboard. */
        noteLeaderBoard(HttpClient.listOf(ScoreRank.class)),
        /** Notes, a page at a time. */
        noteList(HttpClient.listOf(NoteShortModel.class)),
        /** Orders a note through a payment channel. */
        notePay(PayModel.class),
        /** Adds the review to a note of mine. */
        noteReplay(JSONObject.class),
        /** A user's notes. */
        noteUserList(HttpClient.listOf(NoteShortModel.class)),
        /** The notes I bought. */
        noteUserPayList(HttpClient.listOf(NoteShortModel.class)),
        /** Saves or deletes a company plan. */
        oddsComanyPlan(Object.class),
        /** Matches with the given odds, by league. */
        oddsQueryAll(HttpClient.listOf(OddsLeagueModel.class)),
        /** What the odds search can be narrowed by. */
        oddsQueryCondition(OddsQueryConditionModel.class),
        /** Matches with the given odds in the given leagues. */
        oddsQueryLeague(OddsQueryLeagueApiResponse.Data.class),
        /** Orders a price through a payment channel. */
        pay(PayModel.class),
        /** The payment channels. */
        payChannel(HttpClient.listOf(PayChannelModel.class)),
        /** The prices of a thing to pay for. */
        payConfig(HttpClient.listOf(PayConfigModel.class)),
        /** The state of an order. */
        payRecord(PayRecord.class),
        /** Past AI recommendations, a page at a time. */
        recommendHistory(HttpClient.listOf(RecommendHistoryItemModel.class)),
        /** The hit rate of the AI recommendations by period. */
        recommendHitRate(HttpClient.listOf(JSONObject.class)),
        /** Rewards a post or a note with diamonds. */
        reward(JSONObject.class),
        /** How one company's handicap win/draw/loss odds moved. */
        rqOddsDetail(HttpClient.listOf(EuroOddsDetailModel.class)),
        /** Signs in for the day. */
        signin(SignModel.class),
        /** Today's matches worth a look, a page at a time. */
        todayFocus(HttpClient.listOf(TodayFocusModel.class)),
        /** The triangle prediction of a match. */
        triangle(TriangleModel.class),
        /** The triangle matches on the home page. */
        triangleHomeList(HttpClient.listOf(TriangleMatchModel.class)),
        /** Today's or yesterday's triangle matches, a page at a time. */
        triangleList(HttpClient.listOf(TriangleMatchModel.class)),
        /** The times I was @-mentioned, a page at a time. */
        userAtRecordList(UserAtRecordResponse.Model.class),
        /** My notification settings. */
        userConfig(HttpClient.listOf(NotificationConfigItem.class)),
        /** My account. */
        userInfo(UserInfoModel.class),
        /** My messages to the staff and their replies, a page at a time. */
        userMessageList(HttpClient.listOf(UserMessageListItem.class)),
        /** My notifications, a page at a time. */
        userNoteList(UserNoteResponse.Model.class),
        /** Whether I have a VIP service, and until when. */
        vipInfo(JSONObject.class),
        /** Withdraws cash to a bank card. */
        withdrawCash(JSONObject.class),
        /** What I can withdraw. */
        withdrawInfo(JSONObject.class),
        /** One withdrawal. */
        withdrawRecordDetail(WithdrawDetailBean.class),
        /** My withdrawals, a page at a time. */
        withdrawRecordList(HttpClient.listOf(IncomeRecordItem.class)),
        /** Leaves a message for the staff. */
        leaveMessage(Object.class),
        /** Turns one notification setting on or off. */
        toggleNotification(Object.class),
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
        leagueScore(LeagueCenterScore.class),
        /** The matches a note can be about, by match type and leagues (SelectMatchListRequest). */
        selectMatchList(HttpClient.listOf(JSONObject.class)),
        /** Changes the title and text of a note not yet open (NoteEditRequest). */
        noteEdit(Object.class),
        /** One article of the odds school: title, time and content (ContentDetailApiRequest). */
        contentDetail(JSONObject.class);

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
