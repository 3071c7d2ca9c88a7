/*
 * Lists, page by page, the notes returned by the user pay-list endpoint and opens a note's detail
 * screen when one is tapped. onCreate gives a fragment-scoped paged view model a repository for
 * that endpoint. It then feeds the view model's paged list and network state into the adapter, and
 * these observers live as long as the fragment. onViewCreated attaches that adapter to the
 * recycler view, turns off pull-to-refresh, and shows the refresh state in a full-screen state
 * layout whose retry button triggers a refresh.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.NoteDetailActivity
import com.pribetor.ouhe.adapter.BindingPagedAdapter
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.request.NoteUserPayListApiRequest
import com.pribetor.ouhe.models.NoteShortModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.repository.PagedPositionRepository
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel
import com.pribetor.ouhe.views.NetworkStateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NoteBuyRecordFragment : BaseFragment(), AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(context, NoteDetailActivity::class.java)
        // Reads the note at the tapped position from the paged adapter and passes its noteId under
        // the "note_id_para_key" extra.
        intent.putExtra("note_id_para_key", adapter.get(position).noteId)
        startActivity(intent)
    }

    private lateinit var adapter : BindingPagedAdapter<NoteShortModel>
    private lateinit var viewModel: PagedPositionViewModel<NoteShortModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to the NoteShortModel type is unchecked, because type arguments are erased at
        // runtime.
        viewModel = ViewModelProviders.of(this).get(PagedPositionViewModel::class.java)
                as PagedPositionViewModel<NoteShortModel>

        viewModel.setRepository(
                PagedPositionRepository<NoteShortModel>(
                        Backend.Api.noteUserPayList,
                        NoteUserPayListApiRequest()
                )
        )
        adapter = BindingPagedAdapter<NoteShortModel>(R.layout.note_buy_record_item, viewModel.retryCallback, this, null)
        // Observers use the fragment itself as owner, so they are registered once and keep
        // updating the same adapter when the view is recreated. Each new page list replaces the
        // adapter's data through submitList.
        viewModel.pagedList.observe(this, Observer { t -> adapter.submitList(t) })
        // This network state goes to the adapter, while refreshState, observed in onViewCreated,
        // drives the full-screen layout.
        viewModel.networkState.observe(this, Observer<NetworkState> { adapter.setNetworkState(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.common_refresh_recycler_view_layout, container, false)
    }

    /**
     * 禁用下拉刷新
     * 点击重试时重新加载数据
     * 监听刷新状态并更新网络状态布局
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        val networkStateLayout = view.findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        networkStateLayout.setOnRetryListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Retry reloads the whole list through the view model, not through the adapter's
                // retry callback.
                viewModel.refresh()
            }
        })
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and re-added with the next view. It never keeps updating a networkStateLayout from a
        // destroyed view.
        viewModel.refreshState.observe(viewLifecycleOwner, Observer<NetworkState> { t -> networkStateLayout.setState(t) })
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The adapter is created once in onCreate and reused for every new view.
        recyclerView.adapter = adapter
    }
}
