/*
 * Shows a two-column grid of service entries loaded from the server and opens a matching screen
 * when one is tapped. initData builds the grid and its ServiceListAdapter, with this fragment as
 * the click listener. onResume fetches the list again on every resume and pushes it into the
 * adapter only when it differs from the last reply. onItemClick maps the tapped item's type to an
 * activity and passes a pageType string in the intent extras.
 */
package com.pribetor.ouhe.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.AiRecommendActivity
import com.pribetor.ouhe.activities.DaReBaoJing
import com.pribetor.ouhe.activities.EuropeChangeAsia
import com.pribetor.ouhe.activities.HuangJinZhiZHen
import com.pribetor.ouhe.activities.PeiLvSuCha
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.adapter.GridSpacingItemDecoration
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.bean.ServiceItem
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.utils.ScreenSizeUtil

class ServiceFragment : LazyAndOnceFragment(), AdapterView.OnItemClickListener {
    /**
     * Created in initData and null until then, so any refresh that arrives earlier is skipped.
     */
    private var adapter: BaseBindingRecyclerAdapter<ServiceItem>? = null
    /**
     * The last list received, compared by equality so that an unchanged reply does not redraw the
     * grid.
     */
    private var currentData: List<ServiceItem>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses a view that was already inflated rather than inflating a second one.
        if (null != view) return view
        view = inflater.inflate(R.layout.fragment_service, container, false)
        baseTitleImmersive(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NewStatusBarUtil.darkMode(activity,true)
        init()
    }

    override fun onResume() {
        super.onResume()
        HttpClient.request(Backend.Api.dataServiceList, ApiRequestService.getApiRequest(), LifefulApiCallBack(object : ApiCallback<List<ServiceItem>> {
            override fun successCallback(data: List<ServiceItem>?) {
                // A null reply leaves the grid as it is but still clears currentData, so the next
                // non-null list triggers a refresh.
                if (currentData != data && data != null) {
                    adapter?.refresh(data)
                }
                currentData = data
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show()
            }

        }, this@ServiceFragment))
    }

    override fun initData() {
        adapter = ServiceListAdapter(this, R.layout.service_item_layout, this)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // Two columns with 10dp spacing, matching the span count of the layout manager.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, ScreenSizeUtil.dp2px(context, 10), true))
        recyclerView.adapter = adapter


    }


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Types 9 and 6 open the same activity with different pageType values, and any type not
        // listed is ignored; the !! needs initData to have run.
        when (adapter!![position].type) {
            9 -> goToActivity(AiRecommendActivity::class.java, "asiaRecommend")
            6 -> goToActivity(AiRecommendActivity::class.java, "aituijian")
            4 -> goToActivity(PeiLvSuCha::class.java, "")
            5 -> goToActivity(EuropeChangeAsia::class.java, "")
            12 -> goToActivity(HuangJinZhiZHen::class.java, "")
            7 -> goToActivity(DaReBaoJing::class.java, "")
        }
    }

    private fun goToActivity(cls: Class<out Activity?>, pageType: String) {
        val intent = Intent(activity, cls)
        val bundle = Bundle()
        bundle.putString("pageType", pageType)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
