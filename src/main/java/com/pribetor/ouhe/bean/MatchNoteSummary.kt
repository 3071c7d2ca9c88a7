/*
 * Win, draw and lose figures per handicap; only these three default to 0.0.
 */
package com.pribetor.ouhe.bean

data class MatchNoteSummary(
  val win: Double = 0.0,
  val draw: Double = 0.0,
  val lose: Double = 0.0,
  val handicap: String,
  val total: Double
)
