package com.pribetor.ouhe.bean

/**
 * 专家审核结果实体bean
 * @param certifiedExpert 当前用户是否是认证专家
 * @param rejectReason 当前用户审核被拒绝原因
 */
data class ExpertReviewProgress(val certifiedExpert: Boolean, val reviewStatus: Int?, val rejectReason: String?)
