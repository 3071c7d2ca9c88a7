package com.pribetor.ouhe.bean

// 积分联赛子项
data class SummaryLeagueSubItem(
    val footballLeagueId: Int,
    val footballLeagueSubName:String,
    val totalRound:String?,
    val currentRound:String?,                   //当前轮数
    val matchCount:Int,
    val macthFinishCount:Int,
    val isCurrentSclass: Int
)
