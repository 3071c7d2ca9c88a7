package com.pribetor.ouhe.fragments

import android.content.Intent
import android.view.View

import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.activities.SelectPayChannelActivity
import com.pribetor.ouhe.bean.ServiceItem
import com.pribetor.ouhe.models.PayConfigModel
import com.pribetor.ouhe.services.UserService

/**
 * Buys a paid service: its pay config goes to the pay-channel screen; without a login the login
 * screen opens instead.
 */
internal class BuyClickListener(adapter: ServiceListAdapter, private val item: ServiceItem) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!UserService.isLoggedIn()) {
            v.context.startActivity(Intent(v.context, LoginActivity::class.java))
            return
        }
        val config = PayConfigModel.Config().apply {
            payConfigId = item.payConfigId
            money = item.money.toLong()
            exchange = item.exchange
        }
        SelectPayChannelActivity.actionStart(v.context, config)
    }
}
