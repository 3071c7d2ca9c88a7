/*
 * Shows a filter dialog anchored to the bottom of the screen, where the user picks leagues and the
 * choice goes back through onCommitListener. When the view is created, it requests the league list
 * for fromType. Only on a non-empty reply does it build a four-page ViewPager, link the tab strip
 * and preselect page type, which is also the only page given the earlier selection in
 * leagueCondition. Until that reply arrives, viewPager stays null, so the select-all, reverse and
 * select5 buttons do nothing and commit only dismisses. All four public fields are read during
 * view creation or in the callbacks it starts, so they need to be set before the dialog is shown.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.view.ViewPager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LeagueListRequest
import com.pribetor.ouhe.bean.LeagueListItem
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.utils.ScreenSizeUtil
import com.pribetor.ouhe.views.NetworkStateLayout
import com.flyco.tablayout.SlidingTabLayout
import java.io.Serializable

class SelectMatchFilterDialogFragment : DialogFragment() {
    var onCommitListener: OnCommitListener? = null
    /**
     * Index of the page to open first and of the page that receives leagueCondition; a value
     * outside 0 to 3 seeds no page.
     */
    var type: Int = -1
    var leagueCondition: ArrayList<Int>? = null
    /**
     * Passed to LeagueListRequest with !!, so it has to be non-null by the time the view is
     * created.
     */
    var fromType: Int? = null
    interface OnCommitListener {
        fun onCommit(type: Int, data: ArrayList<Int>)
    }

    /**
     * Set only after a successful, non-empty league response; it stays null while loading and when
     * the reply was empty or failed.
     */
    private var viewPager: ViewPager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SelectMatchDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.select_match_filter_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.cancel).setOnClickListener { dismiss() }

        view.findViewById<Button>(R.id.commit).setOnClickListener {
            val fragment = getCurrentFragment()
            // A non-null page means viewPager was set, which keeps the !! below from throwing; the
            // listener gets the visible page index and that page's section.
            if (fragment != null && onCommitListener != null) {
                onCommitListener?.onCommit(viewPager!!.currentItem, fragment.section)
            }
            dismiss()
        }
        view.findViewById<Button>(R.id.select_all).setOnClickListener {
            val fragment = getCurrentFragment()
            fragment?.selectAll()
        }

        view.findViewById<Button>(R.id.reverse).setOnClickListener {
            val fragment = getCurrentFragment()
            fragment?.reverse()
        }

        view.findViewById<Button>(R.id.select5).setOnClickListener {
            val fragment = getCurrentFragment()
            fragment?.on5()
        }


        val networkStateLayout = view.findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        // Shows loading until one of the callbacks below replaces it with a success, empty or
        // error state.
        networkStateLayout.setState(NetworkState.LOADING)
        val request = LeagueListRequest(fromType!!)
        HttpClient.request(Backend.Api.leagueList, request, LifefulApiCallBack(object : ApiCallback<Map<Int, List<LeagueListItem>>> {
            override fun successCallback(data: Map<Int, List<LeagueListItem>>?) {
                // The reply can arrive after the dialog is detached, in which case nothing is
                // built.
                if (!isAdded) return
                if (data == null || data.isEmpty()) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    viewPager = view.findViewById<ViewPager>(R.id.viewPager)
                    setupViewPager(viewPager!!, data)
                    val tabLayout = view.findViewById<SlidingTabLayout>(R.id.tabLayout)
                    tabLayout.setViewPager(viewPager)
                    tabLayout.currentTab = type
                    networkStateLayout.setState(NetworkState.SUCCESS)
                }
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                // A failure that carries the API success code is shown as an empty result rather
                // than as an error.
                if (AlphaBallConstants.API_SUCCESS_CODE == code) {
                    networkStateLayout.setState(NetworkState.NO_MORE_DATA)
                } else {
                    networkStateLayout.setState(NetworkState.error(code, failedMessage))
                }
            }

        }, null))
    }

    override fun onStart() {
        super.onStart()
        val point = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(point)
        val window = dialog.window
        val p = window?.attributes
        p?.gravity = Gravity.BOTTOM
        // Full screen width less 10dp on each side; for example, a 1080 px screen where dp2px
        // returns 30 gives 1080 - 60 = 1020 px.
        p?.width = point.widthPixels - ScreenSizeUtil.dp2px(context, 10) * 2
        // Eighty percent of screen height, truncated: 1920 px gives 1536 px.
        p?.height = (point.heightPixels * 0.8).toInt()
        dialog.window?.attributes = p
    }

    /**
     * Returns null before the league list has loaded, otherwise the fragment at the pager's
     * current index.
     */
    private fun getCurrentFragment(): MatchLiveFilterPageFragment? {
        return viewPager?.let {
            val adapter = it.adapter as Adapter
            val selectedFragment = adapter.getItem(it.currentItem)
            selectedFragment as MatchLiveFilterPageFragment
        }
    }


    /**
     * Builds one page per response key 0 to 3, in tab order, each holding its list under DATAS,
     * and the page matching type also gets leagueCondition under CONDITIONS. A missing key yields
     * null, which the Serializable cast rejects.
     */
    private fun setupViewPager(viewPager: ViewPager, data: Map<Int, List<LeagueListItem>>) {
        val adapter = Adapter(childFragmentManager)
        val allLeagueFragment = MatchLiveGroupFilterPageFragment()
        val allLeagueBundle = Bundle().apply {
            putSerializable("DATAS", data[0] as Serializable)
        }

        val competitionLeagueFragment = MatchLiveFilterPageFragment()
        val competitionLeagueBundle = Bundle().apply {
            putSerializable("DATAS", data[1] as Serializable)
        }

        val primaryLeagueFragment = MatchLiveFilterPageFragment()
        val primaryLeagueBundle = Bundle().apply {
            putSerializable("DATAS", data[2] as Serializable)
        }

        val receptLeagueFragment = MatchLiveFilterPageFragment()
        val receptLeagueBundle = Bundle().apply {
            putSerializable("DATAS", data[3] as Serializable)
        }

        when (type) {
            0 -> allLeagueBundle.putIntegerArrayList("CONDITIONS", leagueCondition)
            1 -> competitionLeagueBundle.putIntegerArrayList("CONDITIONS", leagueCondition)
            2 -> primaryLeagueBundle.putIntegerArrayList("CONDITIONS", leagueCondition)
            3 -> receptLeagueBundle.putIntegerArrayList("CONDITIONS", leagueCondition)
        }



        allLeagueFragment.arguments = allLeagueBundle
        competitionLeagueFragment.arguments = competitionLeagueBundle
        primaryLeagueFragment.arguments = primaryLeagueBundle
        receptLeagueFragment.arguments = receptLeagueBundle


        // The order of these calls fixes which index type selects and which index onCommit
        // reports.
        adapter.addFragment(allLeagueFragment, "全部")
        adapter.addFragment(competitionLeagueFragment, "竞足")
        adapter.addFragment(primaryLeagueFragment, "北单")
        adapter.addFragment(receptLeagueFragment, "14场")

        viewPager.adapter = adapter
    }
}
