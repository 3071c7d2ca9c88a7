/*
 * Fetches the odds-dispersion series of the current match and lists it as rows of time, win, draw
 * and lose under a NetworkStateLayout. onCreateView inflates the layout once and wires its retry
 * action to fetchData, which the initData hook also calls. fetchData shows the loading state and
 * requests by match id. On a non-empty list it builds the rows in showData before switching to
 * success. A null or empty list, or a failure that carries the API success code, counts as no
 * data; any other failure shows an error with its code and message.
 */
package com.pribetor.ouhe.fragments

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
import com.pribetor.ouhe.api.request.MatchApiRequest
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.MatchService
import com.pribetor.ouhe.utils.DateTimeUtil
import com.pribetor.ouhe.views.NetworkStateLayout
import com.alibaba.fastjson.JSONObject

/**
 * 独家-离散趋势: how far apart the companies' win, draw and lose odds are, one row per sampled time
 * ({time (ms), win, draw, lose}), oldest first.
 */
class MatchAnalysisTabPredictionTabDispersion : LazyAndOnceFragment() {
    /**
     * lateinit: it is assigned in onCreateView and used by fetchData, so fetchData must not run
     * before the view exists.
     */
    private lateinit var networkStateLayout: NetworkStateLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing view is returned, so the layout is reused instead of inflated again.
        view?.let {
            return view
        }
        view = inflater.inflate(R.layout.match_analysis_tab_prediction_tab_dispersion, container, false)
        networkStateLayout = view.findViewById(R.id.networkStateLayout)
        // Retry reruns the same request, first setting the loading state.
        networkStateLayout.setOnRetryListener {
            fetchData()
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
        val callback = object : ApiCallback<List<JSONObject>> {
            override fun successCallback(data: List<JSONObject>?) {
                // After the isNullOrEmpty check, data is smart-cast to non-null in the else
                // branch, which lets showData take a non-null list.
                if (data.isNullOrEmpty()) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    showData(data)
                    // The rows are filled before SUCCESS is set.
                    networkStateLayout.setState(NetworkState.SUCCESS)
                }
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                // A failure whose code equals the API success code is treated as an empty result,
                // not as an error.
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    networkStateLayout.setState(NetworkState.error(code, failedMessage))
                }
            }
        }
        HttpClient.request(Backend.Api.oddsDispersion, request, LifefulApiCallBack(callback, this))
    }

    private fun showData(data: List<JSONObject>) {
        val container = view.findViewById<LinearLayout>(R.id.dispersion_container)
        // Clearing first stops a retry or a second response from appending a duplicate set of
        // rows.
        container.removeAllViews()
        for (item in data) {
            val row = layoutInflater.inflate(R.layout.match_analysis_tab_prediction_tab_dispersion_item, container, false)
            // time is read as epoch milliseconds and formatted with the pattern MM-dd HH:mm.
            row.findViewById<TextView>(R.id.dispersion_time).text = DateTimeUtil.parseLongDateToString(item.getLong("time"), "MM-dd HH:mm")
            // The three values are shown as the strings received, with no rounding or parsing.
            row.findViewById<TextView>(R.id.dispersion_win).text = item.getString("win")
            row.findViewById<TextView>(R.id.dispersion_draw).text = item.getString("draw")
            row.findViewById<TextView>(R.id.dispersion_lose).text = item.getString("lose")
            container.addView(row)
        }
    }
}
