/*
 * Notification setting whose configSwitch alone is var, so it changes in place.
 */
package com.pribetor.ouhe.bean

data class NotificationConfigItem(
  val configCode: Int, val configName: String, val configMemo: String, var configSwitch: Int
)
