/*
 * Pairs a group label with its matches; unlike the round's lists, neither field may be null.
 */
package com.pribetor.ouhe.bean

data class LeagueCenterRoundGroupItem(
    val group: String,
    val list: List<LeagueCenterRoundItem>,
)
