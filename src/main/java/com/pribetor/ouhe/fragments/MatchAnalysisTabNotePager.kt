/*
 * Shows one match's notes as a paged list. The `type` argument, 0 or 1, picks the note filter, and
 * type 0 also loads a win/draw/lose summary whose bar widths are sized to the screen. `onCreate`
 * builds the repository, view model and adapter, and starts observing paged data. `onCreateView`
 * inflates the layout once, wires the refresh state and the retry action to the same view model,
 * attaches the adapter, and then requests the summary.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.NoteDetailActivity
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.MatchNoteSummaryRequest
import com.pribetor.ouhe.api.request.NoteListApiRequest
import com.pribetor.ouhe.bean.MatchNoteSummary
import com.pribetor.ouhe.databinding.MatchAnalysisTabNotePagerBinding
import com.pribetor.ouhe.databinding.MatchAnalysisTabNotePagerItemBinding
import com.pribetor.ouhe.models.NoteShortModel
import com.pribetor.ouhe.repository.PagedPositionRepository
import com.pribetor.ouhe.services.MatchService
import com.pribetor.ouhe.services.UserService
import com.pribetor.ouhe.utils.ScreenSizeUtil
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MatchAnalysisTabNotePager : LazyAndOnceFragment() {

    /**
     * Filter selector read from the `TYPE` argument. `onCreate` accepts only 0 or 1.
     */
    private var type: Int = 0
    private lateinit var viewModel: PagedPositionViewModel<NoteShortModel>
    private lateinit var binding: MatchAnalysisTabNotePagerBinding

    private lateinit var adapter: AbstractBindingPagedAdapter<NoteShortModel, MatchAnalysisTabNotePagerItemBinding>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle, or a value outside 0..1, throws `IllegalArgumentException`
        // before anything else is set up.
        type = arguments?.getInt(TYPE) ?: throw IllegalArgumentException()
        if (type < 0 || type > 1) throw IllegalArgumentException()
        // Scoped to this fragment, so the same view model instance is reused for as long as the
        // fragment's store lives.
        viewModel = ViewModelProviders.of(this).get(PagedPositionViewModel::class.java) as PagedPositionViewModel<NoteShortModel>
        // Type 0 sends null as the first request field and type 1 sends false. This is the only
        // difference between the two lists.
        var typeParam: Boolean? = null
        if (type == 1) typeParam = false
        val repository = PagedPositionRepository<NoteShortModel>(
            Backend.Api.noteList, NoteListApiRequest(
                typeParam,
                MatchService.getMatchModel().matchId.toLong()
            )
        )
        viewModel.repository = repository
        val retry: Runnable = viewModel.retryCallback
        // `position` indexes straight into the adapter's current list. The note id is passed to
        // `NoteDetailActivity` under the key it reads.
        val itemClick = AdapterView.OnItemClickListener { parent, view, position, id ->
            val intent = Intent(context, NoteDetailActivity::class.java)
            val bundle = Bundle()
            val noteId = adapter[position].noteId
            bundle.putLong("note_id_para_key", noteId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The retry callback and the click listener come from the view model and from above.
        // `DIFF` decides how submitted lists are matched.
        adapter = object : AbstractBindingPagedAdapter<NoteShortModel, MatchAnalysisTabNotePagerItemBinding>(R.layout.match_analysis_tab_note_pager_item, retry, itemClick, DIFF) {
            override fun bindOtherVariable(binding: MatchAnalysisTabNotePagerItemBinding?, item: NoteShortModel?, position: Int) {
                // Only the first continuance record is shown. The label is hidden when the user,
                // achievement or list is missing or empty.
                val hits = item?.user?.achievement?.continuances?.firstOrNull()
                if (hits == null) {
                    binding?.jjzj?.visibility = View.GONE
                } else {
                    binding?.jjzj?.visibility = View.VISIBLE
                    binding?.jjzj?.text = "近${hits.near}中${hits.hitCount}"
                }

                // The streak label is hidden whenever `maxContinuance` is null.
                val maxContinuance = item?.user?.achievement?.maxContinuance
                if (maxContinuance == null) {
                    binding?.lianhong?.visibility = View.GONE
                } else {
                    binding?.lianhong?.visibility = View.VISIBLE
                    binding?.lianhong?.text = "${maxContinuance}连红"
                }

                when {
                    // Branches are tested in order, so a hidden note shows the private label even
                    // when it has a price. A price of zero or less shows the free label before
                    // `state` is looked at.
                    item == null -> throw NullPointerException()
                    !item.isOpen -> {
                        binding?.price?.text = "仅对自己可见"
                        binding?.price1?.text = "仅对自己可见"
                    }
                    item.price.toInt() <= 0 -> {
                        binding?.price?.text = "免费"
                        binding?.price1?.text = "免费"
                    }
                    // When the state is null or has value 5, the price is shown divided by 100.
                    // For example, 300 becomes 3 followed by the unit text. Any other state shows
                    // its name instead.
                    item.state == null || item.state.value == 5 -> {
                        binding?.price?.text = "${item.price.toInt() / 100}红钻"
                        binding?.price1?.text = "${item.price.toInt() / 100}红钻"
                    }
                    else -> {
                        binding?.price?.text = item.state.name
                        binding?.price1?.text = item.state.name
                    }
                }

                // When the item's author matches the logged-in user, `meContainer` is shown.
                // Otherwise `otherContainer` is shown, including when no user is logged in.
                val user = UserService.getUserInstance()
                if (user?.userId != null && user.userId == item.user?.id) {
                    binding?.meContainer?.visibility = View.VISIBLE
                    binding?.otherContainer?.visibility = View.GONE
                } else {
                    binding?.meContainer?.visibility = View.GONE
                    binding?.otherContainer?.visibility = View.VISIBLE
                }
            }
        }
        // Both observers are tied to the fragment's lifecycle, so the adapter only receives lists
        // and load states while the fragment is active.
        viewModel.pagedList.observe(this, Observer { adapter.submitList(it) })
        viewModel.networkState.observe(this, Observer { adapter.setNetworkState(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When a view already exists, it is returned as is. This keeps inflation, observers and
        // the summary request from running again.
        view?.let {
            return it
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.match_analysis_tab_note_pager, container, false)
        view = binding.root
        // Pull-to-refresh is turned off. A reload can only come from the retry action below.
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        val networkStateLayout = view.findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        viewModel.refreshState.observe(this, Observer {
            networkStateLayout.setState(it)
        })
        // A retry reloads the whole list through the view model. This is separate from the
        // adapter's per-page retry.
        networkStateLayout.setOnRetryListener {
            viewModel.refresh()
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@MatchAnalysisTabNotePager.context)
            adapter = this@MatchAnalysisTabNotePager.adapter
            // Turned off so the list does not dispatch nested scrolling to its parents.
            isNestedScrollingEnabled = false
        }
        fetchSummary()
        // Falls back to an empty string when there are no odds or no handicap entry.
        binding.handicap = MatchService.getMatchModel()?.asianOdds?.get("handicap") ?: ""
        return view
    }

    /**
     * Runs only for type 0. The response is a list of up to two summaries: the first drives the
     * win, draw and lose bars, the second the two-bar win/lose row. A failure leaves the bindings
     * untouched.
     */
    private fun fetchSummary() {
        if (type == 0) {
            HttpClient.request(
                Backend.Api.matchNoteSummary,
                MatchNoteSummaryRequest(MatchService.getMatchModel().matchId.toLong()),
                LifefulApiCallBack(object : ApiCallback<Any> {
                    override fun successCallback(data: Any?) {
                        // The untyped response is cast to a summary list and handed to the typed
                        // overload below.
                        successCallback(data as List<MatchNoteSummary>?)
                    }

                    fun successCallback(data: List<MatchNoteSummary>?) {
                        // Binding the summary before sizing lets the layout show its values even
                        // when no width change follows.
                        binding.summary = data?.get(0)
                        data?.get(0)?.also { summary ->
                            val wm: WindowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val out = DisplayMetrics()
                            wm.defaultDisplay.getMetrics(out)
                            // Each bar may take up to half the screen width minus 45dp. For
                            // example, 1080px at density 3 gives 540 − 135 = 405px. A ratio of 0.5
                            // then gives 202.5px plus the view's minimum width.
                            val maxW = out.widthPixels / 2 - ScreenSizeUtil.dp2px(binding.win.context, 45)
                            var winW = summary.win / summary.total * maxW + binding.win.minimumWidth
                            var drawLeftW = summary.draw / summary.total * maxW + binding.drawLeft.minimumWidth
                            var loseW = summary.lose / summary.total * maxW + binding.lose.minimumWidth
                            // Any ratio above 0.7 is capped at 0.7 of `maxW`. For example, 0.9
                            // gives 283.5px instead of 364.5px plus the minimum width.
                            when {
                                summary.win / summary.total > 0.7 -> winW = 0.7 * maxW + binding.win.minimumWidth
                            }
                            when {
                                summary.draw / summary.total > 0.7 -> drawLeftW = 0.7 * maxW + binding.drawLeft.minimumWidth
                            }
                            when {
                                summary.lose / summary.total > 0.7 -> loseW = 0.7 * maxW + binding.lose.minimumWidth
                            }
                            binding.win.layoutParams.width = winW.toInt()
                            // Assigning the params back is what requests a new layout. Changing
                            // `width` alone would not redraw the bar.
                            binding.win.layoutParams = binding.win.layoutParams
                            binding.drawLeft.layoutParams.width = drawLeftW.toInt()
                            binding.drawLeft.layoutParams = binding.drawLeft.layoutParams
                            // The right draw bar always mirrors the left one's width.
                            binding.drawRight.layoutParams.width = drawLeftW.toInt()
                            binding.drawRight.layoutParams = binding.drawRight.layoutParams
                            binding.lose.layoutParams.width = loseW.toInt()
                            binding.lose.layoutParams = binding.lose.layoutParams
                        }
                        // The second summary has no draw bar. Only win and lose are sized, using
                        // the same cap and minimum-width rule.
                        binding.summary2 = data?.get(1)
                        data?.get(1)?.also { summary ->
                            val wm: WindowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val out = DisplayMetrics()
                            wm.defaultDisplay.getMetrics(out)
                            val maxW = out.widthPixels / 2 - ScreenSizeUtil.dp2px(binding.summary2Win.context, 45)
                            var winW = summary.win / summary.total * maxW + binding.summary2Win.minimumWidth
                            var loseW = summary.lose / summary.total * maxW + binding.summary2Lose.minimumWidth
                            when {
                                summary.win / summary.total > 0.7 -> winW = 0.7 * maxW + binding.summary2Win.minimumWidth
                            }
                            when {
                                summary.lose / summary.total > 0.7 -> loseW = 0.7 * maxW + binding.summary2Lose.minimumWidth
                            }
                            binding.summary2Win.layoutParams.width = winW.toInt()
                            binding.summary2Win.layoutParams = binding.summary2Win.layoutParams
                            binding.summary2Lose.layoutParams.width = loseW.toInt()
                            binding.summary2Lose.layoutParams = binding.summary2Lose.layoutParams
                        }
                    }

                    override fun failedCallback(code: String?, failedMessage: String?) {

                    }
                }, this)
            )
        }
    }

    companion object {
        /**
         * Argument key the caller must set to 0 or 1 before the fragment is created.
         */
        const val TYPE = "TYPE"

        /**
         * Items are matched by `noteId`, so a reloaded list keeps positions and animations for
         * notes that are still present.
         */
        private val DIFF = object : DiffUtil.ItemCallback<NoteShortModel>() {
            override fun areItemsTheSame(old: NoteShortModel, new: NoteShortModel): Boolean {
                return old.noteId == new.noteId
            }

            override fun areContentsTheSame(old: NoteShortModel, new: NoteShortModel): Boolean {
                // Never reports equal contents, so every matched note is rebound each time a list
                // is submitted.
                return false
            }
        }
    }
}
