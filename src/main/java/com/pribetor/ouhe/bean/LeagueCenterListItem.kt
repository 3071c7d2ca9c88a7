/*
 * Pairs a continent name with the list of league entries under it.
 */
package com.pribetor.ouhe.bean

data class LeagueCenterListItem(
        val continentName: String,
        val leagueList: List<LeagueCenterListLeagueItem>
)
