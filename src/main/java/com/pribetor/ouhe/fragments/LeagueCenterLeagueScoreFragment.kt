/*
 * Shows a league's overall, home and away standings and a last-six-matches table for the shared
 * season and stage. fetchData stores a non-empty response in score, and showTable draws whichever
 * segment tab is selected from that stored copy, so switching tabs sends no request. The season
 * and stage observers and the retry button each fetch again. The file also declares the
 * row-building extension functions used by both standings fragments. Each row inflates
 * league_center_score_item, fills six cells and is appended to the container.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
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
import com.pribetor.ouhe.bean.LeagueCenterScoreItem
import com.pribetor.ouhe.bean.LeagueCenterScoreLast6Rank
import com.pribetor.ouhe.bean.LeagueCenterScoreRank
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.viewmodel.LeagueCenterViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * Standings tab (积分) of a league: the overall, home and away tables and the form of the last six
 * matches, for the selected season and stage.
 */
class LeagueCenterLeagueScoreFragment : LazyAndOnceFragment() {
    private lateinit var viewModel: LeagueCenterViewModel
    private lateinit var networkStateLayout: NetworkStateLayout
    private lateinit var tabLayout: SegmentTabLayout
    /**
     * This holds the last response that had a non-empty totalRank; an empty response leaves it
     * unchanged.
     */
    private var score: LeagueCenterScore? = null

    companion object {
        /**
         * The index of each title matches a branch in showTable: 0 overall, 1 home, 2 away, 3 last
         * six.
         */
        private val TITLES = arrayOf("总积分", "主场", "客场", "近6场")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(LeagueCenterViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_league_center_league_score, container, false)
            networkStateLayout = view!!.findViewById(R.id.networkStateLayout)
            tabLayout = view!!.findViewById(R.id.score_tab_layout)
            tabLayout.setTabData(TITLES)
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // A tab change redraws from score without fetching.
                    showTable()
                }

                override fun onTabReselect(position: Int) {
                }
            })
            networkStateLayout.setOnRetryListener {
                fetchData()
            }
            viewModel.season.observe(this, Observer {
                fetchData()
            })
            // The stage picked on the schedule tab.
            viewModel.subLeagueId.observe(this, Observer {
                fetchData()
            })
        }
        return view
    }

    private fun fetchData() {
        networkStateLayout.setState(NetworkState.LOADING)
        val request = LeagueCenterScoreRequest(viewModel.summary!!.leagueId, viewModel.season.value, viewModel.subLeagueId.value)
        HttpClient.request(Backend.Api.leagueScore, request, LifefulApiCallBack(object : ApiCallback<LeagueCenterScore> {
            override fun successCallback(data: LeagueCenterScore?) {
                // Only totalRank decides emptiness; a null homeRank or awayRank later draws an
                // empty table.
                if (data == null || data.totalRank.isNullOrEmpty()) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    score = data
                    showTable()
                    networkStateLayout.setState(NetworkState.SUCCESS)
                }
            }

            override fun failedCallback(code: String?, message: String?) {
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    networkStateLayout.setState(NetworkState.error(code, message))
                }
            }
        }, this))
    }

    private fun showTable() {
        // Until the first data arrives, switching tabs draws nothing.
        val data = score ?: return
        val container = view!!.findViewById<LinearLayout>(R.id.score_container)
        container.removeAllViews()
        // Any index other than 0 to 2 draws the last-six table.
        when (tabLayout.currentTab) {
            0 -> showRanks(container, data.totalRank)
            1 -> showRanks(container, data.homeRank)
            2 -> showRanks(container, data.awayRank)
            else -> showLast6(container, data.totalRank)
        }
    }

    /**
     * One table per entry; a league split into groups sends one entry per group.
     */
    private fun showRanks(container: LinearLayout, items: List<LeagueCenterScoreItem>?) {
        // A null list draws nothing; each entry gets its own header, followed by its ranks in
        // response order.
        items?.forEach { item ->
            addScoreHeader(container)
            item.list?.forEach { addScoreRank(container, it) }
        }
    }

    /**
     * Teams ordered by the points of their last six matches, best first.
     */
    private fun showLast6(container: LinearLayout, items: List<LeagueCenterScoreItem>?) {
        // All groups are flattened into one ranking, and a null last6Score counts as 0.
        // sortedByDescending is stable, so ties keep their response order; for example, scores 12,
        // null and 15 come out as 15, 12 and 0.
        val ranks = items?.flatMap { it.list ?: emptyList() }
                ?.map { LeagueCenterScoreLast6Rank(it.teamId, it.teamName, it.round, it.last6Score ?: 0, it.last6) }
                ?.sortedByDescending { it.last6Score } ?: return
        // This table reuses the round column for the form string and leaves the win/draw/loss and
        // goals cells blank.
        addScoreRow(container, "排名", "球队", "近6场", "", "", "积分", true)
        // Positions are renumbered from 1 after sorting, so they need not match the teams' overall
        // ranks.
        ranks.forEachIndexed { index, it ->
            addScoreRow(container, "${index + 1}", it.teamName, it.last6 ?: "", "", "", "${it.last6Score}", false)
        }
    }
}

/**
 * This header row is shared by the league and cup tables.
 */
internal fun LazyAndOnceFragment.addScoreHeader(container: LinearLayout) {
    addScoreRow(container, "排名", "球队", "赛", "胜/平/负", "进/失", "积分", true)
}

/**
 * A rank whose row carries a change (e.g. a promotion place) shows it in its colour.
 */
internal fun LazyAndOnceFragment.addScoreRank(container: LinearLayout, rank: LeagueCenterScoreRank) {
    // rank.round fills the played-matches cell as given.
    val row = addScoreRow(container, "${rank.rank}", rank.teamName, rank.round,
            "${rank.win}/${rank.draw}/${rank.lose}", "${rank.winGoals}/${rank.loseGoals}", "${rank.score}", false)
    // The colour must be a string Color.parseColor accepts, such as #RRGGBB; any other non-blank
    // value makes it throw IllegalArgumentException.
    if (!rank.footballLeagueChangeColor.isNullOrBlank()) {
        row.findViewById<TextView>(R.id.rank).setTextColor(Color.parseColor(rank.footballLeagueChangeColor))
    }
}

internal fun LazyAndOnceFragment.addScoreRow(container: LinearLayout, rank: String, team: String, round: String,
                                             wdl: String, goals: String, score: String, header: Boolean): View {
    // The row takes its layout params from the container but is not attached until addView, which
    // appends it, so rows appear in call order.
    val row = layoutInflater.inflate(R.layout.league_center_score_item, container, false)
    row.findViewById<TextView>(R.id.rank).text = rank
    row.findViewById<TextView>(R.id.team).text = team
    row.findViewById<TextView>(R.id.round).text = round
    row.findViewById<TextView>(R.id.wdl).text = wdl
    row.findViewById<TextView>(R.id.goals).text = goals
    row.findViewById<TextView>(R.id.score).text = score
    if (header) {
        // Only header rows get the background colour; rank rows keep the layout's own.
        row.setBackgroundColor(resources.getColor(R.color.colorBackground))
    }
    container.addView(row)
    // The row is returned so that callers such as addScoreRank can restyle its cells.
    return row
}
