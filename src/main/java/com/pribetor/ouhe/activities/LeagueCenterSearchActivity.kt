/*
 * Searches a league list that arrives as an intent extra and shows the matches in a RecyclerView.
 * The search field takes focus on start, which raises the keyboard through the focus listener. The
 * single button switches between a close mode and a confirm mode, driven by the focus and text
 * listeners. Both the keyboard search action and confirm mode clear focus and then call filter.
 * filter rebuilds the visible list from the full data each time.
 */
package com.pribetor.ouhe.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.bean.LeagueCenterListLeagueItem
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.utils.DensityUtil
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.views.NetworkStateLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.regex.Pattern

class LeagueCenterSearchActivity : BaseActivity(), AdapterView.OnItemClickListener {
    private lateinit var networkStateLayout: NetworkStateLayout

    private lateinit var adapter: BaseRecyclerAdapter<LeagueCenterListLeagueItem>
    /**
     * Never modified after onCreate. filter always starts from this full list, so each search
     * covers all leagues rather than the previous results.
     */
    private lateinit var data: List<LeagueCenterListLeagueItem>
    private lateinit var searchEdit: EditText
    private lateinit var searchButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_league_center_search)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
        NewStatusBarUtil.setPaddingSmart(this, findViewById(R.id.search_container))
        @Suppress("UNCHECKED_CAST")
        data = intent.getSerializableExtra("leagues") as List<LeagueCenterListLeagueItem>
        networkStateLayout = findViewById(R.id.networkStateLayout)
        // Starts in SUCCESS so the empty list area shows instead of a loading state.
        networkStateLayout.state = NetworkState.SUCCESS
        adapter = object : BaseRecyclerAdapter<LeagueCenterListLeagueItem>(R.layout.league_center_list_item, this) {
            override fun onBindViewHolder(holder: BaseViewHolder, model: LeagueCenterListLeagueItem, position: Int) {
                holder.findViewById<TextView>(R.id.league_name).text = model.leagueName
                holder.findViewById<ImageView>(R.id.image).run {
                    Glide.with(context)
                            .load(model.leagueLogo)
                            .apply(
                                    RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dip2px(context, 40f)))
                            )
                            .into(this)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@LeagueCenterSearchActivity)
            adapter = this@LeagueCenterSearchActivity.adapter
        }
        searchEdit = findViewById(R.id.search_edit)
        searchButton = findViewById(R.id.search_submit)
        // Clearing focus makes the focus listener hide the keyboard and reset the button before
        // filtering. Returning true consumes the search action, while other actions fall through.
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEdit.clearFocus()
                filter()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // When focus is gained, the keyboard is shown and the button mode follows whether text is
        // present. When focus is lost, the keyboard is hidden and the button always returns to
        // close mode.
        searchEdit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.showSoftInput(v, 0)
                if (searchEdit.text.isNotEmpty()) {
                    setConfirmSearchButton()
                } else {
                    setCancelSearchButton()
                }
            } else {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(v.windowToken, 0)
                setCancelSearchButton()
            }
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the button in step with typing: empty text gives close mode, and any text
            // gives confirm mode.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    setCancelSearchButton()
                } else {
                    setConfirmSearchButton()
                }
            }
        })
        // This triggers the focus listener, which shows the keyboard and sets the first button
        // mode.
        searchEdit.requestFocus()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        startActivity(Intent(this, LeagueCenterActivity::class.java).apply {
            // Both extras are read from the adapter item at the clicked position, so they describe
            // the currently filtered list, not the full data.
            putExtra("PARAM_LEAGUE_ID", this@LeagueCenterSearchActivity.adapter.get(position).leagueId)
            // 1 for a league, 2 for a cup
            putExtra("PARAM_TYPE", if (this@LeagueCenterSearchActivity.adapter.get(position).cup == null) 1 else 2)
        })
    }

    /**
     * Close mode empties the field and then finishes the activity with no transition animation.
     */
    private fun setCancelSearchButton() {
        searchButton.text = "取消"
        searchButton.setOnClickListener {
            searchEdit.text = null
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Confirm mode behaves like the keyboard search action: it clears focus, then filters.
     */
    private fun setConfirmSearchButton() {
        searchButton.text = "确定"
        searchButton.setOnClickListener {
            searchEdit.clearFocus()
            filter()
        }
    }

    private fun filter() {
        // Pattern.quote makes the typed text literal, so characters such as "." or "(" match
        // themselves. find() matches a substring anywhere in the name, and matching is
        // case-sensitive.
        val pattern = Pattern.compile(Pattern.quote(searchEdit.text.toString()))
        data.run {
            // Keeps only the first item for each leagueId. For example, ids [5, 5, 7] reduce to
            // the first 5 and the 7, and only then are the names matched.
            val idSet = hashSetOf<Any?>()
            val removeDuplicate: MutableList<LeagueCenterListLeagueItem> = arrayListOf()
            for (item in this) {
                if (idSet.add(item.leagueId)) {
                    removeDuplicate.add(item)
                }
            }
            removeDuplicate
        }.filter {
            pattern.matcher(it.leagueName).find()
        }.let {
            // When nothing matches, only the state changes to NO_MORE_DATA; the adapter keeps its
            // previous items.
            if (it.isNotEmpty()) {
                adapter.refresh(it)
                networkStateLayout.state = NetworkState.SUCCESS
            } else {
                networkStateLayout.state = NetworkState.NO_MORE_DATA
            }
        }
    }
}
