/*
 * Fetches the stage list of the league in viewModel.summary for the season held in the shared
 * LeagueCenterViewModel, and picks a default stage and round from it. It then fetches that round's
 * matches and lists them, under group headers when the answer has groups. Each change of season
 * runs the list fetch again. A pick from LeagueCenterSelectRoundActivity comes back through
 * onActivityResult, sets subId and round, and fetches only the round. viewModel.summary must be
 * set before any fetch.
 */
package com.pribetor.ouhe.fragments

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.LeagueCenterSelectRoundActivity
import com.pribetor.ouhe.activities.MatchAnalysisActivity
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LeagueCenterRoundRequest
import com.pribetor.ouhe.bean.LeagueCenterRound
import com.pribetor.ouhe.bean.LeagueCenterRoundItem
import com.pribetor.ouhe.bean.LeagueCenterRoundListItem
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.utils.DateTimeUtil
import com.pribetor.ouhe.viewmodel.LeagueCenterViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import java.io.Serializable

/**
 * Schedule tab (赛程): the matches of one stage and round of the selected season. It opens on the
 * current stage and round; the picker changes them, and the chosen stage is shared with the
 * standings tab through the activity's view model.
 */
class LeagueCenterRoundFragment : LazyAndOnceFragment() {
    private lateinit var viewModel: LeagueCenterViewModel
    private lateinit var networkStateLayout: NetworkStateLayout
    private lateinit var selectView: TextView
    /**
     * Stages of the current season from the last list fetch; it stays empty until that fetch
     * arrives, which keeps the picker closed.
     */
    private var roundList: List<LeagueCenterRoundListItem> = emptyList()
    /**
     * The stage and round on show; both are null before the first list answer and are sent to the
     * picker as -1 while null.
     */
    private var subId: Int? = null
    private var round: Int? = null

    companion object {
        private const val REQUEST_SELECT_ROUND = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so that the season and stage are the same objects the other tabs
        // see; without an activity creation fails.
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(LeagueCenterViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views and observers are set up only on the first onCreateView; later calls return the
        // kept view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_league_center_round, container, false)
            networkStateLayout = view!!.findViewById(R.id.networkStateLayout)
            selectView = view!!.findViewById(R.id.round_select)
            selectView.setOnClickListener {
                if (roundList.isNotEmpty()) {
                    val intent = Intent(context, LeagueCenterSelectRoundActivity::class.java)
                    // The list is copied into an ArrayList so it can travel as a Serializable
                    // extra.
                    intent.putExtra(LeagueCenterSelectRoundActivity.DATA_KEY, ArrayList(roundList) as Serializable)
                    intent.putExtra(LeagueCenterSelectRoundActivity.SUB_ID_KEY, subId ?: -1)
                    intent.putExtra(LeagueCenterSelectRoundActivity.SUB_ROUND_KEY, round ?: -1)
                    startActivityForResult(intent, REQUEST_SELECT_ROUND)
                }
            }
            networkStateLayout.setOnRetryListener {
                // A retry always restarts from the stage list, so after a failed round request it
                // returns to the default stage and round rather than the picked one.
                fetchRoundList(viewModel.season.value)
            }
            // A new season starts again from its current stage and round, here and on the
            // standings tab.
            viewModel.season.observe(this, Observer {
                // The check avoids setting an already-null value, because every setValue notifies
                // each observer of subLeagueId.
                if (viewModel.subLeagueId.value != null) {
                    viewModel.subLeagueId.value = null
                }
                fetchRoundList(it)
            })
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_ROUND && resultCode == Activity.RESULT_OK && data != null) {
            // If an extra is missing, the stage defaults to -1, which selectText matches to no
            // stage, and the round defaults to 1.
            subId = data.getIntExtra(LeagueCenterSelectRoundActivity.SUB_ID_KEY, -1)
            round = data.getIntExtra(LeagueCenterSelectRoundActivity.SUB_ROUND_KEY, 1)
            // Only a pick publishes the stage; the default chosen in fetchRoundList is never
            // written to subLeagueId.
            viewModel.subLeagueId.value = subId
            fetchRound()
        }
    }

    private fun fetchRoundList(season: String?) {
        networkStateLayout.setState(NetworkState.LOADING)
        // Stage and round are sent as null here, so the list is asked for by league and season
        // only.
        val request = LeagueCenterRoundRequest(viewModel.summary!!.leagueId, season, null, null)
        HttpClient.request(Backend.Api.leagueRoundList, request, LifefulApiCallBack(object : ApiCallback<List<LeagueCenterRoundListItem>> {
            override fun successCallback(data: List<LeagueCenterRoundListItem>?) {
                roundList = data ?: emptyList()
                // The current stage, else the first; its current round, else its first, else 1.
                val sub = roundList.firstOrNull { it.isCurrentSclass == 1 } ?: roundList.firstOrNull()
                subId = sub?.footballLeagueSubId
                val groups = sub?.groups
                // For stages [A, B] with B marked current and B's groups [round 1, round 2 marked
                // current], subId becomes B's id and round becomes 2. A chosen stage with no
                // groups gets round 1. An empty list leaves subId null and round 1, so fetchRound
                // still runs and the picker text is empty.
                round = (groups?.firstOrNull { it.current == 1 } ?: groups?.firstOrNull())?.round ?: 1
                fetchRound()
            }

            override fun failedCallback(code: String?, message: String?) {
                // No stages at all: the picker is cleared as for an empty list.
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    successCallback(null)
                } else {
                    networkStateLayout.setState(NetworkState.error(code, message))
                }
            }
        }, this))
    }

    private fun fetchRound() {
        networkStateLayout.setState(NetworkState.LOADING)
        // The picker text changes before the request, so it shows the chosen round even if loading
        // fails.
        selectView.text = selectText()
        val request = LeagueCenterRoundRequest(viewModel.summary!!.leagueId, viewModel.season.value, subId, round)
        HttpClient.request(Backend.Api.leagueRound, request, LifefulApiCallBack(object : ApiCallback<LeagueCenterRound> {
            override fun successCallback(data: LeagueCenterRound?) {
                // Either the plain list or the grouped list is enough to show the round; with
                // neither, the empty state is shown.
                if (data == null || (data.match.isNullOrEmpty() && data.groupMatch.isNullOrEmpty())) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    showData(data)
                    networkStateLayout.setState(NetworkState.SUCCESS)
                }
            }

            override fun failedCallback(code: String?, message: String?) {
                // The success code arriving as a failure is treated as a round with no matches.
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    networkStateLayout.setState(NetworkState.error(code, message))
                }
            }
        }, this))
    }

    /**
     * For example "联赛 第3轮 ▾"; a stage without rounds shows its name only.
     */
    private fun selectText(): String {
        // A subId that matches no stage, such as null or the -1 default, leaves the picker text
        // empty.
        val sub = roundList.firstOrNull { it.footballLeagueSubId == subId } ?: return ""
        val roundName = sub.groups?.firstOrNull { it.round == round }?.roundName
        return if (roundName == null) "${sub.footballLeagueSubName} ▾" else "${sub.footballLeagueSubName} $roundName ▾"
    }

    private fun showData(data: LeagueCenterRound) {
        val container = view!!.findViewById<LinearLayout>(R.id.round_container)
        // The container is cleared first so a new round replaces the old rows instead of adding to
        // them.
        container.removeAllViews()
        data.match?.forEach { addMatch(container, it) }
        // Ungrouped matches come first, then each group's header followed by that group's matches.
        data.groupMatch?.forEach { group ->
            val header = layoutInflater.inflate(R.layout.league_center_group_title, container, false) as TextView
            header.text = group.group
            container.addView(header)
            group.list.forEach { addMatch(container, it) }
        }
    }

    private fun addMatch(container: LinearLayout, match: LeagueCenterRoundItem) {
        val row = layoutInflater.inflate(R.layout.league_center_round_item, container, false)
        row.findViewById<TextView>(R.id.match_time).text = DateTimeUtil.parseLongDateToString(match.matchTime, "MM-dd HH:mm")
        row.findViewById<TextView>(R.id.home_team).text = match.homeTeam
        row.findViewById<TextView>(R.id.away_team).text = match.awayTeam
        // A score shows only when both sides have one: 2 and 1 give "2:1", otherwise "VS". The
        // half-time score follows the same rule in parentheses, or stays blank.
        row.findViewById<TextView>(R.id.score).text =
                if (match.homeScore != null && match.awayScore != null) "${match.homeScore}:${match.awayScore}" else "VS"
        row.findViewById<TextView>(R.id.half_score).text =
                if (match.homeHalfScore != null && match.awayHalfScore != null) "(${match.homeHalfScore}:${match.awayHalfScore})" else ""
        row.setOnClickListener {
            val intent = Intent(context, MatchAnalysisActivity::class.java)
            intent.putExtra("alpha_ball_match_no_para_type", match.matchId)
            startActivity(intent)
        }
        container.addView(row)
    }
}
