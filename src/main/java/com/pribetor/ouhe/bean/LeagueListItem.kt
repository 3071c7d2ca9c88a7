/*
 * One league row that can be serialized and is keyed for selection tracking.
 */
package com.pribetor.ouhe.bean

import com.pribetor.ouhe.utils.RecyclerViewSelectionTracker

import java.io.Serializable

/**
* 联赛列表
*/
data class LeagueListItem(
    val leagueId: Int,
    val league: String,
    val count: Int
) : RecyclerViewSelectionTracker.KeyProvider<Int>, Serializable {
    /**
     * Entries that share a leagueId yield equal keys.
     */
    override fun getKey(): Int {
        return leagueId
    }
}
