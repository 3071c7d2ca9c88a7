/*
 * Loads the league-centre list from the backend and turns it into one tab page per continent, with
 * a search menu item that opens LeagueCenterSearchActivity. fetch puts the NetworkStateLayout into
 * LOADING, and its callback then sets the final state. On a non-empty result it stores the list in
 * the shared ViewModel and calls handleData. handleData builds the pager, the tabs and the menu
 * from that same list. The retry listener runs fetch again.
 */
package com.pribetor.ouhe.activities

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import com.pribetor.ouhe.Lifeful
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.bean.LeagueCenterListItem
import com.pribetor.ouhe.bean.LeagueCenterListLeagueItem
import com.pribetor.ouhe.fragments.LeagueCenterListFragment
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.viewmodel.SharedViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import com.pribetor.ouhe.views.TitleBar
import com.flyco.tablayout.SlidingTabLayout
import java.io.Serializable

class LeagueCenterListActivity : BaseActivity() {
    private lateinit var titleBar: TitleBar
    private lateinit var networkStateLayout: NetworkStateLayout
    /**
     * Scoped to this activity by ViewModelProviders.of(this), so anything that gets
     * SharedViewModel from the same activity sees the list set in fetch.
     */
    private lateinit var viewModel: SharedViewModel<List<LeagueCenterListItem>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_league_center_list)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
        titleBar = findViewById(R.id.title_bar)
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProviders.of(this).get(SharedViewModel::class.java) as SharedViewModel<List<LeagueCenterListItem>>
        networkStateLayout = findViewById(R.id.networkStateLayout)
        networkStateLayout.setOnRetryListener {
            fetch(networkStateLayout)
        }
        fetch(networkStateLayout)
    }

    private fun fetch(networkStateLayout: NetworkStateLayout) {
        // LOADING stays until one of the callbacks below replaces it.
        networkStateLayout.state = NetworkState.LOADING
        HttpClient.request(Backend.Api.leagueCenterList, ApiRequestService.getApiRequest(), LifefulApiCallBack(object : ApiCallback<List<LeagueCenterListItem>> {
            override fun successCallback(data: List<LeagueCenterListItem>?) {
                // Null and empty are treated the same: no tabs are built and the shared data is
                // left untouched.
                if (data == null || data.isEmpty()) {
                    networkStateLayout.state = NetworkState.NO_MORE_DATA
                } else {
                    viewModel.sharedData.value = data
                    handleData(data)
                    networkStateLayout.state = NetworkState.SUCCESS
                }
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                // code and failedMessage may both be null and are passed through as they are.
                networkStateLayout.state = NetworkState.error(code, failedMessage)
            }
        }, this as Lifeful))
    }

    private fun handleData(data: List<LeagueCenterListItem>) {
        val adapter = Adapter(supportFragmentManager)
        for (item in data) {
            val fragment = LeagueCenterListFragment()
            val bundle = Bundle()
            // The continent name is both the fragment's page argument and its tab title, and pages
            // follow the response order. For example, [Europe, Asia] gives two tabs in that order.
            bundle.putString("PARAM_PAGE_NAME", item.continentName)
            fragment.arguments = bundle
            adapter.addFragment(fragment, item.continentName)
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(viewPager)
        // The menu is added only after data arrives, so search can never open with an empty league
        // list.
        titleBar.inflateMenu(R.menu.menu_league_center_list)
        titleBar.setOnMenuItemClickListener {
            startActivity(Intent(this@LeagueCenterListActivity, LeagueCenterSearchActivity::class.java).apply {
                // Flattens every continent's leagueList into one ArrayList, which is Serializable
                // and so can travel as an extra. For example, 3 + 4 leagues give 7 items, and
                // duplicates are kept.
                putExtra("leagues", ArrayList<LeagueCenterListLeagueItem>().apply {
                    for (subItem in data) {
                        addAll(subItem.leagueList)
                    }
                } as Serializable)
            })
            overridePendingTransition(0, 0)
            // Returning true marks the menu click as handled.
            true
        }
    }
}
