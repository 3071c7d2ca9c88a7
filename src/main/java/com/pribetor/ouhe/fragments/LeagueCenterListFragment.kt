/*
 * Shows, as a three-column grid, the leagues of the continent named by the PARAM_PAGE_NAME
 * argument. The leagues come from the list of continents that the hosting activity publishes
 * through a shared SharedViewModel. The view is built once, and its observer refills the adapter
 * each time the shared list changes. A tap maps the row position back to the adapter's item and
 * starts LeagueCenterActivity with that league's id and type.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.LeagueCenterActivity
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.bean.LeagueCenterListItem
import com.pribetor.ouhe.bean.LeagueCenterListLeagueItem
import com.pribetor.ouhe.utils.DensityUtil
import com.pribetor.ouhe.viewmodel.SharedViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The leagues of one continent (argument PARAM_PAGE_NAME) from the list the activity fetched, as a
 * grid. Tapping one opens its league centre, as a league or as a cup.
 */
class LeagueCenterListFragment : LazyAndOnceFragment(), AdapterView.OnItemClickListener {
    private lateinit var adapter: BaseRecyclerAdapter<LeagueCenterListLeagueItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A view kept from an earlier call is returned as is, so the adapter and the observer are
        // set up only once for this fragment.
        if (view != null) {
            return view
        }
        view = inflater.inflate(R.layout.fragment_league_center_list, container, false)
        // The fragment is handed to the adapter together with the row layout; it is the
        // OnItemClickListener whose onItemClick opens the league.
        adapter = object : BaseRecyclerAdapter<LeagueCenterListLeagueItem>(R.layout.league_center_list_item, this) {
            override fun onBindViewHolder(holder: BaseViewHolder, model: LeagueCenterListLeagueItem, position: Int) {
                holder.findViewById<TextView>(R.id.league_name).text = model.leagueName
                holder.findViewById<ImageView>(R.id.image).run {
                    Glide.with(context)
                            .load(model.leagueLogo)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dip2px(context, 40f))))
                            .into(this)
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@LeagueCenterListFragment.adapter
        }
        val pageName = arguments?.getString("PARAM_PAGE_NAME")
        // The shared model lives in the activity's scope, so without an activity there is nothing
        // to read and creation fails.
        val activity = activity ?: throw Exception("Invalid Activity")
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProviders.of(activity).get(SharedViewModel::class.java) as SharedViewModel<List<LeagueCenterListItem>>
        // Takes the first continent whose name equals pageName. A null list or no match shows an
        // empty grid; for example, a missing argument makes pageName null, which matches only a
        // continent with a null name.
        viewModel.sharedData.observe(this, Observer { data ->
            adapter.refresh(data?.firstOrNull { it.continentName == pageName }?.leagueList ?: emptyList())
        })
        return view
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val league = adapter.get(position)
        startActivity(Intent(context, LeagueCenterActivity::class.java).apply {
            putExtra(LeagueCenterActivity.PARAM_LEAGUE_ID, league.leagueId)
            // A league whose cup is null opens as a league; any non-null cup opens it as a cup.
            putExtra(LeagueCenterActivity.PARAM_TYPE, if (league.cup == null) LeagueCenterActivity.PARAM_TYPE_LEAGUE else LeagueCenterActivity.PARAM_TYPE_CUP)
        })
    }
}
