/*
 * Pairs a cup group label with that group's list of score-rank entries.
 */
package com.pribetor.ouhe.bean

data class LeagueCenterCupRank(val group: String, val list: List<LeagueCenterScoreRank>)
