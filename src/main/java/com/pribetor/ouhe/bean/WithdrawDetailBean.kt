/*
 * Holds one withdrawal record with its amounts, card and status; the deal time and failure reason
 * may be null.
 */
package com.pribetor.ouhe.bean

data class WithdrawDetailBean(
    val money: Long,
    val actualMoney: Long,
    val bankCharges: Long,
    val bankCard: String,
    val status: Int,
    val createTime: Long,
    val dealTime: Long?,
    val failReason: String?
)
