/*
 * Holds a team's id, name, round, last6Score and optional last6 text; the class is Serializable.
 */
package com.pribetor.ouhe.bean

import java.io.Serializable

data class LeagueCenterScoreLast6Rank(
    val teamId: Int,
    val teamName: String,
    val round: String,
    val last6Score: Int,
    val last6: String?,
) : Serializable
