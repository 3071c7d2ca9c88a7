/*
 * Pair of score strings, as plain data with generated equality and copy.
 */
package com.pribetor.ouhe.bean

data class ScoreSummary(
  val score: String,
  val scoreMatch: String
)
