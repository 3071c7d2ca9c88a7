/*
 * Shows a triangle chart and a generated description for one match's three-way outcome
 * distribution. onCreateView inflates the layout once and calls fetchData, which requests the
 * current match's data. On success the binding is filled, the text is built from the distribution
 * order, and transTriangleData's three slots go to the chart. The network state layout moves from
 * LOADING to SUCCESS, NO_MORE_DATA or an error, and its retry button reruns fetchData.
 */
package com.pribetor.ouhe.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.TriangleRequest
import com.pribetor.ouhe.databinding.MatchAnalysisTabPredictionTabTriangleBinding
import com.pribetor.ouhe.models.TriangleData
import com.pribetor.ouhe.models.TriangleModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.MatchService

class MatchAnalysisTabPredictionTabTriangle : LazyAndOnceFragment() {
    private lateinit var binding: MatchAnalysisTabPredictionTabTriangleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A view kept from an earlier call is returned as is, so inflation and the first request
        // happen only once.
        view?.let {
            return view
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.match_analysis_tab_prediction_tab_triangle, container, false)

        view = binding?.root
        // Retry reruns the whole request, which sets the state back to LOADING first.
        binding.networkStateLayout.setOnRetryListener({
            fetchData()
        })
        fetchData()
        return view
    }

    private fun fetchData() {
        binding.networkStateLayout.setState(NetworkState.LOADING)
        val triangleUrl = Backend.Api.triangle
        val matchModel = MatchService.getMatchModel()

        val request = TriangleRequest(matchModel.matchId)
        val callback = object : ApiCallback<TriangleModel>{
            override fun failedCallback(code: String?, failedMessage: String?) {
                // A failure that still carries the success code is shown as an empty result, not
                // as an error.
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    binding.networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    binding.networkStateLayout.setState(NetworkState.error(code, failedMessage))
                }
            }

            override fun successCallback(data: TriangleModel?) {
                if (data != null) {
                    binding.model = data

                    val distribution = data.distribution
                    distribution?.let {
                        // The text reads entries 0, 1 and 2 directly, so it needs at least three
                        // entries and relies on their order: entry 0 is named as the excluded
                        // option, entry 2 as the first recommendation and entry 1 as the second.
                        val descHtml = """
                            1、本模型预测结果和建议仅供研究和参考；<br/>
                            2、由于盘口变动的多样性，预测结果可能出现本质变化，一般我们推荐使用临场终赔点作为建议结果；<br/>
                            3、根据模型指标，本对阵加强了<span style="color:#E00303">${distribution[0]["option"]}</span>分布的压力，
                            因此，第一推荐为<span style="color:#E00303">${distribution[2]["option"]}</span>，
                            第二推荐为<span style="color:#E00303">${distribution[1]["option"]}</span>，<span style="color:#E00303">${distribution[0]["option"]}</span>为排除选项。<br/>
                            4、根据分布平衡理论，如若加强<span style="color:#E00303">${distribution[0]["option"]}</span>分布的压力并不可信，则建议不参照本预测模型。
                        """.trimIndent()
                        binding.triangleDescText.text = Html.fromHtml(descHtml)
                    }
                    // The chart gets null when the distribution does not have exactly three
                    // entries.
                    binding.chart.data = transTriangleData(data)
                    binding.networkStateLayout.setState(NetworkState.SUCCESS)
                } else {
                    binding.networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                }
            }

        }
        HttpClient.request(triangleUrl, request, LifefulApiCallBack(callback, this))

    }

    private fun transTriangleData(data: TriangleModel): List<TriangleData>? {
        if (data.distribution.isNullOrEmpty() || data.distribution.size != 3) {
            return null
        }
        // Slots: 0 = loss, 1 = draw, 2 = win
        val triangleData = mutableListOf(TriangleData.DEFAULT_INSTANCE, TriangleData.DEFAULT_INSTANCE, TriangleData.DEFAULT_INSTANCE)
        // Inverse initial odds, normalised so the three values sum to 1
        data.distribution.map {
            // A missing "initOdds" throws here, and so does text that is not a number.
            1f / it["initOdds"]!!.toFloat()
        }.let {
            val sum = it.sum()
            // Each value is (1/odds)/sum, so the three add up to 1: for odds 2.0, 3.0 and 4.0 the
            // inverses 0.5, 0.333 and 0.25 sum to 1.083, base is 0.923, and the values are 0.46,
            // 0.31 and 0.23.
            val base = 1f / sum
            for (i in 0..2) {
                val option = data.distribution[i]["option"]
                val index: Int
                val color: Int
                if ("胜" == option) {
                    index = 2
                    color = resources.getColor(R.color.colorMatchAnalysisTriangleS)
                } else if ("平" == option) {
                    index = 1
                    color = resources.getColor(R.color.colorMatchAnalysisTriangleP)
                } else {
                    index = 0
                    color = resources.getColor(R.color.colorMatchAnalysisTriangleF)
                }

                val triangleDataObj = TriangleData(data.distribution[i]["option"], base / data.distribution[i]["initOdds"]!!.toFloat(), color)
                for (recommendOp in data.recommends) {
                    if (option == recommendOp) {
                        triangleDataObj.sort = 1
                    }
                }
                // This runs after the recommends loop, so the single recommend always ends with
                // sort 2 even when it also appears in recommends.
                if (option == data.recommend) {
                    triangleDataObj.sort = 2
                }

                triangleData[index] = triangleDataObj
            }
            // Returns from transTriangleData itself, not only from the let block.
            return triangleData
        }
    }
}
