/*
 * Handicap filter option with a display name and count, serializable.
 */
package com.pribetor.ouhe.bean

import com.pribetor.ouhe.utils.RecyclerViewSelectionTracker
import java.io.Serializable

data class MatchLiveFilterHandicapItem(
  val handicapName: String,
  val handicap: String,
  val count: Int
) : RecyclerViewSelectionTracker.KeyProvider<String>, Serializable {

  /**
   * The key is the handicap alone, so items with equal handicaps give equal keys.
   */
  override fun getKey(): String {
    return this.handicap
  }
}
