/*
 * Shows a paged list of note summaries loaded from the backend, where the integer under TYPE_KEY
 * in the arguments picks which list request is sent. onCreateView wires a PagedPositionViewModel
 * to a PagedPositionRepository and builds the adapter. It then connects the view model's paged
 * list, network state and refresh state to the adapter, the NetworkStateLayout and the
 * SmartRefreshLayout. Each row's collect button calls the collect or cancel endpoint, updates the
 * bound model and views in place on success, and notifies the host through
 * OnCollectChangeListener.
 */
package com.pribetor.ouhe.fragments

import android.animation.AnimatorInflater
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.activities.NoteDetailActivity
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.NoteHandleRequest
import com.pribetor.ouhe.api.request.NoteListApiRequest
import com.pribetor.ouhe.databinding.NoteShortBinding
import com.pribetor.ouhe.models.NoteShortModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.repository.PagedPositionRepository
import com.pribetor.ouhe.transfer.CommunityTransfer
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 教程列表
 */

class NoteListFragment : LazyAndOnceFragment(), AdapterView.OnItemClickListener {


    /**
     * TYPE_KEY names the argument read in onCreateView, and DIFF is the item callback handed to
     * the paged adapter.
     */
    companion object {
        const val TYPE_KEY = "TYPE"
        /**
         * Rows are matched by noteId alone, so a note keeps its row across list submissions even
         * if its other fields change.
         */
        private val DIFF = object : DiffUtil.ItemCallback<NoteShortModel>() {
            override fun areItemsTheSame(oldItem: NoteShortModel, newItem: NoteShortModel): Boolean {
                return oldItem.noteId == newItem.noteId
            }

            // Returning false for every matched pair makes each submitted list rebind all matched
            // rows, so changed collect state or counts are always redrawn.
            override fun areContentsTheSame(oldItem: NoteShortModel, newItem: NoteShortModel): Boolean {
                return false
            }
        }
    }

    /**
     * Only 0, 1 and 2 select a request in onCreateView, and only 2 enables the refresh in
     * setUserVisibleHint.
     */
    private var type = 0

    private lateinit var viewModel: PagedPositionViewModel<NoteShortModel>

    /**
     * Read only in setUserVisibleHint when type is 2, and cleared there after it triggers a
     * refresh.
     */
    var collectNeedRefresh = false

    /**
     * Assigned from the host context in onAttach, so it is set before any collect callback can
     * run.
     */
    private lateinit var collectChangeListener: OnCollectChangeListener

    /**
     * Created in onCreateView, attached to the RecyclerView in initData and read in onItemClick to
     * map a position to a note.
     */
    private lateinit var adapter: AbstractBindingPagedAdapter<NoteShortModel, NoteShortBinding>


    /**
     * Reads the note at the clicked position from the adapter and passes its noteId as a long
     * extra under "note_id_para_key".
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(context, NoteDetailActivity::class.java)
        val bundle = Bundle()
        val noteId = adapter.get(position).noteId
        bundle.putLong("note_id_para_key", noteId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement OnCollectChangeListener; a failed cast is rethrown with a
        // message naming the context.
        try {
            collectChangeListener = context as OnCollectChangeListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnCollectChangeListener")
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When a layout was already inflated, it is returned as is, so the view model, adapter and
        // observers below are built only once per fragment instance.
        if (null != view) {
            return view
        }
        view = inflater.inflate(R.layout.common_refresh_recycler_view_layout, container, false)

        // The !! throws when the fragment has no arguments, and a missing TYPE_KEY reads as 0.
        type = arguments!!.getInt(TYPE_KEY)

        // The cast to the generic type is unchecked, and the view model is scoped to this
        // fragment, so it persists as long as the fragment does.
        val pagedPositionViewModel = ViewModelProviders.of(this).get(PagedPositionViewModel::class.java) as PagedPositionViewModel<NoteShortModel>

        var apiRequest: NoteListApiRequest? = null

        // Any type other than 0, 1 or 2 leaves apiRequest null, and that null is passed to the
        // repository.
        when (type) {
            0 -> apiRequest = NoteListApiRequest(null, null)
            1 -> apiRequest = NoteListApiRequest(false, null)
            2 // 用户所有收藏的
             -> apiRequest = NoteListApiRequest(false, null, 1)
        }

        val repository = PagedPositionRepository<NoteShortModel>(Backend.Api.noteList, apiRequest)
        pagedPositionViewModel.setRepository(repository)

        // 上拉加载更多
        adapter = object : AbstractBindingPagedAdapter<NoteShortModel, NoteShortBinding>(R.layout.note_short, pagedPositionViewModel.retryCallback, this, DIFF) {
            // Runs on every bind, so the click listener captures the current item and binding and
            // replaces any listener from a previous item.
            override fun bindOtherVariable(binding: NoteShortBinding, item: NoteShortModel, position: Int) {
                binding.collectButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // An isCollect of 1 means the note is already collected, so the click
                        // cancels it; otherwise it collects. Both calls send
                        // NoteHandleRequest(noteId, 1).
                        if (item.isCollect == 1) {
                            HttpClient.request(Backend.Api.noteHandleCancel, NoteHandleRequest(item.noteId, 1),
                                    LifefulApiCallBack<Any>(object : ApiCallback<Any> {
                                        // For example, cancelling a note with collectNumber 1
                                        // drops it to 0, and the label then shows "收藏" instead of
                                        // "0".
                                        override fun successCallback(data: Any?) {
                                            binding.collectImg.setImageDrawable(CommunityTransfer.getCollectDraw(0))
                                            item.isCollect = 0
                                            item.collectNumber = item.collectNumber - 1
                                            binding.collectNumber.text = if (item.collectNumber == 0) "收藏" else item.collectNumber.toString()
                                            binding.collectNumber.setTextColor(CommunityTransfer.getCollectDrawColor(0))
                                            collectChangeListener.onCollectChange()
                                        }

                                        // Only the not-logged-in code opens LoginActivity; any
                                        // other failure is ignored and leaves the row unchanged.
                                        override fun failedCallback(code: String?, failedMessage: String?) {
                                            if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN == code) {
                                                val intent = Intent(activity, LoginActivity::class.java)
                                                startActivity(intent)
                                            }
                                        }
                                    }, this@NoteListFragment))
                        } else {
                            HttpClient.request(Backend.Api.noteHandle, NoteHandleRequest(item.noteId, 1),
                                    LifefulApiCallBack<Any>(object : ApiCallback<Any> {
                                        override fun successCallback(data: Any?) {
                                            binding.collectImg.setImageDrawable(CommunityTransfer.getCollectDraw(1))
                                            // The animator is inflated on each successful collect
                                            // from the fragment view's context and plays on the
                                            // collect image.
                                            val animator = AnimatorInflater.loadAnimator(this@NoteListFragment.view.context, R.animator.like_animator)
                                            animator.setTarget(binding.collectImg)
                                            animator.start()
                                            item.isCollect = 1
                                            item.collectNumber = item.collectNumber + 1
                                            // This branch always shows the number; a count of 4
                                            // becomes 5.
                                            binding.collectNumber.text = item.collectNumber.toString()
                                            binding.collectNumber.setTextColor(CommunityTransfer.getCollectDrawColor(1))
                                            collectChangeListener.onCollectChange()
                                        }

                                        override fun failedCallback(code: String?, failedMessage: String?) {
                                            if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN == code) {
                                                val intent = Intent(activity, LoginActivity::class.java)
                                                startActivity(intent)
                                            }
                                        }
                                    }, this@NoteListFragment))
                        }
                    }
                })
            }
        }

        // Each new PagedList goes to the adapter, which diffs it with DIFF; network state changes
        // are also passed to the adapter.
        pagedPositionViewModel.pagedList.observe(this, Observer<PagedList<NoteShortModel>> { list -> adapter.submitList(list) })
        pagedPositionViewModel.networkState.observe(this, Observer<NetworkState> { networkState -> adapter.setNetworkState(networkState) })

        val state = view.findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Both the retry button and the pull-to-refresh gesture reload through the same view model
        // refresh.
        state.setOnRetryListener(View.OnClickListener { pagedPositionViewModel.refresh() })
        refreshLayout.setOnRefreshListener { pagedPositionViewModel.refresh() }
        // The refresh spinner stops on any state other than LOADING, so a failed refresh also ends
        // the pull gesture.
        pagedPositionViewModel.refreshState.observe(this, Observer<NetworkState> { it ->
            state.setState(it)
            if (NetworkState.LOADING != it) {
                refreshLayout.finishRefresh()
            }
        })

        // Assigned only here, so refresh() or the visibility check would throw if called before
        // onCreateView runs.
        viewModel = pagedPositionViewModel

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init comes from the base class.
        init()
    }

    override fun initData() {
        // Requires the adapter built in onCreateView and the RecyclerView from the inflated
        // layout.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes only the collected list, only when it becomes visible after it has loaded and
        // the flag is set. The flag is then cleared, so each set of the flag causes at most one
        // refresh.
        if (2 == type) {
            if (isVisibleToUser) {
                if (isLoad) {
                    if (collectNeedRefresh) {
                        viewModel.refresh() // 我的收藏需要刷新数据
                        collectNeedRefresh = false
                    }
                }
            }
        }
    }

    /**
     * Lets outside code reload the list; it needs viewModel to be initialized first.
     */
    fun refresh() {
        viewModel.refresh()
    }

    /**
     * Called after each successful collect or cancel, so the host can react to the change.
     */
    interface OnCollectChangeListener {
        fun onCollectChange()
    }


}
