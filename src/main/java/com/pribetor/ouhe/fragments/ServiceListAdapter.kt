/*
 * Binds the service grid rows through BaseBindingRecyclerAdapter and attaches a BuyClickListener
 * to the row's buy view for items whose money value is positive.
 */
package com.pribetor.ouhe.fragments

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.AdapterView
import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.bean.ServiceItem

internal class ServiceListAdapter(private val fragment: ServiceFragment, layoutId: Int, listener: AdapterView.OnItemClickListener) : BaseBindingRecyclerAdapter<ServiceItem>(layoutId, listener) {
    override fun bindOtherVariable(binding: ViewDataBinding, item: ServiceItem, position: Int) {

        // Zero or negative money leaves the buy view without a listener.
        if (item.money > 0) {
            binding.root.findViewById<View>(R.id.buy).setOnClickListener(BuyClickListener(this, item))
        }
    }

}
