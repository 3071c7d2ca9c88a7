/*
 * Serializable odds company plan for a user; its plan content is a String.
 */
package com.pribetor.ouhe.bean

import java.io.Serializable

data class OddsCompanyPlan(
  val userId: String, val planName: String, val oddsCompanyPlanId: Int,
  val status: Int,
  val plan: String
) : Serializable
