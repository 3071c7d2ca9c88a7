/*
 * League record tagged with its continent; Serializable so it can be passed as one object.
 */
package com.pribetor.ouhe.bean

import java.io.Serializable

data class LeagueCenterListLeagueItem(
    val continentId: Int,
    val continentName: String,
    val leagueId: Int,
    val leagueName: String,
    val leagueLogo: String?,
    val cup: Int?,
) :Serializable
