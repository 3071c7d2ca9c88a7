/*
 * Shows a cup's standings as one table per group for the season and stage chosen in the shared
 * LeagueCenterViewModel. onCreateView builds the view once and observes the season and stage, and
 * each callback starts fetchData. A successful response with groups is turned into a title, a
 * header and rank rows in score_container. NetworkStateLayout shows loading, empty or error, and
 * its retry fetches again. The row helpers addScoreHeader and addScoreRank are the extension
 * functions declared with the league standings fragment.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LeagueCenterScoreRequest
import com.pribetor.ouhe.bean.LeagueCenterScore
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.viewmodel.LeagueCenterViewModel
import com.pribetor.ouhe.views.NetworkStateLayout

/**
 * Standings tab (积分) of a cup: one table per group, for the selected season and stage.
 */
class LeagueCenterCupScoreFragment : LazyAndOnceFragment() {
    /**
     * This model is scoped to the activity, so a season or stage chosen on another tab reaches
     * this fragment's observers.
     */
    private lateinit var viewModel: LeagueCenterViewModel
    private lateinit var networkStateLayout: NetworkStateLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment with no activity at creation throws here.
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(LeagueCenterViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // view is the field from LazyAndOnceFragment. When the view is created again, the same
        // root is returned and the observers are not registered a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_league_center_cup_score, container, false)
            networkStateLayout = view!!.findViewById(R.id.networkStateLayout)
            networkStateLayout.setOnRetryListener {
                fetchData()
            }
            // Each observer runs with the current value once active and again on every change, and
            // each run starts a new request.
            viewModel.season.observe(this, Observer {
                fetchData()
            })
            viewModel.subLeagueId.observe(this, Observer {
                fetchData()
            })
        }
        return view
    }

    private fun fetchData() {
        networkStateLayout.setState(NetworkState.LOADING)
        // summary must be set before any fetch; the !! throws otherwise. Season and stage are
        // passed as they are, even when null.
        val request = LeagueCenterScoreRequest(viewModel.summary!!.leagueId, viewModel.season.value, viewModel.subLeagueId.value)
        HttpClient.request(Backend.Api.leagueScore, request, LifefulApiCallBack(object : ApiCallback<LeagueCenterScore> {
            override fun successCallback(data: LeagueCenterScore?) {
                val groups = data?.cupRank
                // Null data, a null cupRank and an empty cupRank all show the empty state.
                if (groups.isNullOrEmpty()) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    // Old tables are cleared first, so a refetch replaces the tables instead of
                    // stacking more.
                    val container = view!!.findViewById<LinearLayout>(R.id.score_container)
                    container.removeAllViews()
                    for (group in groups) {
                        // For example, two groups of four teams give 2 titles, 2 header rows and 8
                        // rank rows, in response order.
                        val title = layoutInflater.inflate(R.layout.league_center_group_title, container, false) as TextView
                        title.text = group.group
                        container.addView(title)
                        addScoreHeader(container)
                        group.list.forEach { addScoreRank(container, it) }
                    }
                    networkStateLayout.setState(NetworkState.SUCCESS)
                }
            }

            override fun failedCallback(code: String?, message: String?) {
                // A failure that carries the success code is shown as empty data rather than as an
                // error.
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    networkStateLayout.setState(NetworkState.error(code, message))
                }
            }
        }, this))
    }
}
