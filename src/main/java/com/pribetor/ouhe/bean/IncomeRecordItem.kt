/*
 * One income record: amount and creation time, with nullable memo, status and recordId.
 */
package com.pribetor.ouhe.bean

data class IncomeRecordItem(
        val money: Long,
        val createTime: Long,
        val memo: String?,
        val status: Int?,
        val recordId: Int?
)
