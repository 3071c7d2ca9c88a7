/*
 * Shows a paged list of either income or withdrawal records, chosen by an int in the arguments.
 * onCreate builds a PagedPositionViewModel whose repository uses the matching Backend list
 * endpoint and request. It then creates the binding adapter and feeds it pages and network state
 * through LiveData tied to the fragment. onViewCreated attaches that adapter to the RecyclerView
 * and links the NetworkStateLayout to the refresh state and the retry action, so onCreate must run
 * first.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.WithdrawDetailActivity
import com.pribetor.ouhe.adapter.BindingPagedAdapter
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.request.NoteIncomeRecordRequest
import com.pribetor.ouhe.api.request.NoteWithdrawRecordRequest
import com.pribetor.ouhe.bean.IncomeRecordItem
import com.pribetor.ouhe.databinding.IncomeRecordItemBinding
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.repository.PagedPositionRepository
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel
import com.pribetor.ouhe.views.NetworkStateLayout

import android.databinding.ViewDataBinding

class IncomeRecordFragment : BaseFragment() {
    companion object {
        const val TYPE_KEY = "TYPE_KEY"
        const val TYPE_INCOME = 1
        const val TYPE_WITHDRAW = 2
    }

    /**
     * This is null when there are no arguments, and 0 when the key is absent because Bundle.getInt
     * defaults to 0. In both cases neither branch below sets a repository.
     */
    private var type: Int? = null

    lateinit var viewModel: PagedPositionViewModel<IncomeRecordItem>
    lateinit var adapter: BindingPagedAdapter<IncomeRecordItem>

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt(TYPE_KEY)

        // The cast is unchecked because the provider only knows the raw class, so this assertion
        // fixes the item type.
        viewModel = ViewModelProviders.of(this).get(PagedPositionViewModel::class.java)
                as PagedPositionViewModel<IncomeRecordItem>

        // It stays null for income records, so only withdrawal rows respond to taps.
        var onItemClickListener: AdapterView.OnItemClickListener? = null

        when (type) {
            TYPE_INCOME -> {
                viewModel.repository = PagedPositionRepository(Backend.Api.incomeRecordList,
                        NoteIncomeRecordRequest())
            }
            TYPE_WITHDRAW -> {
                viewModel.repository = PagedPositionRepository(Backend.Api.withdrawRecordList,
                        NoteWithdrawRecordRequest())
                // The lambda reads adapter at click time, after the assignment below has run. A
                // tap at position 2 opens WithdrawDetailActivity with that row's recordId under
                // DETAIL_ID.
                onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    val intent = Intent(context, WithdrawDetailActivity::class.java)
                    val recordId = adapter.get(position).recordId!!
                    intent.putExtra("DETAIL_ID", recordId)
                    context?.startActivity(intent)
                }
            }
        }

        adapter = object : BindingPagedAdapter<IncomeRecordItem>(R.layout.income_record_item,
                viewModel.getRetryCallback(),
                onItemClickListener, null) {
            // Puts the list size and the record type on each row's binding, so the row layout can
            // read them alongside the item.
            override fun bindOtherVariable(binding: ViewDataBinding, item: IncomeRecordItem, position: Int) {
                val recordItemBinding = binding as IncomeRecordItemBinding
                recordItemBinding.size = currentList!!.size
                recordItemBinding.type = type!!
            }
        }
        // The fragment is the owner here, so these observers outlive view recreation and are not
        // registered again in onViewCreated.
        viewModel.pagedList.observe(this, Observer<PagedList<IncomeRecordItem>> {
            adapter.submitList(it)
        })

        viewModel.networkState.observe(this, Observer<NetworkState> {
            adapter.setNetworkState(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_income_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        val layout = view.findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        layout.setOnRetryListener(View.OnClickListener {
            viewModel.refresh()
        })
        // onViewCreated can run again for the same fragment. Clearing first keeps an old observer
        // from updating a stale layout alongside the new one.
        viewModel.refreshState.removeObservers(this)
        viewModel.refreshState.observe(this, Observer { networkState ->
            layout.state = networkState
        })
    }


}
