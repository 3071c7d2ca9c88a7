/*
 * Lists the odds companies held in an activity-scoped SharedViewModel and lets the user remove one
 * by tapping its delete icon. A removal posts a new set without that company to sharedData. The
 * observer registered in onCreateView then refreshes the adapter with each set that arrives, so
 * the list is driven by the shared value and not edited directly.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.models.OddsCompanyModel
import com.pribetor.ouhe.viewmodel.SharedViewModel

import java.util.LinkedHashSet

class CompanyCustomSettingFragment : LazyAndOnceFragment() {
    lateinit var viewModel: SharedViewModel<Set<OddsCompanyModel>>
    private lateinit var adapter: BaseRecyclerAdapter<OddsCompanyModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to the activity lets other screens of that activity see the same
        // company set; with no activity attached, this throws.
        this.activity?.let {
            viewModel = ViewModelProviders.of(it)
                    .get(SharedViewModel::class.java) as SharedViewModel<Set<OddsCompanyModel>>
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (view != null) {
            return view
        }

        val v = inflater.inflate(R.layout.fragment_company_custom_setting, container, false)
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(v.context)
        adapter = object :
                BaseRecyclerAdapter<OddsCompanyModel>(R.layout.company_custom_setting_item, null) {
            override fun onBindViewHolder(holder: BaseViewHolder, model: OddsCompanyModel, i: Int) {
                val cname = holder.findViewById<TextView>(R.id.company_name)
                cname.text = model.cname
                holder.findViewById<View>(R.id.delete_img).setOnClickListener {
                    // A new LinkedHashSet keeps the existing order and gives LiveData a fresh
                    // instance; value!! assumes sharedData already holds a set.
                    val set = LinkedHashSet<OddsCompanyModel>()
                    set.addAll(viewModel.sharedData.value!!)
                    set.remove(model)
                    // postValue delivers the set later on the main thread, so the list updates
                    // after the click handler returns.
                    viewModel.sharedData.postValue(set)
                }
            }
        }
        recyclerView.adapter = adapter

        // Removing the observers owned by this fragment before observing again stops a repeated
        // pass from registering a second observer that would refresh twice.
        viewModel.sharedData.removeObservers(this)
        viewModel.sharedData.observe(this, Observer<Set<OddsCompanyModel>> {
            adapter.refresh(it)
        })
        return v
    }
}
