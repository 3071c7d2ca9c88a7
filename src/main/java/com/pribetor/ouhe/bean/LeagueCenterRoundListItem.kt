/*
 * One sub-league entry with ids, a name, the Int isCurrentSclass and a nullable list of round
 * entries; Serializable.
 */
package com.pribetor.ouhe.bean

import java.io.Serializable

data class LeagueCenterRoundListItem(
    val footballLeagueId: Int,
    val footballLeagueSubName: String,
    val isCurrentSclass: Int,
    val footballLeagueSubId: Int,
    val groups: List<LeagueCenterRoundListItemGroupItem>?,
) :Serializable
