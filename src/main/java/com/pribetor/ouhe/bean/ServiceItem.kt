/*
 * Service entry: endTime, payConfigId and exchange may be null, and count defaults to 0.
 */
package com.pribetor.ouhe.bean

data class ServiceItem(
  val type: Int,
  val money: Int,
  val memo: String,
  val desc: String,
  val endTime: Long?,
  val payConfigId: Int?,
  val exchange: String?,
  val count: Int? = 0
)
