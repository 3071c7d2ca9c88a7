/*
 * Lets the user pick which handicap options to filter live matches by, and returns the chosen keys
 * to the caller. The options for the current match type are loaded from the server, then shown as
 * a three-column grid of toggleable labels with a running selection count. Selection state lives
 * in `mTracker`, which is only created after a successful, non-empty load. Until then the
 * select-all, reverse and commit buttons do nothing. A "condition" list passed in the intent
 * preselects matching options; without it, every option starts selected. Commit returns the
 * selection as the "result" string list with RESULT_OK.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.adapter.GridSpacingItemDecoration
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.MatchHandicapListRequest
import com.pribetor.ouhe.bean.MatchLiveFilterHandicapItem
import com.pribetor.ouhe.fragments.MatchLiveFilterDialogFragment
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.utils.RecyclerViewSelectionTracker
import com.pribetor.ouhe.utils.ScreenSizeUtil
import com.pribetor.ouhe.views.NetworkStateLayout

class MatchLiveHandicapFilterActivity : BaseActivity() {
    /**
     * Previously chosen keys from the "condition" extra. Null means no earlier filter, so every
     * option is selected after loading.
     */
    private var condition: List<String>? = null
    private lateinit var countView: TextView
    private lateinit var adapter: BaseRecyclerAdapter<MatchLiveFilterHandicapItem>
    /**
     * Assigned in `fetch` on each successful load, replacing any earlier tracker. Reading it
     * before then throws, so button handlers check `isInitialized` first.
     */
    lateinit var mTracker: RecyclerViewSelectionTracker<String, MatchLiveFilterHandicapItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_live_handicap_filter)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
        val data = intent.getSerializableExtra("condition")
        if (data != null) {
            // Unchecked cast: the extra is assumed to be a serializable `List<String>`.
            condition = data as List<String>
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        countView = findViewById(R.id.selectCount)
        // Each label reads "handicap(count)", so handicap "0.5" with count 12 shows "0.5(12)". A
        // click toggles the adapter position captured at bind time and refreshes the count.
        adapter = object : BaseRecyclerAdapter<MatchLiveFilterHandicapItem>(R.layout.match_live_filter_item) {
            override fun onBindViewHolder(holder: BaseViewHolder, model: MatchLiveFilterHandicapItem, position: Int) {
                val leagueName = holder.findViewById<TextView>(R.id.league_name)
                leagueName.text = "${model.handicap}(${model.count})"
                leagueName.setOnClickListener {
                    mTracker.toggle(position)
                    resetCount()
                }
                // Set on every bind because views are recycled, so `isActivated` always reflects
                // the tracker's selection for this position.
                leagueName.isActivated = mTracker.isSelected(position)
            }
        }
        val spanCount = 3
        val linearLayoutManager = GridLayoutManager(this, spanCount)
        recyclerView.layoutManager = linearLayoutManager
        // Spacing of 10dp is converted to pixels for the decoration across the same 3 columns as
        // the layout manager.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, ScreenSizeUtil.dp2px(this, 10), false))
        recyclerView.adapter = adapter
        findViewById<View>(R.id.all).setOnClickListener {
            if (::mTracker.isInitialized) {
                mTracker.selectAll()
                resetCount()
            }
        }
        findViewById<View>(R.id.reverse).setOnClickListener {
            if (::mTracker.isInitialized) {
                mTracker.reverse()
                resetCount()
            }
        }
        findViewById<View>(R.id.commit).setOnClickListener {
            // The tracker only exists once the handicap list has loaded
            if (!::mTracker.isInitialized) return@setOnClickListener
            val stringArrayList = mTracker.selectionKey
            // An empty selection shows a toast and keeps the screen open; nothing is returned.
            if (stringArrayList.isEmpty()) {
                Toast.makeText(this, "至少选择一个盘口", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent()
                // `selectionKey` goes straight into `putStringArrayListExtra`, so it must be an
                // `ArrayList<String>`.
                intent.putStringArrayListExtra("result", stringArrayList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        val networkStateLayout = findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        networkStateLayout.setOnRetryListener {
            fetch(networkStateLayout)
        }
        fetch(networkStateLayout)
    }

    /**
     * Shows the loading state and requests the handicap list for the match type currently set on
     * `MatchLiveFilterDialogFragment`. The callback is wrapped in `LifefulApiCallBack` together
     * with this activity. Retry calls this again, building a fresh tracker on success.
     */
    private fun fetch(networkStateLayout: NetworkStateLayout) {
        networkStateLayout.state = NetworkState.LOADING
        val request = MatchHandicapListRequest()
        request.matchType = MatchLiveFilterDialogFragment.getCurrentType()
        HttpClient.request(Backend.Api.matchHandicapList, request, LifefulApiCallBack(object : ApiCallback<List<MatchLiveFilterHandicapItem>> {
            override fun successCallback(data: List<MatchLiveFilterHandicapItem>?) {
                // A null or empty list shows NO_MORE_DATA and leaves the tracker unset, so the
                // buttons stay inert.
                if (data.isNullOrEmpty()) {
                    networkStateLayout.state = NetworkState.NO_MORE_DATA
                } else {
                    // The tracker must exist before `resetCount` and before `adapter.refresh`,
                    // because binding calls `mTracker.isSelected`.
                    mTracker = RecyclerViewSelectionTracker(adapter, data)
                    if (condition == null) {
                        mTracker.selectAll()
                    } else {
                        mTracker.filter(condition!!)
                    }
                    resetCount()
                    adapter.refresh(data)
                    networkStateLayout.state = NetworkState.SUCCESS
                }
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                // The error state carries the server code and message; the retry listener set in
                // `onCreate` calls `fetch` again.
                networkStateLayout.state = NetworkState.error(code, failedMessage)
            }
        }, this))
    }

    /**
     * Shows how many keys are selected. It may only be called once `mTracker` is set.
     */
    fun resetCount() {
        countView.text = mTracker.selectionKey.size.toString()
    }
}
