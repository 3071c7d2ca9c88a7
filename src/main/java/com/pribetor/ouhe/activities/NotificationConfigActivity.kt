/*
 * Loads the user's notification settings from the userConfig endpoint and lists them as one row
 * per item, each row with a switch. The request is sent once from onCreate. Only a non-null
 * successful result builds the adapter and attaches it to the RecyclerView, so a failure or null
 * data leaves the list empty.
 */
package com.pribetor.ouhe.activities

import android.os.Bundle
import android.widget.Switch
import android.databinding.ViewDataBinding
import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.bean.NotificationConfigItem
import com.pribetor.ouhe.services.ApiRequestService
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class NotificationConfigActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_config)
        baseTitleImmersive()

        val apiCallback = LifefulApiCallBack<List<NotificationConfigItem>>(object: ApiCallback<List<NotificationConfigItem>> {
            override fun failedCallback(code: String, failedMessage: String?) {

            }

            override fun  successCallback(data: List<NotificationConfigItem>?){
                data?.let {
                    val adapter = object: BaseBindingRecyclerAdapter<NotificationConfigItem>(it, R.layout.notification_config_item){
                        override fun bindOtherVariable(binding: ViewDataBinding, item: NotificationConfigItem, position: Int) {
                            // Runs on every bind, so a recycled row's switch gets a new listener
                            // for its current item; `this` here is the anonymous adapter, passed
                            // along with the item.
                            binding.root.findViewById<Switch>(R.id.switch_btn).setOnCheckedChangeListener(NotificationConfigSwitchListener(this, item))
                        }
                    }
                    findViewById<RecyclerView>(R.id.recyclerView).apply {
                        layoutManager = LinearLayoutManager(this@NotificationConfigActivity)
                        // `this.adapter` is the RecyclerView property, while the bare `adapter` is
                        // the local val built above.
                        this.adapter = adapter
                    }
                }
            }
        }, this)

        HttpClient.request(Backend.Api.userConfig, ApiRequestService.getApiRequest(), apiCallback)

    }
}
