/*
 * Lists odds rows that the user can reorder by rq and tap to open a detail screen. showData stores
 * the unsorted source list and derives a company list from it, then sort renders the rows for the
 * current sort state. The sort button moves that state on and renders again from the same source.
 * A tap reads the row at the clicked position and passes it on with the match id from MatchService
 * and the company list. showData and sort need onViewCreated to have run, since they use the
 * lateinit views and adapter.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.MatchAnalysisConcedeOdds
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel
import com.pribetor.ouhe.models.OddsCompanyModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.MatchService
import com.pribetor.ouhe.views.NetworkStateLayout

class MatchAnalysisTabOddsConcedeOdds : BaseFragment(), AdapterView.OnItemClickListener {
    private lateinit var networkStateLayout: NetworkStateLayout
    private lateinit var adapter: BaseBindingRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds>
    /**
     * The list is kept unsorted so that the normal state can bring back the original order after a
     * sorted view.
     */
    private var dataList: List<MatchAnalysisOddsEuroModel.Odds>? = null  // 排序前的源数据
    private var sortMark: Int = 0  // 排序状态
    private var list: List<OddsCompanyModel>? = null
    private lateinit var sortImg: ImageView

    companion object {
        private const val SORT_NORMAL = 0
        private const val SORT_POSITIVE = 1
        private const val SORT_NEGATIVE = 2

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_analysis_concede_odds, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkStateLayout = view.findViewById(R.id.networkStateLayout)
        networkStateLayout.setState(NetworkState.SUCCESS)
        // The fragment itself is passed in as the AdapterView.OnItemClickListener, which leads row
        // taps to onItemClick.
        adapter = BaseBindingRecyclerAdapter(R.layout.concede_odds_item, this)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        sortImg = view.findViewById(R.id.sort_img)

        view.findViewById<View>(R.id.sort).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The state cycles 0, 1, 2, 0: from SORT_NEGATIVE the increment gives 3, and that
                // wraps back to SORT_NORMAL.
                sortMark++
                if (sortMark > SORT_NEGATIVE) sortMark = SORT_NORMAL
                sort()
            }
        })
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes the adapter's current list, which may be sorted, so the row matches
        // what was shown at the tap.
        val odds = adapter.get(position)
        val matchModel = MatchService.getMatchModel()
        val matchId = matchModel.matchId
        val oddId = odds.cid
        val rqVal = odds.rq
        MatchAnalysisConcedeOdds.actionStart(context, matchId, oddId, list, rqVal)

    }

    fun showData(oddsList: List<MatchAnalysisOddsEuroModel.Odds>?) {
        if (oddsList == null || oddsList.isEmpty()) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA)
        } else {
            dataList = oddsList
            // Rows whose cid is 0 are left out of the company list, while a null cid is kept. The
            // adapter still shows every row.
            list = oddsList.filter { it.cid == null || it.cid != 0 }
                    .map { OddsCompanyModel.of(it.cid, it.cname, it.rq) }
            sort()
        }
    }

    /**
     * Nothing happens until showData has stored a list, and a sortMark outside the three states
     * changes neither rows nor icon. For example, with rq 3, 1, 2 the positive state shows 1, 2, 3
     * and the negative state shows 3, 2, 1.
     */
    fun sort() {
        dataList?.let { dataList ->
            when (sortMark) {
                SORT_NORMAL -> {
                    sortImg.setImageResource(R.drawable.concede_sort_default)
                    adapter.refresh(dataList)
                }
                SORT_POSITIVE -> {
                    sortImg.setImageResource(R.drawable.concede_sort_down)
                    adapter.refresh(dataList.sortedBy { it.rq })
                }
                SORT_NEGATIVE -> {
                    sortImg.setImageResource(R.drawable.concede_sort_up)
                    adapter.refresh(dataList.sortedByDescending { it.rq })
                }
            }
        }
    }
}
