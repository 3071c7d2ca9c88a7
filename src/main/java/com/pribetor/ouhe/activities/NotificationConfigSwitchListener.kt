package com.pribetor.ouhe.activities

import android.support.v7.widget.RecyclerView
import android.widget.CompoundButton

import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.ToggleNotificationRequest
import com.pribetor.ouhe.bean.NotificationConfigItem

/**
 * Sends a row's new switch state. The listener is set before the row binds, and binding sets the
 * switch from item.configSwitch: a state equal to the item's is no change and sends nothing.
 */
class NotificationConfigSwitchListener(adapter: RecyclerView.Adapter<*>, private val item: NotificationConfigItem) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val configSwitch = if (isChecked) 1 else 0
        if (item.configSwitch == configSwitch) {
            return
        }
        item.configSwitch = configSwitch
        val activity = buttonView.context as NotificationConfigActivity
        HttpClient.request(Backend.Api.toggleNotification, ToggleNotificationRequest(item.configCode, configSwitch),
                LifefulApiCallBack(NotificationConfigToggleCallback(activity), activity))
    }
}
