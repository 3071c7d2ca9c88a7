/*
 * Hosts three prediction child fragments in a ViewPager driven by a segmented tab strip, and keeps
 * the two in step in both directions. The layout, pages and listeners are built once, and later
 * calls return the view already held. An index read from the arguments through MatchUtil can
 * preselect a tab on creation.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pribetor.ouhe.R
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.utils.MatchUtil
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class MatchAnalysisTabPrediction : LazyAndOnceFragment() {

    companion object {

        private val TITLES = arrayOf("离散趋势", "黄金指针", "泊松分布")// 标题
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the existing view keeps the child fragments and listeners from being created a
        // second time.
        if (view != null) {
            return view
        }
        view = inflater.inflate(R.layout.match_analysis_tab_prediction, container, false)

        // childFragmentManager is used because the pages are nested inside this fragment.
        val adapter = Adapter(childFragmentManager)
        adapter.addFragment(MatchAnalysisTabPredictionTabDispersion(), TITLES[0])
        adapter.addFragment(MatchAnalysisTabPredictionTabTriangle(), TITLES[1])
        adapter.addFragment(MatchAnalysisTabPredictionTabPoissonDistribution(), TITLES[2])

        val tabLayout = view.findViewById<SegmentTabLayout>(R.id.match_analysis_tab_prediction_tab)
        val viewPager = view.findViewById<ViewPager>(R.id.match_analysis_tab_prediction_content)
        // The tab data comes from TITLES in the same order the fragments are added, so each tab
        // index matches its page index.
        tabLayout.setTabData(TITLES)
        viewPager.adapter = adapter
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // 标识要显示第几个fragment
        val arguments = arguments
        val insidePara = MatchUtil.getInsidePara(arguments)
        // A value of -1 or below leaves the pager on its default page. Otherwise the tab strip and
        // the pager are both set directly to that index.
        if (insidePara > -1) {
            tabLayout.currentTab = insidePara
            viewPager.currentItem = insidePara
        }


        return view
    }
}
