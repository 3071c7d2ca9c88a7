/*
 * Wraps one nullable list of rank rows, Serializable like the row type.
 */
package com.pribetor.ouhe.bean

import java.io.Serializable

data class LeagueCenterScoreItem(
val list: List<LeagueCenterScoreRank>?
): Serializable
