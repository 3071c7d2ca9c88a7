/*
 * Holds one team's standing row: rank, goals, score, goal difference and win, draw and lose
 * counts.
 */
package com.pribetor.ouhe.bean

import java.io.Serializable

/**
 * Here last6Score is nullable, unlike in LeagueCenterScoreLast6Rank, so readers must handle null.
 */
data class LeagueCenterScoreRank(
    val rank: Int,
    val teamId: Int,
    val teamName: String,
    val round: String,
    val winGoals: Int,
    val loseGoals: Int,
    val score: Int,
    val differenceGoals: Int,
    val last6Score: Int?,
    val last6: String?,
    val win: Int,
    val draw: Int,
    val lose: Int,
    val footballLeagueChange: String?,
    val footballLeagueChangeColor: String?,
): Serializable
