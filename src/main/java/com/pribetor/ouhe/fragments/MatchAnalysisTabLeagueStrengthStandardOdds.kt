/*
 * Shows a match's league standard-odds table and a numbered list of features, fetched from the
 * backend for the current league and match. onCreateView builds the layout and binds the
 * network-state layout and helper container; onResume then refreshes the league and match ids from
 * MatchService. initData calls fetchData, whose callback either marks success and hands the model
 * to showData, or puts an error state on networkStateLayout. A not-logged-in failure sets
 * onReLoad, so the next onResume fetches again.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LeagueMatchStandardOddsApiRequest
import com.pribetor.ouhe.models.LeagueMatchStandardOddsModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.MatchService
import com.pribetor.ouhe.views.NetworkStateLayout

class MatchAnalysisTabLeagueStrengthStandardOdds : LazyAndOnceFragment() {
    private val TAG: String = "对阵0-广实-骨架分析";
    /**
     * Set only by the not-logged-in failure branch and cleared in onResume just before refetching,
     * so a pending reload runs once.
     */
    var onReLoad = false
    /**
     * Bound in onCreateView; the fetch callbacks write to it, so the view must exist before
     * fetchData runs.
     */
    lateinit var networkStateLayout: NetworkStateLayout

    /**
     * Both ids stay null until onResume reads them from MatchService, and they are sent as given
     * in the request.
     */
    private var leagueId: Int? = null
    private var matchId: Int? = null
    private var helpContainer : ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the already built view when there is one, so inflation and view binding happen
        // once.
        if (view != null) {
            return view;
        }


        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_league_strength_tab_standard_odds, container, false);
        helpContainer = view!!.findViewById(R.id.match_analysis_league_strength_standard_odds_helper_container) as ViewGroup

        //networkState
        networkStateLayout = view!!.findViewById(R.id.networkStateLayout) as NetworkStateLayout
        return view
    }


    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ");
        // Both ids are read on every resume, before init and any refetch, so a request always uses
        // the currently selected match.
        leagueId = MatchService.getMatchModel().leagueId
        matchId = MatchService.getMatchModel().matchId


        init()

        // Without this check a failed, login-gated fetch would never be retried when the user
        // comes back.
        if (onReLoad) {
            this.onReLoad = false;
            initData()
        }

    }

    override fun initData() {
        Log.d(TAG, "initData: ");

        fetchData()
    }

    private fun fetchData() {
        // The callback is wrapped in LifefulApiCallBack together with this fragment, tying
        // delivery of the result to the fragment.
        HttpClient.request<LeagueMatchStandardOddsModel>(
                Backend.Api.leagueMatchStandardOdds, LeagueMatchStandardOddsApiRequest(leagueId, matchId),
                LifefulApiCallBack<LeagueMatchStandardOddsModel>(object : ApiCallback<LeagueMatchStandardOddsModel> {
                    override fun successCallback(data: LeagueMatchStandardOddsModel) {
                        // The state is set to success before the rows are built, so the table is
                        // drawn under a success state.
                        networkStateLayout.setState(NetworkState.SUCCESS)
                        showData(data)
                    }

                    override fun failedCallback(code: String, failedMessage: String) {
                        // All three branches put the same error state on the layout; only the
                        // not-logged-in branch also flags a reload and wires the login button.
                        if (code == AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN) {
                            networkStateLayout.setState(NetworkState.error(code, failedMessage))
                            onReLoad = true;
                            val loginButton: Button = view!!.findViewById(R.id.login_button) as Button
                            loginButton.setOnClickListener(LoginButtonClickListener<LeagueMatchStandardOddsModel>(this))

                        } else if (code == AlphaBallConstants.API_SUCCESS_CODE) {
                            networkStateLayout.setState(NetworkState.error(code, failedMessage))
                        } else {
                            networkStateLayout.setState(NetworkState.error(code, failedMessage))
                        }
                    }
                }, this));

    }

    fun showData(data: LeagueMatchStandardOddsModel) {
        val container: LinearLayout = view!!.findViewById(R.id.match_analysis_league_strength_standard_odds_container)
        // Clearing first keeps a refetch from stacking a second copy of every section.
        container!!.removeAllViews()
        val inflater = layoutInflater;
        // The helper container is only ever made visible here, when at least one section exists.
        if (data.standardOdds.count() > 0) {
            helpContainer!!.visibility = View.VISIBLE
        }
        // rows are striped by a running index across all sections
        var rowIndex = 0
        // For an empty list the range is 0..-1, so no sections are added.
        for (i in 0..(data.standardOdds.size - 1)) {
            val itemView = inflater.inflate(R.layout.match_analysis_tab_league_strength_tab_standard_odds_item, container, false) as ConstraintLayout
            container.addView(itemView)

            val leftItemSectionTextView = itemView.findViewById(R.id.match_analysis_tab_league_strength_gujiapeilv_table_left_item_section) as TextView
            leftItemSectionTextView.text = data.standardOdds[i].section

            val leftItemHandicapTextView = itemView.findViewById(R.id.match_analysis_league_strength_gujiapeilv_table_left_item_handicap) as TextView
            leftItemHandicapTextView.text = data.standardOdds[i].handicap

            val rightTableLayout = itemView.findViewById(R.id.match_analysis_league_strength_gujiapeilv_table_right) as TableLayout
            // The inflated item may carry template rows, which are removed before the odds rows
            // are added.
            rightTableLayout.removeAllViews()
            for (ii in 0..(data.standardOdds[i].odds.size - 1)) {
                val odd = data.standardOdds[i].odds[ii]
                val row = inflater.inflate(R.layout.match_analysis_tab_league_strength_tab_standard_odds_item_row, rightTableLayout, false) as TableRow
                rightTableLayout.addView(row)


                //设置row的行背景色
                if (rowIndex % 2 == 0) {
                    // rowIndex is not reset per section, so a first section with 3 rows uses 0, 1
                    // and 2, and the next section's first row gets 3 and a white background.
                    row.setBackgroundColor(resources.getColor(R.color.colorMatchAnlysisTeamTab))
                } else {
                    row.setBackgroundColor(resources.getColor(R.color.colorWhite))
                }
                rowIndex++


                var oddColor: Int? = null

                // Type 1, 2 and 3 each pick their own colour; a null or any other type leaves
                // oddColor null, so the cells keep the layout's default text colour.
                if (odd.type != null && odd.type == 1) {
                    oddColor = resources.getColor(R.color.colorFirstOdd)
                } else if (odd.type != null && odd.type == 2) {
                    oddColor = resources.getColor(R.color.colorOddStandard)
                } else if (odd.type != null && odd.type == 3) { //both
                    oddColor = resources.getColor(R.color.colorOddFirstStandardBoth)
                }


                val odds3TextView = row.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_win_odd) as TextView
                val odds1TextView = row.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_draw_odd) as TextView
                val odds0TextView = row.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_lose_odd) as TextView
                val returnRateTextView = row.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_returnRate) as TextView
                val odds3TextViewText = odd.odds3
                val odds1TextViewText = odd.odds1
                val odds0TextViewText = odd.odds0
                // The return rate is shown with a percent sign added, so "92.5" appears as
                // "92.5%".
                val returnRateTextViewText = odd.returnRate + "%"
                odds3TextView.text = odds3TextViewText
                odds1TextView.text = odds1TextViewText
                odds0TextView.text = odds0TextViewText
                returnRateTextView.text = returnRateTextViewText

                //设置 CELL 行的颜色
                if (oddColor != null) {
                    odds3TextView.setTextColor(oddColor)
                    odds1TextView.setTextColor(oddColor)
                    odds0TextView.setTextColor(oddColor)
                    returnRateTextView.setTextColor(oddColor)
                }

            }
        }


        //赔率词条===
        if (data.featureArr !== null) {
            // The card and layout are shown whenever featureArr is non-null; an empty array gives
            // a range of 0..-1, which leaves the card visible with no entries.
            val keysContainerCard = view!!.findViewById(R.id.odds_keys_container_card) as LinearLayout
            keysContainerCard.visibility = View.VISIBLE
            val featureContainer = view!!.findViewById(R.id.odds_keys_container_layout) as LinearLayout
            featureContainer.visibility = View.VISIBLE
            featureContainer.removeAllViews()
            val noeSelectedOddsButtonTextColor = resources.getColor(R.color.colorTextLight)

            var context = this.context
            // Entries are only added while the fragment has a context, because each TextView is
            // built with it.
            if (context !== null) {
                val featureCount = data.featureArr.size - 1
                for (i in 0..featureCount) {
                    val textView = TextView(context!!)
                    // Each entry is numbered from one, so index 0 shows as "1、" followed by the
                    // feature text.
                    textView.setText("${
                    (i + 1).toString()
                    }、${
                    data.featureArr[i]}")
                    textView.setTextColor(noeSelectedOddsButtonTextColor)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    featureContainer.addView(textView)
                }
            }
        }
        //===赔率词条结束

    }
}
