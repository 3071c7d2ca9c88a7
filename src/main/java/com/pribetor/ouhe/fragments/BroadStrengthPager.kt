/*
 * Shows a list of LeagueModel items, received through the fragment arguments, as a three-column
 * grid with pull-to-refresh turned off. Tapping a cell opens JiShiGuangShiLeagueActivity with that
 * cell's league and continent ids. onCreateView gives BaseBindingRecyclerAdapter the same list it
 * stores in data, along with this fragment, so the position passed to onItemClick indexes straight
 * into data.
 */
package com.pribetor.ouhe.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.JiShiGuangShiLeagueActivity
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.adapter.GridSpacingItemDecoration
import com.pribetor.ouhe.models.LeagueModel
import com.pribetor.ouhe.utils.ScreenSizeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class BroadStrengthPager : LazyAndOnceFragment(), AdapterView.OnItemClickListener {
    /**
     * Filled from the ARGUMENTS_DATA serializable in onCreateView; onItemClick relies on it being
     * the same list the adapter shows.
     */
    private lateinit var data: List<LeagueModel>

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(context, JiShiGuangShiLeagueActivity::class.java)
        val bundle = Bundle()
        // Both ids travel as Int extras under these keys, and the receiving activity has to read
        // the same key strings.
        bundle.putInt("alpha_ball_league_id", data[position].leagueId)
        bundle.putInt("alpha_ball_continent_id", data[position].continentId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // Returning the earlier view skips the setup below, so the item decoration and adapter are
        // added only once; adding the decoration again would stack the spacing.
        if (view != null) {
            return view
        }
        if (arguments != null) {
            @Suppress("UNCHECKED_CAST")
            data = arguments!!.getSerializable(ARGUMENTS_DATA) as List<LeagueModel>
        }
        view = inflater.inflate(R.layout.common_refresh_recycler_view_layout, container, false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, ScreenSizeUtil.dp2px(context, 5), false))
        recyclerView.adapter = BaseBindingRecyclerAdapter<LeagueModel>(data, R.layout.broad_strength_item, this)
        return view
    }

    companion object {
        const val ARGUMENTS_DATA: String = "ARGUMENTS_DATA"
    }
}
