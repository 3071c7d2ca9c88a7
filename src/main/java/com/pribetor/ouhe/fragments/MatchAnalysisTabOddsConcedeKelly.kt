/*
 * Shows a list of odds rows in a vertical RecyclerView, with a status layout that starts in the
 * success state. onCreateView inflates the layout, then onViewCreated wires the status layout and
 * the adapter. showData must come after that, because it reads both lateinit fields. A null or
 * empty list switches the status layout to its no-more-data state and leaves the adapter alone.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.views.NetworkStateLayout

class MatchAnalysisTabOddsConcedeKelly:BaseFragment(){
    private lateinit var networkStateLayout: NetworkStateLayout
    private lateinit var adapter: BaseBindingRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_analysis_concede_kelly,container,false)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkStateLayout = view.findViewById(R.id.networkStateLayout)
        networkStateLayout.setState(NetworkState.SUCCESS)
        // Rows are bound from concede_kelly_item and, unlike the concede odds tab, no click
        // listener is passed.
        adapter = BaseBindingRecyclerAdapter(R.layout.concede_kelly_item)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun showData(oddsList: List<MatchAnalysisOddsEuroModel.Odds>?) {
        if (oddsList == null || oddsList.isEmpty()) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA)
        } else {
            adapter.refresh(oddsList)
        }
    }

}
