/*
 * Shows a match's handicap odds history for one company as rows in a table whose first child is a
 * header. resetData sends the match id, company id and rq value in one request. On success it
 * clears old data rows and inflates one row per record, with win, draw and lose odds, a return
 * rate, trend markers and a time. The companion actionStart is the checked entry point, packing
 * matchId, cid, rq and the company list into Intent extras; ininHead labels the matching header
 * columns.
 */
package com.pribetor.ouhe.activities

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import com.pribetor.ouhe.Lifeful
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.EuroOddsDetailRequest
import com.pribetor.ouhe.models.EuroOddsDetailModel
import com.pribetor.ouhe.models.OddsCompanyModel
import com.pribetor.ouhe.views.TitleBar

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class MatchAnalysisConcedeOdds : MatchAnalysisBaseOdds() {

    /**
     * Each call fully replaces the table's data rows with the result for the given company id and
     * rq, so switching company just calls this again.
     */
    override fun resetData(cid: Int?, rq: String) {
        val request = EuroOddsDetailRequest(matchId, cid)
        request.rq = rq
        // One formatter serves every row of the response; it shows month-day and hour:minute only,
        // with no year.
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        HttpClient.request(
            Backend.Api.rqOddsDetail,
            request,
            LifefulApiCallBack(object : ApiCallback<List<EuroOddsDetailModel>> {
                override fun successCallback(data: List<EuroOddsDetailModel>?) {
                    val tbl: TableLayout = findViewById(R.id.euro_odds_detail_data)
                    // Keeps child 0, the header, and removes all earlier data rows before the null
                    // or empty checks, so an empty result leaves only the header.
                    tbl.removeViewsInLayout(1, tbl.childCount - 1)

                    data ?: return
                    if (data.isEmpty()) return

                    // Each record is compared with the one after it in the list (named preModel),
                    // so the list is read as newest first.
                    for (index in 0 until data.size) {
                        val model = data[index]
                        val view = LayoutInflater.from(this@MatchAnalysisConcedeOdds).inflate(R.layout.euro_odds_detail_data_item, tbl, false)
                        val left: TextView = view.findViewById(R.id.euro_odds_detail_data_item_left)
                        val handicap: TextView = view.findViewById(R.id.euro_odds_detail_data_item_handicap)
                        val right: TextView = view.findViewById(R.id.euro_odds_detail_data_item_right)
                        val time: TextView = view.findViewById(R.id.euro_odds_detail_data_item_time)
                        val returnRate: TextView = view.findViewById(R.id.euro_odds_detail_data_item_return)

                        val leftImg: ImageView = view.findViewById(R.id.euro_odds_detail_data_item_left_img)
                        val rightImg: ImageView = view.findViewById(R.id.euro_odds_detail_data_item_right_img)
                        val handicapImg: ImageView = view.findViewById(R.id.euro_odds_detail_data_item_handicap_img)
                        // Return rate is 100 divided by the sum of the inverse odds; for 2.0, 3.0
                        // and 4.0 the sum is 0.5+0.333+0.25=1.083, giving "92.3".
                        returnRate.visibility = View.VISIBLE

                        // Payout rate in percent derived from the three odds
                        returnRate.text =
                            String.format("%.1f", 100 * (1 / ((1 / model.win.toDouble()) + (1 / model.draw.toDouble()) + (1 / model.lose.toDouble()))))

                        // The last record has nothing after it to compare, so it gets plain text
                        // and no marker; compareTo passes a negative, zero or positive sign to
                        // setUpDown.
                        if (index + 1 < data.size) {
                            val preModel = data[index + 1]
                            setUpDown(left, model.win, model.win.toDouble().compareTo(preModel.win.toDouble()), leftImg)
                            setUpDown(handicap, model.draw, model.draw.toDouble().compareTo(preModel.draw.toDouble()), handicapImg)
                            setUpDown(right, model.lose, model.lose.toDouble().compareTo(preModel.lose.toDouble()), rightImg)
                        } else {
                            left.text = model.win
                            handicap.text = model.draw
                            right.text = model.lose
                        }

                        // Rows at odd indexes (second, fourth, and so on) get the alternate
                        // background, striping the table.
                        if (index % 2 == 1) {
                            view.setBackgroundColor(colorMatchAnlysisTeamTab)
                        }
                        // oddsTime must be non-null, and Date reads it as epoch milliseconds.
                        time.text = sdf.format(Date(model.oddsTime!!))
                        tbl.addView(view)
                    }

                }

                override fun failedCallback(code: String?, failedMessage: String?) {
                    val tbl: TableLayout = findViewById(R.id.euro_odds_detail_data)
                    // The failure path also clears data rows below the header, so stale odds never
                    // stay beside the error toast.
                    tbl.removeViews(1, tbl.childCount - 1)
                    Toast.makeText(this@MatchAnalysisConcedeOdds, failedMessage, Toast.LENGTH_SHORT).show()
                }
            }, this as Lifeful)
        )
    }

    override fun setTopBar() {
        val titleBar: TitleBar = findViewById(R.id.title_bar)
        titleBar.setTitle("让球")
    }

    /**
     * Unlike the companion version, this needs an instance, sends no rq extra and accepts a cid of
     * 0.
     */
    fun actionStart(context: Context, matchId: Int?, cid: Int?, companylList: List<OddsCompanyModel>?) {
        matchId ?: return
        cid ?: return
        companylList ?: return
        if (companylList.isEmpty()) return
        val i = Intent(context, MatchAnalysisConcedeOdds::class.java)
        i.putExtra("matchId", matchId)
        i.putExtra("cid", cid)
        i.putExtra("companylList", companylList as Serializable)
        context.startActivity(i)
    }

    companion object {
        /**
         * Starts nothing if matchId, cid or the list is null, if cid is 0, if the list is empty or
         * if context is null. The cast to Serializable lets the list travel as an extra, so the
         * runtime list must implement it.
         */
        fun actionStart(context: Context?, matchId: Int?, cid: Int?, companylList: List<OddsCompanyModel>?, rq: String) {
            matchId ?: return
            cid ?: return
            if (cid == 0)  return
            companylList ?: return
            if (companylList.isEmpty()) return
            val i = Intent(context, MatchAnalysisConcedeOdds::class.java)
            i.putExtra("matchId", matchId)
            i.putExtra("cid", cid)
            i.putExtra("rq", rq)
            i.putExtra("companylList", companylList as Serializable)
            context?.startActivity(i)
        }

    }

    /**
     * Shows the return-rate header column so it lines up with the return-rate cell that every data
     * row makes visible.
     */
    override fun ininHead() {
        val leftTxt: TextView = findViewById(R.id.left)
        val handicapTxt: TextView = findViewById(R.id.center)
        val rightTxt: TextView = findViewById(R.id.right)
        val timeTxt: TextView = findViewById(R.id.time)
        val rateTxt: View = findViewById(R.id.return_rate)
        rateTxt.visibility = View.VISIBLE

        leftTxt.text = "让胜"
        handicapTxt.text = "让平"
        rightTxt.text = "让负"
        timeTxt.text = "更新时间"


    }

}
