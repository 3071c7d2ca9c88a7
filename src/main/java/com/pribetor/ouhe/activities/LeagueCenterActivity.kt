/*
 * Shows a league or cup center screen for the league id and type read from the launching intent.
 * fetchData requests a summary from the backend and drives the NetworkStateLayout through loading,
 * success, empty or error. init runs only for a non-null summary and builds the introduction menu,
 * the season picker overlay and a three-tab pager. The chosen season lives in the view model's
 * season LiveData: the title observes it, and the season rows read it when bound. onItemClick uses
 * adapter and selectContainer, which are lateinit and assigned only in init, so it needs a
 * successful load first.
 */
package com.pribetor.ouhe.activities

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LeagueCenterSummaryRequest
import com.pribetor.ouhe.bean.LeagueCenterSummary
import com.pribetor.ouhe.fragments.LeagueCenterCupScoreFragment
import com.pribetor.ouhe.fragments.LeagueCenterLeagueScoreFragment
import com.pribetor.ouhe.fragments.LeagueCenterRoundFragment
import com.pribetor.ouhe.fragments.LeagueCenterSummaryFragment
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.viewmodel.LeagueCenterViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import com.pribetor.ouhe.views.TitleBar
import com.flyco.tablayout.SlidingTabLayout

class LeagueCenterActivity : BaseActivity(), AdapterView.OnItemClickListener {

    /**
     * Besides the intent keys, this holds the two type values; init treats any type other than the
     * league value as a cup.
     */
    companion object {
        const val PARAM_LEAGUE_ID = "PARAM_LEAGUE_ID"
        const val PARAM_TYPE = "PARAM_TYPE"
        //联赛类型
        const val PARAM_TYPE_LEAGUE = 1
        //杯赛类型
        const val PARAM_TYPE_CUP = 2
    }

    /**
     * Overlay holding the season list; tapping the title shows it, and tapping the overlay or
     * picking a season hides it.
     */
    lateinit private var selectContainer: View
    /**
     * getIntExtra supplies -1 when the extra is absent, so this is never null after onCreate, but
     * it can be -1.
     */
    private var leagueId: Int? = null
    private var type: Int? = null
    lateinit private var viewModel: LeagueCenterViewModel
    /**
     * Season list adapter; init's local pager adapter shadows this name inside init.
     */
    lateinit private var adapter: BaseRecyclerAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_league_center)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
        leagueId = intent.getIntExtra(PARAM_LEAGUE_ID, -1)
        type = intent.getIntExtra(PARAM_TYPE, -1)
        viewModel = ViewModelProviders.of(this).get(LeagueCenterViewModel::class.java)

        val networkStateLayout = findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        // A retry reruns the same request with the same league id.
        networkStateLayout.setOnRetryListener {
            fetchData(networkStateLayout)
        }
        fetchData(networkStateLayout)
    }

    private fun fetchData(networkStateLayout: NetworkStateLayout) {
        // The loading state is set before every request, including retries.
        networkStateLayout.setState(NetworkState.LOADING)
        HttpClient.request(
                Backend.Api.leagueSummary,
                LeagueCenterSummaryRequest(leagueId!!, null),
                LifefulApiCallBack(object : ApiCallback<LeagueCenterSummary> {
                    override fun successCallback(data: LeagueCenterSummary?) {
                        // A null body counts as no data: init is skipped and the screen stays
                        // unbuilt until a retry returns data.
                        if (data != null) {
                            init(data)
                            networkStateLayout.setState(NetworkState.SUCCESS)
                        } else {
                            networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                        }
                    }

                    override fun failedCallback(code: String?, failedMessage: String?) {
                        networkStateLayout.setState(NetworkState.error(code, failedMessage))
                    }

                }, this)
        )
    }

    private fun init(data: LeagueCenterSummary) {

        val introduce = data.leagueIntroduce
        // The menu is added only when the summary has an introduction, and that text is forwarded
        // to the introduction screen.
        if (introduce != null) {
            val titleBar = findViewById<TitleBar>(R.id.title_bar)
            titleBar.inflateMenu(R.menu.menu_league_center)
            titleBar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_item -> {
                        val intent = Intent(this, LeagueCenterIntroduceActivity::class.java)
                        intent.putExtra(LeagueCenterIntroduceActivity.INTRODUCE_KEY, introduce)
                        startActivity(intent)
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false
            }
        }

        viewModel.summary = data
        // The current season starts out selected, so its row is highlighted when the list is first
        // bound.
        viewModel.season.value = data.season

        val recycler = findViewById<RecyclerView>(R.id.select_recycler_view)
        recycler.layoutManager = LinearLayoutManager(this)
        // The season list is shown reversed, so [a, b, c] appears as c, b, a; a null seasonList
        // throws here.
        adapter = object : BaseRecyclerAdapter<String>(data.seasonList!!.reversed(), R.layout.league_center_select_season_item, this) {
            override fun onBindViewHolder(holder: BaseViewHolder, model: String, position: Int) {
                val textView = holder.findViewById<TextView>(R.id.name)
                val img = holder.findViewById<View>(R.id.img)
                // Only the row equal to the selected season gets the accent color and the marker
                // image.
                if (viewModel.season.value == model) {
                    textView.setTextColor(resources.getColor(R.color.colorAccent))
                    img.visibility = View.VISIBLE
                } else {
                    textView.setTextColor(resources.getColor(R.color.colorTextLight))
                    img.visibility = View.GONE
                }
                // Season and league name are joined with no separator, e.g. "2019" and "X" give
                // "2019X".
                textView.text = "$model${data.leagueName}"
            }
        }
        recycler.adapter = adapter
        selectContainer = findViewById<View>(R.id.select_container)
        selectContainer.setOnClickListener {
            selectContainer.visibility = View.GONE
        }


        findViewById<View>(R.id.title_container).visibility = View.VISIBLE
        val titleTextView = findViewById<TextView>(R.id.title)
        titleTextView.text = "${data.season}${data.leagueName}"
        titleTextView.setOnClickListener {
            selectContainer.visibility = View.VISIBLE
        }
        // Keeps the title in step with the selected season after each change from the picker.
        viewModel.season.observe(this, Observer {
            titleTextView.text = "$it${data.leagueName}"
        })

        val adapter = Adapter(supportFragmentManager)
        adapter.addFragment(LeagueCenterSummaryFragment(), "首页")
        val round = LeagueCenterRoundFragment()
        val args = Bundle()
        // type is never null here because of the -1 default, so the round tab always gets the raw
        // value.
        args.putInt(LeagueCenterActivity.PARAM_TYPE, type!!)
        round.arguments = args
        adapter.addFragment(round, "赛程")

        // Type 1 gets the league table; 2, -1 or any other value gets the cup table.
        val scoreFragment = when (type){
            PARAM_TYPE_LEAGUE -> {
                LeagueCenterLeagueScoreFragment()
            }
            else -> {
                LeagueCenterCupScoreFragment()
            }
        }
        adapter.addFragment(scoreFragment, "积分")

        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = adapter
        val tabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)
        // Tab labels come from the titles given to addFragment, in the order added.
        tabLayout.setViewPager(pager)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // LiveData is set and rows rebound only when a different season is picked; the overlay
        // closes either way.
        if (viewModel.season.value != adapter.get(position)) {
            viewModel.season.value = adapter.get(position)
            adapter.notifyDataSetChanged()
        }
        selectContainer.visibility = View.GONE
    }
}
