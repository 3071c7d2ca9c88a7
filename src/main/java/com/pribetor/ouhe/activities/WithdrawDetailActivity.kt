/*
 * Shows the details of one withdrawal record. onCreate binds the layout, sets the state layout to
 * loading, reads the record id from the launching intent and calls fetch. The retry listener calls
 * fetch again with the same binding and id. On success, fetch fills the binding's bean, makes the
 * return button finish the activity and marks the state as success. On failure, it passes the
 * error code and message to the state layout.
 */
package com.pribetor.ouhe.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.WithdrawRecordDetailRequest
import com.pribetor.ouhe.bean.WithdrawDetailBean
import com.pribetor.ouhe.databinding.ActivityWithdrawDetailBinding
import com.pribetor.ouhe.repository.NetworkState

class WithdrawDetailActivity : BaseActivity() {

    companion object {
        const val DETAIL_ID = "DETAIL_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityWithdrawDetailBinding>(this, R.layout.activity_withdraw_detail)
        baseTitleImmersive()
        binding.networkStateLayout.setState(NetworkState.LOADING)
        // If the extra is missing, id is -1, and that value is still sent in the request.
        val id = intent.getIntExtra(DETAIL_ID, -1)
        fetch(binding, id)
        binding.networkStateLayout.setOnRetryListener {
            fetch(binding, id)
        }
    }

    private fun fetch(binding: ActivityWithdrawDetailBinding, id: Int) {
        // The activity is passed to LifefulApiCallBack along with the callback, and both handlers
        // update the binding captured here.
        HttpClient.request(Backend.Api.withdrawRecordDetail, WithdrawRecordDetailRequest(id), LifefulApiCallBack(object : ApiCallback<WithdrawDetailBean> {
            override fun successCallback(data: WithdrawDetailBean) {
                binding.bean = data
                // This listener is set only after a load succeeds, so no click handler is attached
                // here before that.
                binding.returnButton.setOnClickListener { finish() }
                binding.networkStateLayout.setState(NetworkState.SUCCESS)
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                binding.networkStateLayout.setState(NetworkState.error(code, failedMessage))
            }

        }, this))
    }
}
