/*
 * One match's id, time and team names; every score, full or half-time, is nullable.
 */
package com.pribetor.ouhe.bean

data class LeagueCenterRoundItem(
    val matchId: Int,
    val matchTime: Long,
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int?,
    val awayScore: Int?,
    val homeHalfScore: Int?,
    val awayHalfScore: Int?,
)
