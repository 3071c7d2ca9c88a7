/*
 * One round's number, name and Int current marker, as nested in a sub-league entry's groups;
 * Serializable.
 */
package com.pribetor.ouhe.bean

import java.io.Serializable

data class LeagueCenterRoundListItemGroupItem(
    val current: Int,
    val round: Int,
    val roundName: String
) :Serializable
