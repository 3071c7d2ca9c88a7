/*
 * Fetches Poisson-based predictions for the current match. It shows a three-column grid of the
 * three likeliest entries from bf and from zjq, plus a five-column grid of every bf entry with its
 * Poisson odds. fetchData goes through the loading, empty and error states of the
 * NetworkStateLayout and keeps a usable response in model. The two "more" buttons pass that model
 * to the full-table activities. showData turns the raw bf and zjq maps into name/value cells
 * through cell, and top3 chooses and pads the cells of the first grid.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.PoissonDistributionHitActivity
import com.pribetor.ouhe.activities.PoissonDistributionScoreActivity
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.MatchApiRequest
import com.pribetor.ouhe.models.PoissonDistributionModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.MatchService
import com.pribetor.ouhe.views.NetworkStateLayout

/**
 * 独家-泊松分布: the three likeliest scores and goal totals by Poisson odds, the Poisson odds of
 * every score, and links to the full score and goal-total tables.
 */
class MatchAnalysisTabPredictionTabPoissonDistribution : LazyAndOnceFragment() {
    private lateinit var networkStateLayout: NetworkStateLayout
    /**
     * This stays null until a usable response arrives, so a tap on either "more" button before
     * then passes null. A later empty response leaves the earlier model in place.
     */
    private var model: PoissonDistributionModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing view is returned, so the listeners are not set up twice.
        view?.let {
            return view
        }
        view = inflater.inflate(R.layout.match_analysis_tab_prediction_tab_poisson_distribution, container, false)
        networkStateLayout = view.findViewById(R.id.networkStateLayout)
        networkStateLayout.setOnRetryListener {
            fetchData()
        }
        // The tables are opened with the model shown here, through PoissonDistributionService.
        view.findViewById<View>(R.id.poisson_score_more).setOnClickListener {
            PoissonDistributionScoreActivity.actionStart(context, model)
        }
        view.findViewById<View>(R.id.poisson_hit_more).setOnClickListener {
            PoissonDistributionHitActivity.actionStart(context, model)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        init()
    }

    override fun initData() {
        fetchData()
    }

    private fun fetchData() {
        networkStateLayout.setState(NetworkState.LOADING)
        val request = MatchApiRequest(MatchService.getMatchModel().matchId)
        val callback = object : ApiCallback<PoissonDistributionModel> {
            override fun successCallback(data: PoissonDistributionModel?) {
                // The response counts as empty only when both lists are null or empty; one list
                // with entries is enough to show the screen.
                if (data == null || (data.bf.isNullOrEmpty() && data.zjq.isNullOrEmpty())) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    // The model is stored before showData, so the buttons open the tables for the
                    // data on screen.
                    model = data
                    showData(data)
                    networkStateLayout.setState(NetworkState.SUCCESS)
                }
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                // As in the dispersion tab, a failure carrying the API success code is shown as
                // "no data" rather than as an error.
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    networkStateLayout.setState(NetworkState.error(code, failedMessage))
                }
            }
        }
        HttpClient.request(Backend.Api.poissonDistribution, request, LifefulApiCallBack(callback, this))
    }

    private fun showData(data: PoissonDistributionModel) {
        // Null lists become empty, so top3 and the map below need no null checks. A missing list
        // gives three blank cells in its row.
        val bf = data.bf ?: emptyList()
        val zjq = data.zjq ?: emptyList()
        // Row one holds the three likeliest scores and row two the three likeliest goal totals.
        val top3 = top3(bf) + top3(zjq)
        val top3View = view.findViewById<RecyclerView>(R.id.poisson_top3)
        // Three columns turn the six top3 cells into two rows of three.
        top3View.layoutManager = GridLayoutManager(context, 3)
        top3View.adapter = BaseBindingRecyclerAdapter<Map<String, String>>(top3, R.layout.match_analysis_poisson_distribution_top3_item)

        val bfView = view.findViewById<RecyclerView>(R.id.poisson_bf)
        // Five columns per row: 12 bf entries, for example, fill two full rows and two cells of a
        // third.
        bfView.layoutManager = GridLayoutManager(context, 5)
        // Unlike top3, every bf entry is kept here, including those without odds, which show an
        // empty value.
        bfView.adapter = BaseBindingRecyclerAdapter<Map<String, String>>(bf.map { cell(it) }, R.layout.match_analysis_poisson_distribution_bf_item)
    }

    /**
     * Lower odds mean likelier, so the three lowest Poisson odds come first; entries without odds
     * are left out. Fewer than three entries leave blank cells.
     */
    private fun top3(list: List<Map<String, String>>): List<Map<String, String>> {
        // Missing or non-numeric odds are dropped here, so the !! below never meets null. For
        // example, "8.5", "x", "6.0" and "7.2" become 6.0, 7.2 and 8.5.
        val sorted = list.filter { it["possionOdds"]?.toDoubleOrNull() != null }
                .sortedBy { it["possionOdds"]!!.toDouble() }
                .take(3)
                .map { cell(it) }
        // take(3) caps the list at three, so the padding count 3 - size runs from 0 to 3 and is
        // never negative.
        return sorted + List(3 - sorted.size) { emptyMap<String, String>() }
    }

    private fun cell(item: Map<String, String>): Map<String, String> {
        // A missing name or odds value becomes an empty string, so every cell carries both keys.
        return mapOf("name" to (item["name"] ?: ""), "value" to (item["possionOdds"] ?: ""))
    }
}
