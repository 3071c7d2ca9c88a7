/*
 * Groups nullable ranking lists for total, home and away tables, plus a separate cup ranking list.
 */
package com.pribetor.ouhe.bean

data class LeagueCenterScore(
    val totalRank: List<LeagueCenterScoreItem>?,
    val homeRank: List<LeagueCenterScoreItem>?,
    val awayRank: List<LeagueCenterScoreItem>?,
    val cupRank: List<LeagueCenterCupRank>?,
)
