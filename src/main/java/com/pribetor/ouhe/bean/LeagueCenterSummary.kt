/*
 * Holds one league's season summary as immutable values: names, season and round text, integer
 * tallies, breakdown lists and sub-league items, with equality comparing every field.
 */
package com.pribetor.ouhe.bean

/**
 * Five lists may be null and need null checks, footballLeagueSubArr is non-null, and the round
 * values are kept as strings.
 */
data class LeagueCenterSummary(
    val leagueId: Int,
    val leagueName: String,
    val leagueCnName: String,
    val leagueEsName: String,
    val leagueLogo: String?,
    val leagueIntroduce: String?,
    val season: String,
    val totalRound: String,
    val round: String,
    val seasonList: List<String>?,
    val endMatch: Int,
    val spfWin: Int,
    val totalGoals: Int,
    val spfDraw: Int,
    val homeGoals: Int,
    val spfLose: Int,
    val awayGoals: Int,
    val asiaWin: Int,
    val asiaDraw: Int,
    val asiaLose: Int,
    val goalBig: Int,
    val goalBet: Double,
    val goalSmall: Int,
    val scoreSummary: List<ScoreSummary>?,
    val halfScoreSummary: List<ScoreSummary>?,
    val goalsSummary: List<ScoreSummary>?,
    val winOdds: List<WinOdds>?,
    val footballLeagueSubArr: List<SummaryLeagueSubItem>
)
