/*
 * Holds one user message with its content, times and a nullable reply.
 */
package com.pribetor.ouhe.bean

data class UserMessageListItem(
    val id: Int,
    val userId: Long,
    val content: String,
    val reply: String?,
    val createTime: Long,
    val replyTime: Long?,
)
