/*
 * Loads and draws one league season's summary: results, handicap and over/under splits, a result
 * pie chart, average-goal bars and top score and odds rows. onCreate takes the activity-scoped
 * LeagueCenterViewModel, and onCreateView inflates the layout once and observes its season. Each
 * season value goes to fetchData, which sends the request and passes a non-null reply to
 * handleData to fill every section. The three tab buttons' listeners share selectBtn and the
 * highlight colors, so only one tab is styled as selected at a time. viewModel.summary must be set
 * before season emits, because fetchData reads its leagueId.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pribetor.ouhe.App
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LeagueCenterSummaryRequest
import com.pribetor.ouhe.bean.LeagueCenterSummary
import com.pribetor.ouhe.bean.ScoreSummary
import com.pribetor.ouhe.bean.WinOdds
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.utils.DensityUtil
import com.pribetor.ouhe.viewmodel.LeagueCenterViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

import java.text.DecimalFormat
import java.util.Locale

/**
 * Fragment for the summary page; all view lookups go through the cached root view, so handleData
 * and the text helpers must run only after onCreateView has inflated it.
 */
class LeagueCenterSummaryFragment : LazyAndOnceFragment() {
    /**
     * Taken from the activity's ViewModelProviders store, so every fragment of that activity that
     * asks for LeagueCenterViewModel gets this same instance, with the same season and summary.
     */
    private lateinit var viewModel: LeagueCenterViewModel
    private lateinit var networkStateLayout: NetworkStateLayout
    private lateinit var pieChart: PieChart
    /**
     * One background drawable that is moved from the old selected tab button to the new one
     * whenever the tab changes.
     */
    private lateinit var selectDarw: Drawable
    internal var colorWhite: Int = 0
    internal var colorTextLight: Int = 0
    /**
     * The tab button that currently shows the selected style; it starts as spf_btn, and the click
     * listeners compare against it and reassign it.
     */
    private lateinit var selectBtn: TextView
    /**
     * Fails with an exception when the fragment is not attached to an activity, since the
     * ViewModel cannot be scoped without one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(LeagueCenterViewModel::class.java)
        }?: throw Exception("Invalid Activity")
    }


    /**
     * Builds the layout and reads resources only while no view is cached; later calls return the
     * same view, so the season observer is added just once per fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_league_center_summary, container, false)
            networkStateLayout = view!!.findViewById(R.id.networkStateLayout)

            selectDarw = view!!.resources.getDrawable(R.drawable.rectangle_match_analysis_btn)
            colorWhite = view!!.resources.getColor(R.color.colorWhite)
            colorTextLight = view!!.resources.getColor(R.color.colorTextLight)
            selectBtn = view!!.findViewById(R.id.spf_btn)

            pieChart = view!!.findViewById(R.id.match_result_chart)

            // Each new season value, including the one already held when observing starts,
            // triggers a fresh request; the value must be non-null or the !! throws.
            viewModel.season.observe(this, Observer<String> {
                fetchData(it!!)
            })
        }

        return view
    }

    /**
     * Fills every section from one summary bean; with null it only marks the state layout as
     * having no data.
     */
    private fun handleData(it:LeagueCenterSummary?) {
        it?.run {
            val leagueLogoImageView = view!!.findViewById<ImageView>(R.id.league_logo)
            Glide.with(leagueLogoImageView.context)
                .load(it.leagueLogo)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dip2px(
                            leagueLogoImageView.context,
                            50f
                    ))))
                .error(
                    Glide.with(leagueLogoImageView.context)
                            .load(R.drawable.image_default)
                )
                .into(leagueLogoImageView)

            view!!.findViewById<TextView>(R.id.league_cn_name).text = it.leagueCnName

            val roundLayout = view!!.findViewById<LinearLayout>(R.id.league_round_layout)

            // 显示到当前赛事
            var show_end_index: Int = -1
            // Finds the first sub-stage flagged isCurrentSclass == 1; return@run leaves the whole
            // run block, so later flagged entries are ignored.
            run {
                it.footballLeagueSubArr.forEachIndexed { index, it ->
                    if (it.isCurrentSclass == 1)
                    {
                        show_end_index = index
                        return@run
                    }
                }
            }

            // Rebuilds the progress rows only when a current stage was found; otherwise the rows
            // from an earlier season stay as they were.
            if (show_end_index != -1) {
                roundLayout.removeAllViews()
                // Shows the stages from the first one up to and including the current stage, e.g.
                // a current index of 2 draws three rows.
                it.footballLeagueSubArr.subList(0,show_end_index + 1).forEach {
                    val itemView = LayoutInflater.from(roundLayout.context).inflate(R.layout.league_center_summary_progress_item, roundLayout, false)
                    val match_round:Int
                    val currentRound = it.currentRound
                    // Uses the round number when currentRound has text and the finished-match
                    // count when it is null or blank; text that is not a whole number makes toInt
                    // throw NumberFormatException.
                    match_round = if (currentRound == null || currentRound.isBlank()) {
                        it.macthFinishCount
                    } else {
                        currentRound.toInt()
                    }

                    val match_total_round:Int
                    var totalRound = it.totalRound
                    // The total falls back to matchCount the same way; the unit chosen on the next
                    // line depends only on currentRound, not on totalRound.
                    match_total_round = if (totalRound == null || totalRound.isBlank()) {
                        it.matchCount
                    } else {
                        totalRound.toInt()
                    }

                    // The unit is 场 (matches) for count-based rows and 轮 (rounds) for round-based
                    // rows.
                    val roundTitle = if (currentRound == null || currentRound.isBlank()) "场" else "轮"
                    // For example, round 12 of 38 gives "12轮/共38轮", and a total of 0 shows "-" in
                    // place of the number.
                    val matchsStr = "${match_round}${roundTitle}/共${if (match_total_round == 0) "-" else match_total_round}$roundTitle"
                    itemView.findViewById<TextView>(R.id.match_round_text).text = matchsStr
                    itemView.findViewById<TextView>(R.id.sub_round_name).text = it.footballLeagueSubName

                    val layoutRound = itemView.findViewById<View>(R.id.round_layout)
                    // The two weights split the bar by progress: 12 of 38 gives weights 12 and 26,
                    // so roughly a third is filled.
                    layoutRound.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, match_round.toFloat())
                    itemView.findViewById<View>(R.id.round_remain_layout).layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (match_total_round.toFloat() - match_round.toFloat()))
                    roundLayout.addView(itemView)
                }
            }


            view!!.findViewById<TextView>(R.id.end_matchs).text = "已进行${it.endMatch}场比赛"

            val spfBtn = view!!.findViewById<TextView>(R.id.spf_btn)
            val asiaBtn = view!!.findViewById<TextView>(R.id.asia_btn)
            val bigSmallBtn = view!!.findViewById<TextView>(R.id.big_small_btn)

            val tabWinText = view!!.findViewById<TextView>(R.id.tab_win_text)
            val tabDrawText = view!!.findViewById<TextView>(R.id.tab_draw_text)
            val tabLoseText = view!!.findViewById<TextView>(R.id.tab_lose_text)
            val tabWinRate = view!!.findViewById<TextView>(R.id.tab_win_rate)
            val tabDrawRate = view!!.findViewById<TextView>(R.id.tab_draw_rate)
            val tabLoseRate = view!!.findViewById<TextView>(R.id.tab_lose_rate)

            // When selectBtn is still spf_btn, as it is right after onCreateView, this block is
            // skipped; after a reload with another tab chosen, it switches the highlight and
            // labels back to the result tab.
            if (selectBtn != spfBtn) {
                selectBtn.background = null
                selectBtn.setTextColor(colorTextLight)
                spfBtn.background = selectDarw
                spfBtn.setTextColor(colorWhite)
                selectBtn = spfBtn
                tabWinText.text = "主胜"
                tabDrawText.text = "平局"
                tabLoseText.text = "客胜"
            }

            // Whatever tab was selected, the rate texts are reset to the win/draw/lose split here;
            // with no matches all three stay 0.
            val totalMatchs = it.spfWin + it.spfDraw + it.spfLose
            var rateWin = 0f
            var rateDraw = 0f
            var rateLose = 0f
            if (totalMatchs > 0) {
                rateWin  = ("%.1f".format(Locale.US, it.spfWin * 100.0 / totalMatchs.toDouble())).toFloat()
                rateDraw = ("%.1f".format(Locale.US, it.spfDraw * 100.0 / totalMatchs.toDouble())).toFloat()
                // Lose is taken as the remainder of the two rounded rates, so the three always add
                // up to 100: a 1/1/1 split gives 33.3, 33.3 and 33.4.
                rateLose = ("%.1f".format(Locale.US, 100.0 - rateWin - rateDraw)).toFloat()
            }

            tabWinRate.text = "$rateWin%"
            tabDrawRate.text = "$rateDraw%"
            tabLoseRate.text = "$rateLose%"

            // Re-selecting the result tab recomputes the same split as above, with the lose rate
            // again found as the remainder of the rounded win and draw rates.
            spfBtn.setOnClickListener(object:View.OnClickListener {
                override fun onClick(view: View) {
                    if (selectBtn != spfBtn) {
                        selectBtn.background = null
                        selectBtn.setTextColor(colorTextLight)
                        spfBtn.background = selectDarw
                        spfBtn.setTextColor(colorWhite)
                        selectBtn = spfBtn
                        tabWinText.text = "主胜"
                        tabDrawText.text = "平局"
                        tabLoseText.text = "客胜"

                        // The result counts are read from the bean captured when the listener was
                        // set, i.e. the latest handleData call.
                        val total = it.spfWin + it.spfDraw + it.spfLose
                        if (total <= 0) {
                            tabWinRate.text = "0.0%"
                            tabDrawRate.text = "0.0%"
                            tabLoseRate.text = "0.0%"
                        } else {
                            tabWinRate.text = "${"%.1f".format((it.spfWin * 100.0 / total.toDouble()))}%"
                            tabDrawRate.text = "${"%.1f".format((it.spfDraw * 100.0 / total.toDouble()))}%"
                            // The displayed strings are formatted in the default locale, while
                            // these rounded copies use Locale.US so toFloat can parse them for the
                            // remainder.
                            val roundedWin = "%.1f".format(Locale.US, it.spfWin * 100.0 / total.toDouble()).toFloat()
                            val roundedDraw = "%.1f".format(Locale.US, it.spfDraw * 100.0 / total.toDouble()).toFloat()
                            tabLoseRate.text = "${"%.1f".format((100.0 - roundedWin - roundedDraw))}%"
                        }
                    }
                }
            })

            // The handicap tab shows whole-number percents from integer division.
            asiaBtn.setOnClickListener(object:View.OnClickListener {
                override fun onClick(view: View) {
                    if (selectBtn != asiaBtn) {
                        selectBtn.background = null
                        selectBtn.setTextColor(colorTextLight)
                        asiaBtn.background = selectDarw
                        asiaBtn.setTextColor(colorWhite)
                        selectBtn = asiaBtn

                        tabWinText.text = "上盘"
                        tabDrawText.text = "走盘"
                        tabLoseText.text = "下盘"

                        val total = it.asiaWin + it.asiaDraw + it.asiaLose
                        if (total <= 0) {
                            tabWinRate.text = "0%"
                            tabDrawRate.text = "0%"
                            tabLoseRate.text = "0%"
                        } else {
                            // For example 2 up, 1 push and 4 down out of 7 gives 28% and 14%, and
                            // the next line makes the last 58% so the total is 100.
                            tabWinRate.text = "${it.asiaWin * 100 / total}%"
                            tabDrawRate.text = "${it.asiaDraw * 100 / total}%"
                            tabLoseRate.text = "${100 - it.asiaWin * 100 / total - it.asiaDraw * 100 / total}%"
                        }
                    }
                }
            })

            // The over/under tab shows only over and under percents; the middle column shows the
            // line value, or "--" when there are no counts.
            bigSmallBtn.setOnClickListener(object:View.OnClickListener {
                override fun onClick(view: View) {
                    if (selectBtn != bigSmallBtn) {
                        selectBtn.background = null
                        selectBtn.setTextColor(colorTextLight)
                        bigSmallBtn.background = selectDarw
                        bigSmallBtn.setTextColor(colorWhite)
                        selectBtn = bigSmallBtn

                        tabWinText.text = "大球"
                        tabDrawText.text = "盘口"
                        tabLoseText.text = "小球"
                        if (it.goalBig + it.goalSmall <= 0) {
                            tabWinRate.text = "0%"
                            tabDrawRate.text = "--"
                            tabLoseRate.text = "0%"
                        } else {
                            // Integer division again: 3 over and 4 under gives 42% over and 58%
                            // under as the remainder.
                            tabWinRate.text = "${it.goalBig * 100 / (it.goalBig + it.goalSmall)}%"
                            tabDrawRate.text = "${it.goalBet}"
                            tabLoseRate.text = "${100 - it.goalBig * 100 / (it.goalBig + it.goalSmall)}%"
                        }
                    }
                }
            })

            // Slices take the percentages from above, while labels are hidden later and values are
            // shown outside each slice as counts.
            val entries = ArrayList<PieEntry>()
            entries.add(PieEntry(rateWin, "胜 "))
            entries.add(PieEntry(rateDraw, "平 "))
            entries.add(PieEntry(rateLose, "负 "))

            val dataSet = PieDataSet(entries, "")
            val colors = intArrayOf(
                view!!.resources.getColor(R.color.colorMatchAnalysisWin),
                view!!.resources.getColor(R.color.colorMatchAnalysisDraw),
                view!!.resources.getColor(R.color.colorMatchAnalysisLose)
            )

            val value_color = ArrayList<Int>()
            value_color.add(view!!.resources.getColor(R.color.colorMatchAnalysisWin))
            value_color.add(view!!.resources.getColor(R.color.colorMatchAnalysisDraw))
            value_color.add(view!!.resources.getColor(R.color.colorMatchAnalysisLose))

            dataSet.setColors(*colors)
            dataSet.setValueTextColors(value_color)
            //设置数据字体的大小
            dataSet.valueTextSize = 11f
            dataSet.setDrawValues(true)

            dataSet.valueLinePart1Length = 0.4f
            dataSet.valueLinePart2Length = 0.4f

            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.setUsingSliceColorAsValueLineColor(true)

            val data = PieData(dataSet)
            // The formatter turns each slice's percent back into a match count: 45.0% of 20
            // matches is shown as 9.
            data.setValueFormatter(PercentFormatter( (it.spfWin + it.spfDraw + it.spfLose)))
            pieChart.data = data

            val legend = pieChart.legend
            legend.isEnabled = false
            pieChart.description.isEnabled = false
            //设置中间圈的大小
            pieChart.setHoleRadius(70f)
            pieChart.setTransparentCircleRadius(70f)
            //不显示描述实体
            pieChart.setDrawEntryLabels(false)
            pieChart.isTouchEnabled = true
            // Touch stays on but tapping does not highlight a slice.
            pieChart.setHighlightPerTapEnabled(false)
            pieChart.setExtraOffsets(DensityUtil.dip2px(context, 0.0f).toFloat(), DensityUtil.dip2px(context, 2.5f).toFloat(), DensityUtil.dip2px(context, 0.0f).toFloat(), DensityUtil.dip2px(context, 2.5f).toFloat())
            pieChart.invalidate()
            pieChart.animateXY(800, 800)

            // Per-match averages stay 0.0 when no matches have been played, which avoids dividing
            // by zero.
            var home_shit = 0.0
            var away_shit = 0.0
            val rateWinDraw = if (it.endMatch > 0) {
                //主队场均进球
                home_shit = it.homeGoals * 1.0 / it.endMatch
                //客队场均进球
                away_shit = it.awayGoals * 1.0 / it.endMatch
                //场均总进球
                it.totalGoals * 1.0 / it.endMatch
            } else {
                0.0
            }
            view!!.findViewById<TextView>(R.id.shit_total_text).text = "%.2f".format(rateWinDraw)
            val shit_total_layout = view!!.findViewById<LinearLayout>(R.id.shit_total)

            val shit_total_params = shit_total_layout.layoutParams
            // Bar heights scale at 20dp per goal, so an average of 2.5 total goals gives a 50dp
            // bar; the home and away bars below use the same scale.
            shit_total_params.height = DensityUtil.dip2px(context, (rateWinDraw * 20.0).toFloat())
            shit_total_layout.layoutParams = shit_total_params

            val shit_home_layout = view!!.findViewById<LinearLayout>(R.id.shit_home)
            val shit_home_params = shit_home_layout.layoutParams
            shit_home_params.height = DensityUtil.dip2px(context, (20.0 * home_shit).toFloat())
            shit_home_layout.layoutParams = shit_home_params

            view!!.findViewById<TextView>(R.id.shit_home_text).text = "%.2f".format(home_shit)

            view!!.findViewById<TextView>(R.id.shit_away_text).text = "%.2f".format(away_shit)
            val shit_away_layout = view!!.findViewById<LinearLayout>(R.id.shit_away)
            val shit_away_params = shit_away_layout.layoutParams
            shit_away_params.height = DensityUtil.dip2px(context, (20.0 * away_shit).toFloat())
            shit_away_layout.layoutParams = shit_away_params

            val score_summery_layout = view!!.findViewById<LinearLayout>(R.id.match_score_layout)
            // Each ranking block is hidden when its list is null or empty; otherwise five slots
            // are filled and slots past the list's end show "--".
            if (it.scoreSummary == null || it.scoreSummary.isEmpty()) {
                score_summery_layout.visibility = View.GONE
            } else {
                score_summery_layout.visibility = View.VISIBLE
                showScoreText(R.id.match_score_1, it.scoreSummary, 0)
                showScoreText(R.id.match_score_2, it.scoreSummary, 1)
                showScoreText(R.id.match_score_3, it.scoreSummary, 2)
                showScoreText(R.id.match_score_4, it.scoreSummary, 3)
                showScoreText(R.id.match_score_5, it.scoreSummary, 4)
            }

            val half_score_summary_layout = view!!.findViewById<LinearLayout>(R.id.match_half_score_layout)
            if (it.halfScoreSummary == null || it.halfScoreSummary.isEmpty()) {
                half_score_summary_layout.visibility = View.GONE
            } else {
                half_score_summary_layout.visibility = View.VISIBLE
                showScoreText(R.id.match_half_score_1, it.halfScoreSummary, 0)
                showScoreText(R.id.match_half_score_2, it.halfScoreSummary, 1)
                showScoreText(R.id.match_half_score_3, it.halfScoreSummary, 2)
                showScoreText(R.id.match_half_score_4, it.halfScoreSummary, 3)
                showScoreText(R.id.match_half_score_5, it.halfScoreSummary, 4)
            }

            val goals_score_summary_layout = view!!.findViewById<LinearLayout>(R.id.match_goals_layout)
            if (it.goalsSummary == null || it.goalsSummary.isEmpty()) {
                goals_score_summary_layout.visibility = View.GONE
            } else {
                goals_score_summary_layout.visibility = View.VISIBLE
                showScoreText(R.id.match_goals_1, it.goalsSummary, 0)
                showScoreText(R.id.match_goals_2, it.goalsSummary, 1)
                showScoreText(R.id.match_goals_3, it.goalsSummary, 2)
                showScoreText(R.id.match_goals_4, it.goalsSummary, 3)
                showScoreText(R.id.match_goals_5, it.goalsSummary, 4)
            }

            val win_odds_summary_layout = view!!.findViewById<LinearLayout>(R.id.match_win_odds_layout)
            if (it.winOdds == null || it.winOdds.isEmpty()) {
                win_odds_summary_layout.visibility = View.GONE
            } else {
                win_odds_summary_layout.visibility = View.VISIBLE
                shoWinOddsText(R.id.match_win_odds_1, it.winOdds, 0)
                shoWinOddsText(R.id.match_win_odds_2, it.winOdds, 1)
                shoWinOddsText(R.id.match_win_odds_3, it.winOdds, 2)
                shoWinOddsText(R.id.match_win_odds_4, it.winOdds, 3)
                shoWinOddsText(R.id.match_win_odds_5, it.winOdds, 4)
            }

        } ?: run {
            // Reached only when handleData is called with null.
            networkStateLayout.setState(NetworkState.NO_MORE_DATA)
        }
    }

    /**
     * Shows loading, asks for the summary of the current league for the given season, and on reply
     * either fills the page or shows the matching empty or error state.
     */
    private fun fetchData(season:String) {
        networkStateLayout.setState(NetworkState.LOADING)
        val api = Backend.Api.leagueSummary
        // Throws if viewModel.summary has not been set yet, since the league id comes from it.
        val request = LeagueCenterSummaryRequest(viewModel.summary!!.leagueId, season)
        val responser = object : ApiCallback<LeagueCenterSummary> {
            override fun successCallback(it: LeagueCenterSummary?) {
                // The page is filled before the state switches to SUCCESS; a null body gives
                // NO_MORE_DATA without touching the views.
                it?.run {
                    handleData(it)
                    networkStateLayout.setState(NetworkState.SUCCESS)
                }?:kotlin.run {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                }

            }

            override fun failedCallback(code: String, failedMessage: String) {
                networkStateLayout.setState(NetworkState.error(code, failedMessage))
            }
        }
        // The callback is wrapped together with this fragment before it is handed to HttpClient.
        HttpClient.request(api, request, LifefulApiCallBack(responser, this))
    }

    /**
     * Value formatter for the pie chart that shows whole numbers; with the no-argument constructor
     * totalMatch is 0, so every slice value formats as 0.
     */
    open class PercentFormatter : IValueFormatter, IAxisValueFormatter {
        protected var mFormat: DecimalFormat = DecimalFormat("0")
        protected var totalMatch = 0
        constructor() {
            mFormat = DecimalFormat("0")
        }

        constructor(matchs: Int) {
            totalMatch = matchs
            mFormat = DecimalFormat("0")
        }

        /**
         * Converts a percent slice back to a count, value * total / 100, rounded to a whole number
         * by the "0" pattern.
         */
        override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
            return mFormat.format(value.toDouble() * totalMatch / 100)
        }

        /**
         * Axis values are printed as they are, rounded to whole numbers.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return mFormat.format(value.toDouble())
        }

        fun getDecimalDigits(): Int {
            return 1
        }
    }

    /**
     * Fills one ranking slot from the list at index; the first slot uses larger text (22/14) than
     * the others (18/12), with the score on the first line and the match count on the second.
     */
    fun showScoreText(id: Int, scoreSummary: List<ScoreSummary>, index: Int) {
        if (scoreSummary.size > index) {
            val score = scoreSummary[index]
            if (index == 0) view!!.findViewById<TextView>(id).text = generateCenterSpannableText("${score.score}\n${score.scoreMatch}场", 22.0f, 14.0f)
            else view!!.findViewById<TextView>(id).text = generateCenterSpannableText("${score.score}\n${score.scoreMatch}场", 18.0f, 12.0f)

        } else {
            // The slot shows "--" when the list has fewer than index + 1 entries.
            view!!.findViewById<TextView>(id).text = "--"
        }
    }

    /**
     * Same slot logic for the odds ranking: team name over odds to two decimals, sized 17/12 for
     * the first slot and 13/10 for the rest.
     */
    fun shoWinOddsText(id: Int, winOddsList: List<WinOdds>, index: Int) {
        if (winOddsList.size > index) {
            val winOdd = winOddsList[index]
            if (index == 0) {
                view!!.findViewById<TextView>(id).text = generateCenterSpannableText("${winOdd.teamName}\n${"%.2f".format(winOdd.winOdds)}", 17.0f, 12.0f)
            } else {
                view!!.findViewById<TextView>(id).text = generateCenterSpannableText("${winOdd.teamName}\n${"%.2f".format(winOdd.winOdds)}", 13.0f, 10.0f)
            }

        } else {
            view!!.findViewById<TextView>(id).text = "--"
        }
    }

    /**
     * Sizes the text before its last newline with the large size and the rest with the small size;
     * each caller puts a newline in the text, since lastIndexOf returns -1 without one and setSpan
     * rejects that range.
     */
    fun generateCenterSpannableText(centerText:String, bigTextSize:Float, samllTextSize: Float):SpannableString {
        val s = SpannableString(centerText)
        // Sizes are given in dp and turned into pixels with the app context, so the spans do not
        // depend on the fragment being attached.
        s.setSpan(AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(), bigTextSize)), 0, centerText.lastIndexOf("\n"), 0)
        s.setSpan(AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(), samllTextSize)), centerText.lastIndexOf("\n"), centerText.length, 0)
        return s
    }
}
