/*
 * Pairs a team name and id with win odds; only winOdds is mutable.
 */
package com.pribetor.ouhe.bean

data class WinOdds(
    val teamName: String,
    val teamId: Int,
    var winOdds: Double
)
