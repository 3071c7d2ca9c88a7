/*
 * Holds a team's id and name, plus current and last win odds, which may be null.
 */
package com.pribetor.ouhe.bean

data class ChampionIndexItem(
        val teamId: Int,
        val teamName: String,
        val winOdds: Double?,
        val winOddsLast: Double?
)
