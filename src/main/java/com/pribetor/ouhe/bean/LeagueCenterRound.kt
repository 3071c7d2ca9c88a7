/*
 * Carries matches as a flat list and as grouped lists; either list may be null.
 */
package com.pribetor.ouhe.bean

data class LeagueCenterRound(
    val match: List<LeagueCenterRoundItem>?,
    val groupMatch: List<LeagueCenterRoundGroupItem>?
)
