/*
 * Lets the user type a message of up to 500 characters and shows their earlier messages as a paged
 * list below the input. Messages come from Backend.Api.userMessageList through a
 * PagedPositionRepository and PagedPositionViewModel. Each new PagedList and each load state is
 * pushed into a BindingPagedAdapter. Tapping submit hands the activity and the input to
 * SubmitClickListener, and SubmitCallback later reads both back to clear the input and refresh the
 * list.
 */
package com.pribetor.ouhe.activities

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BindingPagedAdapter
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.PageRequest
import com.pribetor.ouhe.bean.UserMessageListItem
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.repository.PagedPositionRepository
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel

class LeaveMessageActivity : BaseActivity() {
    /**
     * Assigned in onCreate and read by SubmitCallback through listener.activity, so a submit
     * result must not arrive before onCreate has run.
     */
    internal  lateinit var viewModel: PagedPositionViewModel<UserMessageListItem>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_message)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)

        val window = window
        val decorView = window.decorView
//      获取系统最外层view
        val content = findViewById<View>(android.R.id.content)
//      开启监听，布局变化时会回调onGlobalLayout()方法
        decorView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(decorView, content))

        // Shows how many characters are left, based on the text watcher below.
        val limit = findViewById<TextView>(R.id.message_limit)

        val editText = findViewById<EditText>(R.id.message_edit)
        editText.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // An empty box shows the fixed limit label instead of a count; otherwise 120 typed
                // characters show 500 - 120 = 380 remaining.
                if(s.isEmpty()){
                    limit.text = "限500字"
                    return
                }
                limit.text = "还可输入${500 - s.length}字"
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // The cast is unchecked because the generic type is erased, and the returned instance is
        // scoped to this activity.
        viewModel = ViewModelProviders.of(this).get(PagedPositionViewModel::class.java) as PagedPositionViewModel<UserMessageListItem>

        // The repository is set before the paged list and retry callback are read from the view
        // model below.
        viewModel.setRepository(PagedPositionRepository(Backend.Api.userMessageList, PageRequest()))

        // Both callbacks return false, so DiffUtil treats every item as new and rebinds each row
        // whenever a list is submitted.
        val adapter = BindingPagedAdapter<UserMessageListItem>(R.layout.leave_message_item, viewModel.retryCallback, object: DiffUtil.ItemCallback<UserMessageListItem>(){
            override fun areItemsTheSame(oldItem: UserMessageListItem, newItem: UserMessageListItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: UserMessageListItem, newItem: UserMessageListItem): Boolean {
                return false
            }

        })
        adapter.setNoMoreDataIsShow(false)

        // Each PagedList the view model emits replaces the adapter's current list.
        viewModel.getPagedList().observe(this, Observer<PagedList<UserMessageListItem>> {
            adapter.submitList(it)
        })

        viewModel.networkState.observe(this,  Observer<NetworkState> {
            adapter.setNetworkState(it)
        })

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The listener keeps the activity and editText, which SubmitCallback reaches through it
        // after the request finishes.
        findViewById<View>(R.id.submit_button)
                .setOnClickListener(
                        SubmitClickListener(this, editText)
                )

        // When a refresh reports NO_MORE_DATA the list is hidden; any other state makes it visible
        // again.
        viewModel.refreshState.observe(this, Observer<NetworkState>{
            if(it == NetworkState.NO_MORE_DATA){
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
            }
        })
    }
}
