/*
 * Shows a ranked table of teams with their previous and current winning odds for one league,
 * fetched from Backend.Api.leagueWinOddsList. onCreate reads the ids and the homeAway flag from
 * the arguments. initData sets the NetworkStateLayout to LOADING and calls fetchData, which is
 * also the retry action. On a non-empty reply, handleData inflates one row per item into the
 * TableLayout and marks the home team, the away team and odds that moved.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.ChampionIndexRequest
import com.pribetor.ouhe.bean.ChampionIndexItem
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.utils.ScreenSizeUtil
import com.pribetor.ouhe.views.NetworkStateLayout

class ChampionIndexFragment : LazyAndOnceFragment() {
    private var leagueId: Int? = null
    private var homeId: Int? = null
    private var awayId: Int? = null
    private var homeAway: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when a key is absent, so in that case the ids hold 0 rather than
        // null, and the null checks in handleData do not fail once onCreate has run.
        leagueId = arguments!!.getInt(PARAM_LEAGUE_ID)
        homeId = arguments!!.getInt(PARAM_HOME_ID)
        awayId = arguments!!.getInt(PARAM_AWAY_ID)
        homeAway = arguments!!.getBoolean(PARAM_HOME_AWAY)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (view != null) {
            return view
        }

        view = inflater.inflate(R.layout.fragment_champion_index, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun initData() {
        val bottom = view!!.findViewById<View>(R.id.bottom)
        if (!homeAway) {
            bottom.visibility = View.GONE
        }

        val networkStateLayout = view!!.findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        networkStateLayout.setState(NetworkState.LOADING)
        // 错误重试
        networkStateLayout.setOnRetryListener { fetchData(networkStateLayout) }

        fetchData(networkStateLayout)
    }

    private fun fetchData(networkStateLayout: NetworkStateLayout) {
        HttpClient.request(Backend.Api.leagueWinOddsList,
                ChampionIndexRequest(leagueId!!.toLong()),
                LifefulApiCallBack(object : ApiCallback<List<ChampionIndexItem>> {
                    override fun successCallback(data: List<ChampionIndexItem>?) {
                        // A null list and an empty list are both shown as NO_MORE_DATA, so
                        // handleData only sees at least one item.
                        if (data != null && data.isNotEmpty()) {
                            networkStateLayout.setState(NetworkState.SUCCESS)
                            handleData(data)
                        } else {
                            networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                        }
                    }

                    override fun failedCallback(code: String?, failedMessage: String?) {
                        networkStateLayout.setState(NetworkState.error(code, failedMessage))
                    }
                }, this)
        )
    }

    private fun handleData(data: List<ChampionIndexItem>) {
        val tab = view!!.findViewById<TableLayout>(R.id.tableLayout)
        val arrowUp = resources.getDrawable(R.drawable.champion_index_up)
        // setCompoundDrawables draws a drawable within its own bounds, so these 8 by 9 dp bounds
        // must be set first or the arrows would have zero size.
        arrowUp.setBounds(0, 0, ScreenSizeUtil.dp2px(context, 8), ScreenSizeUtil.dp2px(context, 9))
        val arrowDown = resources.getDrawable(R.drawable.champion_index_down)
        arrowDown.setBounds(0, 0, ScreenSizeUtil.dp2px(context, 8), ScreenSizeUtil.dp2px(context, 9))
        val textUpColor = resources.getColor(R.color.colorChampionIndexUp)
        val textDownColor = resources.getColor(R.color.colorChampionIndexDown)
        data.forEachIndexed { index, item ->
            val even = if (index % 2 == 0) {
                true
            } else {
                false
            }

            // A divider one pixel tall, not one dp, added after each row.
            val line = View(tab.context)
            line.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            line.setBackgroundColor(line.resources.getColor(R.color.colorChampionIndexLine))

            val row = LayoutInflater.from(tab.context).inflate(R.layout.champion_index_row, tab, false)

            if (even) {
                row.setBackgroundColor(row.resources.getColor(R.color.colorWhite))
            } else {
                row.setBackgroundColor(row.resources.getColor(R.color.colorChampionIndexEvenLine))
            }

            val id = row.findViewById<TextView>(R.id.id)
            // Rank is the one-based position in the list, so the order of the reply decides the
            // ranking.
            id.text = (index + 1).toString()

            val name = row.findViewById<TextView>(R.id.name)
            name.text = item.teamName
            if (homeId != null && homeId == item.teamId) {
                name.setTextColor(textUpColor)
            }

            // This check runs after the home check, so if homeId and awayId name the same team,
            // the accent colour wins.
            if (awayId != null && awayId == item.teamId) {
                name.setTextColor(name.resources.getColor(R.color.colorAccent))
            }

            val last = row.findViewById<TextView>(R.id.last)
            if (item.winOddsLast != null) {
                // Two decimals in the default locale, so 1.5 shows as 1.50; a missing value shows
                // as a dash.
                last.text = String.format("%.2f", item.winOddsLast)
            } else {
                last.text = "-"
            }

            val current = row.findViewById<TextView>(R.id.current)
            if (item.winOdds != null) {
                current.text = String.format("%.2f", item.winOdds)
                if (item.winOddsLast != null) {
                    // For example, 2.10 after 1.80 gets the up colour and arrow, and 1.60 after
                    // 1.80 gets the down ones; equal values or a missing previous value keep the
                    // default look.
                    if (item.winOdds!! > item.winOddsLast!!) {
                        current.setTextColor(textUpColor)
                        current.setCompoundDrawables(null, null, arrowUp, null)
                    } else if (item.winOdds!! < item.winOddsLast!!) {
                        current.setTextColor(textDownColor)
                        current.setCompoundDrawables(null, null, arrowDown, null)
                    }
                }
            } else {
                current.text = "-"
            }

            // The row and then its divider are appended, so calling handleData again would add to
            // the existing rows rather than replace them.
            tab.addView(row)
            tab.addView(line)
        }
    }

    companion object {
        const val PARAM_LEAGUE_ID = "PARAM_LEAGUE_ID"
        const val PARAM_HOME_ID = "PARAM_HOME_ID"
        const val PARAM_AWAY_ID = "PARAM_AWAY_ID"
        const val PARAM_HOME_AWAY = "PARAM_HOME_AWAY"
    }
}
