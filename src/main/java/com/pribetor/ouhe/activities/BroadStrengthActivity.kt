/*
 * Shows leagues grouped by continent as swipeable tabs, loaded from the leagueStrengthList
 * endpoint. On creation, and again on each retry tap, fetchData sets the NetworkStateLayout to
 * LOADING and sends the request. On success it builds one BroadStrengthPager per continent into a
 * ViewPager linked to a SlidingTabLayout, then switches to SUCCESS. A failure shows the returned
 * code and message instead.
 */
package com.pribetor.ouhe.activities

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.fragments.BroadStrengthPager
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.models.ContinentLeagueListModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.views.NetworkStateLayout
import com.flyco.tablayout.SlidingTabLayout

import java.io.Serializable

class BroadStrengthActivity : BaseActivity() {
    /**
     * Must be assigned before the first fetchData call, because fetchData sets its state right
     * away.
     */
    private lateinit var networkStateLayout: NetworkStateLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broad_strength)
        baseTitleImmersive()
        networkStateLayout = findViewById(R.id.networkStateLayout)
        networkStateLayout.setOnRetryListener(View.OnClickListener { fetchData() })
        fetchData()
    }

    private fun fetchData() {
        networkStateLayout.setState(NetworkState.LOADING)
        val request = ApiRequestService.getApiRequest()
        HttpClient.request(Backend.Api.leagueStrengthList, request, LifefulApiCallBack(object : ApiCallback<List<ContinentLeagueListModel>> {
            override fun successCallback(data: List<ContinentLeagueListModel>?) {
                // A null payload still ends in SUCCESS but builds no tabs.
                data?.let {
                    initData(it)
                }
                networkStateLayout.setState(NetworkState.SUCCESS)
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                networkStateLayout.setState(NetworkState.error(code, failedMessage))
            }


        },this))
    }

    private fun initData(data: List<ContinentLeagueListModel>) {

        // Each call makes a new Adapter, so a retry after success replaces the previous tabs
        // rather than appending to them.
        var viewPager: ViewPager = findViewById(R.id.viewPager)
        var adapter = Adapter(supportFragmentManager)
        data?.run {
            for (model in this) {
                var bundle = Bundle()
                // Each continent's league list goes to its page under "ARGUMENTS_DATA". The cast
                // needs the list's runtime type to implement Serializable.
                bundle.putSerializable("ARGUMENTS_DATA", model.leagueList as Serializable)
                var broadStrengthPager = BroadStrengthPager()
                broadStrengthPager.arguments = bundle
                // Tab titles come from continentName, and tabs keep the order of the response
                // list.
                adapter.addFragment(broadStrengthPager, model.continentName)
            }
        }
        viewPager.adapter = adapter
        var slidingTabLayout: SlidingTabLayout = findViewById(R.id.tabLayout)
        // Binding the tab strip after the adapter is set lets it read the page titles that were
        // just added.
        slidingTabLayout.setViewPager(viewPager)
    }

}
